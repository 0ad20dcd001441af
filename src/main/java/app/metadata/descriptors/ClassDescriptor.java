package app.metadata.descriptors;

/** Describes a class declaration. */
public interface ClassDescriptor {
}
