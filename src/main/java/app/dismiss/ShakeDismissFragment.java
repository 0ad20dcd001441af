/*
 * Shows and edits the shake dismiss challenge, a difficulty choice and a shake count, backed by a
 * DismissSettings view model. onCreateView inflates the layout, builds the binding and checks the
 * radio for the saved difficulty. onViewCreated configures the picker and attaches listeners that
 * write into the settings and call applyShakeMode. applyShakeMode switches the dismiss type and
 * saves only when the settings report an accelerometer.
 */
package app.dismiss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Toast;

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

public final class ShakeDismissFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Lazy with NONE thread safety: the view model is fetched on the first getSettings call,
     * without locking.
     */
    public final Lazy settingsLazy;
    public DismissFragmentBinding binding;

    public ShakeDismissFragment() {
        OwnerProvider ownerProducer = new OwnerProvider(7, this);
        settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, ownerProducer, null, 7));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameter("view", view);
        binding.numberPicker.setValue(10);
        binding.numberPicker.setMinValue(1);
        binding.numberPicker.setMaxValue(20);
        binding.numberPicker.setOnValueChangedListener(new PickerValueListener(1, this));
        // The saved shake count is applied only after the 1 to 20 range is set and the listener is
        // attached.
        binding.numberPicker.setValue(getSettings().shakeCount);
        // Listener levels 0, 1 and 2 map to easy, medium and hard.
        binding.easyRadio.setOnCheckedChangeListener(new ShakeDifficultyListener(this, 0));
        binding.mediumRadio.setOnCheckedChangeListener(new ShakeDifficultyListener(this, 1));
        binding.hardRadio.setOnCheckedChangeListener(new ShakeDifficultyListener(this, 2));
    }

    public final DismissSettings getSettings() {
        return (DismissSettings) settingsLazy.getValue();
    }

    /**
     * Without an accelerometer, it shows a long toast and returns before setDismissType and save.
     * The difficulty or count the caller already wrote is then not saved by this call, and the
     * dismiss type stays as it was.
     */
    public final void applyShakeMode() {
        // Shake dismissal needs an accelerometer
        if (getSettings().sensors.accelerometer == null) {
            // requireContext throws if the fragment is not attached, so this path must run while
            // the fragment has a context.
            Toast.makeText(requireContext().getApplicationContext(), getString(R.string.devicesDoesNotSupportAccelerometer), Toast.LENGTH_LONG).show();
            return;
        }
        getSettings().setDismissType(AlarmDefaultType.SHAKE);
        getSettings().save();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_dismiss_shake, container, false);
        // i tracks the ID being looked up, so the exception at the end names the first view that
        // was not found.
        int i = R.id.dismissShakeEasy;
        RadioButton easyRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissShakeEasy);
        if (easyRadio != null) {
            i = R.id.dismissShakeHard;
            RadioButton hardRadio = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissShakeHard);
            if (hardRadio != null) {
                i = R.id.dismissShakeMedium;
                RadioButton dismissShakeMedium = (RadioButton) ViewBindings.findChildViewById(view, R.id.dismissShakeMedium);
                if (dismissShakeMedium != null) {
                    i = R.id.shakeNumberPicker;
                    NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.shakeNumberPicker);
                    if (numberPicker != null) {
                        binding = new DismissFragmentBinding((ConstraintLayout) view, easyRadio, hardRadio, dismissShakeMedium, numberPicker, 1);
                        // Checking the radio here, before onViewCreated adds listeners, shows the
                        // saved difficulty without running applyShakeMode. An ordinal other than
                        // 0, 1 or 2 leaves none checked.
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
