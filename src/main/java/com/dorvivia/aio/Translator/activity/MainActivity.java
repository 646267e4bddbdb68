/*
 * Builds the main screen from the saved languages and sends typed text out to background
 * translations. onCreate seeds the database with the bundled languages when it has none, caches
 * the loaded list in TranslationCache and turns each language into a TranslationItem row. Both the
 * row list and the menu list report taps to onItemClick. A row tap opens InTextDialog, whose text
 * arrives in onSelected, which starts one DelayedMergeTask per other row; each result that reaches
 * onTranslated redraws the list.
 */
package com.dorvivia.aio.Translator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.adapter.DrawerAdapter;
import com.dorvivia.aio.Translator.adapter.TranslationListAdapter;
import com.dorvivia.aio.Translator.base.FullScreenDialogFragment;
import com.dorvivia.aio.Translator.base.TranslateActivity;
import com.dorvivia.aio.Translator.base.BasePhraseTask;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.dialog.InTextDialog;
import com.dorvivia.aio.Translator.model.ActivityLaunchTarget;
import com.dorvivia.aio.Translator.model.Language;
import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.model.TranslationCache;
import com.dorvivia.aio.Translator.net.DelayedMergeTask;

import java.util.ArrayList;

/**
 * The main screen: one row per enabled language. Tapping a row opens the input dialog for it, and
 * the text it hands back is translated into every other row. A menu list opens the other screens.
 */
public class MainActivity extends TranslateActivity implements AdapterView.OnItemClickListener,
		FullScreenDialogFragment.FullScreenCallback<TranslationItem>, BasePhraseTask.OnItemActionListener {

	private TranslationListAdapter adapter;
	private ArrayList<TranslationItem> rows = new ArrayList<TranslationItem>();
	private ListView menuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configureActionBar();
		setContentView(R.layout.activity_main);
		createSaveDirectory();

		TranslatorDatabase db = TranslatorDatabase.getInstance(context);
		// Seeding runs only while the language table is empty, so a filled table is never reseeded
		// here.
		if (!db.hasLanguages()) {
			db.saveLanguages(bundledLanguages());
		}
		// The rows come from what loadLanguages returns, cached first, not straight from the
		// bundled list.
		TranslationCache.getInstance().setItems(loadLanguages());
		for (Language language : TranslationCache.getInstance().getItems()) {
			TranslationItem row = new TranslationItem();
			row.setLocale(language.getLocale());
			row.setLanguage(language.getLanguage());
			row.setDisplayName(language.getDisplayName());
			row.setFlagResId(language.getFlagResId());
			row.setToken(language.getToken());
			rows.add(row);
		}
		adapter = new TranslationListAdapter(context, rows);
		ListView listView = (ListView) findViewById(R.id.listTranslations);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		ArrayList<ActivityLaunchTarget> menu = new ArrayList<ActivityLaunchTarget>();
		// setTargetClass is applied by list index, so each get(n) must follow the add it belongs
		// to.
		menu.add(new ActivityLaunchTarget(1, R.string.menu_favorites));
		menu.get(0).setTargetClass(FavoritesActivity.class);
		menu.add(new ActivityLaunchTarget(2, R.string.menu_help));
		menu.get(1).setTargetClass(HelpActivity.class);
		menu.add(new ActivityLaunchTarget(4, R.string.menu_version));
		menuView = (ListView) findViewById(R.id.listMenu);
		menuView.setAdapter(new DrawerAdapter(context, menu));
		menuView.setOnItemClickListener(this);
	}

	/**
	 * The bundled language list: locale, language code, display name and short name, all in use,
	 * in the order given.
	 */
	private ArrayList<Language> bundledLanguages() {
		ArrayList<Language> languages = new ArrayList<Language>();
		for (String line : getResources().getStringArray(R.array.languages)) {
			// Each line needs at least four comma-separated fields, or the indexing below throws
			// ArrayIndexOutOfBoundsException; any fields after the fourth are ignored.
			String[] fields = line.split(",");
			Language language = new Language();
			language.setLocale(fields[0]);
			language.setLanguage(fields[1]);
			language.setDisplayName(fields[2]);
			language.setShortName(fields[3]);
			language.setUsed(true);
			// The order is the line's index: the first line gets 0, the third gets 2.
			language.setOrder(languages.size());
			languages.add(language);
		}
		return languages;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists share this listener, so the menu list is told apart by identity and any other
		// list counts as the translation list.
		if (parent == menuView) {
			ActivityLaunchTarget target = (ActivityLaunchTarget) parent.getItemAtPosition(position);
			// The version entry has no target class, so tapping it starts nothing.
			if (target.getTargetClass() != null) {
				startActivity(new Intent(context, target.getTargetClass()));
			}
			return;
		}
		TranslationItem source = adapter.getItem(position);
		// The tapped row is marked before the dialog opens, and the dialog gets that row itself as
		// the source.
		adapter.setSelectedItem(source);
		InTextDialog dialog = InTextDialog.newInstance(context, this);
		dialog.setTranslation(source);
		dialog.show(getFragmentManager(), null);
	}

	/**
	 * The input dialog's text: every other row is translated from it.
	 */
	@Override
	public void onSelected(TranslationItem source) {
		adapter.setItems(rows, source.getMessage());
		for (TranslationItem row : rows) {
			// Compared by identity, so only the object the dialog handed back is skipped; every
			// other row gets its own task, with the source passed first and the target second.
			if (row != source) {
				new DelayedMergeTask(context, this).execute(source, row);
			}
		}
	}

	@Override
	public void onTranslated(TranslationItem phrase) {
		// Each result that reaches this callback redraws the whole list, so rows fill in one by
		// one.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		clearCache();
		super.onDestroy();
	}
}
