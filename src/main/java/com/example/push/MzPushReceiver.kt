package com.example.push

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.tencent.mmkv.MMKV
import pushcore.PushUtils

/**
 * 魅族接收器
 * */
class MzPushReceiver : MzPushMessageReceiver() {

    /**
     * @param context 上下文
     * @param pushid  push服务器回传的pushId
     */
    override fun onRegister(context: Context, pushid: String) {
        Log.i("push", "魅族拿到---------------$pushid")
        if (!TextUtils.isEmpty(pushid)) {

            MMKV.defaultMMKV().encode("other_token", pushid)
            MMKV.defaultMMKV().encode("other_type", "meizu")
        }
    }

    override fun onUnRegister(context: Context, success: Boolean) {
        Log.i("push", "魅族拿到 onUnRegister ")
    }

    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {

        Log.i("push", "魅族拿到 onRegisterStatus $registerStatus")

        // Same storage as onRegister, so whichever callback arrives stores the id and a later one
        // overwrites it.
        val pushId = registerStatus.pushId

        if (!TextUtils.isEmpty(pushId)) {
            MMKV.defaultMMKV().encode("other_token", pushId)
            MMKV.defaultMMKV().encode("other_type", "meizu")
        }
    }

    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
        Log.i("push", "魅族拿到 onUnRegisterStatus $unRegisterStatus")
    }

    override fun onMessage(context: Context, message: String) {
        Log.i("push", "魅族拿到 onMessage $message")
    }

    override fun onNotificationClicked(context: Context, mzPushMessage: MzPushMessage) {

        Log.i(
            "push",
            "当前 魅族手机消息被点击了" + mzPushMessage.title
                    + mzPushMessage.content + mzPushMessage.selfDefineContentString
        )
        try {

            val content = mzPushMessage.content

            // A click on a notification with empty content is ignored even when custom content is
            // present.
            if (TextUtils.isEmpty(content)) {
                return
            }

            val selfDefineContentString = mzPushMessage.selfDefineContentString

            // A substring check before parsing; it matches url anywhere in the text, including
            // inside values, so the parsed map can still lack a url key.
            if (!selfDefineContentString.contains("url")) {
                return
            }

            val map = HashMap<String, String>()

            // Gson parses the custom content as JSON into a HashMap; the empty map only supplies
            // the class, and malformed JSON is caught below as JsonSyntaxException.
            val fromJson = Gson().fromJson(mzPushMessage.selfDefineContentString, map.javaClass)

            // The url value is appended as it stands, so a missing key leaves the text null at the
            // end of the link.
            PushUtils.launch(
                context,
                MiddlePushActivity::class.java,
                "push://push.example/jump?url=" + (fromJson as Map<*, *>)["url"] as String?
            )

        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }

    }

    override fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
        Log.i("push", "魅族拿到 onPushStatus $pushSwitchStatus")
    }

    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
        Log.i("push", "魅族拿到 onSubTagsStatus $subTagsStatus")
    }

    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
        Log.i("push", "魅族拿到 onSubAliasStatus $subAliasStatus")
    }


}
