package compose.layout;

import animation.ItemAnimation;

import com.google.android.gms.internal.ads.ng1;

import app.alarm.support.Checks;

import collections.CollectionUtils;
import collections.EmptyMap;

import geometry.PackedOffset;
import geometry.PackedSize;

import launching.Launcher;

import measure.Placeable;

import scopes.TaskScope;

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
    public final TaskScope scope;
    public final boolean reverse;
    public final ArrayList pending;
    public final ArrayList placeables;
    public final ArrayList measured;
    public final ArrayList visible;
    public final LinkedHashMap positions;
    public final LinkedHashSet keys;
    public Map indexToKey;
    public int firstVisibleIndex;

    public LazyMeasureState(TaskScope scope, boolean reverse) {
        Checks.checkNotNullParameter("scope", scope);
        this.scope = scope;
        this.reverse = reverse;
        this.positions = new LinkedHashMap();
        // Starts as the shared empty map; the field is non-final so it can be replaced later.
        this.indexToKey = EmptyMap.INSTANCE;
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
                ? ng1.F((int) (item.offset >> 32), currentPropertyMeasureQuota)
                : ng1.F(currentPropertyMeasureQuota, PackedOffset.y(item.offset));
        List<Placeable> placeables = item.placeables;
        int placeablesSize = placeables.size();
        // Every entry shares this offset; only the main-axis size differs per placeable.
        for (int j = 0; j < placeablesSize; j++) {
            measured.entries.add(
                    new PlaceableState(
                            item.vertical
                                    ? placeables.get(j).height
                                    : placeables.get(j).width,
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
            CollectionUtils.removeLast(rootBounds);
        }
        while (rootBounds.size() < item.placeables.size()) {

            int z = rootBounds.size();
            long x = measuredItem.offset;
            // New entries store the item's offset relative to the base offset, so item (30,50)
            // minus base (10,20) gives (20,30).
            long visiblePointOffset = ng1.F(
                    (int) (item.offset >> 32) - (int) (x >> 32),
                    PackedOffset.y(item.offset) - PackedOffset.y(x)
            );
            rootBounds.add(
                    new PlaceableState(
                            item.vertical
                                    ? ((Placeable) item.placeables.get(z)).height
                                    : ((Placeable) item.placeables.get(z)).width,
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
            long z = ng1.F(
                    (int) (visiblePointOffset >> 32) + (int) (x >> 32),
                    y + PackedOffset.y(x)
            );

            boundingBox.mainAxisSize =
                    item.vertical
                            ? ((Placeable) item.placeables.get(l)).height
                            : ((Placeable) item.placeables.get(l)).width;

            ItemAnimation animation = item.getAnimation(l);
            // Only entries whose absolute position differs from the item's are moved and animated.
            if (!PackedOffset.areEqual(z, item.offset)) {
                long x2 = measuredItem.offset;
                // After this, offset plus base equals item.offset again.
                boundingBox.offset = ng1.F(
                        (int) (item.offset >> 32) - (int) (x2 >> 32),
                        PackedOffset.y(item.offset) - PackedOffset.y(x2)
                );
                if (animation != null) {
                    // The flag is set before launch, so the entry counts as animating right away.
                    boundingBox.animating.setValue(true);
                    PlacementAnimationBlock jobState = new PlacementAnimationBlock(boundingBox, animation, null);
                    Launcher.launch(scope, null, 0, jobState, 3);
                }
            }
        }
    }
}
