/*
 * Converts a dp length to whole pixels for the screen's density, rounded: 10 dp at density 1.5
 * gives 15.
 */
package com.talrera.dmlove.utils;

import android.content.Context;

public class PXUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
