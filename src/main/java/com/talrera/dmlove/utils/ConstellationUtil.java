/*
 * Both public birthday readers share parse, which returns year, month and day or null, and then
 * map the result to an age band or a sign; an unreadable birthday yields "".
 */
package com.talrera.dmlove.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 年龄段 ("90后", five-year bands) and 星座 from a birthday "yyyy-MM-dd".
 */
public class ConstellationUtil {

    private static final int[] START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /** month 1-12. */
    public static String getConstellation(int month, int day) {
        // START_DAY holds the first day of the later sign in each month, and CONSTELLATIONS has 13
        // entries so December can step to index 12: 12-25 gives 摩羯座, and 1-19 also gives 摩羯座.
        return day < START_DAY[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    public static String getAgeHou(String birthday) {
        int[] ymd = parse(birthday);
        return ymd == null ? "" : ageHou(ymd[0]);
    }

    public static String getAgeCo(String birthday) {
        int[] ymd = parse(birthday);
        return ymd == null ? "" : getConstellation(ymd[1], ymd[2]);
    }

    public static CharSequence getShowAge(Calendar calendar) {
        return ageHou(calendar.get(Calendar.YEAR));
    }

    private static String ageHou(int year) {
        // Year 1993 gives 93/5*5 = 90, so "90后"; 2007 gives 5, padded to "05后".
        int band = (year % 100) / 5 * 5;
        return (band < 10 ? "0" : "") + band + "后";
    }

    private static int[] parse(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        // Dashes, slashes, dots or spaces separate the parts; the day is not range-checked.
        String[] parts = birthday.trim().split("[-/. ]");
        if (parts.length < 3) {
            return null;
        }
        try {
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            if (month < 1 || month > 12) {
                return null;
            }
            return new int[]{Integer.parseInt(parts[0]), month, day};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
