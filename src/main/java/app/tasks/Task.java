/*
 * Base unit of scheduled work: subclasses implement runOnce, toString reports the name checked
 * non-null here, and TaskRunner requires queue to be set before a task runs.
 */
package app.tasks;

import app.alarm.support.Checks;

public abstract class Task {
    public TaskQueue queue;
    public final String name;
    public final boolean cancelable;
    public long nextExecuteNanos = -1;

    public Task(String str, boolean z) {
        Checks.checkNotNullParameter("name", str);
        this.name = str;
        this.cancelable = z;
    }

    public abstract long runOnce();

    @Override
    public final String toString() {
        return this.name;
    }
}
