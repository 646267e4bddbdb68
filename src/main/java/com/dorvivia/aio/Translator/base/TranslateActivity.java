package com.dorvivia.aio.Translator.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Debug;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.model.Language;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Base application activity
 */
public class TranslateActivity extends AppCompatActivity {
	protected Context context;
	protected AlertDialog alertDialog = null;

	/**
	 * 	Default constructor
	 */
	public TranslateActivity() {
		super();
	}

	/**
	 * 	Deletes the files (not the subdirectories) directly inside the given directory,
	 * 	or inside the external files directory when none is given.
	 *
	 * 	@param root the root directory
	 */
	private void clearDirectory(File root) {
		File rootF = root;
		if (rootF == null) {
			// context is set only in onCreate, so before then a null root clears nothing.
			if (context != null) {
				rootF = this.getExternalFilesDir(null);
			}
			// getExternalFilesDir returns null when shared storage is unavailable.
			if (rootF == null) {
				return;
			}
		}
		// listFiles returns null for a path that is not a readable directory; the loop then throws
		// into the catch and nothing is deleted.
		File[] files = rootF.listFiles();
		try {
			for (int x = 0; x < files.length; x++) {
				if (!files[x].isDirectory()) {
					// Failed deletes are ignored.
					files[x].delete();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 	@param resource the identifier
	 * 	@return the drawable identifier
	 */
	public int getDrawableId(String resource) {
		String pkg = getPackageName();
		String target = resource.toLowerCase(Locale.ROOT);
		// Returns 0 when no drawable has this name.
		int value = this.getResources().getIdentifier(target, "drawable", pkg);
		return value;
	}

	/**
	 * Configure the display options of the application action bar
	 */
	public void configureActionBar() {
		// Config action bar
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
	}

	/**
	 * 	Initialize the save directory
	 */
	public void createSaveDirectory() {
		File saveFolder = new File(this.getExternalFilesDir(null) + "/save");
		if (!saveFolder.exists()) { // Create only if missing
			// mkdirs also creates any missing parent directories.
			saveFolder.mkdirs();
		}
	}

	/**
	 * When the configuration changes
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the volume controls to music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// loadLanguages and clearDirectory depend on this; it is null until onCreate runs.
		context = this;
	}

	/**
	 * When the activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			Debug.stopMethodTracing();
		} catch (Exception ignored) {
		}
	}

	/**
	 * When options item is selected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up in the action bar behaves like Back.
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 	Delete the files in the external files directory.
	 */
	public void clearCache() {
		try {
			clearDirectory(null);
		} catch (Exception ignored) {

		}
	}

	/**
	 * 	Load the list of languages from database
	 *
	 * 	@return the list of languages, or null when there are none
	 */
	public ArrayList<Language> loadLanguages() {
		Cursor entries = TranslatorDatabase.getInstance(context).getEnabledLanguages();
		ArrayList<Language> list = null;
		// Returns null, not an empty list, when the cursor is null or has no rows.
		if (entries != null && entries.moveToFirst()) {
			list = new ArrayList<Language>(entries.getCount());
			Language row;
			String rowId;
			boolean selected;
			do {
				rowId = entries.getString(entries.getColumnIndex("LOCALE"));
				// Only "Y" in any case counts as selected.
				selected = entries.getString(entries.getColumnIndex("USE_YN")).equalsIgnoreCase("Y");
				row = new Language();
				row.setLocale(rowId);
				row.setLanguage(entries.getString(entries.getColumnIndex("LANG")));
				row.setDisplayName(entries.getString(entries.getColumnIndex("DSP_NAME")));
				row.setShortName(entries.getString(entries.getColumnIndex("SHT_NAME")));
				// Drawables named after the locale and its "c_" form, e.g. "en" and "c_en"; 0
				// where none exists.
				row.setFlagResId(getDrawableId(rowId));
				row.setFlags(getDrawableId("c_" + rowId));
				row.setOrder(entries.getInt(entries.getColumnIndex("LANG_ORDER")));
				row.setUsed(selected);
				// Random text like "412087.55310": first part 0 to 599999, second 0 to 899999.
				row.setToken(String.valueOf(((int)(Math.random() * 600000.0d)) + "." + ((int)(Math.random() * 900000.0d))));
				list.add(row);
			} while (entries.moveToNext());
		}
		if (entries != null) {
			entries.close();
		}
		return list;
	}
}
