/*
 * Shows a dialog for editing the alarm label. onCreateView styles the dialog window, inflates the
 * layout and builds the binding. onViewCreated then fills the text field from the view model's
 * labelText and hooks up the OK button, so the binding must exist before onViewCreated runs.
 */
package alarm.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import kotlin.LazyKt;

import app.alarm.add.AddAlarmViewModel;
import app.alarm.support.Checks;

import dialogs.DialogLabelBinding;

import welrara.com.alarmclock.R;

import androidx.viewbinding.ViewBindings;

import viewmodel.OwnerProvider;
import viewmodel.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class LabelDialog extends DialogFragment {
    public static final int ARG_DEFAULT = 0;
    /**
     * Set in onCreateView and null before then.
     */
    public DialogLabelBinding binding;
    /**
     * Resolved on the first getValue. LazyThreadSafetyMode.NONE means it is not synchronized, so
     * it is read only from the lifecycle calls below.
     */
    public final Lazy viewModel;

    public LabelDialog() {
        OwnerProvider ownerSupplier = new OwnerProvider(1, this);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, ownerSupplier, null, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterIsNotNull("view", view);
        DialogLabelBinding dialogLabelBinding = this.binding;
        Checks.checkNotNull(dialogLabelBinding);
        ((AppCompatEditText) dialogLabelBinding.editText).setText((CharSequence) ((AddAlarmViewModel) this.viewModel.getValue()).labelText.getValue());
        DialogLabelBinding dialogLabelBinding2 = this.binding;
        Checks.checkNotNull(dialogLabelBinding2);
        ((Button) dialogLabelBinding2.button).setOnClickListener(new LabelOkClickListener(4, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int i;
        Checks.checkParameterIsNotNull("inflater", layoutInflater);
        // getDialog returns null when the fragment is not shown as a dialog, and then no window
        // background is set.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.background_dialog);
            }
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_label, viewGroup, false);
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.dialogLabelButtonOk);
        // The button is checked before the text field, so if both are missing the error names the
        // button id.
        if (button != null) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.dialogLabelEditText);
            if (appCompatEditText != null) {
                this.binding = new DialogLabelBinding((LinearLayout) inflate, button, appCompatEditText);
                LinearLayout linearLayout = (LinearLayout) this.binding.root;
                return linearLayout;
            }
            i = R.id.dialogLabelEditText;
        } else {
            i = R.id.dialogLabelButtonOk;
        }
        // A missing view fails here with a NullPointerException naming the resource, rather than
        // later when the view is used.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
