/*
 * Device identifiers: a random per-install UUID kept in the SPUtils preferences, and the Wi-Fi MAC
 * read through TelePhoneUtils.
 */
package com.talrera.common.utils.app;

import android.content.Context;

import com.talrera.dmlove.utils.TelePhoneUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfoUtils {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * @return an id made once per install and kept in the preferences
     */
    public static synchronized String getDeviceUUID(Context context) {
        // The String default makes SPUtils.get read a string; empty means none is stored yet.
        String uuid = (String) SPUtils.get(context, KEY_DEVICE_UUID, "");
        // synchronized keeps two first calls from creating and storing two different ids.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put(context, KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    public static String getWifiMac(Context context) {
        return TelePhoneUtils.getMacAddress(context);
    }
}
