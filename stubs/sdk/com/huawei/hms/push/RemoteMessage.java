// Stand-in for Huawei HMS Push (com.huawei.hms.push), not served by any registry: plain push
// stand-in; no push service runs here: a received push message.
package com.huawei.hms.push;

public class RemoteMessage {
}
