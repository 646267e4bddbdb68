// Stand-in for the Adlib ad SDK's configuration: it records the bound ad platforms and loads none.
package com.mocoplex.adlib;

import java.util.HashMap;
import java.util.Map;

public class AdlibConfig {
	private static final AdlibConfig instance = new AdlibConfig();
	private final Map<String, String> platforms = new HashMap<String, String>();

	public static AdlibConfig getInstance() {
		return instance;
	}

	public void bindPlatform(String name, String className) {
		platforms.put(name, className);
	}
}
