// Stand-in for Huawei HMS Push (com.huawei.hms.push), not served by any registry: plain push
// stand-in; no push service runs here: topic subscription is accepted and goes nowhere.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Ignores the topic, unlike HMS.
     */
    public void subscribe(String topic) {
    }
}
