/*
 * Drives MainActivity through setup() to resumed, drains the main looper repeatedly so posted work
 * lands, then walks the window's view tree depth first and prints each visible view.
 */
package welrara.com.alarmclock

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import welrara.com.alarmclock.MainAlarm.MainActivity

/**
 * Starts the app as a user does (the Application, then the launcher activity) and prints what the
 * main screen shows: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fifty rounds of a 10 ms sleep and a looper drain give background work about half a
        // second to post its results before the tree is read.
        repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        dump(activity.window.decorView, "")
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource
        // entry; runCatching turns that into null, so the line just omits the name.
        val name = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        // A visible TextView with id title showing 7:00 prints as TextView #title "7:00"; an
        // invisible or gone view returned above, so neither it nor its children print.
        println(indent + v.javaClass.simpleName + (name?.let { " #$it" } ?: "") + ((v as? TextView)?.let { " \"${it.text}\"" } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
