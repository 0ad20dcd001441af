// Stand-in for an AdMob-internal result wrapper (play-services-ads, not served here): a value and
// its kind.
package com.google.android.gms.internal.ads;

public final class r10 {
    public final int kind;
    public final Object value;

    public r10(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
