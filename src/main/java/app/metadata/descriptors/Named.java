/*
 * A single-getter interface for a declaration's name.
 */
package app.metadata.descriptors;

/** A declaration known by its name. */
public interface Named {
    String getName();
}
