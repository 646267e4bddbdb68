/*
 * Tests the favorites table and schema upgrades. saveFavorite must add a date row of type T only
 * when the last one is from an earlier calendar day, and deleteFavorites must remove the given ids
 * and return how many went. onUpgrade must clear or keep the language and favorites tables
 * depending on the old version.
 */
package com.dorvivia.aio.Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvivia.aio.Translator.db.DatabaseHelper;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.model.TranslationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());

	/**
	 * A null where clause counts every row of the table.
	 */
	private int count(String table, String where, String... args) {
		Cursor rows = helper.getWritableDatabase().query(table, null, where, args, null, null, null);
		return rows.getCount();
	}

	/**
	 * Backdates every date row, so the next save sees the last one as older.
	 */
	private void dateRowsAt(long date) {
		ContentValues values = new ContentValues();
		values.put("DATE", date);
		helper.getWritableDatabase().update("TBL_FAVORITES", values, "L_TYPE = ?", new String[] { "T" });
	}

	@Test
	public void dateRowOncePerDayAndPairDelete() {
		TranslatorDatabase db = new TranslatorDatabase(RuntimeEnvironment.getApplication());
		db.open();
		TranslationItem phrase = new TranslationItem();
		phrase.setMessage("hello");
		db.saveFavorite(phrase, 1);
		db.saveFavorite(phrase, 1);
		assertEquals(1, count("TBL_FAVORITES", "L_TYPE = ?", "T"));
		// the same weekday a week ago
		dateRowsAt(System.currentTimeMillis() - 7 * 24 * 3600000L);
		db.saveFavorite(phrase, 1);
		// Seven days back adds a new date row although the weekday matches, so the whole date is
		// compared.
		assertEquals(2, count("TBL_FAVORITES", "L_TYPE = ?", "T"));
		// yesterday, less than a day ago
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		// Even under a day old, the row is dated before today, and a new row is added: the check
		// is by calendar date, not elapsed hours.
		dateRowsAt(midnight.getTimeInMillis() - 1);
		db.saveFavorite(phrase, 1);
		assertEquals(3, count("TBL_FAVORITES", "L_TYPE = ?", "T"));
		// Four saves plus three date rows: 4 + 3 = 7.
		assertEquals(7, count("TBL_FAVORITES", null));
		// Both ids go, given in descending order, leaving 7 − 2 = 5.
		assertEquals(2, db.deleteFavorites(3, 2));
		assertEquals(0, count("TBL_FAVORITES", "_id = ? or _id = ?", "2", "3"));
		assertEquals(5, count("TBL_FAVORITES", null));
	}

	@Test
	public void upgradeBranches() {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues favorite = new ContentValues();
		favorite.put("MSG", "hello");
		ContentValues language = new ContentValues();
		language.put("LOCALE", "en_US");
		db.insert("TBL_FAVORITES", null, favorite);
		db.insert("TBL_LANGS", null, language);
		// From 100013 only the language table is emptied; favorites survive.
		helper.onUpgrade(db, 100013, 100017);
		assertEquals(0, count("TBL_LANGS", null));
		assertEquals(1, count("TBL_FAVORITES", null));
		db.insert("TBL_LANGS", null, language);
		// From 100011 both tables are emptied.
		helper.onUpgrade(db, 100011, 100017);
		assertEquals(0, count("TBL_LANGS", null));
		assertEquals(0, count("TBL_FAVORITES", null));
		// a favorites table from before PHONETICS
		db.execSQL("DROP TABLE TBL_FAVORITES");
		db.execSQL("CREATE TABLE TBL_FAVORITES (_id INTEGER PRIMARY KEY AUTOINCREMENT, MSG TEXT)");
		db.insert("TBL_FAVORITES", null, favorite);
		db.insert("TBL_LANGS", null, language);
		// From 100012 the favorites table gains a PHONETICS column and keeps its row, and the
		// language row stays.
		helper.onUpgrade(db, 100012, 100017);
		Cursor rows = db.query("TBL_FAVORITES", null, null, null, null, null, null);
		assertTrue(rows.getColumnIndex("PHONETICS") >= 0);
		assertEquals(1, rows.getCount());
		assertEquals(1, count("TBL_LANGS", null));
	}
}
