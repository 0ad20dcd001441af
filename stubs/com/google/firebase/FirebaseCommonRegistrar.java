// Stand-in for FirebaseCommonRegistrar (firebase-common, the published build does not expose these parts under these names): only its value cleaner,
// which app/core/ComponentFactory calls as a(String).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The value with spaces and slashes made underscores, fit for a user-agent entry. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
