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
 * 	White dialog implementation
 *
 * 	@param <D> the callback data type
 */
public class WhiteDialogFragment<D> extends DialogFragment {
	protected Context context;
	protected WhiteCallback<D> callback;

	public WhiteDialogFragment() {
		super();
	}

	/**
	 * Initialize the main dialog
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window dialogWindow = dialog.getWindow();
		// Must be requested before the content view is set, which happens after this method.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutParams windowLayoutParams = dialogWindow.getAttributes();
		windowLayoutParams.height = LayoutParams.MATCH_PARENT;
		windowLayoutParams.width = LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(windowLayoutParams);
		// Opaque white behind the dialog's layout.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		return dialog;
	}

	/**
	 *	The callback interface
	 *
	 * @param <D> the callback data type
	 */
	public interface WhiteCallback<D> {
	}

}
