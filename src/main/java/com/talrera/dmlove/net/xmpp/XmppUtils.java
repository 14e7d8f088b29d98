/*
 * Turns objects into JSON, reads XML into typed objects, and writes JSON to the shared client
 * channel.
 */
package com.talrera.dmlove.net.xmpp;

import com.alibaba.fastjson.JSONObject;
import com.talrera.dmlove.net.netty.SecureChatClientHandler;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class XmppUtils {
	
	
	
	public static String toJson(Object object) {
		return JSONObject.toJSONString(object);
	}
	
	public static Object toObjetc(String json) {
		return JSONObject.parseObject(json, Object.class);
	}
	
	public static <T> T toObject(String xml, Class<T> t) {
		Serializer persister = new Persister();
		T obj = null;
		try {
			obj =  persister.read(t, xml);
		} catch (Exception e) {
			 e.printStackTrace();
		} catch (Throwable e) {
			// any other failure is ignored and null is returned
		}
		// Returns null when reading fails, so callers must check before use.
		return obj;
	}
	
	public static void writeJson(Object object) {
		String json = XmppUtils.toJson(object);
		if(SecureChatClientHandler.channel!=null){
			// The trailing newline ends each message; when no channel exists the message is
			// silently dropped.
			SecureChatClientHandler.channel.writeAndFlush(json+"\n");
		}
	}
}
