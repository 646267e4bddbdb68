package com.dorvivia.aio.Translator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part, as Android does it: starts the launcher activity of the manifest, lets time
 * pass, and starts the activities that the app asks for.
 */
public class AppHost {

	/** Starts the activity that the launcher would start. */
	public static Activity launch() {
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
