package app.metadata.descriptors;

/** The flags that class and property descriptors share. */
public interface BaseFlags {
}
