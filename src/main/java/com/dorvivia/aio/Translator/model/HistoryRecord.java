/*
 * Plain holder for one saved translation entry, filled field by field through setters, as
 * FavoritesActivity does from a database cursor, and read back through matching getters; nothing
 * is validated or converted on the way in or out.
 */
package com.dorvivia.aio.Translator.model;

public class HistoryRecord {
	
	/**
	 * Kept as a String even though the favorites loader fills it from the _id column.
	 */
	private String id;
	/**
	 * The favorites loader never sets this, so records built there return null from getLabel.
	 */
	private String label;
	private String type;
	// message body
	private String message;
	// timestamp
	private long date;
	private String fromLocale;
	private String toLocale;
	
	/**
	 * displayName and phonetics start as "" while the other strings start as null, so only these
	 * two are non-null on a fresh record; their setters can still store null.
	 */
	private String displayName = "";
	private String phonetics = "";
	private String dictionary;
	
	private String voiceFile;
	
	/**
	 * @return returns the phonetics
	 */
	public String getPhonetics() {
		return phonetics;
	}
	
	public void setDate(long date) {
		this.date = date;
	}
	public void setPhonetics(String phonetics) {
		this.phonetics = phonetics;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * @return returns the dictionary
	 */
	public String getDictionary() {
		return dictionary;
	}
	
	/**
     * @param dictionary the dictionary to set
     */
    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }
    
    /**
     * @return returns the voicefile
     */
    public String getVoiceFile() {
        return voiceFile;
    }
    
    /**
     * @param voicefile the voicefile to set
     */
    public void setVoiceFile(String voicefile) {
        this.voiceFile = voicefile;
    }
    
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public long getDate() {
		return date;
	}
	
	public void setFromLocale(String locale) {
		this.fromLocale = locale;
	}
	
	public String getFromLocale() {
		return fromLocale;
	}
	
	public void setToLocale(String locale) {
		this.toLocale = locale;
	}
	
	public String getToLocale() {
		return toLocale;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
}
