/*
 * Checks how AlarmObjectWrapper picks an alarm's next ring time, how wrappers sort, and how the
 * mask of AlarmObject.copy chooses fields from the original.
 */
package app.alarm

import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AlarmObjectWrapperTest {
    /**
     * One week in milliseconds: 7 × 86,400,000.
     */
    private val week = 604800000L

    private fun alarm(id: Long, vararg times: AlarmTime) = AlarmObject(
        id, 7, 30, times.toList(), "tone", "uri", 10, "label",
        AlarmDefaultType.DEFAULT, 1, Difficulty.EASY, true, 5, true
    )

    @Test
    fun nextAlarmRollsRepeatsByWeeksAndSkipsPastOneOffs() {
        val now = 10 * week
        // One week after its start the repeat is still 3 days past, so a second week is needed.
        val wrapper = AlarmObjectWrapper(
            alarm(1, AlarmTime(11, 2, now - 10 * 86400000L, true), AlarmTime(-1, 3, now - 1000, false)), now
        )
        // the repeat 10 days back moves on two weeks, 4 days ahead; the past one-off is skipped
        assertEquals(now + 4 * 86400000L, wrapper.nextAlarm)
        // with only past one-offs, the earliest start stands
        assertEquals(now - 5000, AlarmObjectWrapper(alarm(2, AlarmTime(-2, 1, now - 1000, false), AlarmTime(-2, 1, now - 5000, false)), now).nextAlarm)
    }

    @Test
    fun wrappersOrderByNextAlarmThenId() {
        val now = week
        val later = AlarmObjectWrapper(alarm(1, AlarmTime(-1, 1, now + 2000, false)), now)
        val sooner = AlarmObjectWrapper(alarm(3, AlarmTime(-3, 1, now + 1000, false)), now)
        val soonerOlder = AlarmObjectWrapper(alarm(2, AlarmTime(-2, 1, now + 1000, false)), now)
        // Ids 2 and 3 tie at now + 1000, so the smaller id sorts first and the later ring comes
        // last.
        assertEquals(listOf(soonerOlder, sooner, later), listOf(later, sooner, soonerOlder).sorted())
        assertTrue(sooner.compareTo(later) < 0)
    }

    @Test
    fun copyTakesMaskedFieldsFromTheOriginal() {
        val original = alarm(5, AlarmTime(51, 2, 1000, true))
        // All fourteen mask bits are set, so every field comes from the original, including id 5,
        // and the 0 is ignored.
        assertEquals(original, AlarmObject.copy(original, 0L, null, 16383))
        // 8191 lacks the top bit that keeps isOn, so the copy's isOn comes out false while the
        // label is still copied.
        val off = AlarmObject.copy(original, 0L, null, 8191)
        assertEquals(false, off.isOn)
        assertEquals(original.label, off.label)
    }
}
