package com.talrera.emotion.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * List that lays its items out in one row and scrolls horizontally. Only the items in sight are
 * attached; a tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
	private ListAdapter mAdapter;
	/**
	 * Pixels scrolled from the left edge, kept within 0..mMaxScrollX by scrollToX and onLayout.
	 */
	private int mScrollX;
	/** Adapter position of the first attached child; the attached ones follow in order. */
	private int mFirstPosition;
	/**
	 * Recomputed by every onLayout from the summed item widths.
	 */
	private int mMaxScrollX;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	/**
	 * Views detached during layout are handed back to the adapter as convertView.
	 */
	private final LinkedList<View> mRecycled = new LinkedList<View>();
	private final Rect mHitRect = new Rect();

	private final DataSetObserver mObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			// A data change only lays out again and keeps the scroll position, while onInvalidated
			// resets it.
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated()
		{
			mScrollX = 0;
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context)
	{
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				// A new touch stops a running fling so the finger takes over.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				// distanceX is positive when the finger moves left, so the content follows the
				// finger.
				scrollToX(mScrollX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				// velocityX is negated: a leftward fling has negative velocity and must raise
				// mScrollX. The fling stays within 0..mMaxScrollX.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
				// Keeps computeScroll running every frame until the fling ends.
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				// Only items in sight are children, so the hit test covers just those.
				for (int i = 0; i < getChildCount(); i++)
				{
					View child = getChildAt(i);
					child.getHitRect(mHitRect);
					if (mHitRect.contains((int) e.getX(), (int) e.getY()))
					{
						// Children are added in adapter order starting at mFirstPosition, so child
						// i is that position plus i.
						int position = mFirstPosition + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter()
	{
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (mAdapter != null)
		{
			// Unregistered first so the old adapter no longer triggers layouts here.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null)
		{
			mAdapter.registerDataSetObserver(mObserver);
		}
		mScrollX = 0;
		// Old children are dropped here rather than moved to mRecycled.
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView()
	{
		return null;
	}

	@Override
	public void setSelection(int position)
	{
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Children see the event first. The detector still gets every event, so dragging works
		// over items too.
		boolean handled = super.dispatchTouchEvent(ev);
		return mGesture.onTouchEvent(ev) || handled;
	}

	@Override
	public void computeScroll()
	{
		if (mScroller.computeScrollOffset())
		{
			// Goes through scrollToX, so a fling that overshoots stops at the edges.
			scrollToX(mScroller.getCurrX());
			postInvalidateOnAnimation();
		}
	}

	private void scrollToX(int x)
	{
		mScrollX = Math.max(0, Math.min(x, mMaxScrollX));
		// Items move only in onLayout, which places them from mScrollX.
		requestLayout();
	}

	/** Width of one item, measured against this view's height. */
	private int measureItem(View child)
	{
		// Items take the full inner height. Their width is their own unless lp.width is a fixed
		// size.
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		LayoutParams lp = child.getLayoutParams();
		int widthSpec = lp != null && lp.width > 0
				? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Math.max keeps the spec valid when the padding is larger than the view.
		child.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
		return child.getMeasuredWidth();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Each layout detaches all children and attaches only the visible ones again. The detached
		// views feed getView.
		for (int i = 0; i < getChildCount(); i++)
		{
			mRecycled.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		if (mAdapter == null)
		{
			return;
		}
		int width = right - left;
		// x is the current item's left edge on screen, and total is the content width so far.
		int x = getPaddingLeft() - mScrollX;
		int total = getPaddingLeft();
		mFirstPosition = -1;
		// Every item is built and measured on each layout, because the scroll range needs the full
		// width.
		for (int position = 0; position < mAdapter.getCount(); position++)
		{
			View child = mAdapter.getView(position, mRecycled.isEmpty() ? null : mRecycled.poll(), this);
			LayoutParams lp = child.getLayoutParams();
			if (lp == null)
			{
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			int childWidth = measureItem(child);
			total += childWidth;
			// Attached only when some part of the item lies between 0 and the view's width.
			if (x + childWidth > 0 && x < width)
			{
				if (mFirstPosition < 0)
				{
					mFirstPosition = position;
				}
				addViewInLayout(child, -1, lp, true);
				child.layout(x, getPaddingTop(), x + childWidth, getPaddingTop() + child.getMeasuredHeight());
			} else
			{
				mRecycled.add(child);
			}
			x += childWidth;
		}
		// Example: items summing to 900 px in a 400 px view with no padding give 500.
		mMaxScrollX = Math.max(0, total + getPaddingRight() - width);
		// When content shrinks, the scroll is clamped and the layout repeated on a later pass,
		// since this pass is still running.
		if (mScrollX > mMaxScrollX)
		{
			mScrollX = mMaxScrollX;
			post(new Runnable()
			{
				@Override
				public void run()
				{
					requestLayout();
				}
			});
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams()
	{
		// Items fill the height and size their own width, as measureItem expects.
		return new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}
}
