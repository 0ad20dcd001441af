/*
 * Checks that a boot-completed broadcast re-arms only the stored alarms that are switched on, with
 * one AlarmManager entry per repeat day, and that the receiver handles the broadcast
 * asynchronously. Two alarms are stored, one of them off. After the broadcast is sent to the app's
 * own package, the test waits for three scheduled times and compares them, sorted, with the start
 * times of the alarm that is on.
 */
package welrara.com.alarmclock

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

@RunWith(RobolectricTestRunner::class)
class BootTest : AppTest() {
    @Test
    fun bootSchedulesTheStoredAlarmsThatAreOn() {
        // Three repeat days give this alarm three entries in alarmTimeList, which is where the
        // count of three waited for below comes from. The stored alarm that is off must add none.
        val on = alarm(1700000300, 7, 0, setOf(1, 3, 5))
        store(on)
        store(alarm(1700000400, 8, 0, setOf(2), on = false))
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(RuntimeEnvironment.getApplication().packageName)
        )
        waitUntil { scheduledAt().size == 3 }
        assertEquals(on.alarmTimeList.map { it.startTime }.sorted(), scheduledAt())
        // the broadcast is held open until the alarms are armed again
        val receiver = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.map { it.broadcastReceiver }
            .single { it is BootCompletedIntentReceiver }
        assertTrue(shadowOf(receiver).wentAsync())
        // The future of the pending result completes only once the receiver calls finish on it, so
        // waiting for it shows that the asynchronous re-arming work ended and released the
        // broadcast.
        val pending = Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult)
        waitUntil { pending.future.isDone }
    }
}
