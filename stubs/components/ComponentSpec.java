// Stand-in for Firebase's Component (firebase-common, not served here): only the factory that
// app/core/ComponentFactory reads.
package components;

/** A registered component: how its instance is made. */
public class ComponentSpec {
    public final InstanceFactory factory;

    public ComponentSpec(InstanceFactory factory) {
        this.factory = factory;
    }
}
