/*
 * Shows and edits the tap dismiss challenge: three difficulty radios and a tap count from 1 to 20,
 * backed by a DismissSettings view model. onCreateView inflates the layout, builds the binding and
 * checks the radio for the saved difficulty. onViewCreated sets up the picker and attaches
 * listeners that store each change and call applyTapMode. The radios are checked before their
 * listeners exist, so showing the saved difficulty does not save or change the dismiss type.
 */
package app.dismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;

import welrara.com.alarmclock.R;
import app.alarm.support.Checks;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.OwnerProvider;
import viewmodel.ViewModelLazy;
import settings.DismissSettings;

public final class TapDismissFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Created with LazyThreadSafetyMode.NONE, so the first access, from getSettings, does no
     * locking.
     */
    public final Lazy settingsLazy;
    public DismissFragmentBinding binding;

    public TapDismissFragment() {
        OwnerProvider ownerProducer = new OwnerProvider(8, this);
        settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, ownerProducer, null, 8));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameter("view", view);
        // The order is range first, then a starting value of 1, then the listener, and only then
        // the saved tap count.
        binding.numberPicker.setMinValue(1);
        binding.numberPicker.setMaxValue(20);
        binding.numberPicker.setValue(1);
        binding.numberPicker.setOnValueChangedListener(new PickerValueListener(2, this));
        binding.numberPicker.setValue(getSettings().tapCount);
        binding.easyRadio.setOnCheckedChangeListener(new TapDifficultyListener(this, 0));
        binding.mediumRadio.setOnCheckedChangeListener(new TapDifficultyListener(this, 1));
        binding.hardRadio.setOnCheckedChangeListener(new TapDifficultyListener(this, 2));
    }

    public final DismissSettings getSettings() {
        return (DismissSettings) settingsLazy.getValue();
    }

    /**
     * Every difficulty or count edit ends here, so touching any control on this screen makes tap
     * the active dismiss type and saves all of the settings.
     */
    public final void applyTapMode() {
        getSettings().setDismissType(AlarmDefaultType.TAP);
        getSettings().save();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_dismiss_tap, container, false);
        // i follows the lookup in progress; a null result falls through to the exception that
        // names that ID.
        int i = R.id.dismissTapEasy;
        RadioButton easyRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissTapEasy);
        if (easyRadio != null) {
            i = R.id.dismissTapHard;
            RadioButton hardRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissTapHard);
            if (hardRadio != null) {
                i = R.id.dismissTapMedium;
                RadioButton mediumRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissTapMedium);
                if (mediumRadio != null) {
                    i = R.id.tapNumberPicker;
                    NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.tapNumberPicker);
                    if (numberPicker != null) {
                        binding = new DismissFragmentBinding((ConstraintLayout) view, easyRadio, hardRadio, mediumRadio, numberPicker, 2);
                        // Ordinals 0, 1 and 2 check easy, medium and hard; any other value leaves
                        // all three unchecked.
                        int ordinal = getSettings().tapDifficulty.ordinal();
                        if (ordinal == 0) {
                            binding.easyRadio.setChecked(true);
                        } else if (ordinal == 1) {
                            binding.mediumRadio.setChecked(true);
                        } else if (ordinal == 2) {
                            binding.hardRadio.setChecked(true);
                        }
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
