// Stand-in for AdMob's request configuration parcel (ad service, not rebuilt here).
package adclient;

import adapi.RequestConfiguration;

public final class RequestConfigurationParcel {
    public final RequestConfiguration configuration;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
