/*
 * messageDone runs under the call's lock and only ever raises its two flags.
 */
package http;

import java.io.IOException;

/** A call as its exchanges report to it: whether the request and the response are done. */
public final class RealCall {
    public boolean requestDone;
    public boolean responseDone;

    /** Records which sides of exchange are finished, and gives back e (null when none failed). */
    public synchronized IOException messageDone(Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
        // False leaves a flag as it was: (true, false) then (false, true) ends with both true.
        if (requestDone) {
            this.requestDone = true;
        }
        if (responseDone) {
            this.responseDone = true;
        }
        return e;
    }
}
