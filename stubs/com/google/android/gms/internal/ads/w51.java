// Stand-in for an AdMob-internal request-error listener (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

public interface w51 {
    void k(zzaqz error);
}
