/*
 * Reads device and telephony details through a TelephonyManager from AndroidUtils: maker and
 * model, device ID, subscriber ID, phone type, network type and data state. It also registers
 * phone-state listeners, opens the SMS composer and reads the Wi-Fi MAC address. When no manager
 * is returned, each query falls back to a fixed default: "" for the device ID, "get imsi error"
 * for the subscriber ID, 0 for phone and network type, and -1 for data state. The methods keep no
 * state and need no call order.
 */
package com.talrera.dmlove.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 获取手机设备信息
 */
public class TelePhoneUtils {
	private static final String TAG = "TelePhoneUtils";

	/**
	 * 获取手机厂商和型号
	 * 
	 * @return
	 */
	public static String getPhoneNick(Context context) {
		// The two build fields are joined with a single space; no context lookup is needed, so the
		// context argument is not read.
		return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
	}

	/**
	 * getDeviceID(String)
	 * 
	 * @param context
	 *            IMEI 获取IEMI码，IEMI码是移动设备的唯一标识。
	 * @return String
	 */
	public static String getImei(Context context) {
		String imei = null;
		TelephonyManager telephonyManager = AndroidUtils
				.getTelephonyManager(context);
		if (null != telephonyManager) {
			imei = telephonyManager.getDeviceId();
		}

		// TextUtils.isEmpty is true for both null and "", so this method never returns null;
		// callers get "" when no ID is available.
		return (imei == null || TextUtils.isEmpty(imei)) ? "" : imei;
	}

	/**
	 * getSubscriberId(String)
	 * 
	 * @param context
	 *            IMSI 获取IMSI码，IMSI码是国际移动用户识别码的简称。
	 * @return String
	 */
	public static String getImsi(Context context) {
		// 唯一的用户ID: 例如：IMSI(国际移动用户识别码) 适用于GSM网络。中国移动(46000 46002运营商代码)
		// 中国联通(46001运营商代码)
		String imsi = "get imsi error";
		TelephonyManager telephonyManager = AndroidUtils
				.getTelephonyManager(context);
		if (null != telephonyManager) {
			// Unlike getImei, the value is passed on as given, and getSubscriberId can return
			// null, so callers may get null here. The error text only survives when no manager is
			// available.
			imsi = telephonyManager.getSubscriberId();
		}
		return imsi;
	}

	/**
	 * getPhoneType(String)
	 * 
	 * @param context
	 *            :手机制式 0，手机制式未知 1，手机制式为GSM，移动和联通 2，手机制式为CDMA，电信 3，手机制式为SIP
	 * @return int
	 */
	public static int getPhoneType(Context context) {
		// The default 0 equals TelephonyManager.PHONE_TYPE_NONE, so "no manager" reads the same as
		// an unknown phone type.
		int phoneType = 0;
		TelephonyManager telephonyManager = AndroidUtils
				.getTelephonyManager(context);
		if (null != telephonyManager) {
			phoneType = telephonyManager.getPhoneType();
		}

		return phoneType;
	}

	/**
	 * getNetworkType(手机当前的网络类型)
	 * 
	 * @param context
	 *            0，网络类型未知，其余为 TelephonyManager 定义的网络类型
	 * @return int
	 */
	public static int getNetworkType(Context context) {
		// The default 0 equals TelephonyManager.NETWORK_TYPE_UNKNOWN.
		int networkType = 0;
		TelephonyManager telephonyManager = AndroidUtils
				.getTelephonyManager(context);
		if (null != telephonyManager) {
			networkType = telephonyManager.getNetworkType();
		}

		return networkType;
	}

	/**
	 * getNetworkDataState(手机数据连接状态)
	 * 
	 * @param context
	 *            -1，未知 0，数据连接关闭 1，数据连接中 2，数据连接打开 3，数据休眠
	 * @return int
	 */
	public static int getNetworkDataState(Context context) {
		// -1 lies outside the 0 to 3 range of getDataState, so callers can tell "no manager" apart
		// from every real connection state.
		int state = -1;
		TelephonyManager telephonyManager = AndroidUtils
				.getTelephonyManager(context);
		if (null != telephonyManager) {
			state = telephonyManager.getDataState();
		}

		return state;
	}

	/**
	 * setPhoneListener(设置电话状态监听器)
	 * 
	 * @param context
	 * @param listener
	 * @param eventFlag
	 *            要监听的事件
	 */
	public static void setPhoneListener(Context context,
			PhoneStateListener listener, int eventFlag) {
		TelephonyManager telephonyManager = AndroidUtils
				.getTelephonyManager(context);
		if (null != telephonyManager) {
			// The listener stays registered until listen is called again for it with LISTEN_NONE;
			// without a manager nothing is registered and nothing is reported.
			telephonyManager.listen(listener, eventFlag);
		}
	}

	// ----------------------以下为发送短信---------------------------------//
	/**
	 * sendSms(调起发送短信界面)
	 * 
	 * @param context
	 * @param number
	 * @param msgContent
	 *            void
	 */
	public static void sendSms(Context context, String number, String msgContent) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("sms:" + number));
		// The message text travels as the "sms_body" extra, which the composer uses to pre-fill
		// the body; the number goes in the sms: URI.
		intent.putExtra("sms_body", msgContent);
		context.startActivity(intent);
	}

	//获取手机的Mac地址
	public static String getMacAddress(Context context) {
		String macAddress = "";
		WifiManager wifiManager = AndroidUtils.getWifiManager(context);
		// Returns "" when there is no Wi-Fi manager or no connection info; otherwise the value
		// from getMacAddress is returned unchanged.
		if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		}

		return macAddress;
	}
}
