/*
 * Marked daemon before it can start, so by default it does not keep the JVM alive.
 */
package worker;

/** A background thread named after the work it was started for. */
public class WorkerThread extends Thread {
    public final int kind;

    public WorkerThread(int kind, String name) {
        super(name);
        this.kind = kind;
        setDaemon(true);
    }
}
