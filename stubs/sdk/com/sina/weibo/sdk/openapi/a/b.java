// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: the User model under the obfuscated name the callers use, parsed from
// Weibo's user JSON (a id, d name, e province, f city, n gender, B avatar_large).
package com.sina.weibo.sdk.openapi.a;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    public String a;
    public String d;
    public String e;
    public String f;
    public String n;
    public String B;

    /** parse: null when the text is not a JSON object. */
    public static b a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            b user = new b();
            user.a = object.optString("idstr", object.optString("id"));
            user.d = object.optString("name");
            user.e = object.optString("province");
            user.f = object.optString("city");
            user.n = object.optString("gender");
            user.B = object.optString("avatar_large");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
