// Stand-in for the Task implementation of play-services-tasks (not served here): a finished
// result, successful, failed or canceled.
package async;

public final class AsyncResultImpl implements AsyncResult {
    public final Object value;
    public final Exception exception;
    public final boolean canceled;

    public AsyncResultImpl(Object value, Exception exception, boolean canceled) {
        this.value = value;
        this.exception = exception;
        this.canceled = canceled;
    }

    @Override
    public boolean isSuccessful() {
        return exception == null && !canceled;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
