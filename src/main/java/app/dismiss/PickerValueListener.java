/*
 * Passes a picker change to the dismiss fragment that owns the picker. Kind 0 stores the new value
 * as the math count, kind 1 as the shake count, and any other kind as the tap count. It then calls
 * that fragment's apply method to set the dismiss type and save.
 */
package app.dismiss;

import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import app.alarm.support.Checks;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final Fragment fragment;

    public PickerValueListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // The fragment is cast according to kind, so kind must match the fragment passed in; for
        // example, a math fragment with kind 2 fails with a ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                int i3 = MathDismissFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0", (MathDismissFragment) this.fragment);
                ((MathDismissFragment) this.fragment).getSettings().mathCount = newValue;
                ((MathDismissFragment) this.fragment).applyMathMode();
                break;
            case 1:
                int i4 = ShakeDismissFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0", (ShakeDismissFragment) this.fragment);
                ((ShakeDismissFragment) this.fragment).getSettings().shakeCount = newValue;
                ((ShakeDismissFragment) this.fragment).applyShakeMode();
                break;
            default:
                int i5 = TapDismissFragment.DEFAULT_INDEX;
                Checks.checkParameter("this$0", (TapDismissFragment) this.fragment);
                ((TapDismissFragment) this.fragment).getSettings().tapCount = newValue;
                ((TapDismissFragment) this.fragment).applyTapMode();
                break;
        }
    }
}
