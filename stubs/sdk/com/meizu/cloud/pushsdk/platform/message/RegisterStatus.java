// Stand-in for Meizu push (com.meizu.cloud.pushsdk), not served by any registry: plain push
// stand-in; no push service runs here: the result of a registration.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {

    private String pushId;

    public String getPushId() {
        return pushId;
    }
}
