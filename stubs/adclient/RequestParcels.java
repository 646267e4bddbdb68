// Stand-in for the ad SDK's request parcel builder: no real ads; passes the request data through.
package adclient;

import android.content.Context;

public final class RequestParcels {
    public static RequestData create(Context context, RequestData data) {
        return data;
    }
}
