/*
 * Shows and edits the math dismiss challenge: three difficulty radio buttons and a count picker,
 * backed by a DismissSettings view model. onCreateView inflates the layout, builds the binding and
 * checks the radio that matches the saved difficulty. onViewCreated then sets the picker's range
 * and value and attaches the listeners, which write into the settings and call applyMathMode. The
 * radio listeners are attached only after the saved difficulty is shown, so restoring it does not
 * switch the dismiss type or save.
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

public final class MathDismissFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Created with LazyThreadSafetyMode.NONE, so the first getSettings call does no locking and
     * the view model should only be reached from one thread.
     */
    public final Lazy settingsLazy;
    public DismissFragmentBinding binding;

    public MathDismissFragment() {
        OwnerProvider ownerProducer = new OwnerProvider(6, this);
        settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, ownerProducer, null, 6));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameter("view", view);
        // The range of 1 to 20 is set before any value, so the saved count is placed against that
        // range.
        binding.numberPicker.setMinValue(1);
        binding.numberPicker.setMaxValue(20);
        binding.numberPicker.setValue(1);
        binding.numberPicker.setOnValueChangedListener(new PickerValueListener(0, this));
        binding.numberPicker.setValue(getSettings().mathCount);
        binding.easyRadio.setOnCheckedChangeListener(new MathDifficultyListener(this, 0));
        binding.mediumRadio.setOnCheckedChangeListener(new MathDifficultyListener(this, 1));
        binding.hardRadio.setOnCheckedChangeListener(new MathDifficultyListener(this, 2));
    }

    public final DismissSettings getSettings() {
        return (DismissSettings) settingsLazy.getValue();
    }

    /**
     * Runs after every difficulty or count change, so any edit on this screen makes math the
     * active dismiss type and saves the whole settings object.
     */
    public final void applyMathMode() {
        getSettings().setDismissType(AlarmDefaultType.Math);
        getSettings().save();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_dismiss_math, container, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null, the
        // exception below names that view.
        int i = R.id.dismissMathEasy;
        RadioButton easyRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissMathEasy);
        if (easyRadio != null) {
            i = R.id.dismissMathHard;
            RadioButton hardRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissMathHard);
            if (hardRadio != null) {
                i = R.id.dismissMathMedium;
                RadioButton mediumRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissMathMedium);
                if (mediumRadio != null) {
                    i = R.id.mathNumberPicker;
                    NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.mathNumberPicker);
                    if (numberPicker != null) {
                        binding = new DismissFragmentBinding((ConstraintLayout) view, easyRadio, hardRadio, mediumRadio, numberPicker, 0);
                        // The saved difficulty is shown before onViewCreated attaches the radio
                        // listeners, so this setChecked does not write back. An ordinal outside 0
                        // to 2 leaves all three buttons unchecked.
                        int ordinal = getSettings().mathDifficulty.ordinal();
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
