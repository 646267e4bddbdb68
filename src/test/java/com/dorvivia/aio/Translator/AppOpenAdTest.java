/*
 * Checks the app-open ad manager that MyApplication holds. It asserts that an ad is loaded at
 * launch and replaced after the app returns to the foreground. It also checks that an ad counts as
 * available only while one is loaded and it is younger than four hours. Finally it covers what
 * showAdIfAvailable and the full-screen callback do when an ad is showing, has expired or fails to
 * show.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvivia.aio.Translator.activity.FullScreenAdCallback;
import com.dorvivia.aio.Translator.activity.HelpActivity;
import com.dorvivia.aio.Translator.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import appopen.OpenAd;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

	/**
	 * 4 × 3,600,000 = 14,400,000 ms.
	 */
	private static final long FOUR_HOURS = 4 * 3600000L;

	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	/**
	 * Reads the private controller field of Robolectric's activity shadow, so an activity started
	 * through AppHost can be paused, stopped and restarted by hand.
	 */
	private static ActivityController<?> controller(Activity activity) {
		return ReflectionHelpers.getField(shadowOf(activity), "controller");
	}

	@Test
	public void foregroundShowsLoadedAdThenLoadsNext() {
		Activity splash = AppHost.launch();
		OpenAd first = app.appOpenAdManager.appOpenAd;
		assertNotNull(first);
		AppHost.pass(Duration.ofSeconds(3));
		Activity main = AppHost.follow(splash);
		// Stopping both activities sends the app to the background; restarting main brings it
		// back, after which a different ad must be loaded and none showing.
		controller(splash).pause().stop();
		controller(main).pause().stop();
		controller(main).restart();
		assertSame(main, app.currentActivity);
		assertNotNull(app.appOpenAdManager.appOpenAd);
		assertNotSame(first, app.appOpenAdManager.appOpenAd);
		assertFalse(app.appOpenAdManager.isShowingAd);
	}

	@Test
	public void adIsAvailableOnlyWithinFourHoursOfLoading() {
		MyApplication.AppOpenAdManager ads = app.appOpenAdManager;
		ads.loadTime = System.currentTimeMillis();
		// A fresh load time alone is not enough: with no ad loaded, nothing is available.
		assertFalse(ads.isAdAvailable());
		ads.appOpenAd = new OpenAd();
		assertTrue(ads.isAdAvailable());
		// One minute inside the window is still available; at four hours, plus the few
		// milliseconds since, it is not.
		ads.loadTime = System.currentTimeMillis() - FOUR_HOURS + 60000;
		assertTrue(ads.isAdAvailable());
		ads.loadTime = System.currentTimeMillis() - FOUR_HOURS;
		assertFalse(ads.isAdAvailable());
	}

	@Test
	public void showAdIfAvailableBranches() {
		Activity main = AppHost.startApp();
		MyApplication.AppOpenAdManager ads = app.appOpenAdManager;
		// A one-element array, so the lambda can count listener calls.
		int[] closed = {0};
		MyApplication.AdCompletionListener listener = () -> closed[0]++;
		OpenAd ad = ads.appOpenAd;
		// An ad is showing: nothing happens, and an activity started meanwhile doesn't become current.
		ads.isShowingAd = true;
		ads.showAdIfAvailable(main, listener);
		AppHost.start(new Intent(app, HelpActivity.class));
		assertEquals(0, closed[0]);
		assertSame(ad, ads.appOpenAd);
		assertSame(main, app.currentActivity);
		// The ad has expired: the listener is told at once and a new ad loads.
		ads.isShowingAd = false;
		ads.loadTime -= FOUR_HOURS;
		ads.showAdIfAvailable(main, listener);
		assertEquals(1, closed[0]);
		// The old ad is read before the assignment, so this checks that a new ad loaded and then
		// tracks it for the next step.
		assertNotSame(ad, ad = ads.appOpenAd);
		assertTrue(ads.isAdAvailable());
		// The ad failed to show: cleared, the listener told, the next one loaded.
		ads.isShowingAd = true;
		// The callback is built directly to drive the failure path without showing an ad.
		new FullScreenAdCallback(main, ads, listener).onAdFailedToShowFullScreenContent();
		assertEquals(2, closed[0]);
		assertFalse(ads.isShowingAd);
		assertNotSame(ad, ads.appOpenAd);
		assertTrue(ads.isAdAvailable());
	}
}
