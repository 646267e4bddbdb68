package com.dorvivia.aio.Translator.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dorvivia.aio.Translator.model.TranslationItem;

public class DetailHtmlTask extends AsyncTask<TranslationItem, Void, String> {
    protected Context context;
    protected HtmlCallback callback;
    private ProgressDialog progressDialog = null;

    public DetailHtmlTask(Context context, HtmlCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    /**
     * Needs two phrases. The source message forms the heading, and the destination supplies the
     * rest.
     */
    protected String buildHtml(TranslationItem... models) {
        TranslationItem src = models[0];
        TranslationItem dst = models[1];
        // The "<!--n ... n-->" markers hide language, voice file and display name inside HTML
        // comments. ZoomDialog.onClick cuts them out by these exact markers, so both places must
        // change together.
        String html =
                "<h5>" + src.getMessage() + "<br></h5>"
                + "<h1><font color=blue>" + dst.getMessage() + "</font></h1>"
                + "<h7><font color=gray> : " + dst.getPhonetics() + "</font></h1><br/>"
                + "<!--1" + dst.getLanguage() + "1-->"
                + "<!--2" + dst.getVoiceFile() + "2-->"
                + "<!--3" + dst.getDisplayName() + "3-->";
        return html;
    }

    /**
     * A null html skips the callback, but the dialog is still dismissed.
     */
    protected void handleHtml(String html) {
        super.onPostExecute(html);

        if (html != null && callback != null) {
            callback.onHtml(html);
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
        return buildHtml(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleHtml(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(context, null,
                "Loading...", false, false);
    }

    public static interface HtmlCallback {
        void onHtml(String html);
    }
}
