/*
 * Outgoing chat payload whose public fields are filled by MessageManager and serialised as the
 * "data" part of a MESSAGE packet.
 */
package com.talrera.dmlove.net.msgsend;

/**
 * 发送消息实体
 */
public class MessageSend {

	public String from; // 发送方id
	public String to; // 接收方id
	public String body; // 消息内容
	public MessageTypeEunm type; // 消息类型
    public String id;
    public String chattype; 
    public String url;
    public String reclen;
    public long    time;
    public String avatar;
    public String nick;
}
