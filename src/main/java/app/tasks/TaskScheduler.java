/*
 * Keeps pending tasks in a list sorted by due time and starts one TaskRunner on the executor per
 * scheduling. A runner waits on this monitor until the head task is due, then removes it.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Hands due tasks to TaskRunners on its executor, earliest first. Guarded by its own lock: the
 * runners take tasks with it held and run them without it.
 */
public final class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());

    public final TaskExecutor executor;
    private final ArrayList<Task> tasks = new ArrayList<>();

    public TaskScheduler(TaskExecutor executor) {
        this.executor = executor;
    }

    /** Adds task in time order and starts a runner for it. The caller holds this scheduler's lock. */
    void schedule(Task task, long delayNanos) {
        task.nextExecuteNanos = System.nanoTime() + delayNanos;
        int index = 0;
        // Skips past equal due times, so tasks due together run in the order they were scheduled.
        while (index < tasks.size() && tasks.get(index).nextExecuteNanos <= task.nextExecuteNanos) {
            index++;
        }
        tasks.add(index, task);
        // Wakes runners waiting on a later head, so they recompute their wait.
        notifyAll();
        executor.executor.execute(new TaskRunner(this));
    }

    /**
     * Takes the earliest task out once it is due, waiting for it if needed; null when no task is
     * left (or the wait is interrupted). The caller holds this scheduler's lock.
     */
    public Task nextTask() {
        while (!tasks.isEmpty()) {
            // Recomputed on each pass, since a schedule call may have put an earlier task at the
            // head during the wait.
            long waitNanos = tasks.get(0).nextExecuteNanos - System.nanoTime();
            if (waitNanos <= 0) {
                return tasks.remove(0);
            }
            try {
                TimeUnit.NANOSECONDS.timedWait(this, waitNanos);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller to see.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /** Runs task once under its own name, and schedules it again when it asks for another run. */
    public static void runTask(TaskScheduler scheduler, Task task) {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(task.name);
        // -1 means no rerun; it stays -1 when runOnce throws, so a failing task is not scheduled
        // again and its exception propagates.
        long delayNanos = -1;
        try {
            delayNanos = task.runOnce();
        } finally {
            if (delayNanos != -1) {
                synchronized (scheduler) {
                    scheduler.schedule(task, delayNanos);
                }
            }
            // Restored in finally, so the thread gets its own name back even when the task throws.
            thread.setName(oldName);
        }
    }
}
