/*
 * Created once when the class loads; the private constructor blocks other instances.
 */
package hd;

/** An app-wide singleton object that the primary module registers. */
public final class f0_2 {
    public static final f0_2 a = new f0_2();

    private f0_2() {
    }
}
