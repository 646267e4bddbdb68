/*
 * Shows the saved favorites in a list. onCreate inflates the layout, sets up the ad manager, opens
 * the database and starts LoadFavoritesTask. The task reads every favorite row off the UI thread
 * into HistoryRecord objects, and its post-execute step hands that list to displayItems, which
 * creates or refreshes the adapter. The database connection opened in onCreate is shared with the
 * task and closed in onDestroy, so the task has to run between those two calls. Ad manager
 * lifecycle calls are forwarded from onCreate, onPause, onResume and onDestroy.
 */
package com.dorvivia.aio.Translator.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.TranslateActivity;
import com.dorvivia.aio.Translator.adapter.FavoritesAdapter;
import com.dorvivia.aio.Translator.model.HistoryRecord;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.mocoplex.adlib.AdlibConfig;
import com.mocoplex.adlib.AdlibManager;

import java.util.ArrayList;

public class FavoritesActivity extends TranslateActivity
		implements AdapterView.OnItemLongClickListener, TranslatorDatabase.Listener {

	private FavoritesAdapter adapter;
	private ListView listView;

	private AdlibManager adManager;
    
	private TranslatorDatabase favoritesDb;
	/**
	 * adManager must already exist; onCreate creates it before calling this, otherwise the call
	 * throws NullPointerException.
	 */
	public void setAdsContainerId(int id) {
		adManager.setAdsContainer(id);
	}
	protected void initAdlib() {
		AdlibConfig.getInstance().bindPlatform("ADAM",
				"test.adlib.project.ads.SubAdlibAdViewAdam");
		AdlibConfig.getInstance().bindPlatform("ADMOB",
				"test.adlib.project.ads.SubAdlibAdViewAdmob");
		AdlibConfig.getInstance().bindPlatform("CAULY",
				"test.adlib.project.ads.SubAdlibAdViewCauly");
		adManager.setAdlibKey("YOUR_ADLIB_KEY");
	}
	
	/**
	 * Back finishes this activity directly.
	 */
	public void onBackPressed(){
	    finish();
	}
	
	/**
	 * Raw AsyncTask: doInBackground runs loadItems on a worker thread and onPostExecute runs on
	 * the UI thread, so the list view is only touched from deliverItems.
	 */
	class LoadFavoritesTask extends AsyncTask {

		/**
		 * The context argument is ignored; the task uses the enclosing activity's favoritesDb and
		 * list view instead.
		 */
		public LoadFavoritesTask(Context context) {
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadItems((Void[]) params);
		}

		protected ArrayList<HistoryRecord> loadItems(Void... params) {

			Cursor cursor = favoritesDb.getFavorites();

			ArrayList<HistoryRecord> favorites = new ArrayList<HistoryRecord>();

			HistoryRecord record;

			// moveToFirst is false for an empty result, so zero rows still yield a non-null empty
			// list, the adapter is still set, and the empty view shows.
			if (cursor != null && cursor.moveToFirst()) {

				// Reserves room for every row up front; trimToSize afterwards drops any spare
				// capacity.
				favorites.ensureCapacity(cursor.getCount());

				do {

					record = new HistoryRecord();

					// Each field is read from its column by name; label has no column here and
					// stays null on these records.
					record.setId(cursor.getString(cursor
							.getColumnIndex("_id")));
					record.setType(cursor.getString(cursor
							.getColumnIndex("L_TYPE")));
					record.setFromLocale(cursor.getString(cursor
							.getColumnIndex("F_LOCALE")));
					record.setToLocale(cursor.getString(cursor
							.getColumnIndex("T_LOCALE")));
					record.setDate(cursor.getLong(cursor
							.getColumnIndex("DATE")));
					record.setMessage(cursor.getString(cursor
							.getColumnIndex("MSG")));
					record.setDisplayName(cursor
							.getString(cursor
									.getColumnIndex("DSP_NAME")));
					record.setPhonetics(cursor.getString(cursor
							.getColumnIndex("PHONETICS")));
					record.setDictionary(cursor.getString(cursor
							.getColumnIndex("DIC")));
					record.setVoiceFile(cursor.getString(cursor
							.getColumnIndex("V_FILE")));

					favorites.add(record);

				} while (cursor.moveToNext());

				favorites.trimToSize();
			}
			// Closed whether or not it had rows, and only after every value has been copied into
			// the records.
			if (cursor != null) {
				cursor.close();
			}

			return favorites;
		}

		protected void deliverItems(ArrayList<HistoryRecord> result) {

			super.onPostExecute(result);
			
			// display the items on the list view
			displayItems(result);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverItems((ArrayList<HistoryRecord>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		configureActionBar();
		setContentView(R.layout.activity_save);
		adManager = new AdlibManager();
		adManager.onCreate(this);
		setAdsContainerId(R.id.adssave);
		initAdlib();
		
		// ListView shows this empty view whenever the adapter holds no items.
		listView = (ListView) findViewById(R.id.listFavorites);
		listView.setOnItemLongClickListener(this);
		listView.setEmptyView(findViewById(android.R.id.empty));
		
		// Must be opened before the task starts, because loadItems queries it from the worker
		// thread.
		favoritesDb = new TranslatorDatabase(context, this);
		favoritesDb.open();

		new LoadFavoritesTask(context).execute(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		
		adManager.onDestroy(this);
		favoritesDb.close();
		super.onDestroy();
	}
	
	@Override
	public boolean onItemLongClick(final AdapterView<?> adapterView,
			final View view, final int position, final long id) {

		return false;
	}
	

	@Override
	protected void onPause() {
		adManager.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		adManager.onResume(this);
		super.onResume();
	}
	private void displayItems(ArrayList<HistoryRecord> result) {
		
		// The first delivery creates the adapter and attaches it to the list; any later one reuses
		// it and swaps in the new list.
		if(adapter == null) {
			adapter = new FavoritesAdapter(context, result);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(result);
		}
	}

}
