/*
 * Receives the vivo registration id: an empty id is only logged, otherwise it is saved in the
 * default MMKV store as other_token with other_type vivo, the keys the other vendor receivers also
 * write.
 */
package com.example.push

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.tencent.mmkv.MMKV
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushReceiver : OpenClientPushMessageReceiver() {

    override fun onReceiveRegId(context: Context, regId: String) {
        super.onReceiveRegId(context, regId)

        if (TextUtils.isEmpty(regId)) {
            Log.d("push", "vivo push token 为 null")
        } else {
            Log.d("push", "vivo push receive id: $regId")
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("other_token", regId)
            mmkv.encode("other_type", "vivo")
        }
    }

}
