package compose.layout;

/** A holder of a lazy layout's state. */
public interface LayoutStateProvider {
}
