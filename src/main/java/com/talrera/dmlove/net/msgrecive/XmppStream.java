/*
 * Plain data holder whose public string fields carry stream attributes such as addresses,
 * language, version, timestamp, device and session.
 */
package com.talrera.dmlove.net.msgrecive;

/**
 * 下发消息
 */
public class XmppStream {

	public String to;
	public String from;
	public String xml_lang;
	public String version;
	public String timestamp;
	public String deviceid;
    public String sessionId;
}
