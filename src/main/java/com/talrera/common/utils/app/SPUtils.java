package com.talrera.common.utils.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具: one preferences file; values are stored by their runtime type and read
 * back by the type of the default.
 */
public class SPUtils {

    private static final String FILE_NAME = "talrera_sp";

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so any Context works and all callers share one file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String, Integer, Boolean, Float and Long are stored as such, anything else as its text; a
     * null value removes the key, so a later get gives the default.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            // get must later use a default of the same type: a key stored as Integer and read with
            // a Long default throws ClassCastException.
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as text, e.g. a Double 1.5 becomes "1.5", readable only with
            // a String default.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background; a get right after already sees the new value.
        editor.apply();
    }

    /**
     * @return the stored value, read with the getter of defaultObject's type (String when it is
     * null), or defaultObject when the key is absent
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads a String; a non-String default such as a Double gives its text as
        // the fallback.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
