/*
 * Declares the three DAOs and the schema version that the generated class hands to Room's open
 * helper.
 */
package welrara.com.alarmclock.Database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.alarm.AlarmDaoHolder
import app.alarm.MusicDao
import app.alarm.RingtoneDao

/**
 * The app's Room database, "appDatabase.db": the alarms, the device's music and the cached system
 * ringtones. Room builds [AppDatabase_Impl] for it.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun alarmDao(): AlarmDaoHolder
    abstract fun musicDao(): MusicDao
    abstract fun ringtoneDao(): RingtoneDao

    companion object {
        const val VERSION = 2

        /** Version 2 added the ringtone cache. */
        @JvmField
        val migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(AppDatabase_Impl.CREATE_RINGTONE_TABLE)
            }
        }
    }
}
