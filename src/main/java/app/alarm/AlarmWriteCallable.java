/*
 * Performs one write for a single alarm through the shared objects held by AlarmDaoHolder. Variant
 * 0 inserts the alarm with insertAlarmAdapter, and every other variant deletes its row by alarmId
 * through the mode-0 delete statement. Either write runs inside its own transaction, and call
 * returns Unit.INSTANCE.
 */
package app.alarm;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AlarmWriteCallable implements Callable<Object> {
    // 0: insert the alarm, other: delete it by id
    public final int variant;
    public final AlarmDaoHolder holder;
    public final AlarmObject alarm;

    public AlarmWriteCallable(AlarmDaoHolder holder, AlarmObject alarm, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.alarm = alarm;
    }

    public final Unit writeAlarm() {
        Unit unit = Unit.INSTANCE;
        RoomDatabase roomDatabase;
        AlarmDeleteStatement alarmDeleteStatement;
        switch (this.variant) {
            case 0:
                roomDatabase = holder.database;
                roomDatabase.beginTransaction();
                try {
                    holder.insertAlarmAdapter.insert(alarm);
                    // The transaction is marked successful only after insert returns; if insert
                    // throws, endTransaction in the finally rolls the insert back.
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            default:
                roomDatabase = holder.database;
                roomDatabase.beginTransaction();
                try {
                    alarmDeleteStatement = holder.deleteAlarmStatement;
                    SupportSQLiteStatement acquire = alarmDeleteStatement.acquire();
                    try {
                        // Binds the id to the statement's single placeholder; an id with no
                        // matching row simply deletes nothing, and the affected-row count is
                        // ignored.
                        acquire.bindLong(1, alarm.alarmId);
                        acquire.executeUpdateDelete();
                    } finally {
                        // Hands the compiled statement back so later deletes can reuse it, even
                        // when the update throws.
                        alarmDeleteStatement.release(acquire);
                    }
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        // Both branches run writeAlarm, which itself branches on variant.
        switch (this.variant) {
            case 0:
                writeAlarm();
                return unit;
            default:
                writeAlarm();
                return unit;
        }
    }
}
