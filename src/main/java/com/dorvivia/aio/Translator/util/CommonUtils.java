/*
 * Static helpers shared by the screens: locating and creating files under the app's external files
 * directory, showing short toasts, copying text to the clipboard on old and new platform versions,
 * and reporting whether Wi-Fi or mobile data is connected.
 */
package com.dorvivia.aio.Translator.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.dorvivia.aio.Translator.R;

import java.io.File;
import java.io.IOException;

public class CommonUtils {
	public static String[] alphabet = new String[] { "a", "g", "i", "p", "s",
			"t", "x", "o", "T", "&", "l", "e" };

	/**
	 * Creates an empty file when none exists yet and returns the same File either way.
	 */
	public static File getAppFile(Context context, String fileName, int mode)
			throws IOException {
		File file = new File(getExternalDirPath(context), fileName);
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}

	/**
	 * Creates the app's external files directory if it is missing, then returns its absolute path.
	 */
	public static String getExternalDirPath(Context context) {
		File externalDir = context.getExternalFilesDir(null);
		if (!externalDir.exists()) {
			externalDir.mkdirs();
		}
		return externalDir.getAbsolutePath();
	}

	public static void showToastById(Context context, int messageId) {
		CommonUtils.showToast(context, context.getString(messageId));
	}

	@SuppressLint("NewApi")
	public static void copyText(Context context, String message) {
		// Honeycomb and later use the ClipData clipboard API, and older versions fall back to the
		// text-only clipboard; both end with a copied toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(
					"Copied Text", message);
			clipboard.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(message);
		}
		showToastById(context, R.string.copied_to);
	}

	/** Returns 1 for Wi-Fi, 2 for mobile data, 0 when not connected. */
	public static int getNetworkType(Context context) {
		int networkType = 0;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWifi = (mWifi != null) ? mWifi.isConnected() : false;
		NetworkInfo mobile = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobile = (mobile != null) ? mobile.isConnected() : false;
		// Wi-Fi is checked first, so with both connected the result is 1; when neither is
		// connected, a network error toast is shown before returning 0.
		if (isWifi) {
			networkType = 1;
		} else if (isMobile) {
			networkType = 2;
		} else {
			showToast(context, context.getString(R.string.error_network));
		}
		return networkType;
	}

	public static void showToast(Context context, String message) {
		int toastDuration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, message, toastDuration);
		toast.show();
	}
}
