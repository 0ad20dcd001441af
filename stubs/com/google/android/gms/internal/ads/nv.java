// Stand-in for an AdMob-internal receiver of request errors (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

public interface nv {
    void c(zzaqz error);
}
