/*
 * Runs work on an AsyncTask that takes and returns a TranslationItem, with subclasses supplying
 * doInBackground. onPostExecute forwards the result through onTranslated to the listener.
 */
package com.dorvivia.aio.Translator.base;

import android.content.Context;
import android.os.AsyncTask;

import com.dorvivia.aio.Translator.model.TranslationItem;

/**
 * Background task that hands a non-null result to its callback
 */
public abstract class BasePhraseTask extends AsyncTask<TranslationItem, Void, TranslationItem> {
	protected Context context;
	protected OnItemActionListener callback;

	public BasePhraseTask(Context context, OnItemActionListener callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	protected void onTranslated(TranslationItem phrase) {
		super.onPostExecute(phrase);
		// A null result is dropped silently, while a non-null one needs callback set, or this
		// throws.
		if (phrase != null) callback.onTranslated(phrase);
	}

	@Override
	protected void onPostExecute(TranslationItem result) {
		onTranslated(result);
	}

	public interface OnItemActionListener {
		public void onTranslated(TranslationItem phrase);
	}
}
