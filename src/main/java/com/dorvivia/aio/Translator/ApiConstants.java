/*
 * Holds shared HTTP request values: header names beside their values, the GET method, and the
 * translate and text-to-speech URLs. The fields are static but not final, so any code can reassign
 * them.
 */
package com.dorvivia.aio.Translator;

/**
 * Address, API URL and constants utility class
 */
public class ApiConstants {
	public static String hostHeader = "Host";
	public static String translateHost = "translate.google.com";
	public static String userAgentHeader = "User-Agent";
	public static String userAgent = "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.133 Safari/537.36";
	public static String methodGet = "GET";
	public static String acceptHeader = "Accept";
	public static String acceptAll = "*/*";
	public static String acceptEncodingHeader = "Accept-Encoding";
	public static String encodingValue = "gzip, deflate";
	public static String translateUrl = "http://translate.google.com/translate_a/single";
	public static String ttsUrl = "http://translate.google.com/translate_tts";
	/**
	 * Ends with an ampersand, so further parameters can be appended directly after it.
	 */
	public static String queryParams = "client=t&ssel=0&tsel=0&dt=bd&dt=ex&dt=rw&dt=rm&dt=ss&dt=t&dt=at&";
}
