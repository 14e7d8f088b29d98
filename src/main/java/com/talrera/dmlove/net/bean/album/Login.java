/*
 * Holds login-record fields with plain accessors: a code, the last IP, last login and logout
 * values, a last login time string, the last model, a password, a phone number and a username.
 */
package com.talrera.dmlove.net.bean.album;

import java.io.Serializable;

public class Login implements Serializable {
	private int extCode;
	private String lastIp;
	/**
	 * The last login is kept twice, once as an int here and once as a String in lastLoginTime, and
	 * nothing keeps the two in step.
	 */
	private int lastLogin;
	private String lastLoginTime;
	private int lastLogout;
	private String lastModel;
	private String password;
	/**
	 * The field is a long because an 11-digit number exceeds the int maximum of 2,147,483,647.
	 */
	private long phone;
	/**
	 * The username is held as an int, not as text, so only numeric usernames fit.
	 */
	private int username;

	public int getExtCode() {
		return extCode;
	}

	public void setExtCode(int extCode) {
		this.extCode = extCode;
	}

	public String getLastIp() {
		return lastIp;
	}

	public void setLastIp(String lastIp) {
		this.lastIp = lastIp;
	}

	public int getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(int lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public int getLastLogout() {
		return lastLogout;
	}

	public void setLastLogout(int lastLogout) {
		this.lastLogout = lastLogout;
	}

	public String getLastModel() {
		return lastModel;
	}

	public void setLastModel(String lastModel) {
		this.lastModel = lastModel;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getPhone() {

		return phone;
	}

	public void setPhone(long phone) {
		this.phone = phone;
	}

	public int getUsername() {
		return username;
	}

	public void setUsername(int username) {
		this.username = username;
	}

}
