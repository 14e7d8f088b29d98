/*
 * One Matrix holds the whole picture transform. resetMatrix rebuilds it from initScale and centres
 * the drawable. Each gesture posts a scale or translation onto it, then calls fixTranslation,
 * which re-clamps the position and applies the matrix to the view. Every touch goes to both
 * detectors: pinches to the scale detector, and taps, double taps and drags to the gesture
 * detector. Setting the image, a size change and setScale all discard the current zoom and pan.
 */
package com.talrera.dmlove.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms and pans its picture with a matrix. setScale gives the starting zoom (the
 * picture is centred at that scale); a pinch zooms between half and four times it, a double tap
 * toggles between it and twice it, and a single tap is reported to the SingleTapListener.
 */
public class ZoomImageView extends ImageView {

    public interface SingleTapListener {
        void doSingle();
    }

    /**
     * Shared by all gestures; it is only changed in place and pushed with setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    private float initScale = 1f;
    private SingleTapListener singleTapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view draws through the image matrix only when the scale type is MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getCurrentScale() * factor;
                // A pinch that would pass a limit gets the factor that lands exactly on it. With
                // initScale 1, current 3.5 and factor 1.2, the target 4.2 exceeds 4, so the factor
                // becomes 4/3.5 ≈ 1.143.
                if (target < initScale / 2) {
                    factor = initScale / 2 / getCurrentScale();
                } else if (target > initScale * 4) {
                    factor = initScale * 4 / getCurrentScale();
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.doSingle();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 1.5 times initScale it zooms to twice initScale, otherwise back to
                // initScale. The factor is relative to the current scale because postScale
                // multiplies: with initScale 1 and current 1.8, the factor is about 0.556 around
                // the tap point.
                float target = getCurrentScale() < initScale * 1.5f ? initScale * 2 : initScale;
                float factor = target / getCurrentScale();
                matrix.postScale(factor, factor, e.getX(), e.getY());
                fixTranslation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are old minus new finger position, so they are negated to move the
                // picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                fixTranslation();
                return true;
            }
        });
    }

    /** Starting zoom of the picture; it is applied again whenever the picture or size changes. */
    public void setScale(float scale) {
        initScale = scale;
        resetMatrix();
    }

    public void setOnSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of each gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getCurrentScale() {
        // MSCALE_X is the zoom because the matrix only ever receives uniform scales and
        // translations.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        // The matrix check covers calls made while the ImageView constructor runs, before this
        // class's fields are set.
        if (d == null || matrix == null) {
            return;
        }
        matrix.reset();
        matrix.postScale(initScale, initScale);
        // With a view 1080 wide, a drawable 720 wide and initScale 1, dx is (1080 − 720) / 2 =
        // 180.
        float dx = (getWidth() - d.getIntrinsicWidth() * initScale) / 2;
        float dy = (getHeight() - d.getIntrinsicHeight() * initScale) / 2;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** Keeps a picture larger than the view over the whole view, and a smaller one centred. */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            // With no drawable there is nothing to clamp, but the matrix is still applied.
            setImageMatrix(matrix);
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // This gives the picture's current bounds in view coordinates.
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // A picture that fits is centred; a wider one has any gap at an edge closed. With a view
        // 1000 wide and a picture spanning 100..1600, left > 0, so dx = −100.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
