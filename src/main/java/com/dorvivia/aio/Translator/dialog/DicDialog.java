/*
 * Shows a read-only dialog whose text is HTML given through setHtml. A caller gets the dialog from
 * newInstance or create, sets the HTML, and then shows it. onCreateView renders the stored string
 * once. Only the latest instance is tracked, in a static field.
 */
package com.dorvivia.aio.Translator.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.WhiteDialogFragment;
import com.dorvivia.aio.Translator.model.TranslationItem;

public class DicDialog extends WhiteDialogFragment<TranslationItem> implements View.OnClickListener {
    private String html = "";
    private static DicDialog sInstance;

    /**
     * Any earlier instance that is still visible is dismissed before a new one replaces it. The
     * callback is stored only when non-null, so create leaves the field as the base class sets it.
     */
    public static DicDialog newInstance(Context context, WhiteCallback<TranslationItem> callback) {
        synchronized (DicDialog.class) {
            if (sInstance != null) {
                if(sInstance.isVisible()) {
                    sInstance.dismiss();
                }
                sInstance = null;
            }

            sInstance = new DicDialog();
            sInstance.context = context;

            if (callback != null) {
                sInstance.callback = callback;
            }
            return sInstance;
        }
    }

    public static DicDialog create(Context context) {
        return newInstance(context, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dic, container, false);
        TextView textFlag = (TextView) view.findViewById(R.id.dicMessage);
        // With the default empty string the message view stays blank.
        textFlag.setText(Html.fromHtml(html));
        return view;
    }

    /**
     * Must be called before the view is built, since onCreateView renders the text only once.
     */
    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        default:
            break;
        }
    }
}
