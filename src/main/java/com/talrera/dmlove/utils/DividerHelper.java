/*
 * Adds a RecyclerView decoration that paints a one-pixel line at the bottom edge of each attached
 * child, between the list's left and right padding.
 */
package com.talrera.dmlove.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px light grey line under each row of a vertical list.
 */
public class DividerHelper {

    public static void addDivider(RecyclerView recyclerView, Context context) {
        // One Paint is created per call and shared by every draw pass of this decoration.
        final Paint paint = new Paint();
        paint.setColor(0xFFE5E5E5);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int top = child.getBottom();
                    c.drawRect(left, top, right, top + 1, paint);
                }
            }
        });
    }
}
