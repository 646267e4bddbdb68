package com.dorvivia.aio.Translator.activity;

import android.os.Bundle;

import com.dorvivia.aio.Translator.R;
import com.dorvivia.aio.Translator.base.TranslateActivity;

/**
 * The main screen that the splash opens.
 */
public class MainActivity extends TranslateActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configureActionBar();
		setContentView(R.layout.activity_main);
	}
}
