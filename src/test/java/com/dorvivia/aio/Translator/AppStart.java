/*
 * Walks the app from its launcher screen through each activity that the current one starts,
 * printing each screen's class, title and visible text. The three-second pass lets the splash
 * start its successor, and the loop ends when a screen starts nothing.
 */
package com.dorvivia.aio.Translator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (see the README): runs the app from its launcher in Robolectric, as Android
 * would, and prints each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() {
		Activity screen = AppHost.launch();
		print(screen);
		AppHost.pass(Duration.ofSeconds(3));
		while ((screen = AppHost.follow(screen)) != null) {
			print(screen);
		}
	}

	static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		// List rows come from the adapter, each built fresh with no recycled view, so every row
		// prints, not only those laid out.
		if (view instanceof ListView) {
			ListAdapter rows = ((ListView) view).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				print(rows.getView(i, null, (ListView) view));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
