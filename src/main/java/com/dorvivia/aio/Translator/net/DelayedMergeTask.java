/*
 * Runs TranslationClient.translate on a source item and a destination item off the main thread,
 * then hands the result to onTranslated in BasePhraseTask. No progress dialog is shown here.
 */
package com.dorvivia.aio.Translator.net;

import android.content.Context;

import com.dorvivia.aio.Translator.base.BasePhraseTask;
import com.dorvivia.aio.Translator.model.TranslationItem;

public class DelayedMergeTask extends BasePhraseTask {
    public DelayedMergeTask(Context context, BasePhraseTask.OnItemActionListener callback) {
        super(context, callback);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Needs at least two items, source first. The 400 ms sleep delays delivery of every result. An
     * interruption is ignored, and the result is still returned.
     */
    protected TranslationItem merge(TranslationItem... p) {
        TranslationItem src = p[0];
        TranslationItem dst = p[1];

        TranslationItem result = new TranslationClient().translate( 
        		src, dst );
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
        }

        return result;
    }

    @Override
    protected void onTranslated(TranslationItem result) {
        super.onTranslated(result);
    }

    @Override
    protected TranslationItem doInBackground(TranslationItem... params) {
        return merge(params);
    }

    @Override
    protected void onPostExecute(TranslationItem result) {
        onTranslated(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
