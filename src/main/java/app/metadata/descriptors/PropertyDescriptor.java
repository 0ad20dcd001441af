package app.metadata.descriptors;

/** Describes a property declaration. */
public interface PropertyDescriptor {
}
