// Stand-in for AdMob's RequestConfiguration (ad service, not rebuilt here); -1 is unset.
package adapi;

public final class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
