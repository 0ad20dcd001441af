package app.metadata.descriptors;

/** The metadata a compiled declaration carries. */
public interface Metadata {
}
