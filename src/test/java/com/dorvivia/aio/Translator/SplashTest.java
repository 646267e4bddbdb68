/*
 * Checks the splash screen: a blue background, back ignored, and MainActivity opened with the
 * splash finishing once three seconds have passed.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.dorvivia.aio.Translator.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashShowsIgnoresBackAndOpensMainAfterThreeSeconds() {
		Activity splash = AppHost.launch();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(0xFF1565C0, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Back during the splash neither finishes it nor cuts the wait short.
		splash.onBackPressed();
		// Nothing has happened at 2900 ms; the extra 100 ms, reaching 3000 ms, triggers the
		// switch, so a shorter or longer delay fails one of the two checks.
		AppHost.pass(Duration.ofMillis(2900));
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).peekNextStartedActivity());
		AppHost.pass(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
