/*
 * Reads and writes saved languages and favorites through the writable database that DatabaseHelper
 * opens. getInstance shares one instance and reopens it on each call. The public constructors only
 * store the context, so open() must run before any other method, because db is null until then.
 * saveFavorite adds a day marker row when one is due, inserts the favorite, then copies its voice
 * file. Language ordering works by first pushing every order to Integer.MAX_VALUE and then writing
 * the given orders.
 */
package com.dorvivia.aio.Translator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvivia.aio.Translator.model.LanguageOrder;
import com.dorvivia.aio.Translator.model.Language;
import com.dorvivia.aio.Translator.model.TranslationItem;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TranslatorDatabase {


	private Context context;
	private DatabaseHelper helper;
	/**
	 * Set only by open() and used by every query. close() leaves this reference in place.
	 */
	private SQLiteDatabase db;
	private static TranslatorDatabase instance;
	private Listener listener;

	/**
	 * Each call swaps in the latest context and calls open(), so the helper and its database stay
	 * tied to the first context passed in.
	 */
	public static TranslatorDatabase getInstance(Context context) {
		synchronized (TranslatorDatabase.class) {
			if (instance == null) {
				instance = new TranslatorDatabase();
			}
			instance.context = context;
			instance.open();
			return instance;
		}
	}

	/**
	 * Does not open the database; call open() before querying.
	 */
	public TranslatorDatabase(Context context) {
		this.context = context;
	}

	public TranslatorDatabase(Context context, Listener listener) {
		this.context = context;
		this.listener = listener;
	}

	private TranslatorDatabase() {
	}

	/**
	 * 파일 복사
	 */
	public static void copyFile(String inFileName, String outFileName) {
		// Copies one byte at a time. IOException is swallowed, so callers get no signal when the
		// copy fails; both files are closed either way.
		try (FileInputStream fis = new FileInputStream(inFileName);
				FileOutputStream fos = new FileOutputStream(outFileName)) {
			int data = 0;
			while((data = fis.read()) != -1) {
				fos.write(data);
			}
		} catch (IOException e) {
		}

	}

	/**
	 * 지정날짜 비교
	 */
	private boolean needsRefresh(long lastUpdate) {
		// Returns true when no marker exists (-1). For example, if the last marker was Monday
		// 23:00 and now is Tuesday 01:00, diff is 0 but the weekdays differ, so this refreshes. If
		// the last marker was Monday 10:00 and now is the next Monday 09:00, the weekday matches
		// but diff is 6, so this also refreshes.
		boolean refresh = true;

		if(lastUpdate != -1) {
			long now = System.currentTimeMillis();

			Date nowDate = new Date(now);
			Calendar nowCal = Calendar.getInstance();
			nowCal.setTime(nowDate);

			Date lastDate = new Date(lastUpdate);
			Calendar lastCal = Calendar.getInstance();
			lastCal.setTime(lastDate);

			// Integer division counts whole 24-hour periods, so 23 hours gives 0.
			long diff = (now - lastUpdate) / (24 * 60 * 60 * 1000);

			//요일이 일치하지 않거나 일수가 24시간을 지나게 되면 즐겨찾기 날짜 업데이트
			if(nowCal.get(Calendar.DAY_OF_WEEK) == lastCal.get(Calendar.DAY_OF_WEEK) && diff == 0) {
				refresh = false;
			}
		}

		return refresh;
	}

	/**
	 * Returns the highest _id plus one, counting marker rows, or 1 when the table is empty.
	 */
	private int nextFavoriteId(){
		int current = lastFavoriteId();
		return (current + 1);
	}

	private int lastFavoriteId(){
		int result = 0;

		// The descending order with limit "1" makes the loop read at most one row.
		Cursor c = db.query("TBL_FAVORITES", new String[]{"_id"}, null, null, null, null, "_id DESC", "1");
		if (c != null) {
			if (c.moveToFirst()) {
				do{
					int _id = c.getInt(c.getColumnIndex("_id"));
					result = _id;
				}while(c.moveToNext());
			}
			c.close();
		}
		return result;
	}

	/**
	 * 즐겨찾기 시간 저장
	 */
	private long insertTimestamp() {
		// Only L_TYPE and DATE are set; T_ID takes its column default of 1.
		long mReturn;
		ContentValues values = new ContentValues();
		values.put("L_TYPE", "T");
		values.put("DATE", System.currentTimeMillis());

		mReturn = db.insert("TBL_FAVORITES", null, values);
		return mReturn;
	}

	/**
	 * 즐겨찾기 마지막 날짜
	 */
	private long getLastTimestamp() {
		// Returns the DATE of the newest marker by _id, or -1 when there is none.
		Cursor c = db.query("TBL_FAVORITES", new String[]{"DATE"}, "L_TYPE = ?", new String[]{"T"}, null, null, "_id DESC", "1");

		long result = -1;

		if (c != null) {
			if (c.moveToFirst()) {
				do{
					result = c.getLong(c.getColumnIndex("DATE"));
				}while(c.moveToNext());
			}
			c.close();
		}

		return result;
	}

	/**
	 * 즐겨찾기 삭제
	 */
	public int deleteFavorites(int id1, int id2) {
		// If the same id is passed twice, at most one row is removed. Any exception rolls back and
		// returns 0.
		int mReturn = 0;
		db.beginTransaction();
		try {
			mReturn = db.delete("TBL_FAVORITES", "_id = ? or _id = ? ", new String[]{String.valueOf(id1), String.valueOf(id2)});
			db.setTransactionSuccessful();
		}catch(Exception e) {
			mReturn = 0;
		} finally {
			db.endTransaction();
		}
		return mReturn;
	}

	public int deleteAllLanguages() {
		// Returns the number of rows removed, or 0 after a rolled-back failure.
		int mReturn = 0;
		db.beginTransaction();
		try {
			mReturn = db.delete("TBL_LANGS", null, null);
			db.setTransactionSuccessful();
		}catch(Exception e) {
			e.printStackTrace();
			mReturn = 0;
		} finally {
			db.endTransaction();
		}
		return mReturn;
	}

	/**
	 * 언어 저장
	 */
	public int saveLanguages(ArrayList<Language> unSortedList) {
		// New rows are appended and existing rows are kept. res counts the list items looped over
		// and becomes 0 if an exception rolls back the whole batch.
		int res = 0;
		db.beginTransaction();
		try {
			for(int i=0;i < unSortedList.size(); i++) {
				res++;
				Language lang = unSortedList.get(i);
				String useYn = (lang.isUsed()) ? "Y" : "N";
				ContentValues v = new ContentValues();
				v.put("LOCALE", lang.getLocale());
				v.put("LANG", lang.getLanguage());
				v.put("DSP_NAME", lang.getDisplayName());
				v.put("SHT_NAME", lang.getShortName());
				v.put("USE_YN", useYn);
				v.put("LANG_ORDER", lang.getOrder());
				db.insert("TBL_LANGS", null, v);
			}

			db.setTransactionSuccessful();
		}catch(Exception e) {
			res = 0;
		} finally {
			db.endTransaction();
		}

		return res;
	}

	public void open() {
		if(helper == null) {
			helper = new DatabaseHelper(context);
		}

		// On first use this creates or upgrades the schema through DatabaseHelper.
		db = helper.getWritableDatabase();

	}

	/**
	 * 즐겨찾기 저장
	 */
	public void saveFavorite(TranslationItem fo, int type) {
		// The marker check and the insert share one transaction, so a thrown exception before
		// setTransactionSuccessful discards both.
		db.beginTransaction();
		try {
			long lastT = getLastTimestamp();
			if(needsRefresh(lastT)) {
				insertTimestamp();
			}

			int last = nextFavoriteId();

			ContentValues v = new ContentValues();

			// Type 1 stores the source locale and message only. Other types store target-side data
			// and the rewritten voice path.
			if(type == 1) {
				v.put("T_ID", last);
				v.put("V_ID", fo.getVoiceId());
				v.put("DATE", System.currentTimeMillis());
				v.put("F_LOCALE", fo.getLocale());
				v.put("MSG", fo.getMessage());
			} else {
				v.put("T_ID", last);
				v.put("V_ID", fo.getVoiceId());
				v.put("DATE", System.currentTimeMillis());
				v.put("DSP_NAME", fo.getDisplayName());
				v.put("T_LOCALE", fo.getLocale());
				// replaceAll treats "/T_" as a regex with no special characters, so ".../T_12.mp3"
				// becomes ".../save/T_12.mp3".
				v.put("V_FILE", fo.getVoiceFile().replaceAll("/T_", "/save/T_"));
				v.put("DIC", fo.getDictionary());
				v.put("PHONETICS", fo.getPhonetics());
				v.put("MSG", fo.getMessage());
			}
			db.insert("TBL_FAVORITES", null, v);
			db.setTransactionSuccessful();
			// The copy runs after the transaction is marked successful but before endTransaction
			// commits it.
			copyFile(fo.getVoiceFile(), fo.getVoiceFile().replaceAll("/T_", "/save/T_"));
		}catch(Exception e) {

		} finally {
			db.endTransaction();
		}

	}

	public boolean isLanguageEnabled(String locale) {
		String[] selectionArgs = {locale};
		String columns[] = { "USE_YN" };

		Cursor c = db.query("TBL_LANGS", columns, "LOCALE = ?", selectionArgs, null, null, null);
		boolean mReturn = false;
		// Only the first row matching the locale is read; an unknown locale gives false.
		if(c != null && c.moveToFirst()) {
			String useYn = c.getString(c.getColumnIndex("USE_YN"));
			mReturn = (useYn.equalsIgnoreCase("Y")) ? true : false;
		}
		if (c != null) {
			c.close();
		}

		return mReturn;
	}


	public boolean setLanguageEnabled(String locale, boolean enable) {
		// Returns true in every case, including when no row matches the locale.
		boolean mReturn = true;
		db.beginTransaction();
		String useYn = (enable) ? "Y" : "N";
		try {
			ContentValues cv = new ContentValues();
			cv.put("USE_YN", useYn);
			String whereClause = "LOCALE = ?";
			String[] whereArgs = {locale};
			db.update("TBL_LANGS", cv, whereClause, whereArgs);
			db.setTransactionSuccessful();
		}catch(Exception e) {
		} finally {
			db.endTransaction();
		}
		return mReturn;
	}

	public void close() {
		// Closing the helper closes the database, so open() is needed before further use.
		if (helper != null) {
			helper.close();
		}

	}

	/**
	 * 언어 순서 저장
	 */
	public boolean updateLanguageOrder(ArrayList<LanguageOrder> langs) {
		boolean mReturn = true;

		// The reset runs in its own transaction first. Locales missing from langs keep
		// Integer.MAX_VALUE and sort after listed ones in getEnabledLanguages.
		resetLanguageOrder();

		db.beginTransaction();
		try {
			for(LanguageOrder lang : langs) {
				ContentValues cv = new ContentValues();
				cv.put("LANG_ORDER", lang.getOrder());
				String whereClause = "LOCALE = ?";
				String[] whereArgs = { lang.getLocale() };
				db.update("TBL_LANGS", cv, whereClause, whereArgs);
			}

			db.setTransactionSuccessful();
		}catch(Exception e) {
		} finally {
			db.endTransaction();
		}
		return mReturn;
	}

	/**
	 * 사용언어 전체
	 */
	public Cursor getEnabledLanguages() {
		String whereClause = "USE_YN = ?";
		String[] whereArgs = {"Y"};
		String orderBy = "LANG_ORDER ASC";
		// The caller owns the returned cursor and must close it.
		return db.query("TBL_LANGS", null, whereClause, whereArgs, null, null, orderBy);
	}

	/**
	 * 언어 전체
	 */
	public Cursor getAllLanguages() {
		// The text 'Y' sorts above 'N' in descending order, so enabled languages come first.
		String orderBy = "USE_YN DESC , LANG_ORDER ASC";
		return db.query("TBL_LANGS", null, null, null, null, null, orderBy);
	}

	/**
	 * 즐겨찾기 전체
	 */
	public Cursor getFavorites() {
		// Marker rows with L_TYPE 'T' are included alongside favorites.
		return db.query("TBL_FAVORITES", null, null, null, null, null, null);
	}

	/**
	 * 언어 설정값 있나 검사
	 */
	public boolean hasLanguages() {
		boolean mReturn = false;
		// total stays -1 if no row is read, so the result is false.
		int total = -1;

		Cursor c = db.rawQuery("SELECT  COUNT (_id) AS COUNT FROM TBL_LANGS;", null);
		if (c != null) {
			if (c.moveToFirst()) {
				do{
					total = c.getInt(c.getColumnIndex("COUNT"));
				}while(c.moveToNext());
			}
			c.close();
		}
		mReturn = (total > 0) ? true : false;
		return mReturn;
	}

	/**
	 * order 초기화
	 */
	public boolean resetLanguageOrder() {
		boolean mReturn = true;

		db.beginTransaction();
		try {

			ContentValues cv = new ContentValues();
			// Integer.MAX_VALUE is used so that any order written afterwards sorts before reset
			// rows.
			cv.put("LANG_ORDER", Integer.MAX_VALUE);

			db.update("TBL_LANGS", cv, null, null);
			db.setTransactionSuccessful();

		}catch(Exception e) {
		} finally {
			db.endTransaction();
		}

		return mReturn;
	}

	/**
	 * Has no methods; the two-argument constructor only stores it.
	 */
	public interface Listener {
	}
}
