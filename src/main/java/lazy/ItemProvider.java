package lazy;

/** Supplies the items of a lazy layout; a layout state owns one. */
public class ItemProvider {
}
