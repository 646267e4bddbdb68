package com.dorvivia.aio.Translator.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import adclient.AdManager;
import adclient.AdOptions;
import adclient.AdSpec;
import adclient.ClientFactory;
import adclient.ClientRegistry;
import adclient.CreateManagerTask;
import adclient.FlagStore;
import adclient.RequestData;
import adclient.RequestParcels;
import adcommon.ThreadChecks;
import adcore.AdLoadError;
import adcore.MobileAds;
import adinternal.AdExecutors;
import adinternal.AdLog;
import adinternal.AdapterCreator;
import adinternal.Flag;
import adinternal.Flags;
import adinternal.LoadListenerAdapter;
import adinternal.LoadSwitches;
import adrequest.AdLoadRequest;
import appopen.BackgroundLoadTask;
import appopen.OpenAd;

/**
 * Registered as both activity callbacks and process lifecycle observer so it can track the started
 * activity and react when the whole app returns to the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Most recently started activity, and the one the next ad is shown on; left unchanged while an
     * ad is showing.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    /** Inner class that loads and shows app open ads. */
    public final class AppOpenAdManager {

        /**
         * Non-null only between a successful load and the ad being dismissed or failing to show.
         */
        public OpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        public long loadTime = 0;

        /**
         * Load an ad. Check {@link #isLoadingAd} to know if an ad load is already ongoing.
         *
         * @param context the context of the activity that loads the ad
         */
        public final void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the request starts so a repeated call returns early; both load callbacks
            // clear it, and so does a request that is never sent.
            isLoadingAd = true;
            AdLoadRequest request = new AdLoadRequest(new AdLoadRequest.Builder());
            OpenAd.LoadCallback loadCallback = new OpenAd.LoadCallback() {
                @Override
                public void onLoadFailed(AdLoadError loadAdError) {
                    // Handle the error.
                    isLoadingAd = false;
                }

                @Override
                public void onLoaded(Object ad) {
                    appOpenAd = (OpenAd) ad;
                    isLoadingAd = false;
                    loadTime = (new Date()).getTime();
                }
            };
            if (context == null) {
                throw new NullPointerException("Context cannot be null.");
            }
            // Everything below requires the main UI thread.
            ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
            Flags.init(context);
            // Load on a background thread when that is switched on.
            if ((Boolean) LoadSwitches.backgroundLoad.get()) {
                Flag flag = Flags.BACKGROUND_LOAD;
                if ((Boolean) FlagStore.instance.values.get(flag)) {
                    AdExecutors.background.execute(new BackgroundLoadTask(context, request, loadCallback));
                    return;
                }
            }
            RequestData requestData = request.data;
            AdapterCreator adapterCreator = new AdapterCreator();
            try {
                AdSpec spec = AdSpec.create();
                ClientFactory factory = ClientRegistry.instance.factory;
                // This ad unit id is also given to the load listener below; keep the two
                // identical.
                AdManager manager = (AdManager) new CreateManagerTask(factory, context, spec, "ca-app-pub-0000000000000000/0000000000", adapterCreator)
                        .run(context, false);
                AdOptions options = new AdOptions(1);
                // With no manager, no request is sent.
                if (manager != null) {
                    manager.setOptions(options);
                    manager.setLoadListener(new LoadListenerAdapter(loadCallback, "ca-app-pub-0000000000000000/0000000000"));
                    manager.loadAd(RequestParcels.create(context, requestData));
                } else {
                    isLoadingAd = false;
                }
            } catch (RemoteException e) {
                AdLog.report("#007 Could not call remote method.", e);
                isLoadingAd = false;
            }
        }

        /**
         * Check if ad exists and can be shown.
         */
        public final boolean isAdAvailable() {
            // Example: four hours is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 14,400,001 ms
            // ago counts as unavailable.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return appOpenAd != null && dateDifference < (4 * numMilliSecondsPerHour);
        }

        /**
         * Show the ad if one isn't already showing.
         */
        public final void showAdIfAvailable(
                final Activity activity,
                AdCompletionListener adCompletionListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                return;
            }
            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                // The listener is told at once, so the caller never waits on a fresh load.
                adCompletionListener.onAdClosed();
                loadAd(activity);
                return;
            }
            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.setContentCallback(new FullScreenAdCallback(activity, this, adCompletionListener));
            // Set before showing so the ad's own activity start does not replace currentActivity.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface AdCompletionListener {
        void onAdClosed();
    }

    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new InitializationCallback());

        // Observe the process lifecycle to react when the app comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    public void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    public void onActivityResumed(Activity activity) {

    }

    public void onActivityPaused(Activity activity) {

    }

    public void onActivityStopped(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Fires when the process as a whole comes to the foreground, not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        appOpenAdManager.showAdIfAvailable(
                currentActivity,
                new AdCompletionListener() {
                    // The foreground path needs no follow-up once the ad closes.
                    @Override
                    public void onAdClosed() {

                    }
                });
    }
}
