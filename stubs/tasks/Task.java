// Stand-in for play-services-tasks' Task (not served here): a result or a failure that arrives
// once; listeners added before or after it arrives are called once, on their executor.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import async.AsyncResult;
import async.CompletionListener;
import async.ExecutorHolder;

public final class Task implements AsyncResult {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    void finish(Object value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) runnable.run();
    }

    private void whenComplete(Runnable runnable) {
        synchronized (this) {
            if (!complete) {
                pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public Task addCompleteListener(CompletionListener listener) {
        whenComplete(() -> ExecutorHolder.mainThread.execute(() -> listener.onComplete(this)));
        return this;
    }

    public Task addSuccessListener(Executor executor, OnSuccessListener listener) {
        whenComplete(() -> {
            if (isSuccessful()) executor.execute(() -> listener.onSuccess(result));
        });
        return this;
    }

    public Task addFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(() -> {
            if (!isSuccessful()) executor.execute(() -> listener.onFailure(exception));
        });
        return this;
    }
}
