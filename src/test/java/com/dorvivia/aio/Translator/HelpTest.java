/*
 * Drives the help screen under Robolectric: opening it from the main menu loads the English index
 * page from the app's assets, a finished page sets the activity title, an outside link leads to a
 * VIEW intent, and back closes the screen. A second test opens a requested page under a Korean
 * locale and checks the home button, in-app links, back history and the close button.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.dorvivia.aio.Translator.activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	private static final String ASSETS = "file:///android_asset/";

	@Test
	public void helpFromMenuShowsIndexFollowsLinksAndClosesOnBack() {
		Activity main = AppHost.startApp();
		ListView menu = main.findViewById(R.id.listMenu);
		// Menu position 1 is the help entry; MainScreenTest checks that the same position opens
		// HelpActivity.
		menu.performItemClick(null, 1, 1);
		Activity help = AppHost.follow(main);
		WebView web = help.findViewById(R.id.help_contents);
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertEquals(ASSETS + "html-en/index.html", shadowOf(web).getLastLoadedUrl());
		// Robolectric's WebView does not run client callbacks by itself, so the test calls
		// onPageFinished to make the activity copy the page title.
		client.onPageFinished(web, web.getUrl());
		assertEquals(web.getTitle(), help.getTitle().toString());
		String link = "https://example.com/help";
		// True means the client handles the https link itself, here by starting the ACTION_VIEW
		// intent checked next.
		assertTrue(client.shouldOverrideUrlLoading(web, link));
		Intent view = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(link), view.getData());
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanRequestedPageHomeFileLinksBackAndClose() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("requested_page_key", "usage.html");
		Activity help = AppHost.start(intent);
		WebView web = help.findViewById(R.id.help_contents);
		assertEquals(ASSETS + "html-ko/usage.html", shadowOf(web).getLastLoadedUrl());
		help.findViewById(R.id.btnHome).performClick();
		assertEquals(ASSETS + "html-ko/index.html", shadowOf(web).getLastLoadedUrl());
		// An asset link returns false, so the WebView loads it in place and no activity starts.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ASSETS + "html-ko/usage.html"));
		assertNull(shadowOf(help).getNextStartedActivity());
		// Loading usage.html gives the WebView a page behind it, so back returns to index.html
		// instead of finishing.
		web.loadUrl(ASSETS + "html-ko/usage.html");
		help.onBackPressed();
		assertFalse(help.isFinishing());
		assertEquals(ASSETS + "html-ko/index.html", shadowOf(web).getLastLoadedUrl());
		help.findViewById(R.id.btnClose).performClick();
		assertTrue(help.isFinishing());
	}
}
