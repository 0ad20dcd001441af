/*
 * Gives Room the insert statement and bindings for one of three tables, picked by kind at
 * construction. EntityInsertionAdapter compiles the text from createQuery once and calls bind for
 * each entity. Each bind branch must therefore fill exactly the placeholders of the matching
 * query, in its column order. Kind 9, or any value other than 7 or 8, means ringtones in both
 * methods.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alarm.AlarmObject;
import app.alarm.MusicObject;
import app.alarm.RingtoneEntry;
import app.session.Converters;

/**
 * Room's insert of one entity kind, replacing a row with the same key: 7 alarms, 8 music,
 * 9 ringtones. The dao is the one the adapter belongs to.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    public final int kind;

    public InsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `AlarmTable` (`id`,`hour`,`minute`,`alarmTimeList`,`soundTitle`,`soundUri`,`snooze`,`label`,`dismissType`,`dismissQuantity`,`dismissLevel`,`isVibrate`,`soundVolume`,`isOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `musicTable` (`title`,`uri`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `ringtoneTable` (`title`,`uri`,`type`) VALUES (?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 7: {
                AlarmObject alarm = (AlarmObject) entity;
                statement.bindLong(1, alarm.alarmId);
                statement.bindLong(2, alarm.hour);
                statement.bindLong(3, alarm.minute);
                // The time list is stored as one text column through Converters, and a null result
                // becomes SQL NULL.
                bindText(statement, 4, Converters.listToString(alarm.alarmTimeList));
                bindText(statement, 5, alarm.soundTitle);
                bindText(statement, 6, alarm.soundUri);
                statement.bindLong(7, alarm.snooze);
                bindText(statement, 8, alarm.label);
                // The dismiss type and level are stored as text through Converters.
                bindText(statement, 9, Converters.defaultTypeToString(alarm.dismissType));
                statement.bindLong(10, alarm.dismissQuantity);
                bindText(statement, 11, Converters.difficultyToString(alarm.dismissLevel));
                // SQLite has no boolean type, so flags are stored as 1 or 0.
                statement.bindLong(12, alarm.isVibrate ? 1 : 0);
                statement.bindLong(13, alarm.soundVolume);
                statement.bindLong(14, alarm.isOn ? 1 : 0);
                return;
            }
            case 8: {
                MusicObject music = (MusicObject) entity;
                statement.bindString(1, music.title);
                statement.bindString(2, music.uri);
                return;
            }
            default: {
                // Passing an entity of another kind fails here with ClassCastException.
                RingtoneEntry ringtone = (RingtoneEntry) entity;
                statement.bindString(1, ringtone.title);
                statement.bindString(2, ringtone.uri);
                statement.bindLong(3, ringtone.type);
            }
        }
    }

    /**
     * bindString takes no null, so nullable text goes through this method.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
