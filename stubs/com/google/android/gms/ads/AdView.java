// Stand-in for AdMob's banner view (ad service, not rebuilt here). It shows nothing; a load
// reports to the listener that no ad filled, as a device without network gets.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adapi.AdListener;
import adapi.AdRequest;
import adapi.ItemGroup;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * The request is ignored and no ad size or unit ID is checked, though AdMob's AdView throws
     * when either is unset.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(new ItemGroup(3, "No fill."));
        });
    }
}
