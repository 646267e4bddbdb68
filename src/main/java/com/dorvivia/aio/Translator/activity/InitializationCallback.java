/*
 * Passed to MobileAds.initialize at startup; the completion notice is ignored.
 */
package com.dorvivia.aio.Translator.activity;

import adinit.InitListener;

public final class InitializationCallback implements InitListener {
    @Override
    public void onInitialized() {

    }
}
