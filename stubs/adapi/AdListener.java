// Stand-in for AdMob's AdListener (ad service, not rebuilt here).
package adapi;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(ItemGroup error) {
    }
}
