// Stand-in for an AdMob-internal ad-load future (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

public class g90 extends ri1 {
}
