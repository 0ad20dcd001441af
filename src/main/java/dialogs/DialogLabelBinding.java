/*
 * Holds the dialog's root and its two child views, all typed only as View and fixed at
 * construction.
 */
package dialogs;

import android.view.View;

/** The view binding of dialog_label: the label's text box and the OK button. */
public final class DialogLabelBinding {
    public final View root;
    public final View button;
    public final View editText;

    public DialogLabelBinding(View root, View button, View editText) {
        this.root = root;
        this.button = button;
        this.editText = editText;
    }
}
