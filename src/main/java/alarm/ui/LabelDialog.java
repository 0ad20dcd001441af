package alarm.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.material.datepicker.l_2;

import app.alarm.add.AddAlarmViewModel;
import app.alarm.support.Checks;

import dialogs.DialogLabelBinding;

import welrara.com.alarmclock.R;

import viewutil.ViewFinder;

import lazy.Lazy;
import lazy.LazyMode;

/**
 * Dialog for editing the alarm label. The view model is created lazily on the first getValue().
 */
public final class LabelDialog extends DialogFragment {
    public static final int ARG_DEFAULT = 0;
    public DialogLabelBinding binding;
    public final Lazy viewModel;

    public LabelDialog() {
        OwnerSupplier ownerSupplier = new OwnerSupplier(1, this);
        this.viewModel = t4_2.i(LazyMode.NONE, new ViewModelInitializer(this, ownerSupplier, null, 1));
    }

    @Override
    public final void G(View view) {
        Checks.checkParameterIsNotNull("view", view);
        DialogLabelBinding dialogLabelBinding = this.binding;
        Checks.checkNotNull(dialogLabelBinding);
        ((AppCompatEditText) dialogLabelBinding.editText).setText((CharSequence) ((AddAlarmViewModel) this.viewModel.getValue()).labelText.d());
        DialogLabelBinding dialogLabelBinding2 = this.binding;
        Checks.checkNotNull(dialogLabelBinding2);
        ((Button) dialogLabelBinding2.button).setOnClickListener(new l_2(4, this));
    }

    @Override
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int i;
        Checks.checkParameterIsNotNull("inflater", layoutInflater);
        // The dialog background is applied only when a dialog and its window already exist.
        // Otherwise inflation continues without it.
        Dialog dialog = this.T0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.background_dialog);
            }
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_label, viewGroup, false);
        // Both the OK button and the edit text are required. The button is checked first, and the
        // first missing view is named in the thrown exception.
        Button button = (Button) ViewFinder.findChildViewById(inflate, R.id.dialogLabelButtonOk);
        if (button != null) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(inflate, R.id.dialogLabelEditText);
            if (appCompatEditText != null) {
                this.binding = new DialogLabelBinding((LinearLayout) inflate, button, appCompatEditText);
                LinearLayout linearLayout = (LinearLayout) this.binding.root;
                return linearLayout;
            }
            i = R.id.dialogLabelEditText;
        } else {
            i = R.id.dialogLabelButtonOk;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
