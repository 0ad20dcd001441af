package app.tasks;

import functions.Invokable;
import http2.FrameConnection;

import java.io.IOException;

/**
 * Kind 0 invokes target as an Invokable. Any other kind casts target to FrameConnection and sends
 * through its writer.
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
                ((Invokable) obj).invoke();
                return -1;
            default:
                FrameConnection frameConnection = (FrameConnection) obj;
                // Throws NullPointerException before the send if target is null.
                frameConnection.getClass();
                try {
                    frameConnection.writer.send(2, 0, false);
                } catch (IOException e) {
                    frameConnection.handleError(e);
                }
                return -1;
        }
    }
}
