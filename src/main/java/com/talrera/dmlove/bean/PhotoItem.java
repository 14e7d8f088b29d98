/*
 * Serializable record of one photo entry: two URL strings, an optional in-memory Bitmap and an int
 * type taken from the four TYPE_ constants. The no-argument constructor leaves the type at
 * TYPE_NORMAL. The int constructor and setPhotoType accept any int without checking it against
 * those constants.
 */
package com.talrera.dmlove.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PhotoItem implements Serializable{
	public static final int TYPE_NORMAL = 1;// 普通照片
	public static final int TYPE_AVATAR = 2;// 头像
	public static final int TYPE_V = 3;// 认证
	public static final int TYPE_ADD = 4;// 加号
	private String smallUrl;
	private String Url;
	private Bitmap bitmapUrl;
	private int photoType = TYPE_NORMAL;

	public PhotoItem() {
	}

	public PhotoItem(int type) {
		this.photoType = type;
	}

	public Bitmap getBitmapUrl() {
		return bitmapUrl;
	}

	public void setBitmapUrl(Bitmap bitmapUrl) {
		this.bitmapUrl = bitmapUrl;
	}

	public String getSmallUrl() {
		return smallUrl;
	}

	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public int getPhotoType() {
		return photoType;
	}

	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}

}
