package xc;

/** Describes a property declaration. */
public interface PropertyDescriptor {
}
