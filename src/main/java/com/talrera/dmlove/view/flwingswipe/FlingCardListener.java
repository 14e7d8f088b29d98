package com.talrera.dmlove.view.flwingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the top card of a SwipeFlingAdapterView. The card follows the finger (tilting a little
 * with the sideways offset); let go past a quarter of its height it flies out through the top
 * (pass) or the bottom (like), otherwise it springs back. A touch that does not move is a click.
 */
public class FlingCardListener implements View.OnTouchListener {

    /** How many cards the stack shows: three while the top card is dragged, two at rest. */
    public enum MOVE_TYPE {
        SHOW_THREE_CARD, SHOW_TWO_CARD
    }

    /** What the stack is told by the card. */
    interface FlingListener {
        /** The card left the stack; toBottom is a like, else a pass. */
        void onCardExited(boolean toBottom, Object dataObject);

        void onClick(Object dataObject);

        /** offset: vertical offset in px (down is positive); toBottom: the offset points to the like side. */
        void onScroll(float offset, boolean toBottom);

        void onBigChange(boolean isNext, MOVE_TYPE moveType);
    }

    private static final int EXIT_DURATION = 200;
    private static final int RESET_DURATION = 200;
    private static final float MAX_ROTATION = 15f;

    private final FlingListener listener;
    private final int touchSlop;
    private View frame;
    private Object dataObject;
    private Object itemForEmptyFrame;
    private float downX, downY;
    private boolean dragging;
    private boolean previewNext;
    private boolean animating;
    private boolean touching;

    FlingCardListener(View parent, FlingListener listener) {
        this.listener = listener;
        touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }

    /** Points the listener at the new top card (null when the stack is empty). */
    void setCard(View frame, Object dataObject) {
        // Only a different previous card loses the touch listener; handing in the same view keeps
        // it.
        if (this.frame != null && this.frame != frame) {
            this.frame.setOnTouchListener(null);
        }
        this.frame = frame;
        this.dataObject = dataObject;
        // The flags of the old card are cleared. touching is left alone; it only changes on DOWN,
        // UP and CANCEL.
        animating = false;
        dragging = false;
        previewNext = false;
        if (frame != null) {
            frame.setOnTouchListener(this);
        }
    }

    /** Item to fling when the top card has not been laid out yet. */
    void setPendingItem(Object item) {
        itemForEmptyFrame = item;
    }

    /**
     * While this is true, the stack rebuilds only the cards under the top one.
     */
    boolean isBusy() {
        return touching || animating;
    }

    View getFrame() {
        return frame;
    }

    /** Likes the top card: it flies out through the bottom as if dragged there. */
    public void selectTop() {
        // Ignored during a drag or an animation, so a like from code cannot run against the
        // finger.
        if (animating || touching) {
            return;
        }
        if (frame == null) {
            // With no laid-out card, the pending item exits at most once, because it is cleared
            // before the callback.
            if (itemForEmptyFrame != null) {
                Object item = itemForEmptyFrame;
                itemForEmptyFrame = null;
                listener.onCardExited(true, item);
            }
            return;
        }
        exit(true);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While a card animates, every touch is swallowed so an exit or spring-back runs to the
        // end.
        if (animating) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragging = false;
                // Raw screen coordinates are used because the card moves under the finger, and
                // view-local coordinates would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                if (view.getParent() != null) {
                    // Keeps ancestors from taking over the drag.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Movement within touchSlop still counts as a click.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    listener.onBigChange(false, MOVE_TYPE.SHOW_THREE_CARD);
                }
                if (dragging) {
                    frame.setTranslationX(dx);
                    frame.setTranslationY(dy);
                    // Tilt grows with the sideways offset. For example, width 1000 and dx 500
                    // gives 7.5 degrees. max(..., 1) avoids dividing by zero before layout.
                    frame.setRotation(MAX_ROTATION * dx / Math.max(frame.getWidth(), 1));
                    listener.onScroll(dy, dy > 0);
                    boolean far = Math.abs(dy) > exitThreshold();
                    // onBigChange(far, null) fires only when the threshold is crossed, in either
                    // direction, not on every move.
                    if (far != previewNext) {
                        previewNext = far;
                        listener.onBigChange(far, null);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!dragging) {
                    // A CANCEL without a drag is neither a click nor a fling.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.onClick(dataObject);
                    }
                } else if (Math.abs(frame.getTranslationY()) > exitThreshold()
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    exit(frame.getTranslationY() > 0);
                } else {
                    reset();
                }
                dragging = false;
                break;
        }
        return true;
    }

    private float exitThreshold() {
        // For example, an 800 px card gives 200 px.
        return frame.getHeight() / 4f;
    }

    private void exit(final boolean toBottom) {
        animating = true;
        final View card = frame;
        final Object data = dataObject;
        View parent = (View) card.getParent();
        // Parent height plus card height takes the card fully off screen from any starting offset.
        float distance = (parent != null ? parent.getHeight() : 0) + card.getHeight();
        card.animate()
                .translationY(toBottom ? distance : -distance)
                .setDuration(EXIT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is removed because the view's animator keeps it for later
                        // animations of the same view.
                        card.animate().setListener(null);
                        animating = false;
                        previewNext = false;
                        // The offset is reset to 0 before onCardExited makes the stack lay out
                        // again.
                        listener.onScroll(0, false);
                        listener.onCardExited(toBottom, data);
                    }
                }).start();
    }

    private void reset() {
        animating = true;
        final View card = frame;
        card.animate()
                .translationX(0)
                .translationY(0)
                .rotation(0)
                .setDuration(RESET_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card.animate().setListener(null);
                        animating = false;
                        listener.onScroll(0, false);
                        // Undoes a next-card preview shown during the drag, then returns to two
                        // cards.
                        if (previewNext) {
                            previewNext = false;
                            listener.onBigChange(false, null);
                        }
                        listener.onBigChange(false, MOVE_TYPE.SHOW_TWO_CARD);
                    }
                }).start();
    }
}
