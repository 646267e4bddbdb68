// Stand-in for the Adlib ad SDK's manager: it shows no ads; an interstitial request reports at once that no ad came.
package com.mocoplex.adlib;

import android.content.Context;
import android.os.Handler;

public class AdlibManager {
	/** The code sent to the handler when no interstitial ad could be shown. */
	public static final int INTERSTITIAL_FAILED = 8527;

	private int adsContainerId;
	private String adlibKey;

	public void onCreate(Context context) {
	}

	public void onResume(Context context) {
	}

	public void onPause(Context context) {
	}

	public void onDestroy(Context context) {
	}

	public void setAdsContainer(int id) {
		adsContainerId = id;
	}

	public void setAdlibKey(String key) {
		adlibKey = key;
	}

	public void loadFullInterstitialAd(Context context, Handler handler) {
		handler.sendEmptyMessage(INTERSTITIAL_FAILED);
	}
}
