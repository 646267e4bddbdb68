// Stand-in for the ad SDK's remote ad manager: no real ads; every load serves a blank OpenAd at once.
package adclient;

import android.os.RemoteException;

import adinternal.LoadListenerAdapter;
import appopen.OpenAd;

public final class AdManager {
    private LoadListenerAdapter listener;

    public void setOptions(AdOptions options) {
    }

    public void setLoadListener(LoadListenerAdapter listener) {
        this.listener = listener;
    }

    public void loadAd(RequestData request) throws RemoteException {
        listener.onAdLoaded(new OpenAd());
    }
}
