// Stand-in for play-services-tasks' executor type (not served here).
package executors;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
