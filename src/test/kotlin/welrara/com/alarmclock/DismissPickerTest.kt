/*
 * Drives the dismiss-challenge picker, ActivityDismiss, from both ends. The add-alarm screen
 * starts it for a result with the current challenge in its extras. The picker opens on that
 * challenge's page, builds a summary text from the count and difficulty, and returns type, level,
 * quantity and text as extras. Feeding that result back to MainActivity with receiveResult updates
 * the add screen's title. The second test starts the picker straight from a hand-built intent and
 * checks that a shake choice is refused on a device with no accelerometer.
 */
package welrara.com.alarmclock

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import app.dismiss.DismissLabels
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welrara.com.alarmclock.Dismiss.ActivityDismiss
import welrara.com.alarmclock.MainAlarm.MainActivity

@RunWith(RobolectricTestRunner::class)
class DismissPickerTest : AppTest() {

    /**
     * Builds MainActivity, taps add, waits until the add fragment has a view, then taps the
     * challenge button. It returns the activity together with the exact intent it started for a
     * result, so a test can build the picker from that intent and later hand the result back to
     * the same activity.
     */
    private fun openPickerFromTheAddScreen(): Pair<MainActivity, Intent> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.addAlarmButton).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("addAlarmFragmentId")?.view != null }
        main.findViewById<View>(R.id.turnOffChallengeButton).performClick()
        return main to shadowOf(main).nextStartedActivityForResult.intent
    }

    /**
     * Moves the ViewPager to the given page and returns that page's fragment root. The list order
     * of tap, shake and math must match pager positions 0, 1 and 2. requireView throws if the
     * fragment has no view yet, which is why the page is selected and the helper given a step
     * first.
     */
    private fun page(picker: ActivityDismiss, position: Int): View {
        picker.findViewById<ViewPager>(R.id.dismissContainer).currentItem = position
        waitUntil { true }
        return listOf(picker.tapFragment, picker.shakeFragment, picker.mathFragment)[position]!!.requireView()
    }

    @Test
    fun picksMathThreeHardAndTheAddScreenShowsIt() {
        val (main, intent) = openPickerFromTheAddScreen()
        // A new alarm's add screen sends its current challenge as the string DEFAULT.
        assertEquals("DEFAULT", intent.getStringExtra("DISMISS_TYPE_KEY"))
        val picker = Robolectric.buildActivity(ActivityDismiss::class.java, intent).setup().get()
        val math = page(picker, 2)
        val count = math.findViewById<NumberPicker>(R.id.mathNumberPicker)
        // Setting value from code does not call a NumberPicker's change listener, so the test
        // calls the listener itself with old value 1 and new value 3.
        count.value = 3
        shadowOf(count).onValueChangeListener.onValueChange(count, 1, 3)
        math.findViewById<RadioButton>(R.id.dismissMathHard).performClick()
        waitUntil { true }
        // The summary combines the count 3 and the hard level into the text that is also returned
        // as DISMISS_TEXT.
        assertEquals("Solve 3 hard questions", picker.findViewById<TextView>(R.id.dismissSelectedText).text.toString())
        picker.findViewById<View>(R.id.saveButton).performClick()

        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(AlarmDefaultType.Math, result.getSerializableExtra("DISMISS_TYPE"))
        assertEquals(Difficulty.HARD, result.getSerializableExtra("DISMISS_LEVEL"))
        assertEquals(3, result.getIntExtra("DISMISS_QUANTITY", 0))
        assertEquals("Solve 3 hard questions", result.getStringExtra("DISMISS_TEXT"))

        // Delivers the picker's result to MainActivity as if the picker had just finished, using
        // the same request intent.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result)
        assertEquals("Solve 3 hard questions", main.findViewById<TextView>(R.id.turnOffTitle).text.toString())

        // reopened on that challenge, Default sends back the default challenge's own text
        main.findViewById<View>(R.id.turnOffChallengeButton).performClick()
        val again = shadowOf(main).nextStartedActivityForResult.intent
        val reopened = Robolectric.buildActivity(ActivityDismiss::class.java, again).setup().get()
        // Pressing Default on a picker reopened on the math challenge must return the default
        // challenge's own label, read from the DismissLabels instance in Koin, and not the
        // previous math text.
        reopened.findViewById<View>(R.id.defaultButton).performClick()
        val defaultText = koin(DismissLabels::class.java).defaultText
        assertEquals(defaultText, shadowOf(reopened).resultIntent.getStringExtra("DISMISS_TEXT"))
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, shadowOf(reopened).resultIntent)
        assertEquals(defaultText, main.findViewById<TextView>(R.id.turnOffTitle).text.toString())
    }

    @Test
    fun opensOnTheGivenChallengeAndShakeNeedsAnAccelerometer() {
        // Keys here are the ones the picker reads on start. TAP with 4 and MEDIUM should open page
        // 0 with the count picker at 4 and the medium button checked.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDismiss::class.java)
            .putExtra("DISMISS_TYPE_KEY", "TAP").putExtra("DISMISS_QUANTITY_KEY", 4).putExtra("DISMISS_LEVEL_KEY", "MEDIUM")
        val picker = Robolectric.buildActivity(ActivityDismiss::class.java, intent).setup().get()
        assertEquals(0, picker.findViewById<ViewPager>(R.id.dismissContainer).currentItem)
        val tap = page(picker, 0)
        assertEquals(4, tap.findViewById<NumberPicker>(R.id.tapNumberPicker).value)
        assertEquals(true, tap.findViewById<RadioButton>(R.id.dismissTapMedium).isChecked)
        assertEquals("Tap the button 4 times", picker.findViewById<TextView>(R.id.dismissSelectedText).text.toString())

        // Robolectric's device has no accelerometer: a shake choice is refused with a toast
        page(picker, 1).findViewById<RadioButton>(R.id.dismissShakeHard).performClick()
        assertEquals(picker.getString(R.string.devicesDoesNotSupportAccelerometer), ShadowToast.getTextOfLatestToast())
        // The refused shake choice leaves the stored settings on TAP.
        assertEquals(AlarmDefaultType.TAP, picker.settings.dismissType)

        picker.findViewById<View>(R.id.defaultButton).performClick()
        assertEquals(AlarmDefaultType.DEFAULT, shadowOf(picker).resultIntent.getSerializableExtra("DISMISS_TYPE"))
        // Choosing Default returns DEFAULT as the type with -1 as its quantity.
        assertEquals(-1, shadowOf(picker).resultIntent.getIntExtra("DISMISS_QUANTITY", 0))
    }
}
