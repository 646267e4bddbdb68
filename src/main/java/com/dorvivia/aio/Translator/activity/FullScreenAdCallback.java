/*
 * Ends a shown app open ad: when the ad is dismissed or fails to show, it clears the manager's
 * stored ad and showing flag, tells the listener, then starts the next load. Showing the ad needs
 * no action.
 */
package com.dorvivia.aio.Translator.activity;

import android.app.Activity;

import adcore.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager appOpenAdManager;
    public final MyApplication.AdCompletionListener adCompletionListener;
    public final Activity activity;

    public FullScreenAdCallback(Activity activity, MyApplication.AppOpenAdManager appOpenAdManager, MyApplication.AdCompletionListener adCompletionListener) {
        this.appOpenAdManager = appOpenAdManager;
        this.adCompletionListener = adCompletionListener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        appOpenAdManager.appOpenAd = null;
        // Clearing the flag lets showAdIfAvailable show again and lets onActivityStarted track the
        // current activity again.
        appOpenAdManager.isShowingAd = false;

        adCompletionListener.onAdClosed();
        // With appOpenAd now null, isAdAvailable is false, so loadAd begins a new load unless one
        // is already running.
        appOpenAdManager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;

        adCompletionListener.onAdClosed();
        appOpenAdManager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
