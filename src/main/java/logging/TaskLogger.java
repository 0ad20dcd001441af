/*
 * Writes one FINE line per task event.
 */
package logging;

import app.tasks.Task;
import app.tasks.TaskQueue;
import app.tasks.TaskScheduler;

/** The task runner's log lines: queue name, padded message, task name (at FINE level). */
public final class TaskLogger {
    private TaskLogger() {
    }

    public static void log(Task task, TaskQueue queue, String message) {
        // Messages shorter than 22 characters are padded with spaces so the colons line up; longer
        // ones are not cut.
        TaskScheduler.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name);
    }
}
