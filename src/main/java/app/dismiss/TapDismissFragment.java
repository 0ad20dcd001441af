package app.dismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.z_2;

import com.google.android.gms.internal.measurement.t4_2;

import welrara.com.alarmclock.R;
import app.alarm.support.Checks;
import ha.ViewFinder;
import ic.DismissFragmentBinding;
import lc.Lazy;
import lc.LazyMode;
import alarm.ui.FragmentOwnerProducer;
import alarm.ui.FragmentSettingsLazy;
import zb.AlarmDefaultType;
import zb.DismissSettings;

/**
 * Settings page for tap dismissal, with 1 to 20 taps and three difficulty buttons. Every change
 * saves with TAP as the dismiss type.
 */
public final class TapDismissFragment extends z_2 {
    public static final int DEFAULT_INDEX = 0;

    public final Lazy settingsLazy;
    public DismissFragmentBinding binding;

    public TapDismissFragment() {
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(8, this);
        settingsLazy = t4_2.i(LazyMode.NONE, new FragmentSettingsLazy(this, ownerProducer, null, 8));
    }

    @Override
    public void G(View view) {
        Checks.checkParameter("view", view);
        // Set the range before restoring the saved count. A programmatic setValue does not call
        // the change listener, so restoring tapCount saves nothing.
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
     * Any edit on this page makes TAP the active dismiss type.
     */
    public final void applyTapMode() {
        getSettings().setDismissType(AlarmDefaultType.TAP);
        getSettings().save();
    }

    @Override
    public View v(LayoutInflater inflater, ViewGroup container) {
        Checks.checkParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_dismiss_tap, container, false);
        int i = R.id.dismissTapEasy;
        RadioButton easyRadio = (RadioButton) ViewFinder.findChildView(view, R.id.dismissTapEasy);
        if (easyRadio != null) {
            i = R.id.dismissTapHard;
            RadioButton hardRadio = (RadioButton) ViewFinder.findChildView(view, R.id.dismissTapHard);
            if (hardRadio != null) {
                i = R.id.dismissTapMedium;
                RadioButton mediumRadio = (RadioButton) ViewFinder.findChildView(view, R.id.dismissTapMedium);
                if (mediumRadio != null) {
                    i = R.id.tapNumberPicker;
                    NumberPicker numberPicker = (NumberPicker) ViewFinder.findChildView(view, R.id.tapNumberPicker);
                    if (numberPicker != null) {
                        binding = new DismissFragmentBinding((ConstraintLayout) view, easyRadio, hardRadio, mediumRadio, numberPicker, 2);
                        // These buttons have no listener yet, so restoring the saved difficulty
                        // neither saves nor changes the type. An ordinal outside 0 to 2 leaves all
                        // three unchecked.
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
