/*
 * Translates one item in the background while a progress dialog is shown. startTranslate checks
 * the network and the message first. TranslationFetcher then attaches speech to the item, and a
 * first-time result is saved to the database. onTranslated passes it on through BasePhraseTask
 * before closing the dialog.
 */
package com.dorvivia.aio.Translator.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorvivia.aio.Translator.base.BasePhraseTask;
import com.dorvivia.aio.Translator.db.TranslatorDatabase;
import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.util.CommonUtils;

public class TranslateTask extends BasePhraseTask {
    private ProgressDialog progressDialog;
    
    public TranslateTask(Context context, OnItemActionListener callback) {
        super(context, callback);

        this.context = context;
        this.callback = callback;
    }

    protected TranslationItem translate(TranslationItem... p) {        
        // fetch never throws. On failure it returns the same item with its old voice file, and the
        // save below still runs.
        TranslationItem result = new TranslationFetcher(context).fetch(p[0]);

        // Store the result when it has neither category nor offset yet
        if (result.getCategory() == 0 && result.getOffset() == 0) {
            TranslatorDatabase db = new TranslatorDatabase(context);

            db.open();
            db.saveFavorite(result, 2);
            db.close();

            // Category and offset become 1 after saving, so the same item run through again is not
            // stored a second time unless they are reset to 0, as InTextDialog's action does.
            result.setCategory(1);
            result.setOffset(1);
        }

        return result;
    }

    @Override
    protected void onTranslated(TranslationItem result) {
        super.onTranslated(result);

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            
            progressDialog = null;
        }
    }
    
    /**
     * Does nothing, and shows no dialog, when the network type is 0 or the message is empty.
     */
    public void startTranslate(TranslationItem phrase) {
        if (CommonUtils.getNetworkType(context) != 0) {
            if (!TextUtils.isEmpty(phrase.getMessage())) {
                // An AsyncTask instance runs only once, so each translation needs a new
                // TranslateTask.
                execute(phrase);
            }
        }
    }

    @Override
    protected TranslationItem doInBackground(TranslationItem... params) {
        return translate(params);
    }

    @Override
    protected void onPostExecute(TranslationItem result) {
        onTranslated(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(context, null,
                "Loading...", false, false);
    }
}
