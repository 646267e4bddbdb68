package com.dorvivia.aio.Translator.model;

/**
 * Pairs a target activity class with a request code and a result code. The codes are fixed at
 * construction; only the class can change later.
 */
public class ActivityLaunchTarget {

	public static int instanceCount = 0;
	private Class<?> targetClass;
	private int requestCode;
	private int resultCode;

	/**
	 * Argument order is result code first, then request code.
	 */
	public ActivityLaunchTarget(int resultCode, int requestCode) {

		setResultCode(resultCode);
		setRequestCode(requestCode);
	}

	private void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	private void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

}
