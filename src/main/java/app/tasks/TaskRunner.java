/*
 * Drains a TaskScheduler on a pool thread, taking one task at a time under the scheduler's lock
 * and running it with TaskScheduler.runTask. It returns once the scheduler has no task to give,
 * and when the scheduler's logger allows FINE it logs each task's start, finish or failure with
 * the elapsed time.
 */
package app.tasks;

import logging.TaskLogger;
import app.alarm.support.Checks;
import okhttp3.internal.concurrent.TaskLoggerKt;

import java.util.logging.Level;

public final class TaskRunner implements Runnable {
    public final TaskScheduler queue;

    public TaskRunner(TaskScheduler taskScheduler) {
        this.queue = taskScheduler;
    }

    @Override
    public final void run() {
        Task nextTask;
        while (true) {
            TaskScheduler taskScheduler = this.queue;
            // Only the selection holds the lock; the task runs outside it, so other threads can
            // schedule or take work meanwhile.
            synchronized (taskScheduler) {
                nextTask = taskScheduler.nextTask();
            }
            if (nextTask != null) {
                TaskQueue taskQueue = nextTask.queue;
                Checks.checkNotNull(taskQueue);
                TaskScheduler taskScheduler2 = this.queue;
                boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                long j;
                if (isLoggable) {
                    taskQueue.scheduler.executor.getClass();
                    j = System.nanoTime();
                    TaskLogger.log(nextTask, taskQueue, "starting");
                } else {
                    // The -1 is never read, since every later use of j is guarded by isLoggable.
                    j = -1;
                }
                try {
                    TaskScheduler.runTask(taskScheduler2, nextTask);
                } catch (Throwable th) {
                    try {
                        // keep draining the queue on another thread before the failure propagates
                        TaskExecutor taskExecutor = taskScheduler2.executor;
                        taskExecutor.getClass();
                        taskExecutor.executor.execute(this);
                        // Rethrowing ends this thread's loop; the finally block still logs the
                        // failed run's duration before the throwable leaves run.
                        throw th;
                    } finally {
                        if (isLoggable) {
                            taskQueue.scheduler.executor.getClass();
                            TaskLogger.log(nextTask, taskQueue, Checks.concat("failed a run in ", TaskLoggerKt.formatDuration(System.nanoTime() - j)));
                        }
                    }
                }
                if (isLoggable) {
                    taskQueue.scheduler.executor.getClass();
                    TaskLogger.log(nextTask, taskQueue, Checks.concat("finished run in ", TaskLoggerKt.formatDuration(System.nanoTime() - j)));
                }
            } else {
                return;
            }
        }
    }
}
