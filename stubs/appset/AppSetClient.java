// Stand-in for the app set ID client of play-services-appset (the published build does not expose these parts under these names): only the delegate
// that app/core/MultiTypeHolder asks again on a retryable failure.
package appset;

import com.google.android.gms.tasks.Task;

public final class AppSetClient {
    public final Delegate delegate;

    public AppSetClient(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Fetches the app set ID. */
    public interface Delegate {
        Task fetch();
    }
}
