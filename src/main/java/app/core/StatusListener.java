/*
 * A pair of callbacks for status and state changes, each passed as an int.
 */
package app.core;

/** Told when a watched status or state changes. */
public interface StatusListener {
    void onStatusChanged(int status);

    void onStateChanged(int state);
}
