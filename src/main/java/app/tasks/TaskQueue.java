/*
 * Binds tasks to one scheduler under a name; scheduling marks the task with its queue, then adds
 * it while holding the scheduler's lock.
 */
package app.tasks;

import app.alarm.support.Checks;

/** A named line of tasks run by one scheduler; the name shows in the task log. */
public final class TaskQueue {
    public final TaskScheduler scheduler;
    public final String name;

    public TaskQueue(TaskScheduler scheduler, String name) {
        Checks.checkNotNullParameter("name", name);
        this.scheduler = scheduler;
        this.name = name;
    }

    /** Runs task once delayNanos have passed, then again after each non-negative delay it returns. */
    public void schedule(Task task, long delayNanos) {
        task.queue = this;
        // TaskScheduler.schedule expects its lock held, since runners read the task list under it.
        synchronized (scheduler) {
            scheduler.schedule(task, delayNanos);
        }
    }
}
