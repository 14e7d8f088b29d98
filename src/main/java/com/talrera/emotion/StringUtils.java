/*
 * Strips the text after the last dot of a file name, so "smile.png" becomes "smile"; empty input
 * and names like ".nomedia" come back unchanged.
 */
package com.talrera.emotion;

import android.text.TextUtils;

public class StringUtils {
    /**
     * 删除文件的后缀名
     * @param str
     * @return
     */
    public static String removeSuffix(String str) {
        if (!TextUtils.isEmpty(str)) {
            int end = str.lastIndexOf(".");
            if (end > 0) {
                return str.substring(0, end);
            }
        }
        return str;
    }


}
