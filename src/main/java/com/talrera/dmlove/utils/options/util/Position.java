/*
 * Computes screen-space rectangles for a view. Both methods start from the view's on-screen
 * top-left; one sizes the rectangle by the view's full width and height, and the other by the part
 * the framework reports as visible.
 */
package com.talrera.dmlove.utils.options.util;

import android.graphics.Rect;
import android.view.View;

/**
 * 计算控件几何信息的工具类
 */

public class Position {

    /**
     * 获取一个View在屏幕中的矩形区域
     */
    public static Rect getGlobalVisibleRect(View anchor) {
        final int[] anchorPos = new int[2];
        // Fills x, then y, of the view's top-left in screen coordinates; the size added below
        // ignores any clipping.
        anchor.getLocationOnScreen(anchorPos);

        final Rect rect = new Rect();

        rect.left = anchorPos[0];
        rect.top = anchorPos[1];
        rect.right = rect.left + anchor.getWidth();
        rect.bottom = rect.top + anchor.getHeight();

        return rect;
    }

    /**
     * 获取实际View的可见区域，这个是针对于anchor不满足可见性的时候
     */
    public static Rect getRealVisibleRect(View anchor) {
        final int[] anchorPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);

        final Rect displayFrame = new Rect();

        // Returns false when no part of the view is visible; only the width and height of
        // displayFrame are used below, and its position is replaced by the screen origin.
        boolean success = anchor.getGlobalVisibleRect(displayFrame);

        Rect visibleRect = new Rect();
        visibleRect.left = anchorPos[0];
        visibleRect.top = anchorPos[1];

        if (success) {
            visibleRect.right = visibleRect.left + displayFrame.width();
            visibleRect.bottom = visibleRect.top + displayFrame.height();
        } else {
            // With nothing visible the result is an empty rect at the origin, e.g. origin (40,100)
            // gives (40,100,40,100).
            visibleRect.right = visibleRect.left;
            visibleRect.bottom = visibleRect.top;
        }
        return visibleRect;
    }
}
