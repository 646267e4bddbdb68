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
 * 	Full screen dialog implementation
 *
 * 	@param <D> the callback data type
 */
public class FullScreenDialogFragment<D> extends DialogFragment {
	protected Context context;
	protected FullScreenCallback<D> callback;

	public FullScreenDialogFragment() {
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
		// Touches outside the window do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		LayoutParams windowLayoutParams = dialogWindow.getAttributes();
		windowLayoutParams.height = LayoutParams.MATCH_PARENT;
		windowLayoutParams.width = LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(windowLayoutParams);
		// A transparent background, so only the dialog's own layout is drawn.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The soft keyboard is shown whenever this window takes focus.
		dialogWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		return dialog;
	}

	/**
	 *	The callback interface
	 *
	 * @param <D> the callback data type
	 */
	public interface FullScreenCallback<D> {
		public void onSelected(D type);
	}

}
