// Stand-in for Play Core's app-update component holder (Play in-app update, the published build does not expose these parts under these names).
package appupdate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class UpdateComponentHolder {
    public static UpdateComponent component;

    private UpdateComponentHolder() {
    }

    public static Task forException(Exception e) {
        return Tasks.forException(e);
    }
}
