/*
 * Shows a transparent dialog with HTML from setHtml and a play button. The HTML is expected in the
 * form built by DetailHtmlTask or SimpleHtmlTask. On play, onClick cuts the language, the blue
 * heading text, the voice file and the display name back out of it and prints them to standard
 * output. A static field holds the latest instance.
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
import com.dorvivia.aio.Translator.base.TransparentDialogFragment;
import com.dorvivia.aio.Translator.model.TranslationItem;

public class ZoomDialog extends TransparentDialogFragment<TranslationItem> implements View.OnClickListener {
    private String html = "";
    private static ZoomDialog sInstance;

    /**
     * A visible earlier instance is dismissed first. A null callback leaves the field as the base
     * class sets it.
     */
    public static ZoomDialog newInstance(Context context, TransparentCallback<TranslationItem> callback) {
        synchronized (ZoomDialog.class) {
            if (sInstance != null) {
                if(sInstance.isVisible()) {
                    sInstance.dismiss();
                }
                sInstance = null;
            }

            sInstance = new ZoomDialog();
            sInstance.context = context;

            if (callback != null) {
                sInstance.callback = callback;
            }
            return sInstance;
        }
    }

    public static ZoomDialog create(Context context) {
        return newInstance(context, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_zoom, container, false);
        TextView textFlag = (TextView) view.findViewById(R.id.dicMessage);
        textFlag.setText(Html.fromHtml(html));
        view.findViewById(R.id.btnPlay).setOnClickListener(this);
        return view;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlay:
            	// Extract the values embedded in the html as comments
            	String srclang = html.substring( html.indexOf("<!--1")+5, html.indexOf("1-->") );
            	// Adding 5 skips "blue>", so the text runs from just after the font tag up to the
            	// closing tag sequence.
            	String src_text = html.substring( html.indexOf("blue")+5, html.indexOf("</font></h1><h7>") );
            	String speechUrl = html.substring( html.indexOf("<!--2")+5, html.indexOf("2-->") );
            	String dspname = html.substring( html.indexOf("<!--3")+5, html.indexOf("3-->") );

            	System.out.println("msg===" + src_text);
            	System.out.println("lang===" + srclang);
            	System.out.println("speech===" + speechUrl);
            	System.out.println("dspname===" + dspname);
            	break;
        default:
            break;
        }
    }
}
