// Stand-in for Huawei HMS Push (com.huawei.hms.push), not served by any registry: plain push
// stand-in; no push service runs here, so nothing calls this service. The base of the app's push service.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
