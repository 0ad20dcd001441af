package compose.layout;

import animation.SpringAnimation;

import animspecs.AnimationSpecs;

import com.google.android.gms.internal.ads.ng1;

import geometry.PackedOffset;

public abstract class LazyDefaults {
    /**
     * Built once at class load and shared by all users; the offset argument packs 1 into both
     * halves.
     */
    public static final SpringAnimation DefaultSpring =
            AnimationSpecs.create(
                    400.0F,
                    new PackedOffset(ng1.F(1, 1)),
                    1
            );
}
