package compose.layout;

import androidx.compose.animation.core.SpringSpec;

import androidx.compose.animation.core.AnimationSpecKt;

import androidx.compose.ui.unit.IntOffsetKt;

import geometry.PackedOffset;

public abstract class LazyDefaults {
    /**
     * Built once at class load and shared by all users; the offset argument packs 1 into both
     * halves.
     */
    public static final SpringSpec DefaultSpring =
            AnimationSpecKt.spring(
                    1.0F, 400.0F,
                    new PackedOffset(IntOffsetKt.IntOffset(1, 1)).boxed
            );
}
