/*
 * Wire names for outgoing message kinds, stored in MessageSend.type.
 */
package com.talrera.dmlove.net.msgsend;

public enum MessageTypeEunm {
	text,image,audio,offline,system,charge,like,gif
}
