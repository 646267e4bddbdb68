/*
 * Full-screen editor for one TranslationItem. The caller hands the item to setTranslation, and the
 * dialog shows its display name and message for the user to type over, clear or dictate. Dictation
 * starts a speech-recognition activity with request code 200, and onActivityResult puts the
 * returned text into the field. The action button writes the text and the reset fields back into
 * the same item, passes it to the callback and dismisses. A static field keeps the latest
 * instance.
 */
package com.dorvivia.aio.Translator.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.FullScreenDialogFragment;
import com.dorvivia.aio.Translator.model.TranslationItem;
import com.dorvivia.aio.Translator.util.CommonUtils;

import java.util.ArrayList;

/**
 * Input dialog for a TranslationItem: typed or spoken text becomes its message and goes to the
 * callback.
 */
public class InTextDialog extends FullScreenDialogFragment<TranslationItem> implements View.OnClickListener{
    private TranslationItem translation;
    private EditText messageInput;

    private static InTextDialog sInstance;

    /**
     * Creating a new instance first dismisses a previous one that is still visible. The callback
     * is stored only when non-null. onClick calls it without a check, so callers should pass one.
     */
    public static InTextDialog newInstance(Context context, FullScreenCallback<TranslationItem> callback) {
        synchronized (InTextDialog.class) {
            if (sInstance != null) {
                if (sInstance.isVisible()) {
                    sInstance.dismiss();
                }
                sInstance = null;
            }

            sInstance = new InTextDialog();
            sInstance.context = context;

            if (callback != null) {
                sInstance.callback = callback;
            }
            return sInstance;
        }
    }

    @Override
       public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	   // Any request code is accepted here. Only the result code and the presence of
    	   // EXTRA_RESULTS are tested, and an empty result list leaves the field unchanged.
    	   super.onActivityResult(requestCode, resultCode, data);

    	   // Put the first speech recognition result into the input field
    	   if ( resultCode ==  Activity.RESULT_OK && null != data ) {
    		    if ( data.hasExtra( RecognizerIntent.EXTRA_RESULTS )) {
    		        ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

    		        if ( null != text && 0 < text.size()) {
    		            messageInput.setText(text.get(0));
    		        }
    		    }
    		}
    	 }
    
    public void setTranslation(TranslationItem translation) {
		this.translation = translation;
	}

	/**
	 * Stops with a toast when the device reports no recognition service. Otherwise the item's
	 * locale, not its language code, goes out as EXTRA_LANGUAGE. One result is requested, and the
	 * silence and minimum-length hints are each 1500 ms. If no activity can handle the intent, the
	 * same toast is shown.
	 */
	private void startVoiceInput(TranslationItem obj ) {
        if(!SpeechRecognizer.isRecognitionAvailable(context) ) {
            CommonUtils.showToast(context, getString(R.string.can_not_voice) );
            return;
        }

        try {
            // Get Language Code
            String lang = obj.getLocale();

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 1500);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1500);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 1500);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The recognized text comes back through onActivityResult.
            startActivityForResult(intent, 200);

        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast(context, getString(R.string.can_not_voice) );
        }
    }

    /**
     * setTranslation must come first, because the display name and message are read here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intext, container, false);

        TextView textFlag = (TextView) view.findViewById(R.id.transCountry);
        messageInput = (EditText)view.findViewById(R.id.transMessage);

        view.findViewById(R.id.transVoice).setOnClickListener(this);
        view.findViewById(R.id.transAction).setOnClickListener(this);
        view.findViewById(R.id.btnClear).setOnClickListener(this);

        textFlag.setText(translation.getDisplayName());
        messageInput.setText(translation.getMessage());
        // Puts the cursor after the last character, so typing continues the existing message.
        messageInput.setSelection(messageInput.length());

        return view;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.transVoice:
            // For these three languages, voice input is refused and a toast naming the language is
            // shown instead.
            if(translation.getLanguage().equals("ne")
                    || translation.getLanguage().equals("bn")
                    || translation.getLanguage().equals("my")) {
                String msg = translation.getDisplayName() +" "+ getString(R.string.can_not);
                CommonUtils.showToast(context, msg);
            }
            else {
                startVoiceInput( translation );
            }
            break;

        case R.id.btnClear:
            // Clearing only empties the field. The item keeps its old message until the action
            // button is pressed.
            messageInput.setText("");
            break;

        case R.id.transAction:
            // An empty field only shows a toast. The callback and dismiss() are never reached.
            if (messageInput.length() > 0) {
                translation.setMessage(messageInput.getText().toString());
                // Category and offset are reset to 0 because TranslateTask.translate stores a
                // result only when both are 0. The voice file is cleared because the fetch fills it
                // again.
                translation.setRank(0);
                translation.setCategory(0);
                translation.setOffset(0);
                translation.setVoiceFile("");
                // The callback gets the same object passed to setTranslation, changed in place, so
                // the caller's own reference already holds the edits.
                callback.onSelected(translation);
                
                // Because dismissing comes after the callback, the callback runs while the dialog
                // is still shown.
                dismiss();
            } else {
                CommonUtils.showToastById(context, R.string.empty_input);
            }
            break;
        default:
            break;
        }
    }
}
