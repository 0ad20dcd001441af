// Stand-in for Play Core's app-update component holder (Play in-app update, not served here).
package appupdate;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class UpdateComponentHolder {
    public static UpdateComponent component;

    private UpdateComponentHolder() {
    }

    public static Task forException(Exception e) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(e);
        return source.task;
    }
}
