// Stand-in for the ad SDK's load listener bridge: no real ads; hands a loaded ad to the app's callback.
package adinternal;

import appopen.OpenAd;

public final class LoadListenerAdapter {
    private final OpenAd.LoadCallback callback;

    public LoadListenerAdapter(OpenAd.LoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    public void onAdLoaded(OpenAd ad) {
        callback.onLoaded(ad);
    }
}
