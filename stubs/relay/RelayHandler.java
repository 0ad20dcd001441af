// Stand-in for the listener handle of Firebase's analytics connector (firebase-analytics, not
// served here): who registered it, for which origin.
package relay;

public final class RelayHandler {
    public final Object owner;
    public final String name;
    public final int kind;

    public RelayHandler(Object owner, String name, int kind) {
        this.owner = owner;
        this.name = name;
        this.kind = kind;
    }
}
