package app.di2;

import android.content.DialogInterface;
import android.widget.Button;

import app.alarm.support.Checks;

import androidx.appcompat.app.AlertDialog;

/**
 * Colors the dialog's buttons on show, and mode selects which buttons change.
 */
public final class DialogColorListener implements DialogInterface.OnShowListener {
    public final int mode;

    public final AlertDialog dialog;

    public DialogColorListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Modes 0 and 2 color all three buttons alike, and modes 1 and 3 color only the positive
        // one. Any other value gives the negative and neutral buttons a different color from the
        // positive one.
        switch (mode) {
            case 0: {
                // getButton results are used without null checks, so every button a mode touches
                // must exist once the dialog is shown.
                Checks.checkNotNullParameter("$dialog", dialog);
                Button negButton = dialog.getButton(-2);
                negButton.setTextColor(-16711936); // Negative button text color
                Button neutralButton = dialog.getButton(-3);
                neutralButton.setTextColor(-16711936); // Neutral button text color
                Button posButton = dialog.getButton(-1);
                posButton.setTextColor(-16711936); // Positive button text color
                return;
            }
            case 1: {
                Checks.checkNotNullParameter("$dialog", dialog);
                Button posButton = dialog.getButton(-1);
                posButton.setTextColor(-16711936); // Positive button text color
                return;
            }
            case 2: {
                Checks.checkNotNullParameter("$dialog", dialog);
                Button negButton = dialog.getButton(-2);
                negButton.setTextColor(-16711936); // Negative button text color
                Button neutralButton = dialog.getButton(-3);
                neutralButton.setTextColor(-16711936); // Neutral button text color
                Button posButton = dialog.getButton(-1);
                posButton.setTextColor(-16711936); // Positive button text color
                return;
            }
            case 3: {
                Checks.checkNotNullParameter("$dialog", dialog);
                Button posButton = dialog.getButton(-1);
                posButton.setTextColor(-16711936); // Positive button text color
                return;
            }
            default: {
                Checks.checkNotNullParameter("$dialog", dialog);
                Button negButton = dialog.getButton(-2);
                negButton.setTextColor(-65536); // Negative button text color
                Button neutralButton = dialog.getButton(-3);
                neutralButton.setTextColor(-65536); // Neutral button text color
                Button posButton = dialog.getButton(-1);
                posButton.setTextColor(-16711936); // Positive button text color
                return;
            }
        }
    }
}
