/*
 * Drives the favorites screen end to end. Each test starts the app, translates "good morning" from
 * the English row, saves chosen translation rows and opens favorites from the first menu entry.
 * One saved translation shows as three list rows: a date header, the source and the translation.
 * The tests check their text, flag, speech playback, the refusal to play Burmese, two-step
 * deletion, and the dictionary and zoom dialogs.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.aio.Translator.activity.FavoritesActivity;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.dialog.DicDialog;
import com.dorvivia.aio.Translator.dialog.ZoomDialog;
import com.dorvivia.aio.Translator.util.AudioPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	private Activity main;

	@Before
	public void startApp() {
		main = AppHost.startApp();
	}

	/** Translates from English and saves the translation rows at the given positions. */
	private void save(int... positions) {
		// Row 1 is the English row; every other row is translated before any save.
		AppHost.translate(main, 1, "good morning");
		ListView rows = main.findViewById(R.id.listTranslations);
		for (int position : positions) {
			rows.getAdapter().getView(position, null, rows).findViewById(R.id.btnSave).performClick();
			// Each save shows a dialog, and the next save waits until it closes.
			AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
	}

	private Activity open() {
		((ListView) main.findViewById(R.id.listMenu)).performItemClick(null, 0, 0);
		Activity favorites = AppHost.follow(main);
		// The test waits until the list has an adapter before reading rows.
		AppHost.idleUntil(() -> ((ListView) favorites.findViewById(R.id.listFavorites)).getAdapter() != null);
		return favorites;
	}

	private static View row(Activity favorites, int position) {
		ListView list = favorites.findViewById(R.id.listFavorites);
		// Builds a fresh row view with no recycled view, so each call reflects only the adapter's
		// data.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsDatesSourcesAndTranslations() {
		Activity empty = open();
		// Before any save, the empty view shows.
		assertEquals(View.VISIBLE, empty.findViewById(android.R.id.empty).getVisibility());
		save(2);
		Activity favorites = open();
		assertEquals(3, ((ListView) favorites.findViewById(R.id.listFavorites)).getAdapter().getCount());
		// The date header begins with the current year and a dash.
		assertTrue(text(row(favorites, 0), R.id.timeline).startsWith(Calendar.getInstance().get(Calendar.YEAR) + "-"));
		assertEquals("good morning", text(row(favorites, 1), R.id.message));
		assertEquals("[ja] good morning.", text(row(favorites, 2), R.id.message));
		assertEquals("[JA] GOOD MORNING.", text(row(favorites, 2), R.id.phonetics));
		assertEquals(R.drawable.ja_jp, shadowOf(((android.widget.ImageView) row(favorites, 2).findViewById(R.id.image))
				.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void playsSavedSpeechAndRefusesBurmese() {
		// Two saves on one day share one date header, so row 2 is the Japanese translation and row
		// 4 the Burmese one.
		save(2, 6);
		Activity favorites = open();
		row(favorites, 2).findViewById(R.id.btnPlayOn).performClick();
		assertTrue(AudioPlayer.getInstance().isPlaying());
		MediaPlayer player = ReflectionHelpers.getField(AudioPlayer.getInstance(), "player");
		// The player's source must be the file stored for that row.
		assertEquals(DataSource.toDataSource(voiceFile(2)), shadowOf(player).getDataSource());
		View burmese = row(favorites, 4);
		assertEquals(View.VISIBLE, burmese.findViewById(R.id.btnPlayOff).getVisibility());
		burmese.findViewById(R.id.btnPlayOn).performClick();
		assertEquals("Burmese " + main.getString(R.string.can_not), ShadowToast.getTextOfLatestToast());
		// the Burmese row, recycled for the Japanese translation, shows play again
		ListView list = favorites.findViewById(R.id.listFavorites);
		// Passing the Burmese row in as the recycled view checks that getView resets both play
		// buttons instead of keeping their old visibility.
		View recycled = list.getAdapter().getView(2, burmese, list);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.btnPlayOn).getVisibility());
		assertEquals(View.GONE, recycled.findViewById(R.id.btnPlayOff).getVisibility());
	}

	private String voiceFile(int position) {
		// Cursor positions match list positions, so the V_FILE at position n belongs to list row
		// n.
		TranslatorDatabase db = new TranslatorDatabase(main);
		db.open();
		android.database.Cursor rows = db.getFavorites();
		rows.moveToPosition(position);
		return rows.getString(rows.getColumnIndex("V_FILE"));
	}

	@Test
	public void deleteAsksThenRemovesThePair() {
		save(2);
		String file = voiceFile(2);
		Activity favorites = open();
		row(favorites, 2).findViewById(R.id.btnDel).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.infoDel), shadowOf(ask).getMessage().toString());
		// Cancelling closes the dialog and leaves all three rows.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.pass(java.time.Duration.ZERO);
		assertFalse(ask.isShowing());
		assertEquals(3, AppHost.favorites(main));
		row(favorites, 2).findViewById(R.id.btnDel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.pass(java.time.Duration.ZERO);
		// Confirming removes the source and translation pair, leaving one row, and deletes its
		// speech file.
		assertEquals(1, AppHost.favorites(main));
		assertFalse(new File(file).exists());
		assertEquals(main.getString(R.string.del_end), ShadowToast.getTextOfLatestToast());
		// The screen finishes and starts a new FavoritesActivity to show the shorter list.
		assertTrue(favorites.isFinishing());
		assertTrue(AppHost.follow(favorites) instanceof FavoritesActivity);
	}

	@Test
	public void detailAndZoom() {
		save(2);
		Activity favorites = open();
		row(favorites, 2).findViewById(R.id.btnDetail).performClick();
		AppHost.idleUntil(() -> AppHost.shown(favorites, DicDialog.class) != null);
		String dictionary = text(AppHost.shown(favorites, DicDialog.class).getDialog().getWindow().getDecorView(), R.id.dicMessage);
		// The dictionary text is also the assertion message, so a failure shows what was found.
		assertTrue(dictionary, dictionary.contains("[ja] good"));
		row(favorites, 2).findViewById(R.id.btnZoom).performClick();
		AppHost.idleUntil(() -> AppHost.shown(favorites, ZoomDialog.class) != null);
		View zoom = AppHost.shown(favorites, ZoomDialog.class).getDialog().getWindow().getDecorView();
		String text = text(zoom, R.id.dicMessage);
		assertTrue(text, text.contains("good morning") && text.contains("[ja] good morning.") && text.contains("[JA] GOOD MORNING."));
		// The play click has no assertion; it only must not throw.
		zoom.findViewById(R.id.btnPlay).performClick();
	}
}
