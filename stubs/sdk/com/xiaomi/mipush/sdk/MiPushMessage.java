// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), not served by any registry: plain push
// stand-in; no push service runs here: a push message with its extra key/value pairs.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {

    private Map<String, String> extra;

    public Map<String, String> getExtra() {
        return extra;
    }
}
