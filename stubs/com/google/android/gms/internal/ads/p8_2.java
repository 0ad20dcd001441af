// Stand-in for an AdMob-internal future callback (play-services-ads, not served here): d gets the
// value, s the failure.
package com.google.android.gms.internal.ads;

public interface p8_2 {
    void d(Object value);

    void s(Throwable failure);
}
