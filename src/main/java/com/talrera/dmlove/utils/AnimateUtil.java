package com.talrera.dmlove.utils;

import android.widget.ImageView;

import com.daimajia.androidanimations.library.YoYo;
import com.talrera.dmlove.utils.animate.LoveAnim;

/**
 * The hearts of the "like each other" dialog float away one after another (LoveAnim), the
 * index-th heart starting index x 200 ms later.
 */
public class AnimateUtil {

    public static void loveLeftDissppear(ImageView view, int index) {
        // Index 0 starts at once and index 3 after 600 ms; each run lasts 1000 ms, so runs
        // overlap.
        YoYo.with(new LoveAnim(LoveAnim.LEFT_ANIME)).delay(index * 200L).duration(1000L).playOn(view);
    }

    public static void loveRightDissppear(ImageView view, int index) {
        // Same timing as loveLeftDissppear.
        YoYo.with(new LoveAnim(LoveAnim.REGIHT_ANIME)).delay(index * 200L).duration(1000L).playOn(view);
    }
}
