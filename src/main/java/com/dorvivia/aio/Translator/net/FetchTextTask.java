/*
 * Runs as an AsyncTask. onPreExecute shows a progress dialog, doInBackground reads the text, and
 * onPostExecute passes it to handleText, which calls the callback and then dismisses the dialog.
 */
package com.dorvivia.aio.Translator.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dorvivia.aio.Translator.model.TranslationItem;

/**
 * Returns the dictionary of a TranslationItem while a progress dialog is shown.
 */
public class FetchTextTask extends AsyncTask<TranslationItem, Void, String> {
    protected Context context;
    protected TextCallback callback;
    private ProgressDialog progressDialog = null;

    public FetchTextTask(Context context, TextCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    /**
     * Only the second item is read, so at least two must be passed.
     */
    protected String loadText(TranslationItem... p) {
        return p[1].getDictionary();
    }

    protected void handleText(String text) {
        super.onPostExecute(text);

        // A null dictionary or a null callback skips the call, but the dialog is still dismissed
        // below.
        if (text != null && callback != null) {
            callback.onText(text);
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            
            progressDialog = null;
        }
    }

    @Override
    protected String doInBackground(TranslationItem... params) {
        return loadText(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleText(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The last two arguments make the dialog non-indeterminate and non-cancelable, so it stays
        // up until handleText dismisses it.
        progressDialog = ProgressDialog.show(context, null,
                "Loading...", false, false);
    }

    public static interface TextCallback {
        void onText(String text);
    }
}
