package compose.layout;

import lazy.ItemProvider;

import units.Density;

/**
 * Each instance owns a new ItemProvider and uses the default density.
 */
public final class LazyLayoutState implements LayoutStateProvider {
    public final ItemProvider itemsProvider = new ItemProvider();
    public final Density density = Density.DEFAULT;
}
