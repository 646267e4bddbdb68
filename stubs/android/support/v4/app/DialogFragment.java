// Stand-in for the support library's DialogFragment: the platform DialogFragment under the names the app calls.
package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends android.app.DialogFragment {

	/** Whether the dialog is showing. */
	public boolean r() {
		return getDialog() != null && getDialog().isShowing();
	}

	/** Dismisses the dialog. */
	public void a() {
		dismiss();
	}

	/** The dialog's content view. */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/** The result of an activity started from the dialog. */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** A string resource. */
	public final String a(int resId) {
		return getString(resId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		a(requestCode, resultCode, data);
	}
}
