/*
 * Turns outgoing chat messages into JSON packets or upload requests according to their numeric
 * type. A single lazily created instance is shared by callers. writeMessage is the entry point:
 * text (type 0) and gif (type 9) are wrapped in a MessageSend, put inside a MessageData with
 * protocol "MESSAGE" and written through XmppUtils. Image (2), voice (1) and video (10) are passed
 * to TalreraService for upload. Any other type is ignored.
 */
package com.talrera.dmlove.net.msgsend;

import android.text.TextUtils;

import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.net.bean.MessageData;
import com.talrera.dmlove.net.xmpp.XmppUtils;
import com.talrera.dmlove.service.TalreraService;

public class MessageManager {

	private static MessageManager messageManager = null;

	private MessageManager() {
		
	}
	
	/**
	 * The method is synchronized, so two threads calling it at the same time cannot each create an
	 * instance.
	 */
	public synchronized static MessageManager getInstance() {
		if(messageManager == null){
			messageManager = new MessageManager();
		}
		return messageManager;
	}
	/**
	 * 发送消息
	 */
    public void writeMessage(Object msg){
    	// The cast throws ClassCastException if a caller passes anything other than a Message.
    	Message message = (Message)msg;
    	int messageType = message.getType();
    	switch (messageType) {
    	case 2: // 图片
    		handleQiniuUpload(message);
    		
			break;
    	case 1: // 语音
    		handleQiniuUpload(message);
    	    break;
		case 0: // 文本
			sendTextMessage(message);
			break;
		case 10: // 视频
    		handleQiniuUpload(message);
			break;
		case 9: // gif
			sendImageOrAudioMessage(message);
			break;
		default:
			break;
		}
    	
    	
	}
    private void handleQiniuUpload(Message message) {
		TalreraService.instance.handleQiniuUpload(message);
	}
	/**
	 * Builds the packet from the message's id, addresses, body, time and nick, and always tags it
	 * as text.
	 */
	private void sendTextMessage(Message message){

        MessageData messageData = new MessageData();

        MessageSend sendObj = new MessageSend();
        sendObj.id = message.getId();
        sendObj.to = message.getTo();
        sendObj.from = message.getFrom();
        sendObj.body = message.getBody();
        sendObj.time = message.getTime();
        sendObj.type = MessageTypeEunm.text;
        sendObj.nick = message.getNick();
        // The avatar is copied only when it is non-empty, so an empty avatar leaves the field null
        // in the packet.
        if (!TextUtils.isEmpty(message.getAvatar())) {
        	sendObj.avatar = message.getAvatar();
		}

        messageData.setData(sendObj);
        messageData.setProtocol("MESSAGE");
        XmppUtils.writeJson(messageData);
    }
    
	/**
	 * 发送语音以及图片-type=2,1
	 * @param message 消息对象
	 */
    public void sendImageOrAudioMessage(Message message){
 
        MessageData messageData = new MessageData();

        MessageSend sendObj = new MessageSend();
        sendObj.id = message.getId();
        sendObj.to = message.getTo();
        sendObj.from = message.getFrom();
        sendObj.body = message.getBody();
        sendObj.time = message.getTime();
        sendObj.nick = message.getNick();
        if (!TextUtils.isEmpty(message.getAvatar())) {
        	sendObj.avatar = message.getAvatar();
		}
        // Type 2 maps to image, 1 to audio and 9 to gif. Any other type keeps the offline default.
        MessageTypeEunm argType = MessageTypeEunm.offline;
        switch (message.getType()) {
		case 2:
			argType = MessageTypeEunm.image;
			break;
		case 1: 
			argType = MessageTypeEunm.audio;
			// Only audio carries a recording length. For the other types reclen stays null.
			sendObj.reclen = message.getReclen();//设置语音长度
			break;
		case 9:
			argType = MessageTypeEunm.gif;
			break;
		}
        sendObj.type = argType;
        // Media packets carry the resource URL, whereas text packets leave url null.
        sendObj.url = message.getUrl();
        
        messageData.setData(sendObj);
        messageData.setProtocol("MESSAGE");
        XmppUtils.writeJson(messageData);
    }
}
