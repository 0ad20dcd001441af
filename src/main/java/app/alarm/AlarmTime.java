/*
 * Holds one scheduled firing of an alarm: whether it repeats, its start time, a request code and a
 * day, with value-based equals and hashCode over all four fields. startTime is the only mutable
 * field. AlarmObjectWrapper reads it together with isRepeat to find the next firing, adding whole
 * weeks to past repeating times.
 */
package app.alarm;

import app.adapters.HashHelper;

import app.effects.FragmentEffectUtils;

public final class AlarmTime {

    public final boolean isRepeat;

    public long startTime;

    public final int requestCode;

    public final int day;

    public AlarmTime(int requestCode, int day, long startTime, boolean isRepeat) {
        this.isRepeat = isRepeat;
        this.startTime = startTime;
        this.requestCode = requestCode;
        this.day = day;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlarmTime)) return false;
        AlarmTime that = (AlarmTime) other;
        if (this.isRepeat != that.isRepeat) return false;
        if (this.startTime != that.startTime) return false;
        if (this.requestCode != that.requestCode) return false;
        return this.day == that.day;
    }

    @Override
    public final int hashCode() {
        // Folds isRepeat, startTime and requestCode in that order, each step weighted by 31, and
        // adds day last.
        return Integer.hashCode(day) + HashHelper.combine(requestCode,
                FragmentEffectUtils.hashCombine(startTime, (isRepeat ? 1 : 0) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return FragmentEffectUtils.appendIntAndChar(new StringBuilder("AlarmTime(isRepeat=").append(isRepeat)
                .append(", startTme=").append(startTime)
                .append(", requestCode=").append(requestCode)
                .append(", day="), day, ')');
    }
}
