// Stand-in for Firebase's Component (firebase-common, the published build does not expose these parts under these names): only the factory that
// app/core/ComponentFactory reads.
package components;

/** A registered component: how its instance is made. */
public class ComponentSpec {
    public final InstanceFactory factory;

    public ComponentSpec(InstanceFactory factory) {
        this.factory = factory;
    }
}
