// Stand-in for the ad SDK's ad request: no real ads; carries empty request data.
package adrequest;

import adclient.RequestData;

public final class AdLoadRequest {
    public final RequestData data = new RequestData();

    public AdLoadRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
