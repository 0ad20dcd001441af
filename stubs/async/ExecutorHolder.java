// Stand-in for play-services-tasks' TaskExecutors (not served here): the main-thread executor.
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    private ExecutorHolder() {
    }
}
