// Stand-in for AdMob's internal handler factory (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class ez0 {
    private ez0() {
    }

    /** A handler on looper. */
    public static Handler U(Looper looper) {
        return new Handler(looper);
    }
}
