/*
 * Floats small image bubbles upward inside a RelativeLayout. startAnimation runs a Timer whose
 * task posts a message to the Handler every 700 ms, and the handler calls bubbleAnimation on the
 * view's thread. bubbleAnimation adds an ImageView drawn at random from the drawable list and
 * moves it along a random cubic Bezier path from the bottom centre to the top edge, while fading
 * and scaling it. The path animator removes the view when it ends, and stopTimer cancels the timer
 * and task so a later start builds a fresh Timer.
 */
package com.talrera.dmlove.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrera.dmlove.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BubbleView extends RelativeLayout {
    private List<Drawable> drawableList = new ArrayList<>();
    /**
     * Bubble size in pixels, converted from 16dp; setItemViewWH takes pixel values directly.
     */
    private int viewWidth = dp2pix(16);
    private int viewHeight = dp2pix(16);
    private int maxHeartNum = 8;
    private int minHeartNum = 2;
    /**
     * Duration in ms shared by the path, fade and scale animators of each bubble.
     */
    private int riseDuration = 4000;
    /**
     * Pixels kept between the view's bottom edge and the height where each path starts.
     */
    private int bottomPadding = dp2pix(15);
    private int originsOffset = 10;
    /**
     * Both scales default to 1, so bubbles keep their size until setScaleAnimation changes them;
     * scaling runs from min to max.
     */
    private float maxScale = 1.0f;
    private float minScale = 1.0f;
    private int innerDelay = 200;
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Set true by stopTimer and set false only once the handler has emitted a bubble, so it stays
     * true during the first start delay.
     */
    boolean isStop = true;
        /**
         * Runs on the thread that created the view, so views are added on the UI thread even
         * though the Timer fires on its own thread. The default list is loaded only while no list
         * was set through setDrawableList.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (drawableList.isEmpty()) setDefaultDrawableList();
                bubbleAnimation(getWidth(), getHeight());
                isStop = false;
                super.handleMessage(msg);
            }
        };

    public BubbleView(Context context) {
        super(context);

    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the caller's list itself; bubbleAnimation reads it at emit time, so later changes to
     * that list affect new bubbles.
     */
    public BubbleView setDrawableList(List<Drawable> list) {
        drawableList = list;
        return this;
    }

    public BubbleView setDefaultDrawableList(){
        List<Drawable> list = new ArrayList<>();
        list.add(getResources().getDrawable(R.mipmap.female_icon));
        setDrawableList(list);
        return this;
    }

    public BubbleView setRiseDuration(int duration) {
        riseDuration = duration;
        return this;
    }

    public BubbleView setBottomPadding(int padding) {
        this.bottomPadding = padding;
        return this;
    }

    public BubbleView setOriginsOffset(int offset) {
        originsOffset = offset;
        return this;
    }

    public BubbleView setScaleAnimation(float max, float min) {
        maxScale = max;
        minScale = min;
        return this;
    }

    public BubbleView setAnimationDelay(int delay) {
        innerDelay = delay;
        return this;
    }

    public void setMaxHeartNum(int count) {
        this.maxHeartNum = count;
    }

    public void setMinHeartNum(int count) {
        this.minHeartNum = count;
    }

    public BubbleView setItemViewWH(int width, int height) {
        this.viewHeight = height;
        this.viewWidth = width;
        return this;
    }

    /**
     * Adds a wrap-content image at absolute x and y; unlike bubbles, the animation code never
     * removes it.
     */
    public BubbleView setGiftBoxImaeg(Drawable drawable, int x, int y) {
        ImageView giftImageView = new ImageView(getContext());
        giftImageView.setImageDrawable(drawable);
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        addView(giftImageView, linearLayoutParams);
        giftImageView.setX(x);
        giftImageView.setY(y);
        return this;
    }

    public void startAnimation(int x, int y) {
    }

    public boolean getIsStop() {
        return isStop;
    }

    /**
     * A cancelled Timer cannot be reused, so it is dropped here and startAnimation creates a new
     * one.
     */
    public void stopTimer() {
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(task != null){
            task.cancel();
            task = null;
        }
        isStop = true;
    }

    boolean isFirst = true;
    public void startAnimation() {
        if(timer ==null){
            timer = new Timer();
        }
        // A new task is built on each call because a TimerTask can be scheduled only once.
        task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };

        if(timer != null && task != null){
            // The first start waits 2000 ms and later starts begin at once; either way a message
            // is posted every 700 ms with fixed delay.
            timer.schedule(task,isFirst?2000:0,700);
            isFirst = false;
        }

    }

    public void startAnimation(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

    }

    final void bubbleAnimation(int width, int height) {
        // Start height of the path, e.g. height 600 with padding 40 gives y 560.
        int y = height - bottomPadding;

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        // Random index in 0..size-1, e.g. size 3 and random 0.7 give index 2.
        int index = (int) (drawableList.size() * Math.random());
        Drawable drawable = drawableList.get(index);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        // With no layout rules the image sits at the top-left, so translation values act as
        // positions inside this view.
        addView(imageView, linearLayoutParams);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        alpha.setDuration(riseDuration);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", minScale, maxScale);
        scaleX.setDuration(riseDuration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", minScale, maxScale);
        scaleY.setDuration(riseDuration);

        ValueAnimator valueAnimator = getBesselAnimator(imageView, width, y);

        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators run together; only the path animator's end listener removes the
        // image.
        animatorSet.play(valueAnimator).with(alpha).with(scaleX).with(scaleY);
        animatorSet.start();

    }

    private ValueAnimator getBesselAnimator(final ImageView imageView, int width, int height) {
        // Starts at the horizontal centre on the base line, e.g. width 201 gives x 100 through
        // integer division.
        float[] start = new float[]{width / 2, height};
        // First control point lies within the middle 80% of the width, with y between height/2 and
        // height.
        float[] pointF1 = new float[]{(float) (width * 0.1) + (float) (Math.random() * width * 0.8), (float) (height - Math.random() * height * 0.5)};
        // Second control point's y ranges from 0 up to height minus the first point's y, keeping
        // it high, e.g. height 560 and first y 400 keep it below 160.
        float[] pointF2 = new float[]{(float) (Math.random() * width), (float) (Math.random() * (height - pointF1[1]))};
        // Ends at a random x on the top edge.
        float[] end = new float[]{(float) (Math.random() * width), 0};
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BesselEvaluator(pointF1, pointF2), start, end);
        valueAnimator.setDuration(riseDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float[] value = (float[]) animation.getAnimatedValue();
                imageView.setTranslationX(value[0]);
                imageView.setTranslationY(value[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the finished bubble and clears its drawable, so the view no longer holds
                // the drawable from the list.
                removeView(imageView);
                imageView.setImageDrawable(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return valueAnimator;
    }

    public class BesselEvaluator implements TypeEvaluator<float[]> {
        private float[] point1 = new float[2];
        private float[] point2 = new float[2];

        public BesselEvaluator(float[] point1, float[] point2) {
            this.point1 = point1;
            this.point2 = point2;
        }

        @Override
        public float[] evaluate(float fraction, float[] startPoint, float[] endPoint) {
            //B(t) = (1 - t)^3 * p0 + 3*t*(1-t)^2*p1 + 3*(1 - t)*t^2*p2 + t^3*p3，其中P0，P3为起始点与终点，P1，P2为两个控制点
            float[] point = new float[2];
            // At fraction 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125; fraction 0
            // returns the start and fraction 1 the end. A new array is returned for every frame.
            point[0] = startPoint[0] * (1 - fraction) * (1 - fraction) * (1 - fraction) + point1[0] * 3 * fraction * (1 - fraction) * (1 - fraction) + point2[0] * 3 * (1 - fraction) * fraction * fraction + endPoint[0] * fraction * fraction * fraction;
            point[1] = startPoint[1] * (1 - fraction) * (1 - fraction) * (1 - fraction) + point1[1] * 3 * fraction * (1 - fraction) * (1 - fraction) + point2[1] * 3 * (1 - fraction) * fraction * fraction + endPoint[1] * fraction * fraction * fraction;
            return point;
        }
    }

    private int dp2pix(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 16dp at density 2.625 gives 42.0 plus 0.5, truncated
        // to 42.
        return (int) (dp * density + 0.5F);
    }

    private int pix2dp(int pix) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds the other way, e.g. 42px at density 2.625 gives 16.
        return (int) (pix / density + 0.5F);
    }
}
