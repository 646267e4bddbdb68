package com.dorvivia.aio.Translator.model;

/**
 * One menu entry: its id, its title's string resource and the activity it opens. The id and title
 * are fixed at construction; only the class can change later.
 */
public class ActivityLaunchTarget {

	public static int instanceCount = 0;
	private Class<?> targetClass;
	private int titleResId;
	private int itemId;

	/**
	 * Argument order is the id first, then the title.
	 */
	public ActivityLaunchTarget(int itemId, int titleResId) {

		setItemId(itemId);
		setTitleResId(titleResId);
	}

	private void setTitleResId(int titleResId) {
		this.titleResId = titleResId;
	}

	private void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public int getTitleResId() {
		return titleResId;
	}

	public int getItemId() {
		return itemId;
	}

}
