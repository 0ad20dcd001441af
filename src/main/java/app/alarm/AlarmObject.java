/*
 * Holds one alarm as stored in AlarmTable: its time, the list of AlarmTime entries that schedule
 * it, sound, snooze, label, dismiss settings, vibration, volume and an on flag, the only field
 * that stays mutable. The constructor passes each reference field except alarmTimeList to
 * Checks.checkParameter with its name. copy builds a new instance from a bit mask, and equals,
 * hashCode and toString all cover the same fourteen fields in declaration order.
 */
package app.alarm;

import java.util.ArrayList;
import java.util.List;

import app.adapters.HashHelper;

import app.alarm.support.Checks;

import app.dismiss.AlarmDefaultType;
import app.dismiss.Difficulty;

import app.text.StringHashes;

public final class AlarmObject {

    public final long alarmId;

    public final int hour;

    public final int minute;

    public final List<AlarmTime> alarmTimeList;

    public final String soundTitle;

    public final String soundUri;

    public final int snooze;

    public final String label;

    public final AlarmDefaultType dismissType;

    public final int dismissQuantity;

    public final Difficulty dismissLevel;

    public final boolean isVibrate;

    public final int soundVolume;

    /**
     * Non-final so an alarm can be switched on or off in place; because equals and hashCode read
     * it, flipping it changes the instance's hash.
     */
    public boolean isOn;

    public AlarmObject(long alarmId, int hour, int minute, List alarmTimeList,
                       String soundTitle, String soundUri, int snooze, String label,
                       AlarmDefaultType dismissType, int dismissQuantity, Difficulty dismissLevel,
                       boolean isVibrate, int soundVolume, boolean isOn) {
        Checks.checkParameter("soundTitle", soundTitle);
        Checks.checkParameter("soundUri", soundUri);
        Checks.checkParameter("label", label);
        Checks.checkParameter("dismissType", dismissType);
        Checks.checkParameter("dismissLevel", dismissLevel);
        this.alarmId = alarmId;
        this.hour = hour;
        this.minute = minute;
        this.alarmTimeList = alarmTimeList;
        this.soundTitle = soundTitle;
        this.soundUri = soundUri;
        this.snooze = snooze;
        this.label = label;
        this.dismissType = dismissType;
        this.dismissQuantity = dismissQuantity;
        this.dismissLevel = dismissLevel;
        this.isVibrate = isVibrate;
        this.soundVolume = soundVolume;
        this.isOn = isOn;
    }

