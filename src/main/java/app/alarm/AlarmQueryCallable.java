/*
 * Runs one prepared SELECT on AlarmTable and turns its rows into AlarmObject values for
 * AlarmDaoHolder's reads. The variant fixed at construction picks both the result and how long the
 * query lives. Variant 0 returns every row as a list and releases the query when done, 1 returns
 * the same list but keeps the query for repeated runs until finalize, and any other value returns
 * only the first row and releases it at once. Column positions are looked up by name on each run,
 * and text columns go through the static Converters methods for the list, dismiss type and
 * difficulty.
 */
package app.alarm;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.alarm.support.Checks;

import app.dismiss.AlarmDefaultType;

import app.session.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlarmQueryCallable implements Callable<Object> {
    // 0: alarm list, query released afterwards; 1: alarm list, query released on finalize; other: first alarm
    public final int variant;
    public final AlarmDaoHolder holder;
    public final RoomSQLiteQuery query;

    public AlarmQueryCallable(AlarmDaoHolder holder, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.query = query;
    }

    /**
     * Returns null when the cursor has no rows, and ignores any rows after the first.
     */
    private AlarmObject queryFirstAlarm() {
        RoomDatabase roomDatabase = holder.database;
        RoomSQLiteQuery roomSQLiteQuery = query;
        Cursor cursor = Checks.queryCursor(roomDatabase, roomSQLiteQuery);
        try {
            // getColumnIndexOrThrow fails when a column is absent, so a result missing any of
            // these fourteen names stops the read before any row is parsed.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
            int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            int alarmTimeListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTimeList");
            int soundTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundTitle");
            int soundUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundUri");
            int snoozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snooze");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int dismissTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dismissType");
            int dismissQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dismissQuantity");
            int dismissLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dismissLevel");
            int isVibrateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVibrate");
            int soundVolumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundVolume");
            int isOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOn");
            AlarmObject alarm = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                int hour = cursor.getInt(hourIndex);
                int minute = cursor.getInt(minuteIndex);
                // SQL NULL becomes a null String, and the converters receive that null as is.
                String alarmTimeListText = cursor.isNull(alarmTimeListIndex) ? null : cursor.getString(alarmTimeListIndex);
                Converters converters = holder.converter;
                converters.getClass();
                List alarmTimeList = Converters.stringToList(alarmTimeListText);
                String soundTitle = cursor.isNull(soundTitleIndex) ? null : cursor.getString(soundTitleIndex);
                String soundUri = cursor.isNull(soundUriIndex) ? null : cursor.getString(soundUriIndex);
                int snooze = cursor.getInt(snoozeIndex);
                String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                String dismissTypeText = cursor.isNull(dismissTypeIndex) ? null : cursor.getString(dismissTypeIndex);
                AlarmDefaultType dismissType = Converters.stringToDefaultType(dismissTypeText);
                int dismissQuantity = cursor.getInt(dismissQuantityIndex);
                String dismissLevelText = cursor.isNull(dismissLevelIndex) ? null : cursor.getString(dismissLevelIndex);
                // The isVibrate and isOn integer columns map to true for any non-zero value.
                alarm = new AlarmObject(id, hour, minute, alarmTimeList, soundTitle, soundUri, snooze, label, dismissType, dismissQuantity, Converters.stringToDifficulty(dismissLevelText), cursor.getInt(isVibrateIndex) != 0, cursor.getInt(soundVolumeIndex), cursor.getInt(isOnIndex) != 0);
            }
            return alarm;
        } finally {
            // Runs on return and on exceptions, so the cursor is closed and the query goes back to
            // Room's pool even if a row fails to parse.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Walks the cursor with moveToNext from before the first row, adding one AlarmObject per row
     * in query order; an empty result gives an empty list.
     */
    public final ArrayList queryAlarms() {
        RoomDatabase roomDatabase = holder.database;
        RoomSQLiteQuery roomSQLiteQuery = query;
        Cursor cursor = Checks.queryCursor(roomDatabase, roomSQLiteQuery);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
            int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            int alarmTimeListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTimeList");
            int soundTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundTitle");
            int soundUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundUri");
            int snoozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snooze");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int dismissTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dismissType");
            int dismissQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dismissQuantity");
            int dismissLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dismissLevel");
            int isVibrateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVibrate");
            int soundVolumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundVolume");
            int isOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOn");
            // Sized from the row count so the list does not grow while it is being filled.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                // Declared inside the loop and set only when the column is not NULL, so a NULL
                // dismissLevel reaches the converter as null rather than as the previous row's
                // text.
                String dismissLevelText = null;
                if (!cursor.moveToNext()) {
                    return arrayList;
                }
                long id = cursor.getLong(idIndex);
                int hour = cursor.getInt(hourIndex);
                int minute = cursor.getInt(minuteIndex);
                String alarmTimeListText = cursor.isNull(alarmTimeListIndex) ? null : cursor.getString(alarmTimeListIndex);
                Converters converters = holder.converter;
                converters.getClass();
                List alarmTimeList = Converters.stringToList(alarmTimeListText);
                String soundTitle = cursor.isNull(soundTitleIndex) ? null : cursor.getString(soundTitleIndex);
                String soundUri = cursor.isNull(soundUriIndex) ? null : cursor.getString(soundUriIndex);
                int snooze = cursor.getInt(snoozeIndex);
                String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                String dismissTypeText = cursor.isNull(dismissTypeIndex) ? null : cursor.getString(dismissTypeIndex);
                AlarmDefaultType dismissType = Converters.stringToDefaultType(dismissTypeText);
                int dismissQuantity = cursor.getInt(dismissQuantityIndex);
                if (!cursor.isNull(dismissLevelIndex)) {
                    dismissLevelText = cursor.getString(dismissLevelIndex);
                }
                arrayList.add(new AlarmObject(id, hour, minute, alarmTimeList, soundTitle, soundUri, snooze, label, dismissType, dismissQuantity, Converters.stringToDifficulty(dismissLevelText), cursor.getInt(isVibrateIndex) != 0, cursor.getInt(soundVolumeIndex), cursor.getInt(isOnIndex) != 0));
            }
        } finally {
            // The cursor is closed after every run, even for variant 1, because each call opens a
            // new cursor.
            cursor.close();
            // variant 1 keeps the query until finalize
            if (this.variant == 0) {
                roomSQLiteQuery.release();
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Variants 0 and 1 build the same list and differ only in whether queryAlarms releases the
        // query.
        switch (this.variant) {
            case 0:
                return queryAlarms();
            case 1:
                return queryAlarms();
            default:
                return queryFirstAlarm();
        }
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        // Variant 1 is released only here, because the LiveData from AlarmDaoHolder.getAlarms
        // re-runs call after each AlarmTable change and needs the query intact; the other variants
        // release it inside their own run.
        switch (this.variant) {
            case 1:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
