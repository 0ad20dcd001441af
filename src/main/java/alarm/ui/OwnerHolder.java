package alarm.ui;

/**
 * Only carries the fragment reference. It has no behaviour.
 */
public final class OwnerHolder {
    public final AddAlarmFragment owner;

    public OwnerHolder(AddAlarmFragment addAlarmFragment) {
        this.owner = addAlarmFragment;
    }
}
