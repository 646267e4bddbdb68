/*
 * Checks that starting the app through AppHost.startApp returns a MainActivity, the screen that
 * the main screen and help tests work from.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvivia.aio.Translator.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesMainScreen() {
		Activity main = AppHost.startApp();
		assertTrue(main instanceof MainActivity);
	}
}
