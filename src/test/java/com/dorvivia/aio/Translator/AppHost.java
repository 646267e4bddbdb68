package com.dorvivia.aio.Translator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.dialog.InTextDialog;
import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.util.AudioPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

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
		// a new process: no singletons left from an earlier start; the device plays any audio file
		ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
		ReflectionHelpers.setStaticField(TranslatorDatabase.class, "instance", null);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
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

	/** The dialog of the given type that the activity shows, or null. */
	public static DialogFragment shown(Activity activity, Class<?> type) {
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing()) {
				return (DialogFragment) fragment;
			}
		}
		return null;
	}

	/** Taps a language row of the main screen and returns the input dialog that it opens. */
	public static DialogFragment tap(Activity main, int position) {
		((ListView) main.findViewById(R.id.listTranslations)).performItemClick(null, position, position);
		pass(Duration.ZERO);
		return shown(main, InTextDialog.class);
	}

	/** Enters the text on a language row of the main screen and waits for every translation. */
	public static void translate(Activity main, int position, String text) {
		DialogFragment dialog = tap(main, position);
		((EditText) dialog.getDialog().findViewById(R.id.transMessage)).setText(text);
		dialog.getDialog().findViewById(R.id.transAction).performClick();
		ListAdapter rows = ((ListView) main.findViewById(R.id.listTranslations)).getAdapter();
		idleUntil(() -> {
			for (int i = 0; i < rows.getCount(); i++) {
				if (i != position && ((TranslationItem) rows.getItem(i)).getMessage().isEmpty()) {
					return false;
				}
			}
			return true;
		});
	}

	/** How many rows the favorites table holds. */
	public static int favorites(android.content.Context context) {
		TranslatorDatabase db = new TranslatorDatabase(context);
		db.open();
		return db.getFavorites().getCount();
	}

	/** From the launcher through the splash to the screen that it opens. */
	public static Activity startApp() {
		Activity splash = launch();
		pass(Duration.ofSeconds(3));
		return follow(splash);
	}
}
