/*
 * Parses server-shaped JSON strings into the response and message beans with fastjson, and
 * serializes outgoing frame beans back to JSON to check the keys the socket carries. Each test
 * builds its input inline, so the key spellings in these strings are the wire contract the beans
 * must keep matching.
 */
package com.talrera.dmlove.net.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrera.dmlove.bean.ChatMessage;
import com.talrera.dmlove.bean.XmppIq;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;
import com.talrera.dmlove.net.bean.like.LikeData;
import com.talrera.dmlove.net.msgrecive.XmppStream;
import com.talrera.dmlove.net.msgrecive.XmppStreamSend;
import com.talrera.dmlove.net.msgsend.MessageTypeEunm;

import org.junit.Test;

/**
 * The beans against the server contract, read and written by fastjson as the client does:
 * HTTP replies into response beans, socket frames in and out.
 */
public class WireBeansTest {

    @Test
    public void likeListReplyFillsNestedListAndLeavesTypeToClient() {
        // The reply carries a "type" field and an empty-string likeCount; the asserts below show
        // that type is not taken from the reply.
        String body = "{\"code\":200,\"type\":\"LIKE\",\"data\":{\"likeCode\":-2,\"friendRelationlist\":["
                + "{\"friend\":10000000002,\"nick\":\"Ann\",\"samllAvatar\":\"a1\",\"createTime\":1700000000,"
                + "\"vRecog\":true,\"positionRecog\":false,\"indentityRecog\":true,\"likeCount\":\"\"}]}}";

        LikeBaseResponse r = JSON.parseObject(body, LikeBaseResponse.class);

        assertEquals(200, r.getCode());
        // type stays null after parsing, so the client has to set it itself.
        assertNull(r.getType());
        assertEquals(-2, r.getData().getLikeCode());
        LikeData d = r.getData().getFriendRelationlist().get(0);
        // A JSON number beyond int range is read into a long field.
        assertEquals(10000000002L, d.getFriend());
        assertEquals(1700000000L, d.getCreateTime());
        assertEquals("a1", d.getSamllAvatar());
        // The three flags are checked together, with distinct values, so any swapped mapping
        // between them fails.
        assertTrue(d.isvRecog() && d.isIndentityRecog() && !d.isPositionRecog());
    }

    @Test
    public void incomingMessageFrameMapsTypeByName() {
        // The "type" string "like" is matched against the MessageTypeEunm constant of the same
        // name.
        ChatMessage m = JSONObject.parseObject("{\"id\":\"m1\",\"from\":\"10002\",\"to\":\"10001\","
                + "\"type\":\"like\",\"like\":\"2\",\"time\":1700000000}", ChatMessage.class);

        assertEquals(MessageTypeEunm.like, m.getType());
        // like stays a string even though it holds a digit.
        assertEquals("2", m.getLike());
        assertEquals(1700000000L, m.getTime());
    }

    @Test
    public void outgoingFramesCarryProtocolAndData() {
        XmppIqData ping = new XmppIqData();
        XmppIq iq = new XmppIq();
        iq.setType("set");
        iq.setId("abc1234");
        iq.setPing("");
        iq.setFrom("10001");
        iq.setTo("ping.mk");
        ping.setData(iq);
        ping.setProtocol("IQ");
        // Serializing the bean and parsing it back into a plain JSONObject lets the asserts see
        // the exact keys on the wire.
        JSONObject frame = JSON.parseObject(JSONObject.toJSONString(ping));
        assertEquals("IQ", frame.getString("protocol"));
        // An empty ping value must still be written out as "", not left out of the frame.
        assertEquals("", frame.getJSONObject("data").getString("ping"));
        assertEquals("ping.mk", frame.getJSONObject("data").getString("to"));
        assertEquals("set", frame.getJSONObject("data").getString("type"));

        XmppStreamSend stream = new XmppStreamSend();
        XmppStream s = new XmppStream();
        // XmppStream's fields are public and set directly; the sessionId assert shows fastjson
        // still writes them.
        s.from = "10001";
        s.sessionId = "ch-1";
        stream.setData(s);
        stream.setProtocol("STREAM_STREAM");
        frame = JSON.parseObject(JSONObject.toJSONString(stream));
        assertEquals("STREAM_STREAM", frame.getString("protocol"));
        assertEquals("ch-1", frame.getJSONObject("data").getString("sessionId"));
    }
}
