/*
 * Builds display HTML from HistoryRecords in the background while a non-cancelable progress dialog
 * is up. handleHtml then passes the HTML to SimpleHtmlCallback.onSimpleHtml and closes the dialog.
 * The markup format is shared with ZoomDialog, which parses it back.
 */
package com.dorvivia.aio.Translator.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dorvivia.aio.Translator.model.HistoryRecord;

public class SimpleHtmlTask extends AsyncTask<HistoryRecord, Void, String> {
    protected Context context;
    protected SimpleHtmlCallback callback;
    private ProgressDialog progressDialog = null;

    public SimpleHtmlTask(Context context, SimpleHtmlCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    /**
     * At least two records must be passed. Label, message and phonetics of models[1] fill the
     * heading lines; its locale, voice file and display name go into the comment markers that
     * ZoomDialog reads on play.
     */
    protected String buildSimpleHtml(HistoryRecord... models) {
        HistoryRecord src = models[0];
        HistoryRecord dst = models[1];
        // For label "Hello", message "Hola", phonetics "o-la", locale "es", voice file "v.mp3" and
        // name "Spanish", this yields <h5>Hello<br></h5><h1><font
        // color=blue>Hola</font></h1><h7><font color=gray> :
        // o-la</font></h1><br/><!--1es1--><!--2v.mp32--><!--3Spanish3-->. Each value is
        // concatenated as is, so a null getter result becomes the text "null".
        String html =
                "<h5>" + dst.getLabel() + "<br></h5>"
                + "<h1><font color=blue>" + dst.getMessage() + "</font></h1>"
                + "<h7><font color=gray> : " + dst.getPhonetics() + "</font></h1><br/>"
                + "<!--1" + dst.getToLocale() + "1-->"
                + "<!--2" + dst.getVoiceFile() + "2-->"
                + "<!--3" + dst.getDisplayName() + "3-->";
        return html;
    }

    protected void handleHtml(String html) {
        super.onPostExecute(html);

        // A null callback skips delivery, but the dialog is still dismissed.
        if (html != null && callback != null) {
            callback.onSimpleHtml(html);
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
        return buildSimpleHtml(params);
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

    public static interface SimpleHtmlCallback {
        void onSimpleHtml(String html);
    }
}
