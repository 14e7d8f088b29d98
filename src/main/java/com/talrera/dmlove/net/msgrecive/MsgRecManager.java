/*
 * Parses one JSON text frame from the Netty channel and acts on its "protocol" field. CONNECT
 * frames save the channel id in shared preferences and may send a channel-id broadcast. MESSAGE,
 * IQ and STREAM_ERROR payloads are passed to TalreraController, and frames with any other protocol
 * are logged and dropped.
 */
package com.talrera.dmlove.net.msgrecive;

import android.content.Intent;
import android.text.TextUtils;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.ChatMessage;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.bean.XmppIq;
import com.talrera.lib.utils.ALLog;

import io.netty.channel.ChannelHandlerContext;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgRecManager {


    /**
     * Expects result shaped like {"protocol":..., "data":{...}}, and ctx is not read here.
     * Malformed JSON or a missing data object throws org.json's JSONException, which is printed,
     * and the frame is dropped.
     */
    public static void msgRecive(ChannelHandlerContext ctx, String result) {

        try {
            ALLog.d("xmpp-msg:" + result);
            JSONObject json = new JSONObject(result);
            // optString gives "" when protocol is absent, so the equals checks below cannot hit a
            // null and the frame simply matches no branch.
            String protocol = json.optString("protocol");
            JSONObject data = json.getJSONObject("data");
            if (protocol.equals("CONNECT")) {
                String channelid = data.getString("channelId");
                String msg = data.getString("msg");
                // The msg text is matched by substring: a msg containing "login" saves the channel
                // id only when it is non-empty, while one containing "conneted" overwrites it even
                // with an empty value.
                if (msg.contains("login")) {
                    if (!TextUtils.isEmpty(channelid))
                        SPUtils.put(App.ctx, TalreraConstant.CHANNELID, channelid);
                } else if (msg.contains("conneted")) {
                    String tokenid = (String) SPUtils.get(App.ctx, TalreraConstant.TOKENID, "");
                    ALLog.d("conn token:" + tokenid);
                    SPUtils.put(App.ctx, TalreraConstant.CHANNELID, channelid);
                    // The permission-guarded GET_CHANNELID broadcast goes out only when a token id
                    // is already stored.
                    if (!TextUtils.isEmpty(tokenid)) {
                        Intent intent = new Intent();
                        intent.setAction(Events.GET_CHANNELID);
                        App.ctx.sendBroadcast(intent, Events.PERMISSION);
                    }
                }

            } else if (protocol.equals("MESSAGE")) { // 聊天消息事件
                // data is turned back into text so fastjson can bind it to ChatMessage, and XmppIq
                // below is built the same way.
                TalreraController.handleChatMsg(com.alibaba.fastjson.JSONObject.parseObject(data.toString(), ChatMessage.class));
            } else if (protocol.equals("IQ")) {  // IQ事件

                TalreraController.handleIQ(com.alibaba.fastjson.JSONObject.parseObject(data.toString(), XmppIq.class));
            } else if (protocol.equals("STREAM_ERROR")) {  // 其他客户端登录被踢
                // optString yields "" for an absent sid or type, so the kick handler is still
                // called.
                TalreraController.handleKickEvent(data.optString("sid"), data.optString("type"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }
}