    // Fields whose bit is set in callerMask are taken from alarmObject, the rest from the arguments or defaults
    public static AlarmObject copy(AlarmObject alarmObject, long alarmId, ArrayList arrayList,
                                   int callerMask) {
        // Bit 1 keeps the source id, otherwise the alarmId argument is used; each later field has
        // its own power of two, up to 8192 for isOn. Example: callerMask 16374, all fourteen bits
        // but 1 and 8, yields alarmObject's fields with the given alarmId and arrayList.
        long nextId = (callerMask & 1) != 0 ? alarmObject.alarmId : alarmId;
        int nextHour = (callerMask & 2) != 0 ? alarmObject.hour : 0;
        int nextMinute = (callerMask & 4) != 0 ? alarmObject.minute : 0;
        // Apart from the id, this is the only field that falls back to an argument; every other
        // field with a clear bit becomes zero, false or null.
        List nextAlarmTimeList = (callerMask & 8) != 0 ? alarmObject.alarmTimeList : arrayList;
        String nextSoundTitle = (callerMask & 16) != 0 ? alarmObject.soundTitle : null;
        String nextSoundUri = (callerMask & 32) != 0 ? alarmObject.soundUri : null;
        int nextSnooze = (callerMask & 64) != 0 ? alarmObject.snooze : 0;
        String nextLabel = (callerMask & 128) != 0 ? alarmObject.label : null;
        AlarmDefaultType nextDismissType = (callerMask & 256) != 0 ? alarmObject.dismissType : null;
        int nextDismissQuantity = (callerMask & 512) != 0 ? alarmObject.dismissQuantity : 0;
        Difficulty nextDismissLevel = (callerMask & 1024) != 0 ? alarmObject.dismissLevel : null;
        boolean nextIsVibrate = (callerMask & 2048) != 0 ? alarmObject.isVibrate : false;
        int nextSoundVolume = (callerMask & 4096) != 0 ? alarmObject.soundVolume : 0;
        boolean nextIsOn = (callerMask & 8192) != 0 ? alarmObject.isOn : false;
        // Dereferences alarmObject so a null source throws NullPointerException even when
        // callerMask selects none of its fields.
        alarmObject.getClass();
        // Unlike the constructor, copy also checks the list, together with the fields that become
        // null when their bit is clear.
        Checks.checkParameter("alarmTimeList", nextAlarmTimeList);
        Checks.checkParameter("soundTitle", nextSoundTitle);
        Checks.checkParameter("soundUri", nextSoundUri);
        Checks.checkParameter("label", nextLabel);
        Checks.checkParameter("dismissType", nextDismissType);
        Checks.checkParameter("dismissLevel", nextDismissLevel);
        return new AlarmObject(nextId, nextHour, nextMinute, nextAlarmTimeList, nextSoundTitle,
                nextSoundUri, nextSnooze, nextLabel, nextDismissType, nextDismissQuantity,
                nextDismissLevel, nextIsVibrate, nextSoundVolume, nextIsOn);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlarmObject)) return false;
        AlarmObject that = (AlarmObject) other;
        if (this.alarmId != that.alarmId) return false;
        if (this.hour != that.hour) return false;
        if (this.minute != that.minute) return false;
        // The list and the strings compare through Checks.areEqual, and the primitives by value.
        if (!Checks.areEqual(this.alarmTimeList, that.alarmTimeList)) return false;
        if (!Checks.areEqual(this.soundTitle, that.soundTitle)) return false;
        if (!Checks.areEqual(this.soundUri, that.soundUri)) return false;
        if (this.snooze != that.snooze) return false;
        if (!Checks.areEqual(this.label, that.label)) return false;
        // dismissType and dismissLevel compare by identity, not through equals.
        if (this.dismissType != that.dismissType) return false;
        if (this.dismissQuantity != that.dismissQuantity) return false;
        if (this.dismissLevel != that.dismissLevel) return false;
        if (this.isVibrate != that.isVibrate) return false;
        if (this.soundVolume != that.soundVolume) return false;
        return this.isOn == that.isOn;
    }

    @Override
    public final int hashCode() {
        // Built from the innermost call outward, starting from alarmId and ending with isOn, with
        // each step weighted by 31 through HashHelper.combine, StringHashes.combineString or an
        // explicit multiply. Every field used by equals takes part, so equal alarms hash alike,
        // and the booleans add 1 or 0.
        return HashHelper.combine(soundVolume,
                ((dismissLevel.hashCode() + HashHelper.combine(dismissQuantity,
                        (dismissType.hashCode() + StringHashes.combineString(label,
                                HashHelper.combine(snooze, StringHashes.combineString(soundUri,
                                        StringHashes.combineString(soundTitle,
                                                (alarmTimeList.hashCode() + HashHelper.combine(minute,
                                                        HashHelper.combine(hour, Long.hashCode(alarmId) * 31, 31), 31)) * 31,
                                                31), 31), 31), 31)) * 31, 31)) * 31 + (isVibrate ? 1 : 0)) * 31, 31)
                + (isOn ? 1 : 0);
    }

    @Override
    public final String toString() {
        // StringHashes.closeToString receives the builder, the isOn value and the closing
        // parenthesis to finish the text.
        return StringHashes.closeToString(new StringBuilder("AlarmObject(id=").append(this.alarmId)
                .append(", hour=").append(this.hour)
                .append(", minute=").append(this.minute)
                .append(", alarmTimeList=").append(this.alarmTimeList)
                .append(", soundTitle=").append(this.soundTitle)
                .append(", soundUri=").append(this.soundUri)
                .append(", snooze=").append(this.snooze)
                .append(", label=").append(this.label)
                .append(", dismissType=").append(this.dismissType)
                .append(", dismissQuantity=").append(this.dismissQuantity)
                .append(", dismissLevel=").append(this.dismissLevel)
                .append(", isVibrate=").append(this.isVibrate)
                .append(", soundVolume=").append(this.soundVolume)
                .append(", isOn="), this.isOn, ')');
    }
}
