/*
 * Pairs an alarm with a reference time and computes, once at construction, the next start time at
 * or after that reference time, in the millisecond unit of AlarmTime.startTime. Instances sort
 * through compareTo. They compare equal on the alarm and the reference time only, since nextAlarm
 * follows from those two.
 */
package app.alarm;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.alarm.support.Checks;

import app.sorting.SortKeys;

import kotlin.jvm.functions.Function1;

public final class AlarmObjectWrapper implements Comparable {

    public final AlarmObject alarmObject;
    public final long currentTime;
    public final long nextAlarm;

    public AlarmObjectWrapper(AlarmObject alarmObject, long currentTime) {
        Checks.checkParameter("alarmObject", alarmObject);
        this.alarmObject = alarmObject;
        this.currentTime = currentTime;

        // Earliest upcoming start time; repeating alarms are moved forward by whole weeks
        List alarmTimeList = alarmObject.alarmTimeList;
        // Long.MAX_VALUE means no candidate has been found yet.
        long i = Long.MAX_VALUE;
        Iterator it = alarmTimeList.iterator();
        while (it.hasNext()) {
            AlarmTime alarmTime = (AlarmTime) it.next();
            long j = alarmTime.startTime;
            // Past one-off times are skipped, and past repeating times are pushed forward one week
            // (604800000 ms) at a time until they reach currentTime. Example: with currentTime
            // 1000000000, a repeating startTime of 400000000 becomes 1004800000.
            if (j < this.currentTime && !alarmTime.isRepeat) {
                continue;
            }
            while (j < this.currentTime) {
                j += 604800000L;
            }
            if (j < i) {
                i = j;
            }
        }
        // No upcoming time: fall back to the smallest start time
        if (i == Long.MAX_VALUE) {
            Iterator it2 = ((Iterable) this.alarmObject.alarmTimeList).iterator();
            Object min = null;
            if (!it2.hasNext()) {
                // An empty alarmTimeList also reaches this branch and throws here, so every
                // wrapped alarm needs at least one time.
                throw new NoSuchElementException();
            }
            Object next = it2.next();
            if (it2.hasNext()) {
                long j2 = ((AlarmTime) next).startTime;
                do {
                    Object next2 = it2.next();
                    long j3 = ((AlarmTime) next2).startTime;
                    if (j2 > j3) {
                        next = next2;
                        j2 = j3;
                    }
                } while (it2.hasNext());
            }
            AlarmTime alarmTime2 = (AlarmTime) next;
            if (alarmTime2 != null) {
                min = Long.valueOf(alarmTime2.startTime);
            }
            i = min != null ? ((Long) min).longValue() : -1L;
        }
        this.nextAlarm = i;
    }

    @Override
    public final int compareTo(Object other) {
        AlarmObjectWrapper that = (AlarmObjectWrapper) other;
        Checks.checkParameter("other", that);
        return Checks.compareByKeys(this, that, new Function1[]{SortKeys.FIRST, SortKeys.SECOND});
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlarmObjectWrapper)) return false;
        AlarmObjectWrapper that = (AlarmObjectWrapper) other;
        if (!Checks.areEqual(this.alarmObject, that.alarmObject)) return false;
        return this.currentTime == that.currentTime;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, with the alarm's hash weighted by 31.
        return Long.hashCode(currentTime) + alarmObject.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "AlarmObjectWrapper(alarmObject=" + alarmObject + ", currentTime=" + currentTime +
                ", nextAlarm=" + nextAlarm + ")";
    }
}
