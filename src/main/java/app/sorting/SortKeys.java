/*
 * Two key selectors for a sort: nextAlarm decides the order, and alarmId breaks ties between
 * alarms ringing at the same time.
 */
package app.sorting;

import app.alarm.AlarmObjectWrapper;

import kotlin.jvm.functions.Function1;

/** The order of the alarm list: the alarm that rings next first, then the older alarm first. */
public final class SortKeys {

    private SortKeys() {
    }

    public static final Function1<AlarmObjectWrapper, Comparable<?>> FIRST = wrapper -> wrapper.nextAlarm;

    public static final Function1<AlarmObjectWrapper, Comparable<?>> SECOND = wrapper -> wrapper.alarmObject.alarmId;
}
