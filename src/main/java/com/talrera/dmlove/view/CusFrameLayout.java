/*
 * A FrameLayout that sorts each touch gesture into a type and reports it to one registered
 * listener. On down it records the start time and point, and it does not consume touches within
 * 100 px of either side edge. Each move reports the total offset from the start point. On release,
 * the vertical distance and the last offsets decide between a long top or bottom drag, a small
 * "fake" move and a tap. With no listener set, it consumes no touches.
 */
package com.talrera.dmlove.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.talrera.dmlove.activity.App;

public class CusFrameLayout extends FrameLayout {

    /**
     * Down position; moveX and moveY are measured from it.
     */
    private float startx, starty;

    private long startTime, endTime;

    /**
     * isMove and fakeMove are set on ACTION_UP, read by handleMove, then reset, so they last for
     * only one release.
     */
    private boolean isMove, eventMove, fakeMove;

    private float upX, upY;

    private float moveX, moveY;

    IDragListener mListener;

    public void setDragListener(IDragListener mListener) {
        this.mListener = mListener;
    }

    public void removeListener() {
        mListener = null;
    }

    public CusFrameLayout(Context context) {
        super(context);
    }

    public CusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false here leaves ACTION_DOWN unconsumed, so the rest of the gesture is not
        // delivered to this view.
        if (mListener == null) return false;


        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Timestamps are in milliseconds: a tap is a release within 1000 ms.
                startTime = System.currentTimeMillis();
                startx = event.getX();
                starty = event.getY();
                // Offsets of the previous gesture must not count for this one.
                moveX = 0;
                moveY = 0;

                // a touch starting near the left or right edge is not consumed
                if (startx < 100 || startx > App.screen_width - 100) {
                    mListener.eventEdgeDrag(true);
                    return false;
                }

                mListener.eventEdgeDrag(false);

                break;
            case MotionEvent.ACTION_UP:
                // Called on every release, before the gesture is classified.
                mListener.eventUp();


                float deltaY = Math.abs(event.getY() - starty);
                // For example, down at y=200 and up at y=600 gives deltaY 400, a long drag.
                // handleMove then chooses bottom if the last moveY was positive.
                if (deltaY > 300) {
                    isMove = true;
                    eventMove = true;
                    fakeMove = false;
                } else {
                    // moveX and moveY are cleared on ACTION_DOWN, so a tap with no ACTION_MOVE
                    // reads 0.
                    if (Math.abs(moveX) > 20 || Math.abs(moveY) > 20) {
                        fakeMove = true;
                    } else {
                        fakeMove = false;
                    }
                    if (deltaY > 5) {
                        eventMove = true;
                    } else {
                        endTime = System.currentTimeMillis();

                        // For example, down at x=300 with the last move at x=340 gives moveX 40. A
                        // release after 400 ms and within 5 px vertically is then a tap at the up
                        // point. If moveX is over 20, eventFakeMove also fires.
                        if ((endTime - startTime) < 1000 && Math.abs(moveX) < 50) {
                           mListener.eventNotMove(event.getX(), event.getY());

                        }
                    }
                }
                handleMove();
                isMove = false;
                fakeMove = false;

                break;
            case MotionEvent.ACTION_MOVE:

                // Offsets are measured from the down point, not from the previous move.
                moveX = event.getX() - startx;
                moveY = event.getY() - starty;

                onlyMove(moveX, moveY);
                break;
        }
        return true;

    }


    private void onlyMove(float moveX, float moveY) {


        mListener.eventOnMove(moveX, moveY);

    }


    /**
     * isMove takes priority over fakeMove; if neither is set, nothing is called.
     */
    private void handleMove() {

        if (isMove) {
            if (moveY > 0) {
                if (mListener != null) mListener.eventBottomDrag();

            } else {
                if (mListener != null) mListener.eventTopDrag();
            }

        } else if (fakeMove) {
            mListener.eventFakeMove();
        }

    }


    /**
     * Gesture order: eventEdgeDrag on down, then eventOnMove for each move, then eventUp followed
     * by the classification callbacks on release.
     */
    public interface IDragListener {
        void eventOnMove(float moveX, float moveY);

        void eventBottomDrag();

        void eventTopDrag();

        void eventEdgeDrag(boolean val);

        void eventNotMove(float x, float y);

        void eventFakeMove();

        void eventUp();
    }
}
