package lazy;

/** The scope a lazy item is laid out in; it also serves as the item's key. */
public interface LayoutScope {
}
