package com.dorvivia.aio.Translator.model;

/**
 * One language as TBL_LANGS holds it: locale, language code, display and short names, order and
 * whether it is in use, with its flag drawables and the token its requests carry.
 */
public class Language {

	private String locale;
	private String displayName;
	private boolean used = false;
	private String shortName;
	
	private String language;
	private String token;
	/**
	 * An unset order is Integer.MAX_VALUE, above any assigned value. flagResId, flags and sortOrder
	 * start at 0, and used starts false.
	 */
	private int order = Integer.MAX_VALUE;
	
	private int flagResId;
	private int flags;
	private int sortOrder = 0;
	
	public String getLocale() {
		return locale;
	}
	public void setFlagResId(int flagResId) {
		this.flagResId = flagResId;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public void setUsed(boolean used) {
		this.used = used;
	}
	public String getLanguage() {
		return language;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public int getFlagResId() {
		return flagResId;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getShortName() {
		return shortName;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getToken() {
		return token;
	}
	public boolean isUsed() {
		return used;
	}
	public int getOrder() {
		return order;
	}
}
