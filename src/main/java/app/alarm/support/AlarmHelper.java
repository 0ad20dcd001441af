/*
 * Turns an alarm's chosen days into text and into trigger times. formatDays maps Sunday-based day
 * numbers to localized names from the context's string resources. computeAlarmTimes makes one
 * repeating AlarmTime per active day, each at the next occurrence of that weekday at the given
 * hour and minute, and a single one-time AlarmTime when no day is active. The request codes it
 * derives from the alarm id are the ones the scheduler later uses to set and cancel each time.
 */
package app.alarm.support;

import android.content.Context;

import app.alarm.AlarmTime;

import kotlin.collections.CollectionsKt;

import welrara.com.alarmclock.R;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import logging.Logger;

/**
 * Builds the day-list label for an alarm and the concrete trigger times for its next firings.
 */
public final class AlarmHelper {

  public final Context context;

  public AlarmHelper(Context context) {
    this.context = context;
  }

  /**
   * Days use 1 = Sun ... 7 = Sat. Seven entries give the "all days" string and none gives "None".
   * Otherwise each distinct day is named and values outside 1..7 are dropped. For {2, 4} the
   * result is "Mon, Wed".
   */
  public final String formatDays(Collection<Integer> days) {
    // A null collection throws NullPointerException before anything else.
    Checks.checkNotNullParameter("days", days);
    List<String> listDay = new ArrayList<>();
    String day;
    if (days.size() == 7) {
      String string = context.getString(R.string.all_days);
      Checks.checkNotNullExpressionValue("getString(...)", string);
      return string;
    } else {
      if (days.isEmpty()) {
        String string2 = context.getString(R.string.None);
        Checks.checkNotNullExpressionValue("getString(...)", string2);
        return string2;
      } else {
        // Converting to a set drops duplicates, and sorting puts Sunday (1) first, so {1, 2} gives
        // "Sun, Mon".
        List<Integer> sortedDays = CollectionsKt.sorted(CollectionsKt.toSet(days));
        for (int day1 : sortedDays) {
          day =
              switch (day1) {
                case 2 -> context.getString(R.string.Mon);
                case 3 -> context.getString(R.string.Tue);
                case 4 -> context.getString(R.string.Wed);
                case 5 -> context.getString(R.string.Thu);
                case 6 -> context.getString(R.string.Fri);
                case 7 -> context.getString(R.string.Sat);
                case 1 -> context.getString(R.string.Sun);
                // Days outside 1..7 give null and are skipped below.
                default -> null;
              };
          if (day != null) {
            listDay.add(day);
          }
        }
        // The list prints as "[Mon, Wed]"; removing the brackets leaves the comma-separated names.
        return listDay.toString().replace("[", "").replace("]", "");
      }
    }
  }

  public static ArrayList computeAlarmTimes(
      int hour, int minute, Set<Integer> activeDays, long alarmId) {
    final ArrayList result = new ArrayList<AlarmTime>(8);
    // Read once, so every day in this call is measured against the same instant.
    final long now = System.currentTimeMillis();
    for (int day : activeDays) {
      // Keeps the low 8 digits of the id and appends the day, so each weekday gets its own code.
      // Id 123456789 on day 3 gives 23456789 * 10 + 3 = 234567893, which still fits an int.
      int nextRequestCode = (int) (alarmId % 100000000) * 10 + day;
      // Days are numbered from Sunday (1 = Sun ... 7 = Sat); convert to ISO (1 = Mon ... 7 = Sun).
      int day_ = day - 1;
      if (day_ == 0) day_ = 7;
      // The current time in the device's zone; the hour and minute are wall-clock values in that
      // zone.
      LocalDateTime ourUserTime =
          LocalDateTime.ofInstant(Instant.ofEpochMilli(now), ZoneId.systemDefault());
      // Seconds and nanos are zeroed so the alarm fires at the start of the minute. nextOrSame
      // keeps today when today is already that weekday.
      LocalDateTime ldt =
          ourUserTime.withHour(hour).withMinute(minute).withSecond(0).withNano(0)
              .with(TemporalAdjusters.nextOrSame(DayOfWeek.of(day_)));
      // nextOrSame can land on today at a time already passed; that case moves a week ahead. An
      // exactly equal time is kept.
      if (ldt.compareTo(ourUserTime) < 0) {
        ldt = ldt.plusWeeks(1);
      }
      // When zoned, java.time moves a local time that falls in a daylight-saving gap later, so it
      // still gives a real instant.
      long time = ldt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
      AlarmTime alarmTime = new AlarmTime(nextRequestCode, day, time, true);
      result.add(alarmTime);
      // The logged gap is the number of milliseconds left until this time fires.
      Logger.log("alarm time " + alarmTime + " gap time " + (alarmTime.startTime - System.currentTimeMillis()));
    }
    // With no active days, one non-repeating alarm is made. Its negative code keeps it apart from
    // the repeating codes built above.
    if (result.size() == 0) {
      // Id 123456789 gives code -23456789.
      int nextRequestCode = -(int) (alarmId % 100000000);
      LocalDateTime ourUserTime =
          LocalDateTime.ofInstant(Instant.ofEpochMilli(now), ZoneId.systemDefault());
      LocalDateTime ldt = ourUserTime.withHour(hour).withMinute(minute).withSecond(0).withNano(0);
      // If it is 22:00 now and the alarm is at 07:00, 07:00 today has passed, so the alarm goes to
      // tomorrow at 07:00.
      if (ldt.compareTo(ourUserTime) < 0) {
        ldt = ldt.plusDays(1);
      }
      // This day is ISO (1 = Mon ... 7 = Sun), unlike the Sunday-based day stored by the repeating
      // branch.
      int day = ldt.getDayOfWeek().getValue();
      long time = ldt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
      result.add(new AlarmTime(nextRequestCode, day, time, false));
    }
    return result;
  }
}
