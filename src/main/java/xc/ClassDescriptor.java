package xc;

/** Describes a class declaration. */
public interface ClassDescriptor {
}
