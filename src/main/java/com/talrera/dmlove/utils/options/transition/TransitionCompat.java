/*
 * Drives both directions with one ValueAnimator over the activity's content view: the value sets
 * alpha and a Y shift of offset times (1 - value), so 0 means hidden and shifted, 1 means in
 * place. State is static and shared across activities: the direction flag, the offset and both
 * listener lists. startTransition must run before finishAfterTransition for the exit to reuse the
 * same offset; only the exit clears the listeners and finishes the activity.
 */
package com.talrera.dmlove.utils.options.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.talrera.dmlove.utils.options.anim.ViewAnimationListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Compat (pre-21) screen transition: on enter the content slides up from offsetY and fades in, on
 * finishAfterTransition it runs back and the activity finishes. Listeners hear the container's
 * transition and the view animation's progress (0 to 1).
 */
public class TransitionCompat {

    /**
     * Set by the two entry points and copied into a local at the start of each run.
     */
    public static boolean isEnter = false;

    private static final long DURATION = 300;
    /**
     * Static, so listeners outlive the activity that added them until an exit transition ends and
     * clears both lists.
     */
    private static final List<TransitionListener> listeners = new ArrayList<>();
    private static final List<ViewAnimationListenerAdapter> viewAnimListeners = new ArrayList<>();
    /**
     * Only startTransition sets this; the exit reuses the last value, so the content slides back
     * by the same distance.
     */
    private static float offset;

    public interface TransitionListener {
        void onTransitionStart(Animator animator, Animation animation, boolean isEnter);

        void onTransitionEnd(Animator animator, Animation animation, boolean isEnter);

        void onTransitionCancel(Animator animator, Animation animation, boolean isEnter);
    }

    public static void addListener(TransitionListener listener) {
        listeners.add(listener);
    }

    public static void addViewAnimListener(ViewAnimationListenerAdapter listener) {
        viewAnimListeners.add(listener);
    }

    public static void startTransition(Activity activity, int layoutId, float offsetY) {
        isEnter = true;
        offset = offsetY;
        run(activity, false);
    }

    public static void finishAfterTransition(Activity activity) {
        isEnter = false;
        run(activity, true);
    }

    private static void run(final Activity activity, final boolean finish) {
        final View content = activity.findViewById(android.R.id.content);
        // Captured so every callback of this run reports the direction it started with, even if
        // another call changes isEnter meanwhile.
        final boolean enter = isEnter;
        // Exit runs the value 1 to 0, so content fades out and slides back to offset.
        ValueAnimator animator = enter ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                content.setAlpha(value);
                // Example: offset 200 and value 0.25 give translation 150; at value 1 it is 0.
                content.setTranslationY(offset * (1 - value));
                // The animated fraction always runs 0 to 1, even on exit where the value runs 1 to
                // 0.
                float progress = animation.getAnimatedFraction();
                // Iterates a copy so a listener that adds listeners during the callback does not
                // break the loop.
                for (ViewAnimationListenerAdapter l : new ArrayList<>(viewAnimListeners)) {
                    l.onViewAnimationUpdate(content, animation, progress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (TransitionListener l : new ArrayList<>(listeners)) {
                    l.onTransitionStart(animation, null, enter);
                }
                for (ViewAnimationListenerAdapter l : new ArrayList<>(viewAnimListeners)) {
                    l.onViewAnimationStart(content, animation);
                }
            }

            // Cancel informs only TransitionListeners; the Animator still calls onAnimationEnd
            // afterwards, so an exit still finishes the activity.
            @Override
            public void onAnimationCancel(Animator animation) {
                for (TransitionListener l : new ArrayList<>(listeners)) {
                    l.onTransitionCancel(animation, null, enter);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // View-animation listeners hear the end before transition listeners do.
                for (ViewAnimationListenerAdapter l : new ArrayList<>(viewAnimListeners)) {
                    l.onViewAnimationEnd(content, animation);
                }
                for (TransitionListener l : new ArrayList<>(listeners)) {
                    l.onTransitionEnd(animation, null, enter);
                }
                // Only the exit clears the shared lists, so listeners added for an enter stay
                // registered until then.
                if (finish) {
                    listeners.clear();
                    viewAnimListeners.clear();
                    activity.finish();
                    // Disables the system's window animation, as the content has already faded
                    // out.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }
}
