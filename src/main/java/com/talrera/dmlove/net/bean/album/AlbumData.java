/*
 * Holds a user's album state: avatar thumbnail and large-image names, a picture list kept as one
 * string with the avatar first, an index and an update time.
 */
package com.talrera.dmlove.net.bean.album;

import java.io.Serializable;

public class AlbumData implements Serializable {
	/**
	 * Because the boolean property is named setAvatar, JavaBean naming yields the accessor pair
	 * isSetAvatar and setSetAvatar.
	 */
	private boolean setAvatar;
	private int picindex;
	private String smallAvatar;//--缩略图
	private String largeAvatar;//--大图名字
	/**
	 * This is one String rather than a collection, so splitting it is left to callers.
	 */
	private String picList;//--照片列表,头像放最前面
	private int dateline;//--最后更新时间

	public boolean isSetAvatar() {
		return setAvatar;
	}

	public void setSetAvatar(boolean setAvatar) {
		this.setAvatar = setAvatar;
	}

	public int getPicindex() {
		return picindex;
	}

	public void setPicindex(int picindex) {
		this.picindex = picindex;
	}

	public String getSmallAvatar() {
		return smallAvatar;
	}

	public void setSmallAvatar(String smallAvatar) {
		this.smallAvatar = smallAvatar;
	}

	public String getLargeAvatar() {
		return largeAvatar;
	}

	public void setLargeAvatar(String largeAvatar) {
		this.largeAvatar = largeAvatar;
	}

	public String getPicList() {
		return picList;
	}

	public void setPicList(String picList) {
		this.picList = picList;
	}

	public int getDateline() {
		return dateline;
	}

	public void setDateline(int dateline) {
		this.dateline = dateline;
	}
}
