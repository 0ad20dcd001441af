package compose.layout;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EmptyMeasureResult implements LayoutInfo {
    /**
     * A shared, stateless instance that reports zero height and no placeables.
     */
    public static final EmptyMeasureResult INSTANCE = new EmptyMeasureResult();
    @Override
    public final int getMaxIntrinsicHeight() {
        return 0;
    }
    @Override
    public final List getPlaceables() {
        return CollectionsKt.emptyList();
    }
}
