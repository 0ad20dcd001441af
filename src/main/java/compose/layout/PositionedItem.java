/*
 * Carries a placed item's data, all final and set once, and looks up each placeable's animation
 * spec from its Compose parent data by index.
 */
package compose.layout;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

/**
 * A lazy list item after placement: its key, packed offset and size (first component in the high
 * 32 bits), orientation and placeables.
 */
public class PositionedItem {
    public final Object key;
    public final long offset;
    public final long size;
    public final boolean vertical;
    public final List<Placeable> placeables;

    public PositionedItem(Object key, long offset, long size, boolean vertical, List<Placeable> placeables) {
        this.key = key;
        this.offset = offset;
        this.size = size;
        this.vertical = vertical;
        this.placeables = placeables;
    }

    /** The placement animation the placeable at index asked for through its parent data, or null. */
    public FiniteAnimationSpec getAnimation(int index) {
        // The index must lie within placeables, or List.get throws IndexOutOfBoundsException.
        Object data = placeables.get(index).getParentData();
        // Parent data of any other type, or none at all, yields null rather than an error.
        return data instanceof FiniteAnimationSpec ? (FiniteAnimationSpec) data : null;
    }
}
