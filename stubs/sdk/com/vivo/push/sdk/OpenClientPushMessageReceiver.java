// Stand-in for vivo push (com.vivo.push.sdk), not served by any registry: plain push stand-in; no
// push service runs here, so no callback arrives. The base of the app's push receiver.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
