// Stand-in for Firebase's ComponentContainer (firebase-common, not served here): only the member
// that app/core/ComponentFactory calls.
package com.google.firebase.components;

/** Gives the instances that components depend on. */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
