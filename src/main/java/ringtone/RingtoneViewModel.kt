/*
 * Reads the device's notification sounds and ringtones through RingtoneManager, and its music
 * files through MediaStore, then writes them into the dao and the store. insertRingtones asks
 * getRingtonesByType for each entry of ringtoneTypes and inserts everything in one batch, while
 * insertMusic fills the store from a single MediaStore query. Each of these methods catches its
 * own exceptions and prints them, so callers never see a failure, only missing rows. isLoading is
 * exposed for observers and starts out false.
 */
package ringtone

import android.content.Context
import android.database.Cursor
import android.media.RingtoneManager
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.alarm.MusicObject
import app.alarm.RingtoneDao
import app.alarm.RingtoneEntry
import app.alarm.RingtoneStore
import di.Preferences as BaseDependencies
import di.BaseViewModel
import welrara.com.alarmclock.R
import logging.Logger

class RingtoneViewModel(
    val context: Context,
    val dao: RingtoneDao,
    val store: RingtoneStore,
    dependencies: BaseDependencies
) : BaseViewModel(dependencies) {

    /**
     * insertRingtones walks this list in order, so notification entries come before ringtone
     * entries in the batch; ringtoneNames holds labels in the same order.
     */
    val ringtoneTypes: List<Int> = listOf(RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE)

    /**
     * Set directly in init, but updated with postValue by the background sync.
     */
    val isLoading = MutableLiveData<Boolean>()

    val ringtoneNames = listOf(
        context.getString(R.string.Notification), context.getString(R.string.Ringtone)
    )

    /**
     * Queries only rows whose music flag is non-zero, sorted by title. If the cursor is null, the
     * !! throws, the outer catch prints it, and nothing is inserted.
     */
    suspend fun insertMusic(store: RingtoneStore) {
        try {
            val musicCursor: Cursor? = context
                .contentResolver?.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Audio.Media.IS_MUSIC + "!= 0",
                    null,
                    "title ASC"
                )
            val count = musicCursor!!.count
            // Sized to the row count; rows with no data column are skipped, so the list can be
            // shorter.
            val existMusicList = ArrayList<MusicObject>(count)
            if (musicCursor.count >= 0) {
                try {
                    while (musicCursor.moveToNext()) {
                        // A negative index means the data column is absent, and that row is
                        // skipped.
                        val dataId = musicCursor.getColumnIndex(MediaStore.Images.Media.DATA)

                        if (dataId >= 0) {
                            val data = musicCursor.getString(dataId)
                            val title = musicCursor.getString(
                                musicCursor.getColumnIndex(
                                    MediaStore.Audio.Media.TITLE
                                )
                            )
                            Logger.d("insertMusicToDB title $title data $data")
                            // A null title or data throws here; finally closes the cursor and the
                            // outer catch then drops the whole music list.
                            existMusicList.add(MusicObject(title!!, data!!))
                        }
                    }
                } finally {
                    // A row that throws still leaves the cursor closed.
                    musicCursor.close()
                }

                store.insertMusicAdapter(existMusicList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the entries for every type before a single insertAll call; a type whose lookup
     * failed contributes an empty list.
     */
    suspend fun insertRingtones(dao: RingtoneDao, ringtoneTypes: List<Int>) {
        try {
            Logger.d("insertAllRingtoneToDB")

            val resultArray = ArrayList<RingtoneEntry>()
            ringtoneTypes.forEach {
                val ringtonesByType = getRingtonesByType(it)
                resultArray.addAll(ringtonesByType)
            }
            dao.insertAll(resultArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getRingtonesByType(type: Int): List<RingtoneEntry> {
        try {
            Logger.d("insertAllRingtoneToDB $type")
            val manager = RingtoneManager(context)
            manager.setType(type)
            val cursor = manager.cursor
            val resultArray = ArrayList<RingtoneEntry>(manager.cursor.count)

            cursor.run {
                // The loop stops once the cursor is closed or past its last row; after moveToNext,
                // position is the row index handed to getRingtoneUri.
                while (!isClosed && !isAfterLast && cursor.moveToNext()) {
                    val notificationUri = manager.getRingtoneUri(position)
                    val notificationTitle =
                        RingtoneManager.getRingtone(context, notificationUri).getTitle(context)
                    val notificationRingtone =
                        RingtoneManager.getRingtone(context, notificationUri)

                    Logger.d("insertAllRingtoneToDB title $notificationTitle uri: ${notificationUri.path} type $type")

                    // A null title throws, and the catch turns this whole type's result into an
                    // empty list.
                    val entry = RingtoneEntry(
                        title = notificationTitle!!,
                        uri = notificationUri.toString(),
                        type = type
                    )
                    resultArray.add(entry)
                }
            }

            cursor.close()
            return resultArray
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e)
            return emptyList()
        }
    }

    init {
        // Observers see not-loading until a sync posts true.
        isLoading.value = false
    }
}
