/*
 * Process-wide holder for one list of Language objects, reached only through getInstance. setItems
 * stores the caller's list reference as is and getItems returns that same list, or null before the
 * first setItems call.
 */
package com.dorvivia.aio.Translator.model;

import java.util.ArrayList;

public class TranslationCache {
		
		private static TranslationCache instance = null;
		
		private ArrayList<Language> items;
		
		public static TranslationCache getInstance() {
		
			// Locking on the class makes the null check and creation one step, so concurrent first
			// calls still share a single instance.
			synchronized (TranslationCache.class) {
				
				if(instance == null) {
					instance = new TranslationCache();
				}
				return instance;
			}
		}
		
		private TranslationCache() {
			
		}
		
		public void setItems(ArrayList<Language> items) {
			this.items = items;
		}
		
		public ArrayList<Language> getItems() {
			return items;
		}

}
