package app.alarm;

import androidx.room.RoomDatabase;

import app.db.InsertionAdapter;

import app.session.Converters;

import welrara.com.alarmclock.Database.AppDatabase_Impl;

/**
 * Holds the database and the statements shared by the alarm callables; the callables read these
 * fields directly.
 */
public final class AlarmDaoHolder {

    public final Converters converter = new Converters(22);
    public final RoomDatabase database;
    public final InsertionAdapter insertAlarmAdapter;
    public final AlarmDeleteStatement deleteAlarmStatement;
    public final AlarmDeleteStatement deleteByIdStatement;

    public AlarmDaoHolder(AppDatabase_Impl database) {
        this.database = database;
        insertAlarmAdapter = new InsertionAdapter(this, database, 7);
        // Mode 0 is the delete by id that AlarmWriteCallable uses.
        deleteAlarmStatement = new AlarmDeleteStatement(database);
        new AlarmDeleteStatement(database, 1);
        deleteByIdStatement = new AlarmDeleteStatement(database, 2);
    }
}
