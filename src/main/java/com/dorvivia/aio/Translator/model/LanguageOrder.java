package com.dorvivia.aio.Translator.model;

/**
 * A simple locale and order pair. The no-argument constructor leaves locale null and order 0.
 */
public class LanguageOrder {

	private String locale;
	private int order;
	
	public LanguageOrder() {}
	
	public LanguageOrder(String locale, int order) {
		setLocale(locale);
		setOrder(order);
	}
	
	public String getLocale() {
		return locale;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}
	
	public void setLocale(String locale) {
		this.locale = locale;
	}
	
	public int getOrder() {
		return order;
	}
}
