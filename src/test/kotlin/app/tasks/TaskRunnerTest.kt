/*
 * Checks TaskScheduler, TaskQueue and TaskRunner together. Tasks run in order of their due time,
 * not the order in which they were scheduled. A runner keeps running a task until its runOnce asks
 * for no further run.
 */
package app.tasks

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.internal.threadFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskRunnerTest {
    @Test
    fun scheduledTasksRunOnTheExecutorInTimeOrder() {
        // threadFactory gives daemon threads named "tasks", so a stuck task thread cannot keep the
        // JVM alive.
        val scheduler = TaskScheduler(TaskExecutor(threadFactory("tasks", true)))
        val queue = TaskQueue(scheduler, "q")
        val ran = mutableListOf<String>()
        val done = CountDownLatch(2)
        // The tasks run on executor threads, so the list is guarded by a lock and the latch counts
        // both runs.
        val record = { name: String -> ActionTask(0, { synchronized(ran) { ran += name }; done.countDown() }, name) }
        // It is scheduled first but is due 200 ms out, so it must run after the task due now.
        queue.schedule(record("late"), TimeUnit.MILLISECONDS.toNanos(200))
        queue.schedule(record("soon"), 0)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("soon", "late"), ran)
    }

    @Test
    fun aRunnerDrainsDueTasksAndStopsWhenNoneIsLeft() {
        // Threads from this factory do nothing when started, so only the TaskRunner run on the
        // test thread below executes the task.
        val scheduler = TaskScheduler(TaskExecutor { Thread {} })
        var runs = 0
        val again = object : Task("again", true) {
            // 0 asks to run again at once and -1 asks to stop; the calls return 0, 0, -1, giving
            // three runs.
            override fun runOnce(): Long = if (++runs < 3) 0L else -1L
        }
        TaskQueue(scheduler, "q").schedule(again, 0)
        TaskRunner(scheduler).run()
        assertEquals(3, runs)
    }
}
