package welrara.com.alarmclock

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore.Audio.Media
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.alarm.RingtoneDao
import app.alarm.RingtoneEntry
import app.alarm.support.MediaPlayerHolder
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import pager.TabPagerAdapter
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welrara.com.alarmclock.MainAlarm.MainActivity
import welrara.com.alarmclock.SelectRingTone.SelectRingToneActivity

/** Robolectric's media provider for these tests: a notification sound and a ringtone on internal storage, a song on external. */
class TestMediaProvider : ContentProvider() {
    /**
     * Each row holds id, title, the name of the column marking its kind, file path and volume
     * name. A query matches the kind column's name against the selection text.
     */
    private val rows = listOf(
        arrayOf<Any>(1L, "Chime", Media.IS_NOTIFICATION, "/system/media/chime.ogg", "internal"),
        arrayOf<Any>(2L, "Bells", Media.IS_RINGTONE, "/system/media/bells.ogg", "internal"),
        arrayOf<Any>(3L, "Morning Song", Media.IS_MUSIC, "/sdcard/Music/morning.mp3", "external"),
    )

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val columns = projection ?: arrayOf(Media._ID, Media.TITLE, Media.DATA)
        val cursor = MatrixCursor(columns)
        val id = uri.lastPathSegment?.toLongOrNull()
        rows.filter { uri.pathSegments[0] == it[4] }.filter { if (id != null) it[0] == id else selection?.contains(it[2] as String) == true }
            .forEach { row -> cursor.addRow(columns.map { if (it == Media._ID) row[0] else if (it == Media.DATA) row[3] else row[1] }) }
        return cursor
    }

    /**
     * Write operations are not supported: they change nothing and return null or 0.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class RingtonePickerTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var picker: SelectRingToneActivity
    private lateinit var intent: Intent

    /**
     * Registers the provider under the media authority so MediaStore URIs reach it, and grants
     * audio read permission before the music button is tapped. The picker is built from the exact
     * intent the add screen started for a result.
     */
    @Before
    fun openPickerFromTheAddScreen() {
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.addAlarmButton).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("addAlarmFragmentId")?.view != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        main.findViewById<View>(R.id.addAlarmMusicButton).performClick()
        intent = shadowOf(main).nextStartedActivityForResult.intent
        picker = Robolectric.buildActivity(SelectRingToneActivity::class.java, intent).setup().get()
    }

    /**
     * Takes the tab's fragment from TabPagerAdapter and returns its list. requireView throws if
     * the fragment has no view yet.
     */
    private fun list(tab: Int): RecyclerView =
        (picker.findViewById<ViewPager>(R.id.addMusicContainer).adapter as TabPagerAdapter).getItem(tab).requireView().findViewById(R.id.rvPictures)

    /**
     * Selects the tab, gives the helper a step, then lays out its list so the rows exist, and
     * returns their titles.
     */
    private fun titles(tab: Int): List<String> {
        picker.findViewById<ViewPager>(R.id.addMusicContainer).currentItem = tab
        waitUntil { true }
        val list = list(tab)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.ringtoneTitle).text.toString() }
    }

    @Test
    fun eachTabListsItsKindAndOkReturnsThePickedSound() {
        // Every tab is loaded before any is checked. Tab 0 holds music, tab 1 notification sounds
        // and tab 2 ringtones.
        for (tab in 0..2) waitUntil { titles(tab).isNotEmpty() }
        assertEquals(listOf("Morning Song"), titles(0))
        assertEquals(listOf("Chime"), titles(1))
        assertEquals(listOf("Bells"), titles(2))

        // xyz matches nothing. bell matches Bells whatever the case.
        picker.findViewById<AppCompatEditText>(R.id.selectMusicSearch).setText("xyz")
        waitUntil { true }
        assertEquals(emptyList<String>(), titles(2))
        picker.findViewById<AppCompatEditText>(R.id.selectMusicSearch).setText("bell")
        assertEquals(listOf("Bells"), titles(2))

        val list = list(2)
        list.getChildAt(0).findViewById<CheckBox>(R.id.ringtoneCheck).performClick()
        // Ticking a row starts a preview on the shared MediaPlayerHolder player.
        waitUntil { koin(MediaPlayerHolder::class.java).mediaPlayer.isPlaying }
        val volume = picker.findViewById<SeekBar>(R.id.volumeSeekbar)
        // Setting progress from code is followed by calling onStopTrackingTouch directly, so the
        // picker takes in volume 3.
        volume.progress = 3
        shadowOf(volume).onSeekBarChangeListener.onStopTrackingTouch(volume)
        // One press turns vibration off, so the result carries false.
        picker.findViewById<View>(R.id.vibrationButton).performClick()
        picker.findViewById<View>(R.id.okButton).performClick()

        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("Bells", result.getStringExtra("SOUND_TITLE"))
        // The URI is built from the internal volume and row id 2.
        assertEquals("content://media/internal/audio/media/2", result.getStringExtra("SOUND_URI"))
        assertEquals(3, result.getIntExtra("SOUND_VOLUME", 0))
        assertEquals(false, result.getBooleanExtra("IS_VIBRATION", true))
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result)
        assertEquals("Bells", main.findViewById<TextView>(R.id.ringtoneTitle).text.toString())
    }

    @Test
    fun refreshRebuildsTheListsFromTheDevice() {
        waitUntil { titles(1).isNotEmpty() }
        // A stored entry the provider does not have shows up in the notification tab until refresh
        // rebuilds the list from the provider. The progress bar is hidden once the refresh has
        // finished.
        runBlocking { koin(RingtoneDao::class.java).insertAll(listOf(RingtoneEntry("Removed", "content://media/internal/audio/media/9", RingtoneManager.TYPE_NOTIFICATION))) }
        waitUntil { titles(1) == listOf("Chime", "Removed") }
        picker.findViewById<View>(R.id.updateRingtone).performClick()
        waitUntil { titles(1) == listOf("Chime") }
        assertEquals(View.GONE, picker.findViewById<View>(R.id.updateMusicProgressBar).visibility)
    }
}
