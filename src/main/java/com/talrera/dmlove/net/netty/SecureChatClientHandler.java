/*
 * Netty inbound handler for the chat connection, receiving one decoded text line per message. Each
 * line is parsed as JSON with a "protocol" and a "data" object. CONNECT stores the server's
 * channel id in preferences, and MESSAGE, IQ and STREAM_ERROR are handed to TalreraController. The
 * handler also sends a JSON IQ ping after a period with no traffic, and it schedules
 * ChatClient.doConnect two seconds after the connection goes inactive. The static channel field is
 * set when the connection becomes active and cleared on error.
 */
package com.talrera.dmlove.net.netty;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.ChatMessage;
import com.talrera.dmlove.bean.XmppIq;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.net.bean.XmppIqData;
import com.talrera.lib.utils.ALLog;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class SecureChatClientHandler extends SimpleChannelInboundHandler<String> {
	public static Channel channel = null;

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, String msg)
			throws Exception {
		ALLog.d("xmpp-msg:"+msg);
		msgRecive(ctx, msg);

	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		super.channelInactive(ctx);
		ALLog.d("xmpp-tag:channelinactive重连");
		// 使用过程中断连是重连
		ctx.channel().eventLoop().schedule(new Runnable() {

			@Override
			public void run() {
				ChatClient.doConnect();

			}
		}, 2, TimeUnit.SECONDS);
		ctx.close();
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) {
		channel = ctx.channel();

	}

	/**
	 * 读写都空闲时，主动向服务器发送一条心跳消息
	 */
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		super.userEventTriggered(ctx, evt);
		if (evt instanceof IdleStateEvent) {
			IdleStateEvent e = (IdleStateEvent) evt;

			// With the initializer's settings, ALL_IDLE fires after 300 seconds without any read
			// or write. The reader-idle and writer-idle events at 600 seconds are ignored here.
			if (e.state().equals(IdleState.ALL_IDLE)) {
				XmppIqData xmppIqData = new XmppIqData();
				XmppIq xmppIq = new XmppIq();
				// The ping id is the first 7 characters of a random UUID string, for example
				// "3f2a9c1".
				String id = UUID.randomUUID().toString().substring(0, 7);
				xmppIq.setType("set");
				xmppIq.setId(id);
				xmppIq.setPing("");
				// The sender is empty when no user is loaded or the username is 0. Otherwise it is
				// the username as text.
				xmppIq.setFrom(App.my == null ? "" : (App.my.getUsername()==0?"":String.valueOf(App.my.getUsername())));
				xmppIq.setTo("ping.mk");
				xmppIqData.setData(xmppIq);
				xmppIqData.setProtocol("IQ");
				// The trailing newline ends the frame, matching the line-delimited framing this
				// pipeline uses.
				ctx.writeAndFlush(JSONObject.toJSONString(xmppIqData) + "\n");
			}

		}

	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		channel = null;
		cause.printStackTrace();
		ALLog.d("xmpp-tag:error" + cause.getMessage());
		ctx.close();
	
	}

	public void msgRecive(ChannelHandlerContext ctx, String msg) {

		try {
			org.json.JSONObject jsObject = new org.json.JSONObject(msg);
			// optString returns "" when "protocol" is missing, so the equals checks below simply
			// match nothing.
			String protocol = jsObject.optString("protocol");
			org.json.JSONObject data = jsObject.optJSONObject("data");
			if (protocol.equals("CONNECT")) {

				// getString throws JSONException when a key is absent. That exception is caught at
				// the end, and the line is dropped.
				String channelId = data.getString("channelId");
				String connectMsg = data.getString("msg");
				// "login" is tested first. On login the id is saved only if non-empty, whereas on
				// "conneted" it is saved unconditionally.
				if (connectMsg.contains("login")) {
					if (!TextUtils.isEmpty(channelId)) {
						SPUtils.put(App.ctx, TalreraConstant.CHANNELID, channelId);
					}
				} else if (connectMsg.contains("conneted")) {
					String token = (String) SPUtils.get(App.ctx, TalreraConstant.TOKENID, "");
					ALLog.d("conn token:" + token);
					SPUtils.put(App.ctx, TalreraConstant.CHANNELID, channelId);
					// The broadcast to fetch a channel id is sent only when a token is stored and
					// App.isLive is false, which is the state ChatClient's listener sets after a
					// failed connect.
					if (!TextUtils.isEmpty(token) && !App.isLive) {
						// 发送广播，重新获取channelId
						Intent intent = new Intent();
						intent.setAction(Events.GET_CHANNELID);
						App.ctx.sendBroadcast(intent, Events.PERMISSION);
					}

				}
			} 
			else if (protocol.equals("MESSAGE")) {
				// The data object is re-serialised and parsed with fastjson into the controller's
				// bean type.
				ChatMessage chatMessage = JSONObject.parseObject(data.toString(), ChatMessage.class);
				TalreraController.handleChatMsg(chatMessage);
			}
			else if (protocol.equals("IQ")) {
				XmppIq xmppIq = JSONObject.parseObject(data.toString(), XmppIq.class);
				TalreraController.handleIQ(xmppIq);
			}
			else if (protocol.equals("STREAM_ERROR")) {
				// 踢人消息
				String sid = data.optString("sid");
				String type = data.optString("type");
				TalreraController.handleKickEvent(sid, type);
			}
		} catch (JSONException e) {

			// Only JSONException is caught here. Any other exception escapes channelRead0, and
			// Netty routes it to exceptionCaught.
			e.printStackTrace();
		}

	}
}
