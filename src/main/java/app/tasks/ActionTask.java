package app.tasks;

import kotlin.jvm.functions.Function0;
import okhttp3.internal.http2.Http2Connection;

/**
 * Kind 0 invokes target as a Function0. Any other kind casts target to an HTTP/2 connection and sends
 * it the degraded ping.
 */
public final class ActionTask extends Task {
    public final int kind;
    public final Object target;

    public ActionTask(int i, Object obj, String str) {
        super(str, true);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final long runOnce() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Function0) obj).invoke();
                return -1;
            default:
                Http2Connection frameConnection = (Http2Connection) obj;
                // Throws NullPointerException before the send if target is null.
                frameConnection.getClass();
                // A failed ping fails the connection.
                frameConnection.writePing(false, 2, 0);
                return -1;
        }
    }
}
