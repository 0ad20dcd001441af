// Stand-in for Firebase's ComponentRegistrar (firebase-common, the published build does not expose these parts under these names): the components a
// library registers.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<?> getComponents();
}
