/*
 * Mutable holder for a text, an int icon value and a flag, read and written through paired
 * accessors; the fields start as null, 0 and false.
 */
package com.talrera.dmlove.bean;

public class MyItem {
	private String describe;
	private int resIcon;
	private boolean hasNew;

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getResIcon() {
		return resIcon;
	}

	public void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public boolean isHasNew() {
		return hasNew;
	}

	public void setHasNew(boolean hasNew) {
		this.hasNew = hasNew;
	}

}
