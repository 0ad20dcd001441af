// Stand-in for play-services-tasks' Tasks.call (not served here): runs the callable on the
// executor and hands back its result, or its failure, as a Task.
package calls;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class TaskCalls {
    private TaskCalls() {
    }

    public static Task call(Callable<?> callable, Executor executor) {
        TaskCompletionSource source = new TaskCompletionSource();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.task;
    }
}
