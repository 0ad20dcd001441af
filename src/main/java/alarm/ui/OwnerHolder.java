package alarm.ui;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * The add screen's keyboard listener: when the keyboard closes, the screen takes the focus back
 * from the field that had it.
 */
public final class OwnerHolder implements KeyboardVisibilityEventListener {
    public final AddAlarmFragment owner;

    public OwnerHolder(AddAlarmFragment addAlarmFragment) {
        this.owner = addAlarmFragment;
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        if (!isOpen && owner.getView() != null) {
            owner.getView().requestFocus();
        }
    }
}
