/*
 * Wraps a thread pool with no core threads, no thread cap and a SynchronousQueue, so each
 * submitted runnable goes to an idle thread or a new one; idle threads exit after 60 seconds.
 */
package app.tasks;


import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public final ThreadPoolExecutor executor;

    public TaskExecutor(ThreadFactory taskThreadFactory) {
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), taskThreadFactory);
    }
}
