package compose.layout;

import lazy.LayoutScope;

/**
 * Holds one lazy item's key, index, offset, size and flags; every field is set once, in the
 * constructor.
 */
public final class LazyItemInfo {
    public final LazyMeasureState spacing;
    public final long size;
    public final int offset;
    public final int index;
    public final LayoutScope key;
    public final boolean reverseLayout;
    public final boolean vertical;

    public LazyItemInfo(LayoutScope key, boolean reverseLayout, boolean vertical, int index, int offset, LazyMeasureState spacing, long size) {
        this.key = key;
        this.reverseLayout = reverseLayout;
        this.vertical = vertical;
        this.index = index;
        this.offset = offset;
        this.spacing = spacing;
        this.size = size;
    }
}
