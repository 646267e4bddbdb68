package com.dorvivia.aio.Translator.model;

/**
 * A simple label and count pair. The no-argument constructor leaves label null and count 0.
 */
public class LabeledCount {

	private String label;
	private int count;
	
	public LabeledCount() {}
	
	public LabeledCount(String label, int count) {
		setLabel(label);
		setCount(count);
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public int getCount() {
		return count;
	}
}
