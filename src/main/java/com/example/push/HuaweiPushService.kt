/*
 * Receives Huawei push callbacks: each non-empty new token is saved in the default MMKV store with
 * type huawei and is followed by a subscription to the user_pushAll topic, while incoming messages
 * are only logged after the base class handles them.
 */
package com.example.push

import android.text.TextUtils
import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.push.RemoteMessage
import com.tencent.mmkv.MMKV

/**
 * 接收华为推送消息及token
 */
public class HuaweiPushService : HmsMessageService() {

    override fun onNewToken(token: String) {
        Log.d("push", "hms:push token：$token")
        // An empty token returns early, so the stored values and the topic subscription stay
        // unchanged.
        if (TextUtils.isEmpty(token)) {
            return
        }
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("other_type", "huawei")
        mmkv.encode("other_token", token)
        subscribeToTopic("user_pushAll")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("push", "HMS:onMessageReceived $message")
    }


    private fun subscribeToTopic(topic: String?) {

        val huaweiMessaging = HmsMessaging.getInstance(this@HuaweiPushService)
        // 订阅
        huaweiMessaging.subscribe(topic)
    }
}
