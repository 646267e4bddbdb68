package com.dorvivia.aio.Translator.model;

/**
 * One phrase with its translation and reading aids, plus a selection state.
 */
public class PhraseEntry {

	private String text;
	private String translation;
	private boolean selected = false;
	private String romanization;
	
	private String pronunciation;
	private String note;
	/**
	 * An unset priority is Integer.MAX_VALUE, above any assigned value. count, flags and sortOrder
	 * start at 0, and selected starts false.
	 */
	private int priority = Integer.MAX_VALUE;
	
	private int count;
	private int flags;
	private int sortOrder = 0;
	
	public String getText() {
		return text;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getPronunciation() {
		return pronunciation;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public void setPronunciation(String pronunciation) {
		this.pronunciation = pronunciation;
	}
	public String getTranslation() {
		return translation;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setTranslation(String translation) {
		this.translation = translation;
	}
	public int getCount() {
		return count;
	}
	public void setRomanization(String romanization) {
		this.romanization = romanization;
	}
	public String getRomanization() {
		return romanization;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getNote() {
		return note;
	}
	public boolean isSelected() {
		return selected;
	}
	public int getPriority() {
		return priority;
	}
}
