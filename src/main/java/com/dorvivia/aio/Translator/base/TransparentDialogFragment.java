package com.dorvivia.aio.Translator.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

/**
 * 	Transparent dialog implementation
 *
 * 	@param <D> the callback data type
 */
public class TransparentDialogFragment<D> extends DialogFragment {
	protected Context context;
	protected TransparentCallback<D> callback;

	public TransparentDialogFragment() {
		super();
	}

	/**
	 * Initialize the main dialog
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window dialogWindow = dialog.getWindow();
		// Must be requested before the content view is set, which the fragment does after this
		// method.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutParams windowLayoutParams = dialogWindow.getAttributes();
		windowLayoutParams.height = LayoutParams.MATCH_PARENT;
		windowLayoutParams.width = LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(windowLayoutParams);
		// A transparent background, so what lies behind the dialog shows through.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	/**
	 *	The callback interface
	 *
	 * @param <D> the callback data type
	 */
	public interface TransparentCallback<D> {
	}

}
