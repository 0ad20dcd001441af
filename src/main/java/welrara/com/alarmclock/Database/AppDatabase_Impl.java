/*
 * Supplies Room with the schema and callbacks it needs to create, open and wipe the database, and
 * builds each DAO lazily, once. Creating runs the three table statements and records the identity
 * hash in Room's master table. Opening keeps the handle and starts the invalidation tracker, which
 * watches the three tables so query observers learn of writes. clearAllTables empties all three
 * tables in one transaction, then compacts the file.
 */
package welrara.com.alarmclock.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.alarm.AlarmDaoHolder;
import app.alarm.MusicDao;
import app.alarm.RingtoneDao;
import app.alarm.RingtoneDao_Impl;

/**
 * What Room generates for [AppDatabase]: the schema, the open helper and the DAOs, each made once.
 */
public final class AppDatabase_Impl extends AppDatabase {
    static final String CREATE_ALARM_TABLE = "CREATE TABLE IF NOT EXISTS `AlarmTable` (`id` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `alarmTimeList` TEXT, `soundTitle` TEXT, `soundUri` TEXT, `snooze` INTEGER NOT NULL, `label` TEXT, `dismissType` TEXT, `dismissQuantity` INTEGER NOT NULL, `dismissLevel` TEXT, `isVibrate` INTEGER NOT NULL, `soundVolume` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    static final String CREATE_MUSIC_TABLE = "CREATE TABLE IF NOT EXISTS `musicTable` (`title` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`uri`))";
    /**
     * The key is uri and type together, so a uri can be stored once per type. IF NOT EXISTS lets
     * the statement run over an existing table without failing.
     */
    static final String CREATE_RINGTONE_TABLE = "CREATE TABLE IF NOT EXISTS `ringtoneTable` (`title` TEXT NOT NULL, `uri` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`uri`, `type`))";
    /**
     * Written at creation and compared by the open helper on each open, as both the identity and
     * the legacy hash. A stored hash that differs stops the open with an error.
     */
    private static final String IDENTITY_HASH = "5b1f0d6c2a7e4e3b9c8d1a2f3e4b5c6d";

    private volatile AlarmDaoHolder alarmDao;
    private volatile MusicDao musicDao;
    private volatile RingtoneDao ringtoneDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(AppDatabase.VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_ALARM_TABLE);
                db.execSQL(CREATE_MUSIC_TABLE);
                db.execSQL(CREATE_RINGTONE_TABLE);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under its fixed id, so creating again
                // overwrites the hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `AlarmTable`");
                db.execSQL("DROP TABLE IF EXISTS `musicTable`");
                db.execSQL("DROP TABLE IF EXISTS `ringtoneTable`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Hooks the tracker to this connection so that writes to the watched tables can
                // reach observers.
                internalInitInvalidationTracker(db);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "AlarmTable", "musicTable", "ringtoneTable");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `AlarmTable`");
            db.execSQL("DELETE FROM `musicTable`");
            db.execSQL("DELETE FROM `ringtoneTable`");
            setTransactionSuccessful();
        } finally {
            // Runs even after a failure; if setTransactionSuccessful was not reached, the deletes
            // roll back.
            endTransaction();
            // The checkpoint moves logged changes into the main file first. VACUUM is skipped
            // while an outer transaction is open, because SQLite cannot vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public AlarmDaoHolder alarmDao() {
        if (alarmDao == null) {
            synchronized (this) {
                // The field is volatile and checked again under the lock, so racing threads build
                // one DAO and all see it fully built.
                if (alarmDao == null) alarmDao = new AlarmDaoHolder(this);
            }
        }
        return alarmDao;
    }

    @Override
    public MusicDao musicDao() {
        if (musicDao == null) {
            synchronized (this) {
                if (musicDao == null) musicDao = new MusicDao(this);
            }
        }
        return musicDao;
    }

    @Override
    public RingtoneDao ringtoneDao() {
        if (ringtoneDao == null) {
            synchronized (this) {
                if (ringtoneDao == null) ringtoneDao = new RingtoneDao_Impl(this);
            }
        }
        return ringtoneDao;
    }
}
