/*
 * Loads the dictionary text of a HistoryRecord on a background thread while a progress dialog is
 * shown. It then passes the text to ResultCallback.onLoaded on the main thread. onPostExecute
 * routes through handleResult, which calls back before dismissing the dialog.
 */
package com.dorvivia.aio.Translator.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dorvivia.aio.Translator.model.HistoryRecord;

public class StringLoadTask extends AsyncTask<HistoryRecord, Void, String> {
    protected Context context;
    protected ResultCallback callback;
    private ProgressDialog progressDialog = null;

    public StringLoadTask(Context context, ResultCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    /**
     * Reads only the second record, so callers must pass at least two.
     */
    protected String load(HistoryRecord... r) {
        return r[1].getDictionary();
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);

        // A null result or a null callback means no call, yet the dialog is still closed.
        if (result != null && callback != null) {
            callback.onLoaded(result);
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            
            progressDialog = null;
        }
    }

    @Override
    protected String doInBackground(HistoryRecord... params) {
        return load(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so it stays up until handleResult runs.
        progressDialog = ProgressDialog.show(context, null,
                "Loading...", false, false);
    }

    public static interface ResultCallback {
        void onLoaded(String result);
    }
}
