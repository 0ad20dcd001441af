// Stand-in for Firebase's ComponentFactory interface (firebase-common, not served here), under the
// name app/core/ComponentFactory imports.
package components;

import com.google.firebase.components.ComponentContainer;

/** Makes a component's instance from the container of its dependencies. */
public interface InstanceFactory {
    Object create(ComponentContainer container);
}
