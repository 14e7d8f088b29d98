// Stand-in for SwipeBackHelper (com.jude.swipbackhelper), not served by any registry: called from
// the activity's onCreate, onPostCreate and onDestroy. A drag from the left edge moves the page with the finger; letting go
// past a third of the width finishes the activity, otherwise the page slides back.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class SwipeBackHelper {

    private static final Map<Activity, SwipeLayout> pages = new HashMap<>();

    /** Registers the activity's page. */
    public static void onCreate(Activity activity) {
        pages.put(activity, new SwipeLayout(activity));
    }

    /** Puts the activity's content inside the swipe layout. */
    public static void onPostCreate(Activity activity) {
        SwipeLayout layout = pages.get(activity);
        if (layout == null || layout.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Forgets the activity's page. */
    public static void onDestroy(Activity activity) {
        pages.remove(activity);
    }

    static class SwipeLayout extends FrameLayout {
        private final Activity activity;
        private final int edge;
        private final int touchSlop;
        private float downX;
        private boolean dragging;

        SwipeLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            edge = (int) (20 * activity.getResources().getDisplayMetrics().density);
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downX <= edge && ev.getX() - downX > touchSlop) {
                        dragging = true;
                    }
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            View content = getChildAt(0);
            if (content == null) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return downX <= edge;
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Only the distance dragged decides here, more than a third of the width. The
                    // library's swipe-back layout also finishes on a fling to the right, even a
                    // short one.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationX() > getWidth() / 3f) {
                        content.animate().translationX(getWidth()).setDuration(200).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        });
                    } else {
                        content.animate().translationX(0).setDuration(200);
                    }
                    return true;
            }
            return true;
        }
    }
}
