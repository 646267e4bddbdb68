// Stand-in for the ad SDK's app-open ad: no real ads; show() reports shown, then dismissed, at once.
package appopen;

import android.app.Activity;

import adcore.AdLoadError;
import adcore.FullScreenContentCallback;

public final class OpenAd {
    private FullScreenContentCallback callback;

    public interface LoadCallback {
        void onLoadFailed(AdLoadError error);

        void onLoaded(Object ad);
    }

    public void setContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
