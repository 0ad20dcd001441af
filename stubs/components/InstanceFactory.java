// Stand-in for Firebase's ComponentFactory interface (firebase-common, the published build does not expose these parts under these names), under the
// name app/core/ComponentFactory imports.
package components;

import com.google.firebase.components.ComponentContainer;

/** Makes a component's instance from the container of its dependencies. */
public interface InstanceFactory {
    Object create(ComponentContainer container);
}
