/*
 * Each call runs the Room query against the dao's database and builds one MusicObject per row,
 * title then uri. The cursor is closed in finally even when a column is missing or a read throws,
 * while the query stays usable for the next call.
 */
package app.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.alarm.MusicDao;
import app.alarm.MusicObject;
import app.alarm.support.Checks;

/**
 * Maps musicTable rows to MusicObjects (kind 12). It backs a LiveData, which runs it again on each
 * change, so the query is released only when the callable is collected.
 */
public final class QueryCallable implements Callable<List<MusicObject>> {
    public final Object dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public QueryCallable(Object dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List<MusicObject> call() {
        // dao is held as Object and cast here; any other type throws ClassCastException.
        RoomDatabase database = ((MusicDao) dao).database;
        Cursor cursor = Checks.queryCursor(database, query);
        try {
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            // Sized from the row count so the list need not grow.
            List<MusicObject> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new MusicObject(cursor.getString(titleIndex), cursor.getString(uriIndex)));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
