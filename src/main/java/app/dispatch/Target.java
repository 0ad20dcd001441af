/*
 * A single-method handler that each dispatched payload is passed to.
 */
package app.dispatch;

/** Where a dispatched payload is handled. */
public interface Target {
    void handle(Payload payload);
}
