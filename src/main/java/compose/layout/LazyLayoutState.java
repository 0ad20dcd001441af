package compose.layout;

import lazy.ItemProvider;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

/**
 * Each instance owns a new ItemProvider and uses the default density.
 */
public final class LazyLayoutState implements LayoutStateProvider {
    public final ItemProvider itemsProvider = new ItemProvider();
    public final Density density = DensityKt.Density(1.0F, 1.0F);
}
