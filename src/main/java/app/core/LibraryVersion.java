/*
 * Holds an immutable pair of a library name and a version string, with value equality over both
 * fields. The constructor rejects a null for either field with a NullPointerException.
 */
package app.core;

import app.effects.FragmentEffectUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;
    public LibraryVersion(final String libraryName, final String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
                return;
            }
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof LibraryVersion) {
            final LibraryVersion other = (LibraryVersion)o;
            return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so equal objects always hash
        // equally, and swapping name and version usually changes the hash.
        return ((1000003 ^ this.libraryName.hashCode()) * 1000003 ^ this.version.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName);
        builder.append(", version=");
        String s = this.version;
        // The builder already holds everything up to "version=". The version and the closing brace
        // are appended by FragmentEffectUtils.appendTwoStrings.
        return FragmentEffectUtils.appendTwoStrings(builder, s, "}");
    }
}
