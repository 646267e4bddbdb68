package com.mobeta.android.dslv;

import com.dorvivia.aio.Translator.ApiConstants;

/**
 * Translate request address and character helpers for TranslationClient.
 */
public class f {

	/**
	 * The translate address: ApiConstants' query parameters, then the languages, the key and the
	 * already encoded text.
	 */
	public static String a(String sourceLang, String targetLang, String key, String encodedText) {
		return ApiConstants.translateUrl + "?" + ApiConstants.queryParams + "sl=" + sourceLang
				+ "&tl=" + targetLang + "&tk=" + key + "&q=" + encodedText;
	}

	/**
	 * The character of the given code point, as a String.
	 */
	public static String b(int codePoint) {
		return new String(Character.toChars(codePoint));
	}
}
