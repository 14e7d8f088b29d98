// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: the ErrorInfo model under the obfuscated name the callers use, parsed
// from Weibo's error JSON; text that is not JSON is kept as the error.
package com.sina.weibo.sdk.openapi.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    private String error;
    private String errorCode;
    private String request;

    /** parse. */
    public static a a(String json) {
        a info = new a();
        try {
            JSONObject object = new JSONObject(json);
            info.error = object.optString("error");
            info.errorCode = object.optString("error_code");
            info.request = object.optString("request");
        } catch (JSONException | NullPointerException e) {
            info.error = json;
        }
        return info;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + errorCode + ", request: " + request;
    }
}
