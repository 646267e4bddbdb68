package com.dorvivia.aio.Translator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import translationservice.LocalTranslationServer;

/**
 * The host's part, as Android does it: starts the launcher activity of the manifest, lets time
 * pass, and starts the activities that the app asks for.
 */
public class AppHost {

	/** Starts the activity that the launcher would start, with the translation service at hand. */
	public static Activity launch() {
		try {
			LocalTranslationServer.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(intent);
	}

	/** Starts the activity named by the intent, through its whole start. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the given time pass on the main thread. */
	public static void pass(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	/** Runs the main thread until the background work that it waits on is done. */
	public static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity that the given one asked for last, or returns null. */
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : start(next);
	}

	/** From the launcher through the splash to the screen that it opens. */
	public static Activity startApp() {
		Activity splash = launch();
		pass(Duration.ofSeconds(3));
		return follow(splash);
	}
}
