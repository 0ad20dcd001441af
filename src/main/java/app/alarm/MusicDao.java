package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.db.DeletionAdapter;
import app.db.InsertionAdapter;

import app.query.QueryCallable;

import e4.f0_2;

import welrara.com.alarmclock.Database.AppDatabase_Impl;

public final class MusicDao implements RingtoneStore {

    public final RoomDatabase database;
    public final InsertionAdapter insertMusicAdapter;
    public final DeletionAdapter deleteMusicAdapter;

    public MusicDao(AppDatabase_Impl database) {
        this.database = database;
        insertMusicAdapter = new InsertionAdapter(this, database, 8);
        deleteMusicAdapter = new DeletionAdapter(this, database, 1);
    }

    /**
     * The query has no bind arguments, hence the 0. The table name passed alongside must match the
     * FROM clause.
     */
    public final f0_2 observeMusic() {
        RoomSQLiteQuery query = RoomSQLiteQuery.a(0, "SELECT * FROM musicTable");
        return database.e.b(new String[]{"musicTable"}, new QueryCallable(this, query, 12));
    }
}
