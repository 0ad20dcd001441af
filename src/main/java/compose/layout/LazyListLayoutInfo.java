package compose.layout;

import java.util.List;

import lazy.LayoutScope;

public final class LazyListLayoutInfo {
    public final int spacing;
    public final boolean reverse;
    public final LayoutScope viewport;
    public final List items;
    /**
     * items is kept by reference, so later changes to that list show through.
     */
    public LazyListLayoutInfo(boolean reverse, List items, LayoutScope viewport, int spacing) {
        this.reverse = reverse;
        this.items = items;
        this.viewport = viewport;
        this.spacing = spacing;
    }
}
