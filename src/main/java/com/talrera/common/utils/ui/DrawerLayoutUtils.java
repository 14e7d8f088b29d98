/*
 * Widens the strip along the left screen edge from which a DrawerLayout's drawer can be dragged
 * open. It reads and writes the private mEdgeSize of the layout's left ViewDragHelper through
 * reflection. Any failure, such as those fields being absent, is swallowed and leaves the drawer
 * unchanged.
 */
package com.talrera.common.utils.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DrawerLayoutUtils {
	public static void setDrawerLeftEdgeSize(Activity activity,
			DrawerLayout drawerLayout, float displayWidthPercentage) {
		if (activity == null || drawerLayout == null)
			return;
		try {
			// 找到 ViewDragHelper 并设置 Accessible 为true
			Field leftDraggerField = drawerLayout.getClass().getDeclaredField(
					"mLeftDragger");
			leftDraggerField.setAccessible(true);
			ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField
					.get(drawerLayout);
			// 找到 edgeSizeField 并设置 Accessible 为true
			Field edgeSizeField = leftDragger.getClass().getDeclaredField(
					"mEdgeSize");
			edgeSizeField.setAccessible(true);
			int edgeSize = edgeSizeField.getInt(leftDragger);
			// 设置新的边缘大小
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Math.max only ever enlarges the edge: on a 1080-pixel-wide screen with 0.3 the new
			// edge is 324 pixels, unless the current one is already wider.
			edgeSizeField.setInt(leftDragger, Math.max(edgeSize,
					(int) (dm.widthPixels * displayWidthPercentage)));
		} catch (Exception e) {
		}
	}
}
