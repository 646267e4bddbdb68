// Stand-in for the ad SDK's app-open ad: no real ads; show() reports shown, then dismissed, at once.
package appopen;

import android.app.Activity;

import adcore.AdLoadError;
import androidx.activity.result.d_2;

public final class OpenAd {
    private d_2 callback;

    public interface LoadCallback {
        void onLoadFailed(AdLoadError error);

        void onLoaded(Object ad);
    }

    public void setContentCallback(d_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.f();
        callback.b();
    }
}
