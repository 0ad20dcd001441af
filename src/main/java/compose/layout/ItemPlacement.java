/*
 * A mutable holder: the cross-axis values are fixed at construction, while entries and offset are
 * filled in and changed later.
 */
package compose.layout;

import java.util.ArrayList;

/**
 * Placement of one item for animations: its cross-axis size and offset, one PlaceableState entry
 * per placeable, and the base offset the entries' offsets are relative to (packed, starts at 0).
 */
public final class ItemPlacement {
    public final int crossAxisSize;
    public final int crossAxisOffset;
    /**
     * Starts empty; callers add the PlaceableState entries themselves.
     */
    public final ArrayList entries = new ArrayList();
    public long offset;

    public ItemPlacement(int crossAxisSize, int crossAxisOffset) {
        this.crossAxisSize = crossAxisSize;
        this.crossAxisOffset = crossAxisOffset;
    }
}
