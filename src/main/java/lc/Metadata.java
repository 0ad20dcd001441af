package lc;

/** The metadata a compiled declaration carries. */
public interface Metadata {
}
