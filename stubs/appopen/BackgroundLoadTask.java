// Stand-in for the ad SDK's background app-open load: no real ads; reports a blank OpenAd on the main thread.
package appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdLoadRequest;

public final class BackgroundLoadTask implements Runnable {
    private final OpenAd.LoadCallback callback;

    public BackgroundLoadTask(Context context, AdLoadRequest request, OpenAd.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        OpenAd ad = new OpenAd();
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(ad));
    }
}
