/*
 * Exercises the main translation screen: a list of nine language rows where tapping a row opens an
 * input dialog and translating from one row fills the others. Each test starts from a fresh main
 * activity, with list as its translation list, and goes through AppHost helpers to open dialogs,
 * translate and wait. The rows used are 0 Korean (ko_KR), 1 English, 2 Japanese and 4 Nepali,
 * which supports neither voice input nor play. The tests cover typed and voice input, the play,
 * save, detail and zoom buttons of a row, and the side menu.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.aio.Translator.activity.FavoritesActivity;
import com.dorvivia.aio.Translator.activity.HelpActivity;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.dialog.DicDialog;
import com.dorvivia.aio.Translator.dialog.InTextDialog;
import com.dorvivia.aio.Translator.dialog.ZoomDialog;
import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.util.AudioPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private Activity main;
	private ListView list;

	@Before
	public void startApp() {
		main = AppHost.startApp();
		list = main.findViewById(R.id.listTranslations);
	}

	/**
	 * Returns the adapter's item, whose message, phonetics and voice file hold the row's current
	 * state.
	 */
	private TranslationItem row(int position) {
		return (TranslationItem) list.getAdapter().getItem(position);
	}

	/**
	 * Builds a new row view from the adapter on each call, so its button states match the data at
	 * that moment.
	 */
	private View rowView(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps a language row and returns the input dialog that it opens. */
	private DialogFragment tap(int position) {
		return AppHost.tap(main, position);
	}

	private DialogFragment shown(Class<? extends DialogFragment> type) {
		return AppHost.shown(main, type);
	}

	private void translate(int position, String text) {
		AppHost.translate(main, position, text);
	}

	@Test
	public void inputDialogTakesTypedText() {
		// There are nine language rows; the test types into row 1, English.
		assertEquals(9, list.getAdapter().getCount());
		DialogFragment dialog = tap(1);
		assertEquals("English", ((TextView) dialog.getDialog().findViewById(R.id.transCountry)).getText().toString());
		EditText input = dialog.getDialog().findViewById(R.id.transMessage);
		input.setText("hello");
		// Clear empties the box, and sending empty text only shows the empty_input toast and
		// leaves the dialog open.
		dialog.getDialog().findViewById(R.id.btnClear).performClick();
		assertEquals("", input.getText().toString());
		dialog.getDialog().findViewById(R.id.transAction).performClick();
		assertEquals(main.getString(R.string.empty_input), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.getDialog().isShowing());
		input.setText("hello");
		dialog.getDialog().findViewById(R.id.transAction).performClick();
		AppHost.pass(Duration.ZERO);
		// Valid text closes the input dialog and becomes row 1's message; reopening the row shows
		// that text again.
		assertNull(shown(InTextDialog.class));
		assertEquals("hello", row(1).getMessage());
		assertEquals("hello", ((EditText) tap(1).getDialog().findViewById(R.id.transMessage)).getText().toString());
	}

	@Test
	public void voiceInput() {
		// Nepali (row 4) has no voice support, so the toast names the language; Korean (row 0)
		// fails with another message because no recognition service is installed yet.
		tap(4).getDialog().findViewById(R.id.transVoice).performClick();
		assertEquals("Nepali " + main.getString(R.string.can_not), ShadowToast.getTextOfLatestToast());
		tap(0).getDialog().findViewById(R.id.transVoice).performClick();
		assertEquals(main.getString(R.string.can_not_voice), ShadowToast.getTextOfLatestToast());

		// Registering a service that answers RecognitionService.SERVICE_INTERFACE makes speech
		// recognition appear available to the app.
		shadowOf(main.getPackageManager()).addServiceIfNotPresent(new ComponentName("voice", "voice.Recognizer"));
		shadowOf(main.getPackageManager()).addIntentFilterForService(new ComponentName("voice", "voice.Recognizer"),
				new android.content.IntentFilter(RecognitionService.SERVICE_INTERFACE));
		DialogFragment dialog = tap(0);
		dialog.getDialog().findViewById(R.id.transVoice).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		assertEquals("ko_KR", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("안녕하세요")));
		// Feeding back RESULT_OK with one recognized phrase puts that phrase into the dialog's
		// message box.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
		assertEquals("안녕하세요", ((EditText) dialog.getDialog().findViewById(R.id.transMessage)).getText().toString());
	}

	@Test
	public void translatesIntoEveryOtherRow() {
		// English "good morning" translated into the Japanese row 2 gives "[ja] good morning."
		// with upper-case phonetics.
		translate(1, "good morning");
		assertEquals("[ja] good morning.", row(2).getMessage());
		assertEquals("[JA] GOOD MORNING.", row(2).getPhonetics());
		View translated = rowView(2);
		for (int id : new int[] { R.id.btnPlay, R.id.btnSave, R.id.btnDetail, R.id.btnZoom }) {
			assertTrue(translated.findViewById(id).isEnabled());
		}
		assertEquals("[JA] GOOD MORNING.", ((TextView) translated.findViewById(R.id.phonetics)).getText().toString());
		// The source row keeps only play enabled; save, detail and zoom stay off because it holds
		// no translation.
		View source = rowView(1);
		assertTrue(source.findViewById(R.id.btnPlay).isEnabled());
		for (int id : new int[] { R.id.btnSave, R.id.btnDetail, R.id.btnZoom }) {
			assertFalse(source.findViewById(id).isEnabled());
		}
	}

	@Test
	public void detailShowsDictionary() {
		// Before any translation, the detail button only shows the empty_trans toast.
		rowView(2).findViewById(R.id.btnDetail).performClick();
		assertEquals(main.getString(R.string.empty_trans), ShadowToast.getTextOfLatestToast());
		translate(1, "good morning");
		rowView(2).findViewById(R.id.btnDetail).performClick();
		// The dictionary dialog appears only after background work, so the test waits for it.
		AppHost.idleUntil(() -> shown(DicDialog.class) != null);
		String text = ((TextView) shown(DicDialog.class).getDialog().findViewById(R.id.dicMessage)).getText().toString();
		assertTrue(text, text.contains("- [ja] good, GOOD") && text.contains("MORNING."));
	}

	@Test
	public void zoomShowsAndReadsBack() {
		translate(1, "good morning");
		rowView(2).findViewById(R.id.btnZoom).performClick();
		AppHost.idleUntil(() -> shown(ZoomDialog.class) != null);
		View dialog = shown(ZoomDialog.class).getDialog().findViewById(R.id.dicMessage).getRootView();
		String text = ((TextView) dialog.findViewById(R.id.dicMessage)).getText().toString();
		assertTrue(text, text.contains("good morning") && text.contains("[ja] good morning.") && text.contains("[JA] GOOD MORNING."));
		// The zoom dialog's play button prints the message, language code and display name to
		// standard output, so output is captured here and restored in finally even if the click
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			dialog.findViewById(R.id.btnPlay).performClick();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("msg===[ja] good morning.")
				&& printed.toString().contains("lang===ja") && printed.toString().contains("dspname===Japanese"));
	}

	@Test
	public void menuOpensScreensAndShowsVersion() {
		ListView menu = main.findViewById(R.id.listMenu);
		// Menu row 2 is not a screen: it shows the version in text2 and starts nothing when
		// clicked.
		TextView version = menu.getAdapter().getView(2, null, menu).findViewById(android.R.id.text2);
		assertEquals("v 1.0", version.getText().toString());
		menu.performItemClick(null, 0, 0);
		assertTrue(AppHost.follow(main) instanceof FavoritesActivity);
		menu.performItemClick(null, 1, 1);
		assertTrue(AppHost.follow(main) instanceof HelpActivity);
		menu.performItemClick(null, 2, 2);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void playFetchesSpeechThenPlaysIt() {
		rowView(2).findViewById(R.id.btnPlay).performClick();
		assertEquals(main.getString(R.string.empty_trans), ShadowToast.getTextOfLatestToast());
		translate(1, "good morning");
		rowView(4).findViewById(R.id.btnPlay).performClick();
		// Nepali cannot be played, even after row 1 holds text.
		assertEquals("Nepali " + main.getString(R.string.can_not), ShadowToast.getTextOfLatestToast());
		rowView(2).findViewById(R.id.btnPlay).performClick();
		// The first play of a translated row shows a progress dialog while the speech file is
		// fetched, and then plays it.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		AppHost.idleUntil(() -> AudioPlayer.getInstance().isPlaying());
		String speech = row(2).getVoiceFile();
		// The fetched file name starts with T_ and the file must hold more than 44 bytes.
		assertTrue(speech, new File(speech).getName().startsWith("T_") && new File(speech).length() > 44);
		// The MediaPlayer is read from AudioPlayer's private player field to check that it was
		// given that same file.
		MediaPlayer player = ReflectionHelpers.getField(AudioPlayer.getInstance(), "player");
		assertEquals(DataSource.toDataSource(speech), shadowOf(player).getDataSource());
		AudioPlayer.getInstance().stop();
		// A second play reuses the stored file and starts at once, and the row's voice file path
		// stays the same.
		rowView(2).findViewById(R.id.btnPlay).performClick();
		assertTrue(AudioPlayer.getInstance().isPlaying());
		assertEquals(speech, row(2).getVoiceFile());
		// Playing stores nothing in favorites.
		assertEquals(0, AppHost.favorites(main));
	}

	@Test
	public void playFetchesSpeechOfALongCyrillicWord() {
		// Cyrillic source text still yields a speech file for the Japanese row.
		translate(1, "здравствуйте");
		rowView(2).findViewById(R.id.btnPlay).performClick();
		AppHost.idleUntil(() -> AudioPlayer.getInstance().isPlaying());
		assertTrue(row(2).getVoiceFile(), new File(row(2).getVoiceFile()).getName().startsWith("T_"));
	}

	@Test
	public void saveStoresSourceAndTranslation() {
		translate(1, "good morning");
		rowView(2).findViewById(R.id.btnSave).performClick();
		assertEquals(main.getString(R.string.save_translate), ShadowToast.getTextOfLatestToast());
		// One save writes three favorites rows, read back in order: a row of type T, then the
		// English source with its text, then the Japanese target whose voice file lies under a
		// save folder.
		AppHost.idleUntil(() -> AppHost.favorites(main) == 3);
		TranslatorDatabase db = new TranslatorDatabase(main);
		db.open();
		Cursor saved = db.getFavorites();
		saved.moveToFirst();
		assertEquals("T", saved.getString(saved.getColumnIndex("L_TYPE")));
		saved.moveToNext();
		assertEquals("en_US", saved.getString(saved.getColumnIndex("F_LOCALE")));
		assertEquals("good morning", saved.getString(saved.getColumnIndex("MSG")));
		saved.moveToNext();
		assertEquals("ja_JP", saved.getString(saved.getColumnIndex("T_LOCALE")));
		String file = saved.getString(saved.getColumnIndex("V_FILE"));
		assertTrue(file, file.contains("/save/T_") && new File(file).length() > 44);
		// Saving the same translation again only shows the save_end toast.
		rowView(2).findViewById(R.id.btnSave).performClick();
		assertEquals(main.getString(R.string.save_end), ShadowToast.getTextOfLatestToast());
		assertFalse(AudioPlayer.getInstance().isPlaying());
	}
}
