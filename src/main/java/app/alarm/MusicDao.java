/*
 * Implements RingtoneStore over musicTable in the Room database. observeMusic exposes the table as
 * LiveData that refreshes after each change, insertMusicAdapter stores a list of MusicObject rows,
 * and deleteMusicAdapter removes every row. Both writes first assert they are not inside a
 * suspending transaction, then run in their own transaction and commit only if the statement
 * completes.
 */
package app.alarm;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.db.DeletionAdapter;
import app.db.InsertionAdapter;

import app.query.QueryCallable;

import androidx.lifecycle.LiveData;

import java.util.List;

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

    @Override
    public final LiveData<List<MusicObject>> observeMusic() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM musicTable", 0);
        // Passing false makes the LiveData run its query outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"musicTable"}, false, new QueryCallable(this, query, 12));
    }

    @Override
    public final void insertMusicAdapter(List<MusicObject> music) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertMusicAdapter.insert(music);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Empties musicTable. */
    @Override
    public final void deleteMusicAdapter() {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Compiles a fresh statement on every call instead of reusing a shared one.
            database.compileStatement("DELETE FROM musicTable").executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
