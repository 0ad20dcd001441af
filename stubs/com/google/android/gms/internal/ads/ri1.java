// Stand-in for an AdMob-internal settable future (play-services-ads, not served here): g0 sets
// its value once; later values are refused.
package com.google.android.gms.internal.ads;

public class ri1 {
    private boolean set;
    private Object value;

    public synchronized boolean g0(Object newValue) {
        if (set) {
            return false;
        }
        set = true;
        value = newValue;
        return true;
    }

    public synchronized Object value() {
        return value;
    }
}
