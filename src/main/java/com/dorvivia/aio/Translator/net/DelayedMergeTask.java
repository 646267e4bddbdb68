package com.dorvivia.aio.Translator.net;

import android.content.Context;

import com.dorvivia.aio.Translator.base.TranslateTask;
import com.dorvivia.aio.Translator.model.PhraseTable;

public class DelayedMergeTask extends TranslateTask {
    public DelayedMergeTask(Context context, TranslateTask.OnItemActionListener callback) {
        super(context, callback);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Needs two phrases, source at index 0 and destination at index 1. It waits 400 ms on the
     * background thread after translating.
     */
    protected PhraseTable merge(PhraseTable... p) {
        PhraseTable src = p[0];
        PhraseTable dst = p[1];

        PhraseTable result = new TranslationClient().translate( 
        		src, dst );
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
        }

        return result;
    }

    @Override
    protected void onTranslated(PhraseTable result) {
        super.onTranslated(result);
    }

    @Override
    protected PhraseTable doInBackground(PhraseTable... params) {
        return merge(params);
    }

    @Override
    protected void onPostExecute(PhraseTable result) {
        onTranslated(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
