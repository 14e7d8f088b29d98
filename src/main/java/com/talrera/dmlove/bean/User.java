/*
 * Serializable profile record whose accessors read or write one field directly, with no
 * validation, conversion or side effect, so the object carries whatever a caller sets. Most values
 * are kept as strings, including counts such as likeNum and distance. The typed values are the
 * account and phone numbers, work age, salary, the three status codes, the yes/no flags and the
 * photo list. No serialVersionUID is declared, so Java computes one from the class shape; adding,
 * removing or renaming a field makes copies serialized earlier fail to load.
 */
package com.talrera.dmlove.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {
	private String sex;// 性别
	private String alwaysHere;
	private String myLabels;
	private boolean openAlways;
	/**
	 * The whole picture list is held as one String, stored and returned unchanged.
	 */
	private String picList;
	/**
	 * Held as a long, so an unset value reads as 0, and a value with a leading zero or a plus sign
	 * cannot be stored as written.
	 */
	private long username;// 用户名
	private long phone;
	private String nick;// 昵称
	private String password;// 密码
	private String realName;// 真实姓名
	private String birthday;// 生日
	private String hometown;// 家乡
	private String university;// 毕业院校
	private String companyAddr;// 公司地址
	private String industry;// 所属行业
	private String position;// 职位
	private String degree;// 最高学历
	private String sign;// 签名
	private String evaluation;// 自我评价
	/**
	 * Ints default to 0, so an unset work age or salary cannot be told apart from a stored 0.
	 */
	private int workAge;// 工作年限
	/**
	 * Distance and likeNum are Strings, so any arithmetic or comparison on them needs the caller
	 * to parse them first.
	 */
	private String distance;// 距离
	private int salary;// 期望薪水
	private String friend;// 我的好友
	private String constellation;
	private String samllAvatar;
	private String largeAvatar;
	private String lastModel;
	private String lastLoginTime;
	/**
	 * The three status codes start at -1 rather than 0, so a code never set reads -1. The matching
	 * booleans below are independent fields defaulting to false, and no setter keeps a code and
	 * its flag in step.
	 */
	private int vRecogStatus = -1;
	private int positionRecogStatus = -1;
	private int indentityRecogStatus = -1;
	private boolean vRecog;
	private boolean positionRecog;
	private boolean indentityRecog;
	/**
	 * degreeRecog has a flag but no matching status code.
	 */
	private boolean degreeRecog;
	private String likeNum;
	private ArrayList<PhotoItem> photoItems;

	public String getPicList() {
		return picList;
	}

	public void setPicList(String picList) {
		this.picList = picList;
	}

	public String getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}

	public long getPhone() {
		return phone;
	}

	public void setPhone(long phone) {
		this.phone = phone;
	}

	public int getvRecogStatus() {
		return vRecogStatus;
	}

	public void setvRecogStatus(int vRecogStatus) {
		this.vRecogStatus = vRecogStatus;
	}

	public int getPositionRecogStatus() {
		return positionRecogStatus;
	}

	public void setPositionRecogStatus(int positionRecogStatus) {
		this.positionRecogStatus = positionRecogStatus;
	}

	public int getIndentityRecogStatus() {
		return indentityRecogStatus;
	}

	public void setIndentityRecogStatus(int indentityRecogStatus) {
		this.indentityRecogStatus = indentityRecogStatus;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastModel() {
		return lastModel;
	}

	public void setLastModel(String lastModel) {
		this.lastModel = lastModel;
	}

	public String getFriend() {
		return friend;
	}

	public void setFriend(String friend) {
		this.friend = friend;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	public String getSamllAvatar() {
		return samllAvatar;
	}

	public void setSamllAvatar(String samllAvatar) {
		this.samllAvatar = samllAvatar;
	}

	public String getLargeAvatar() {
		return largeAvatar;
	}

	public void setLargeAvatar(String largeAvatar) {
		this.largeAvatar = largeAvatar;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getWorkAge() {
		return workAge;
	}

	public void setWorkAge(int workAge) {
		this.workAge = workAge;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public long getUsername() {
		return username;
	}

	/**
	 * Takes a long, so a caller holding the account number as text must parse it, and parsing
	 * fails for values beyond Long.MAX_VALUE.
	 */
	public void setUsername(long username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCompanyAddr() {
		return companyAddr;
	}

	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getAlwaysHere() {
		return alwaysHere;
	}

	public void setAlwaysHere(String alwaysHere) {
		this.alwaysHere = alwaysHere;
	}

	public boolean isOpenAlways() {
		return openAlways;
	}

	public void setOpenAlways(boolean openAlways) {
		this.openAlways = openAlways;
	}

	public String getMyLabels() {
		return myLabels;
	}

	public void setMyLabels(String myLabels) {
		this.myLabels = myLabels;
	}

	public boolean isvRecog() {
		return vRecog;
	}

	public void setvRecog(boolean vRecog) {
		this.vRecog = vRecog;
	}

	public boolean isIndentityRecog() {
		return indentityRecog;
	}

	public void setIndentityRecog(boolean indentityRecog) {
		this.indentityRecog = indentityRecog;
	}

	public boolean isPositionRecog() {
		return positionRecog;
	}

	public void setPositionRecog(boolean positionRecog) {
		this.positionRecog = positionRecog;
	}

	public boolean isDegreeRecog() {
		return degreeRecog;
	}

	public void setDegreeRecog(boolean degreeRecog) {
		this.degreeRecog = degreeRecog;
	}

}
