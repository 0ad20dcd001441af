package compose.layout;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffsetKt;

import app.alarm.support.Checks;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import geometry.PackedOffset;
import geometry.PackedSize;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Keeps per-item placement entries for lazy list animations; reverse chooses which half of a
 * packed offset is the main axis.
 */
public final class LazyMeasureState {
    public final CoroutineScope scope;
    public final boolean reverse;
    public final ArrayList pending;
    public final ArrayList placeables;
    public final ArrayList measured;
    public final ArrayList visible;
    public final LinkedHashMap positions;
    public final LinkedHashSet keys;
    public Map indexToKey;
    public int firstVisibleIndex;

    public LazyMeasureState(CoroutineScope scope, boolean reverse) {
        Checks.checkNotNullParameter("scope", scope);
        this.scope = scope;
        this.reverse = reverse;
        this.positions = new LinkedHashMap();
        // Starts as the shared empty map; the field is non-final so it can be replaced later.
        this.indexToKey = MapsKt.emptyMap();
        this.keys = new LinkedHashSet();
        this.placeables = new ArrayList();
        this.measured = new ArrayList();
        this.visible = new ArrayList();
        this.pending = new ArrayList();
    }
    // Creates a placement for the item with one entry per placeable, all at the given main-axis position.
    public final ItemPlacement measureItem(PositionedItem item, int currentPropertyMeasureQuota) {
        int motionEventAdapter;
        if (item.vertical) {
            // Packed values keep the first component in the high 32 bits; a size with high 100 and
            // low 40 gives 100 here.
            motionEventAdapter = (int) (item.size >> 32);
        } else {
            motionEventAdapter = PackedSize.height(item.size);
        }
        int axisVelocityTracker;
        if (item.vertical) {
            axisVelocityTracker = (int) (item.offset >> 32);
        } else {
            axisVelocityTracker = PackedOffset.y(item.offset);
        }
        ItemPlacement measured = new ItemPlacement(motionEventAdapter, axisVelocityTracker);
        // One slot comes from the item's offset and the other from currentPropertyMeasureQuota;
        // reverse swaps the slots.
        long axisRulerItemQuota = reverse
                ? IntOffsetKt.IntOffset((int) (item.offset >> 32), currentPropertyMeasureQuota)
                : IntOffsetKt.IntOffset(currentPropertyMeasureQuota, PackedOffset.y(item.offset));
        List<Placeable> placeables = item.placeables;
        int placeablesSize = placeables.size();
        // Every entry shares this offset; only the main-axis size differs per placeable.
        for (int j = 0; j < placeablesSize; j++) {
            measured.entries.add(
                    new PlaceableState(
                            item.vertical
                                    ? placeables.get(j).getHeight()
                                    : placeables.get(j).getWidth(),
                            axisRulerItemQuota
                    )
            );
        }
        return measured;
    }
    // Picks the main-axis component of a packed offset.
    public final int mainAxisOffset(long mesuredItemQuota) {
        // With x=5 and y=9, this gives 9 when reverse is set and 5 otherwise.
        return reverse
                ? PackedOffset.y(mesuredItemQuota)
                : (int) (mesuredItemQuota >> 32);
    }
    // Matches the placement entries to the item's placeables and moves entries whose position changed,
    // starting their animation when the item has one.
    public final void remeasure(PositionedItem item, ItemPlacement measuredItem) {
        // The entry list is trimmed or padded to the number of placeables first, so index l below
        // is always valid.
        List rootBounds = measuredItem.entries;
        while (rootBounds.size() > item.placeables.size()) {
            CollectionsKt.removeLast(rootBounds);
        }
        while (rootBounds.size() < item.placeables.size()) {

            int z = rootBounds.size();
            long x = measuredItem.offset;
            // New entries store the item's offset relative to the base offset, so item (30,50)
            // minus base (10,20) gives (20,30).
            long visiblePointOffset = IntOffsetKt.IntOffset(
                    (int) (item.offset >> 32) - (int) (x >> 32),
                    PackedOffset.y(item.offset) - PackedOffset.y(x)
            );
            rootBounds.add(
                    new PlaceableState(
                            item.vertical
                                    ? ((Placeable) item.placeables.get(z)).getHeight()
                                    : ((Placeable) item.placeables.get(z)).getWidth(),
                            visiblePointOffset
                    )
            );
        }
        int visibleBoundSize = rootBounds.size();
        for (int l = 0; l < visibleBoundSize; l++) {
            PlaceableState boundingBox = (PlaceableState) rootBounds.get(l);
            long visiblePointOffset = boundingBox.offset;
            long x = measuredItem.offset;
            int y = PackedOffset.y(visiblePointOffset);
            // z is the entry's absolute position: its stored relative offset plus the base.
            long z = IntOffsetKt.IntOffset(
                    (int) (visiblePointOffset >> 32) + (int) (x >> 32),
                    y + PackedOffset.y(x)
            );

            boundingBox.mainAxisSize =
                    item.vertical
                            ? ((Placeable) item.placeables.get(l)).getHeight()
                            : ((Placeable) item.placeables.get(l)).getWidth();

            FiniteAnimationSpec animation = item.getAnimation(l);
            // Only entries whose absolute position differs from the item's are moved and animated.
            if (!PackedOffset.areEqual(z, item.offset)) {
                long x2 = measuredItem.offset;
                // After this, offset plus base equals item.offset again.
                boundingBox.offset = IntOffsetKt.IntOffset(
                        (int) (item.offset >> 32) - (int) (x2 >> 32),
                        PackedOffset.y(item.offset) - PackedOffset.y(x2)
                );
                if (animation != null) {
                    // The flag is set before launch, so the entry counts as animating right away.
                    boundingBox.animating.setValue(true);
                    PlacementAnimationBlock jobState = new PlacementAnimationBlock(boundingBox, animation, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, jobState);
                }
            }
        }
    }
}
