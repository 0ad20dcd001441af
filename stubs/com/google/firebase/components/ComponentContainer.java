// Stand-in for Firebase's ComponentContainer (firebase-common, the published build does not expose these parts under these names): only the member
// that app/core/ComponentFactory calls.
package com.google.firebase.components;

/** Gives the instances that components depend on. */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
