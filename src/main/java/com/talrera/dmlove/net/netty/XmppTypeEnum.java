/*
 * Maps each stream element kind to a numeric index and a textual name. Lookups by either key scan
 * all constants and return null when nothing matches.
 */
package com.talrera.dmlove.net.netty;

public enum XmppTypeEnum {

	ERROR(-1, "error"),
	AUTH(0, "auth"),
	IQ(1, "iq"),
	MESSAGE(2, "message"),
	STREAM(3, "stream"),
	STREAM_STREAM(4, "stream:stream"),
	STREAM_ERROR(5, "stream:error"),
	SUCCESS(6, "success"),
	PRESENCE(7, "presence"),
	CONNECT(8, "CONNECT");

	
	public String descript;
	public int index;

	XmppTypeEnum(int index,String descript) {
		this.index = index;
		this.descript = descript;
	}

	public String getDescript() {
		return descript;
	}
	public int getIndex() {
		return index;
	}

	public static XmppTypeEnum indexOf(int index) {
		for(XmppTypeEnum s : XmppTypeEnum.values()) {
			if(s.index == index) {
				return s;
			}
		}
		return null;
	}
	/**
	 * Matches either the descript or the constant name, ignoring case. For example, both
	 * "stream:error" and "STREAM_ERROR" return STREAM_ERROR. A null argument matches nothing and
	 * returns null.
	 */
	public static XmppTypeEnum find(String descript) {
		for(XmppTypeEnum s : XmppTypeEnum.values()) {
			if(s.descript.equalsIgnoreCase(descript) || s.name().equalsIgnoreCase(descript)) { 
				return s;
			}
		}
		return null;
	}

}
