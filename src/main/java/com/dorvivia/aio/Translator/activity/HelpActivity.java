/*
 * Shows bundled HTML help pages from the app assets in a WebView, in Korean when the device
 * language is "ko" and in English otherwise. onCreate picks the first page: saved WebView state
 * wins, then a page named by the "requested_page_key" extra, then index.html. onSaveInstanceState
 * writes the flag that lets the restore branch run. HelpWebViewClient keeps file links inside the
 * WebView, sends other links to an outside app and copies each page's title into the activity
 * title. The home button and back key return to index.html, and back on the index page closes the
 * activity.
 */
package com.dorvivia.aio.Translator.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.TranslateActivity;
import com.mocoplex.adlib.AdlibConfig;
import com.mocoplex.adlib.AdlibManager;

public final class HelpActivity extends TranslateActivity {
    
    private AdlibManager adManager;
    private WebView webView;
    
    /**
     * Open the home page.
     */
    private final View.OnClickListener homeClickListener = new View.OnClickListener() {

        /** {@inheritDoc} */
        public void onClick(View v) {

            String languageCode = getApplicationContext().getResources()
                    .getConfiguration().locale.getLanguage();

            if (!"ko".equals(languageCode)) {
                languageCode = "en";
            }
            webView.loadUrl("file:///android_asset/html-" + languageCode
                    + "/index.html");
        }
    };

    /**
     * Close the help activity.
     */
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {

        /** {@inheritDoc} */
        public void onClick(View v) {
            finish();
        }
    };
    
    
    public void setAdsContainerId(int id) {
		adManager.setAdsContainer(id);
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
    
    /**
     * Inner help web view client.
     */
    private final class HelpWebViewClient extends WebViewClient {

        /** {@inheritDoc} */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Asset pages load in place by returning false; any other URL is opened through an
            // ACTION_VIEW intent, and returning true stops the WebView loading it itself.
            if (url.startsWith("file")) {
                return (false);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

            return (true);
        }

        /** {@inheritDoc} */
        @Override
        public void onPageFinished(final WebView webView, final String url) {
            // Runs after each page load, so the activity title follows the page currently shown.
            setTitle(webView.getTitle());
        }
    }
    
    public void onBackPressed(){
        String languageCode = getApplicationContext().getResources()
                .getConfiguration().locale.getLanguage();

        if (!"ko".equals(languageCode)) {
            languageCode = "en";
        }
        Log.d("webView", "getUrl!!!!!!!!!!!" + webView.getUrl());
        if(webView.getUrl().indexOf("index") > 0){
            finish();
        } else {
            webView.loadUrl("file:///android_asset/html-" + languageCode
                    + "/index.html");
        }
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        configureActionBar();
        // adManager must exist before setAdsContainerId and initAdlib, which both call into it.
        adManager = new AdlibManager();
		adManager.onCreate(this);
        setContentView(R.layout.activity_help);
        setAdsContainerId(R.id.adshelp);
        initAdlib();
        
        String languageCode = getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        
        if (!"ko".equals(languageCode)) {
            languageCode = "en";
        }
        webView = (WebView) findViewById(R.id.help_contents);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setWebViewClient(new HelpWebViewClient());
        String requestedPageKey = getIntent().getStringExtra("requested_page_key");
        // The flag is only written by onSaveInstanceState when a URL was loaded, so restoreState
        // only runs on a bundle that holds WebView state.
        if (savedInstanceState != null && savedInstanceState.getBoolean("webview_state_present")) {
            webView.restoreState(savedInstanceState);
        } else if (requestedPageKey != null && requestedPageKey.length() > 0) {  
            webView.loadUrl("file:///android_asset/html-" + languageCode + "/" + requestedPageKey);
        } else {
            webView.loadUrl("file:///android_asset/html-" + languageCode + "/index.html");
        }
        // The home button reloads the index page for the current language and the close button
        // finishes the activity.
        findViewById(R.id.btnHome).setOnClickListener(homeClickListener);
        findViewById(R.id.btnClose).setOnClickListener(closeClickListener);
    }
    
    @Override
    protected void onDestroy() {
    	
    	adManager.onDestroy(this);
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	adManager.onPause(context);
    	super.onPause();
    }
    @Override
    protected void onResume() {
    	adManager.onResume(this);
    	super.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        String url = webView.getUrl();

        // Nothing is saved before a page has a URL, so a recreated activity then falls through to
        // the extra or the index page.
        if ((url != null) && (url.length() > 0)) {

            // save all current web page states into the bundle
            webView.saveState(outState);
            outState.putBoolean("webview_state_present", true);
        }
    }
    
}
