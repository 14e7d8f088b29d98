package com.talrera.dmlove.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * ViewPager that keeps its swipes: while it is touched, the parent given by setParent (and the
 * views above it, such as a drawer) is asked not to intercept the gesture.
 */
public class MyViewPager extends ViewPager {

    private ViewGroup parent;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parent != null) {
            int action = ev.getActionMasked();
            // Disallow is requested on every event from DOWN through moves and pointer changes. It
            // is cleared on UP or CANCEL so the parent can intercept the next gesture again.
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
