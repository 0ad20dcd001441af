/*
 * Builds the Room access objects for the alarm table and runs its reads. The constructor prepares
 * an insert adapter and delete statements over one database. Each read acquires a RoomSQLiteQuery
 * and hands it to an AlarmQueryCallable, whose variant decides the shape of the result and when
 * the query is released. AlarmWriteCallable reuses the insert adapter and the mode-0 delete
 * statement held here.
 */
package app.alarm;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import app.db.InsertionAdapter;

import app.session.Converters;

import welrara.com.alarmclock.Database.AppDatabase_Impl;

public final class AlarmDaoHolder {

    public final Converters converter = new Converters(22);
    public final RoomDatabase database;
    public final InsertionAdapter insertAlarmAdapter;
    public final AlarmDeleteStatement deleteAlarmStatement;
    public final AlarmDeleteStatement deleteByIdStatement;

    public AlarmDaoHolder(AppDatabase_Impl database) {
        this.database = database;
        insertAlarmAdapter = new InsertionAdapter(this, database, 7);
        deleteAlarmStatement = new AlarmDeleteStatement(database);
        new AlarmDeleteStatement(database, 1);
        deleteByIdStatement = new AlarmDeleteStatement(database, 2);
    }

    /** Every stored alarm, again each time AlarmTable changes. */
    public final LiveData<List<AlarmObject>> getAlarms() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AlarmTable ORDER BY id", 0);
        // Variant 1 keeps the query alive after each run, so the LiveData can re-run it on every
        // table change; the callable releases it only when finalized.
        LiveData alarms = database.getInvalidationTracker().createLiveData(new String[]{"AlarmTable"}, false,
                new AlarmQueryCallable(this, query, 1));
        return alarms;
    }

    /** Every stored alarm, read once; off the main thread. */
    public final List<AlarmObject> loadAlarms() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AlarmTable ORDER BY id", 0);
        // Runs the callable directly on the calling thread, and variant 0 releases the query once
        // the list is built.
        return (List<AlarmObject>) new AlarmQueryCallable(this, query, 0).call();
    }

    /** The alarm stored under id, or null; off the main thread. */
    public final AlarmObject queryAlarm(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AlarmTable WHERE id = ?", 1);
        query.bindLong(1, id);
        // Variant 2 reads only the first matching row and releases the query whether or not a row
        // was found.
        return (AlarmObject) new AlarmQueryCallable(this, query, 2).call();
    }
}
