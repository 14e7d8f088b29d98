package com.talrera.dmlove.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串工具: phone/password checks for the sign-up and log-in forms, and the small random or
 * date strings the requests carry.
 */
public class StringUtils {

    /** 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /** Build date sent in the "vv" field (V1.3.6-date.android). */
    private static final String MISSION_DATE_LINE = "20170601";

    public static boolean isPhoneCorrect(String phone) {
        // null gives false instead of reaching the matcher.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPasswordCorrect(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** yyyy-MM-dd of the picked date. */
    public static String getBirthdayFromCal(Calendar calendar) {
        // Locale.US keeps the digits ASCII whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Random six-digit nonce (the "key" of a signed H5 request). */
    public static String getRandomLiu() {
        // nextInt(900000) gives 0 to 899999, so the result runs from 100000 to 999999 and is
        // always six digits.
        return String.valueOf(100000 + new Random().nextInt(900000));
    }

    public static String getUUID() {
        // With the four dashes removed, this leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getMissionDateLine() {
        return MISSION_DATE_LINE;
    }
}
