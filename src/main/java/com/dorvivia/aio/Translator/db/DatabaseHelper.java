/*
 * Creates and migrates the SQLite database "AIO", which holds a favorites table and a languages
 * table. onCreate builds both tables from the SQL strings below. onUpgrade chooses how much to
 * rebuild based on the old schema version.
 */
package com.dorvivia.aio.Translator.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "AIO";
	private static final int DATABASE_VERSION = 100017;

	/**
	 * Rows with L_TYPE 'T' and only DATE set serve TranslatorDatabase as day markers. Other rows
	 * are saved favorites.
	 */
	private final String createFavoritesSql ="CREATE TABLE TBL_FAVORITES (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			" T_ID INTEGER DEFAULT 1 , " +
			"V_ID VARCHAR(1) , " +
			"DATE INTEGER , " +
			"L_TYPE VARCHAR(1) , " +
			"DSP_NAME VARCHAR(25) , " +
			"F_LOCALE VARCHAR(10) , " +
			"T_LOCALE VARCHAR(10) , " +
			"V_FILE VARCHAR(150) , " +
			"TEMP_A INTEGER , " +
			"TEMP_B VARCHAR(50) , " +
			"TEMP_C VARCHAR(100) , " +
			"PHONETICS TEXT , " +
			"DIC TEXT , " +
			"MSG TEXT " +
			");";

	private final String createLangsSql = "CREATE TABLE TBL_LANGS (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			" LOCALE VARCHAR(10) , " +
			"LANG VARCHAR(10) , " +
			"DSP_NAME VARCHAR(25) , " +
			"SHT_NAME VARCHAR(10) , " +
			"USE_YN VARCHAR(1) DEFAULT 'N' , " +
			"TEMP_A INTEGER , " +
			"TEMP_B VARCHAR(50) , " +
			"TEMP_C VARCHAR(100) , " +
			"LANG_ORDER INTEGER DEFAULT 1000 " +
			");";


	/**
	 * Used by onUpgrade to rebuild only the languages table while favorites stay intact.
	 */
	public void createLangsTable(SQLiteDatabase db) {
		db.execSQL(createLangsSql);
	}

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createFavoritesSql);
		db.execSQL(createLangsSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls this only when the stored version is lower. From 100012 only
		// PHONETICS is added. From 100013 to 100016 only TBL_LANGS is rebuilt empty. Anything
		// older loses both tables and their rows.
		if(oldVersion == 100012) {
			db.execSQL("ALTER TABLE TBL_FAVORITES ADD COLUMN PHONETICS TEXT ");
		} else if (oldVersion < newVersion && oldVersion >= 100012) {
			db.execSQL("DROP TABLE IF EXISTS TBL_LANGS");
			createLangsTable(db);
		} else {
			db.execSQL("DROP TABLE IF EXISTS TBL_LANGS");
			db.execSQL("DROP TABLE IF EXISTS TBL_FAVORITES");
			onCreate(db);
		}
	}
}
