/*
 * Gives Room the delete statement for a music row and binds the entity's uri into it. Room calls
 * bind once per entity, so deleting a list removes each row whose uri matches.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alarm.MusicObject;

/** Room's delete of one music row by its key, the uri (kind 1). */
public final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object dao;
    public final int kind;

    public DeletionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `musicTable` WHERE `uri` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a MusicObject; its uri fills the single placeholder.
        statement.bindString(1, ((MusicObject) entity).uri);
    }
}
