package welrara.com.alarmclock

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BootTest : AppTest() {
    @Test
    fun bootSchedulesTheStoredAlarmsThatAreOn() {
        val on = alarm(1700000300, 7, 0, setOf(1, 3, 5))
        store(on)
        store(alarm(1700000400, 8, 0, setOf(2), on = false))
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(RuntimeEnvironment.getApplication().packageName)
        )
        waitUntil { scheduledAt().size == 3 }
        assertEquals(on.alarmTimeList.map { it.startTime }.sorted(), scheduledAt())
    }
}
