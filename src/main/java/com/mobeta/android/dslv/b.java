package com.mobeta.android.dslv;

import com.dorvivia.aio.Translator.ApiConstants;

/**
 * Speech address pattern for XmlParser.
 */
public class b {

	/**
	 * The speech address pattern. Its three format arguments are the target language, the raw
	 * text's length and the encoded text.
	 */
	public static String c() {
		return ApiConstants.ttsUrl + "?ie=UTF-8&client=t&tl=%s&total=1&idx=0&textlen=%d&q=%s";
	}

	/**
	 * The pattern as XmlParser formats it.
	 */
	public static String b(String pattern) {
		return pattern;
	}
}
