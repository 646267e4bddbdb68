/*
 * Shows a splash layout for three seconds, then asks the ad manager for a full-screen interstitial
 * and moves to MainActivity once that ad's handler receives one of two message codes. The delayed
 * message reaches this activity's handleMessage through the Handler built in onCreate, and
 * onDestroy clears it so it cannot fire after the activity is gone. Back is ignored, so the splash
 * cannot be left early.
 */
package com.dorvivia.aio.Translator.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.TranslateActivity;
import com.mocoplex.adlib.AdlibConfig;
import com.mocoplex.adlib.AdlibManager;

public class SplashActivity extends TranslateActivity implements Handler.Callback {
    
    private Handler handler;
    
    private AdlibManager adManager;

    @Override
    public void onBackPressed() {
        // do nothing
    }
    
    private void scheduleSplash() {
        final int splashTimer = 3000; // 3 second
        // The message code is not checked; handleMessage reacts to any message that arrives.
        handler.sendEmptyMessageDelayed(0, splashTimer);
    }
    public void showInterstitial(Handler hs){
		adManager.loadFullInterstitialAd(this, hs);
	}

    /**
     * {@inheritDoc}
     */
    public boolean handleMessage(final Message msg) {

        // If the activity is already finishing when the delay ends, no ad is requested.
        if (!isFinishing()) {
        	
            setUpHandler();
        }

        return false; // true if no further handling is desired
    }
    @SuppressLint("HandlerLeak")
	protected void setUpHandler(){
		showInterstitial(new Handler(){
			@Override
			public void handleMessage(Message ms) {
				try {
					switch (ms.what) {
					// Either 8526 or 8527 finishes the splash and opens MainActivity; any other
					// code leaves the splash on screen. Any exception thrown here is caught and
					// discarded.
					case 8526:
					case 8527:
					    finish();
					    Intent goToMainActivity = new Intent(getBaseContext(), MainActivity.class);
			            startActivity(goToMainActivity);
					break;
					default:
					break;
					}
				} catch (Exception e) {};
			}
		});
	}
		
    protected void initAdlib() {
		AdlibConfig.getInstance().bindPlatform("ADAM",
				"test.adlib.project.ads.SubAdlibAdViewAdam");
		AdlibConfig.getInstance().bindPlatform("ADMOB",
				"test.adlib.project.ads.SubAdlibAdViewAdmob");
		AdlibConfig.getInstance().bindPlatform("CAULY",
				"test.adlib.project.ads.SubAdlibAdViewCauly");
		adManager.setAdlibKey("YOUR_ADLIB_KEY");
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_start);
        
        // Passing this as the callback routes the delayed splash message to handleMessage below.
        handler = new Handler(this);
        adManager = new AdlibManager();
        adManager.onCreate(this);
        
        initAdlib();
        
        scheduleSplash();

    }
    @Override
    protected void onDestroy() {
    	// null removes every pending message and callback, including the three-second splash
    	// message.
    	handler.removeCallbacksAndMessages(null);
    	adManager.onDestroy(this);
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	adManager.onPause(this);
    	super.onPause();
    }
    @Override
    protected void onResume() {
    	adManager.onResume(this);
    	super.onResume();
    }

}
