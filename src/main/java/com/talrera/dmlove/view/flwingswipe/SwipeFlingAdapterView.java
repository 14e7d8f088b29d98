package com.talrera.dmlove.view.flwingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards, one per adapter item, item 0 on top. Only the top card can be dragged (see
 * FlingCardListener); when it leaves, the onFlingListener is told to drop the first item, then
 * whether the card went out through the top (pass) or the bottom (like).
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onTopExit(Object dataObject);

        void onBottomExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /** Vertical drag offset of the top card in px; toBottom is true while it points to the like (bottom) side. */
        void onScroll(float offsetY, boolean toBottom);

        /** moveType null: preview the next card (isNext) or go back to the top one; else the visible card count. */
        void onBigChange(boolean isNext, FlingCardListener.MOVE_TYPE moveType);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    /** Scale lost and px moved down by each card under the top one. */
    private static final float STACK_SCALE_STEP = 0.05f;
    /**
     * In dp; addCard converts it with the display density.
     */
    private static final float STACK_OFFSET_DP = 8f;

    private Adapter mAdapter;
    /**
     * Two cards by default; setAdapterCount changes it.
     */
    private int maxVisible = 2;
    /**
     * Set by data, adapter, count and exit changes. onLayout rebuilds the children only while this
     * is set or the bounds changed.
     */
    private boolean dirty = true;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    private final FlingCardListener flingCardListener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dirty = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dirty = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingCardListener = new FlingCardListener(this, new FlingCardListener.FlingListener() {
            @Override
            public void onCardExited(boolean toBottom, Object dataObject) {
                // Detached first, so the leaving card takes no more touches and the next layout
                // rebuilds every card.
                flingCardListener.setCard(null, null);
                dirty = true;
                if (mFlingListener != null) {
                    // removeFirstObjectInAdapter is called before the exit callback and before the
                    // stack returns to two cards.
                    mFlingListener.removeFirstObjectInAdapter();
                    if (toBottom) {
                        mFlingListener.onBottomExit(dataObject);
                    } else {
                        mFlingListener.onTopExit(dataObject);
                    }
                    mFlingListener.onBigChange(false, FlingCardListener.MOVE_TYPE.SHOW_TWO_CARD);
                }
                requestLayout();
            }

            @Override
            public void onClick(Object dataObject) {
                if (mOnItemClickListener != null) {
                    // The position is always 0, because only the top card takes clicks.
                    mOnItemClickListener.onItemClicked(0, dataObject);
                }
            }

            @Override
            public void onScroll(float offset, boolean toBottom) {
                if (mFlingListener != null) {
                    mFlingListener.onScroll(offset, toBottom);
                }
            }

            @Override
            public void onBigChange(boolean isNext, FlingCardListener.MOVE_TYPE moveType) {
                if (mFlingListener != null) {
                    mFlingListener.onBigChange(isNext, moveType);
                }
            }
        });
    }

    public void setFlingListener(onFlingListener onFlingListener) {
        mFlingListener = onFlingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** Listener of the top card; selectTop() on it likes that card. */
    public FlingCardListener getTopCardListener() {
        return flingCardListener;
    }

    /** Number of cards shown at once. */
    public void setAdapterCount(int count) {
        if (count != maxVisible) {
            maxVisible = count;
            dirty = true;
            requestLayout();
        }
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(dataSetObserver);
        }
        flingCardListener.setCard(null, null);
        dirty = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return flingCardListener.getFrame();
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        // Refreshed on every layout, even when nothing is rebuilt, so selectTop can like item 0
        // before its card exists.
        flingCardListener.setPendingItem(count > 0 ? mAdapter.getItem(0) : null);
        if (!dirty && !changed) {
            return;
        }
        View topCard = flingCardListener.getFrame();
        // While the top card is held or animating, its view is left in place as the last child,
        // and only the cards under it are removed and added again.
        if (topCard != null && flingCardListener.isBusy() && count > 0) {
            // The top card is in the finger's hand: only the cards under it are rebuilt.
            removeViewsInLayout(0, getChildCount() - 1);
            for (int i = Math.min(count, maxVisible) - 1; i >= 1; i--) {
                addCard(i, 0);
            }
        } else {
            removeAllViewsInLayout();
            if (count == 0) {
                flingCardListener.setCard(null, null);
            } else {
                // Added from the deepest card up to the end of the children, so item 0 is the last
                // child and is drawn on top.
                for (int i = Math.min(count, maxVisible) - 1; i >= 0; i--) {
                    addCard(i, -1);
                }
                flingCardListener.setCard(getChildAt(getChildCount() - 1), mAdapter.getItem(0));
            }
            // Reported after every full rebuild while no more than maxVisible items remain,
            // including 0.
            if (mFlingListener != null && count <= maxVisible) {
                mFlingListener.onAdapterAboutToEmpty(count);
            }
        }
        dirty = false;
    }

    /** Adds the card of adapter item position, drawn smaller and lower the deeper it lies. */
    private void addCard(int position, int index) {
        View card = mAdapter.getView(position, null, this);
        LayoutParams lp = card.getLayoutParams();
        // Cards without params of their own fill the stack.
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(card, index, lp, true);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each card exactly fills the padded area; negative sizes before layout become 0.
        card.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        card.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + card.getMeasuredWidth(),
                getPaddingTop() + card.getMeasuredHeight());
        // For example, position 1 gives scale 0.95 and moves 8 dp down (24 px at density 3). The
        // bottom-centre pivot keeps the shrunk card's lower edge in place, so it peeks out below.
        float scale = 1 - STACK_SCALE_STEP * position;
        card.setPivotX(card.getMeasuredWidth() / 2f);
        card.setPivotY(card.getMeasuredHeight());
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setTranslationY(position * STACK_OFFSET_DP * getResources().getDisplayMetrics().density);
    }
}
