// Stand-in for play-services-tasks' TaskExecutors (not served here).
package tasks;

import async.ExecutorHolder;
import executors.TaskExecutor;

public final class TaskExecutors {
    /** Runs listeners on the main thread. */
    public static final TaskExecutor defaultExecutor = ExecutorHolder.mainThread::execute;

    private TaskExecutors() {
    }
}
