package app.dismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Toast;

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
import zb.Difficulty;
import zb.DismissSettings;

/**
 * Settings page for shake dismissal, with 1 to 20 shakes and three strengths. Changes become the
 * SHAKE dismiss type only on a device with an accelerometer.
 */
public final class ShakeDismissFragment extends z_2 {
    public static final int DEFAULT_INDEX = 0;

    public final Lazy settingsLazy;
    public DismissFragmentBinding binding;

    public ShakeDismissFragment() {
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(7, this);
        settingsLazy = t4_2.i(LazyMode.NONE, new FragmentSettingsLazy(this, ownerProducer, null, 7));
    }

    @Override
    public void G(View view) {
        Checks.checkParameter("view", view);
        binding.numberPicker.setValue(10);
        // The allowed range is 1 to 20. The saved count is restored after the listener is
        // attached, and a programmatic setValue does not notify that listener.
        binding.numberPicker.setMinValue(1);
        binding.numberPicker.setMaxValue(20);
        binding.numberPicker.setOnValueChangedListener(new PickerValueListener(1, this));
        binding.numberPicker.setValue(getSettings().shakeCount);
        binding.easyRadio.setOnCheckedChangeListener(new ShakeDifficultyListener(this, 0));
        binding.mediumRadio.setOnCheckedChangeListener(new ShakeDifficultyListener(this, 1));
        binding.hardRadio.setOnCheckedChangeListener(new ShakeDifficultyListener(this, 2));
        getSettings().shakeDifficulty = Difficulty.EASY;
    }

    public final DismissSettings getSettings() {
        return (DismissSettings) settingsLazy.getValue();
    }

    /**
     * Without an accelerometer this shows a long toast and returns. Nothing is saved and the
     * dismiss type stays as it was, though the caller has already written the new count or
     * strength into the settings object.
     */
    public final void applyShakeMode() {
        // Shake dismissal needs an accelerometer
        if (getSettings().sensors.accelerometer == null) {
            Toast.makeText(K().getApplicationContext(), k(R.string.devicesDoesNotSupportAccelerometer), Toast.LENGTH_LONG).show();
            return;
        }
        getSettings().setDismissType(AlarmDefaultType.SHAKE);
        getSettings().save();
    }

    @Override
    public View v(LayoutInflater inflater, ViewGroup container) {
        Checks.checkParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_dismiss_shake, container, false);
        int i = R.id.dismissShakeEasy;
        RadioButton easyRadio = (RadioButton) ViewFinder.findChildView(view, R.id.dismissShakeEasy);
        if (easyRadio != null) {
            i = R.id.dismissShakeHard;
            RadioButton hardRadio = (RadioButton) ViewFinder.findChildView(view, R.id.dismissShakeHard);
            if (hardRadio != null) {
                i = R.id.dismissShakeMedium;
                RadioButton dismissShakeMedium = (RadioButton) ViewFinder.findChildView(view, R.id.dismissShakeMedium);
                if (dismissShakeMedium != null) {
                    i = R.id.shakeNumberPicker;
                    NumberPicker numberPicker = (NumberPicker) ViewFinder.findChildView(view, R.id.shakeNumberPicker);
                    if (numberPicker != null) {
                        binding = new DismissFragmentBinding((ConstraintLayout) view, easyRadio, hardRadio, dismissShakeMedium, numberPicker, 1);
                        // These buttons have no listener yet, so restoring the saved strength
                        // neither saves nor changes the type. An ordinal outside 0 to 2 leaves all
                        // three unchecked.
                        int ordinal = getSettings().shakeDifficulty.ordinal();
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
