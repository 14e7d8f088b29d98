// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: the user model, parsed from Weibo's user
// JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only a few fields of the SDK's user model.
 */
public class User {
    public String id;
    public String name;
    public String province;
    public String city;
    public String gender;
    public String avatar_large;

    /** Null when the text is not a JSON object. */
    public static User parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            User user = new User();
            user.id = object.optString("idstr", object.optString("id"));
            user.name = object.optString("name");
            user.province = object.optString("province");
            user.city = object.optString("city");
            user.gender = object.optString("gender");
            user.avatar_large = object.optString("avatar_large");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
