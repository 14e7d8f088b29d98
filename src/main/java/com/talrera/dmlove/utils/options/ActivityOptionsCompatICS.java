/*
 * Builds the Bundle a compat scene transition carries: the animation type plus two parallel lists,
 * the on-screen rect of each shared view and the target id paired with it.
 */
package com.talrera.dmlove.utils.options;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

import com.talrera.dmlove.utils.options.util.Position;

import java.util.ArrayList;

/**
 * Scene-transition options for the compat (pre-21) path: the screen rects of the shared views and
 * the ids they map to in the next screen, carried in a Bundle.
 */
public class ActivityOptionsCompatICS {

    /**
     * Public so the screen that reads the Bundle can look up the same three keys.
     */
    public static final String KEY_ANIM_TYPE = "kale:animType";
    public static final String KEY_RECTS = "kale:rects";
    public static final String KEY_IDS = "kale:ids";

    private final Bundle bundle = new Bundle();

    @SafeVarargs
    public static ActivityOptionsCompatICS makeSceneTransitionAnimation(int animType, Activity activity,
            Pair<View, Integer>... sharedElements) {
        ActivityOptionsCompatICS options = new ActivityOptionsCompatICS();
        ArrayList<Rect> rects = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // A null varargs array leaves both lists empty; otherwise index i of the rect list always
        // belongs with index i of the id list.
        if (sharedElements != null) {
            for (Pair<View, Integer> pair : sharedElements) {
                rects.add(Position.getGlobalVisibleRect(pair.first));
                ids.add(pair.second);
            }
        }
        options.bundle.putInt(KEY_ANIM_TYPE, animType);
        options.bundle.putParcelableArrayList(KEY_RECTS, rects);
        options.bundle.putIntegerArrayList(KEY_IDS, ids);
        return options;
    }

    /**
     * Returns the live Bundle, not a copy, so later changes to it alter these options.
     */
    public Bundle toBundle() {
        return bundle;
    }
}
