package compose.layout;

import app.alarm.support.Checks;

import java.util.List;
import java.util.Map;

import androidx.compose.ui.layout.MeasureResult;

import scroll.ScrollState;

/**
 * Wraps a MeasureResult and forwards size, alignment lines and placement to it, while keeping its
 * own placeables and child count.
 */
public final class MeasuredLayout implements LayoutInfo, MeasureResult {
    public final MeasuredItem alignment;
    public final int width;
    public final boolean vertical;
    public final float density;
    public final List placeables;
    public final int childCount;
    public final MeasureResult measureResult;

    public MeasuredLayout(MeasuredItem alignment, int width, boolean vertical, float density, MeasureResult measureResult, List placeables, int childCount, ScrollState state) {
        // Only measureResult is checked for null, because every delegated call goes through it.
        Checks.checkNotNullParameter("measureResult", measureResult);
        this.alignment = alignment;
        this.width = width;
        this.vertical = vertical;
        this.density = density;
        this.placeables = placeables;
        this.childCount = childCount;
        this.measureResult = measureResult;
    }
    @Override
    public final Map getAlignmentLines() {
        return measureResult.getAlignmentLines();
    }
    @Override
    public final void placeChildren() {
        measureResult.placeChildren();
    }
    @Override
    public final int getHeight() {
        return measureResult.getHeight();
    }
    @Override
    public final int getMaxIntrinsicHeight() {
        // Returns childCount as stored, not a value derived from measureResult.
        return childCount;
    }
    @Override
    public final List getPlaceables() {
        // Returns the list passed in, not a copy.
        return placeables;
    }
    @Override
    public final int getWidth() {
        return measureResult.getWidth();
    }
}
