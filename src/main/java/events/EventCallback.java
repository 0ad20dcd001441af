/*
 * A handler returns false for any name it does not take.
 */
package events;

/** Handles one named event; true when it was taken. */
public interface EventCallback {
    boolean process(String name);
}
