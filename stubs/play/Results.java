// Stand-in for Tasks (play-services-tasks, not served here): only the failed result that
// app/core/MultiTypeHolder makes.
package play;

import async.AsyncResult;
import async.AsyncResultImpl;

public final class Results {
    private Results() {
    }

    public static AsyncResult forException(Exception exception) {
        return new AsyncResultImpl(null, exception, false);
    }
}
