/*
 * Runs the ringtoneTable queries for RingtoneDao. The suspend methods go through CoroutinesRoom,
 * and observeByType returns LiveData that reruns its query whenever the table changes. All reads
 * share read, which maps cursor rows to RingtoneEntry.
 */
package app.alarm

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.alarm.support.Checks
import app.db.InsertionAdapter
import java.util.concurrent.Callable

/** What Room generates for [RingtoneDao]. */
class RingtoneDao_Impl(private val database: RoomDatabase) : RingtoneDao {
    /**
     * Kind 9 picks the ringtoneTable insert.
     */
    private val insertAdapter = InsertionAdapter(this, database, 9)

    private fun read(query: RoomSQLiteQuery): List<RingtoneEntry> {
        val cursor: Cursor = Checks.queryCursor(database, query)
        try {
            // Columns are found by name, so the column order that SELECT * returns does not
            // matter; a missing column throws.
            val title = getColumnIndexOrThrow(cursor, "title")
            val uri = getColumnIndexOrThrow(cursor, "uri")
            val type = getColumnIndexOrThrow(cursor, "type")
            val result = ArrayList<RingtoneEntry>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(RingtoneEntry(cursor.getString(title), cursor.getString(uri), cursor.getInt(type)))
            }
            return result
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close()
        }
    }

    override suspend fun getAll(): List<RingtoneEntry> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ringtoneTable", 0)
        // false runs the read outside a transaction; the query goes back to Room's pool after its
        // single use.
        return CoroutinesRoom.execute(database, false, Callable {
            try {
                read(query)
            } finally {
                query.release()
            }
        })
    }

    override fun observeByType(type: Int): LiveData<List<RingtoneEntry>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ringtoneTable WHERE type = ? ORDER BY title", 1)
        query.bindLong(1, type.toLong())
        // The bound query is reused on every rerun, so it is not released here.
        return database.invalidationTracker.createLiveData(arrayOf("ringtoneTable"), false, Callable { read(query) })
    }

    override suspend fun insertAll(entries: List<RingtoneEntry>) {
        // All entries are inserted in one transaction, so a failure leaves none of them inserted.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction { insertAdapter.insert(entries) } })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction(Callable { database.compileStatement("DELETE FROM ringtoneTable").executeUpdateDelete() })
        })
    }
}
