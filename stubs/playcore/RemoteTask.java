// Stand-in for Play Core's remote request (Play in-app update, the published build does not expose these parts under these names). The stand-in
// store answers each update-info request with "no update available".
package playcore;

import play.UpdateInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteTask implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object request;
    public final Object then;

    /** Runs [then] when it is a request of its own, else answers [request] into [source]. */
    public RemoteTask(Object owner, TaskCompletionSource source, Object request, Object then) {
        this.owner = owner;
        this.source = source;
        this.request = request;
        this.then = then;
    }

    @Override
    public void run() {
        if (then instanceof Runnable) {
            ((Runnable) then).run();
        } else {
            source.setResult(new UpdateInfo(String.valueOf(request), UpdateInfo.UPDATE_NOT_AVAILABLE));
        }
    }
}
