// Stand-in for AdMob's bundled request error (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

public class zzaqz extends Exception {
    public zzaqz(String message) {
        super(message);
    }
}
