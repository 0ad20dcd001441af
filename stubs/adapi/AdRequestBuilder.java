// Stand-in for AdMob's AdRequest.Builder (ad service, not rebuilt here).
package adapi;

public final class AdRequestBuilder {
}
