package com.example.push

import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import pushcore.PushUtils

/**
 * 小米推送接收器
 */
class MiPushReceiver : PushMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context, msg: MiPushMessage) {

        Log.d("push", "小米推送消息:通知栏消息被点击啦")

        val map = msg.extra
        // Without extras nothing is launched; a missing url key still launches, since string
        // concatenation renders null as the text null.
        if (map != null) {

            val url = map["url"]

            PushUtils.launch(
                context,
                MiddlePushActivity::class.java,
                "push://push.example/jump?url=" + url
            )
        }
    }

    override fun onNotificationMessageArrived(context: Context, msg: MiPushMessage) {
        Log.d("push", "小米推送消息:onNotificationMessageArrived")
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {}

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {}

    override
    fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {

        val command = message.command

        val arguments = message.commandArguments

        // The first command argument is taken as the token; absent or empty arguments give null.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null

        Log.d("push", "小米推送消息:onReceiveRegisterResult$cmdArg1")

        if ("register" == command) {

            if (message.resultCode == 0L) {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode("other_token", cmdArg1)
                mmkv.encode("other_type", "xiaomi")

            }
        }
    }

}
