/*
 * Downloads a URL with a fixed set of request headers and stores the response body through
 * TranslationFetcher.saveToFile, then returns that file's absolute path. The class also holds
 * randomId, a random number chosen once when the class loads.
 */
package com.dorvivia.aio.Translator.xml;

import com.dorvivia.aio.Translator.ApiConstants;
import com.dorvivia.aio.Translator.net.TranslationFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class Downloader {

	public static int randomId;

	/**
	 * Returns 150000 + [0, 849998] minus (10000 + [0, 49999]), which gives a value from 90001 up
	 * to 989998.
	 */
	public static Integer generateRandomId() {
		Random random1 = new Random();
		int base = 150000;
		int offset = random1.nextInt(849999);
		int sum = base + offset;
		int jitter = random1.nextInt(50000);
		return sum - (10000 + jitter);
	}

	public static String download(URL url, int code)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Caching is off, so each call goes to the network instead of reusing an earlier response.
		conn.setUseCaches(false);
		conn.setRequestProperty(ApiConstants.hostHeader,ApiConstants.translateHost);
		conn.setRequestProperty(ApiConstants.userAgentHeader,ApiConstants.userAgent);
		conn.setRequestProperty(ApiConstants.acceptHeader,ApiConstants.acceptAll);
		conn.setRequestProperty(ApiConstants.acceptEncodingHeader,ApiConstants.encodingValue);
		conn.setRequestMethod(ApiConstants.methodGet);

		conn.connect();
		InputStream is = conn.getInputStream();
		
		// The file name is the current time in milliseconds, so two downloads in the same
		// millisecond get the same name. The code is passed on to saveToFile unchanged.
		return TranslationFetcher.saveToFile(System.currentTimeMillis() + "",
				is,code).getAbsolutePath();
	}

	static {
		// Runs once, when the class is first loaded, so every reader of randomId sees the same
		// value for the life of the process.
		randomId = generateRandomId();
	}
}
