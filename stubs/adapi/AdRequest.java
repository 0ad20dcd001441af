// Stand-in for AdMob's AdRequest (ad service, not rebuilt here).
package adapi;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
