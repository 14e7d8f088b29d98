package com.talrera.emotion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots: one per page, the selected one drawn dark.
 */
public class FlowIndicator extends View
{
	private int count;
	private int selection;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float space;

	public FlowIndicator(Context context)
	{
		this(context, null);
	}

	public FlowIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Sizes are in dp: a 3 dp radius and an 8 dp gap become 9 px and 24 px at density 3.
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		space = 8 * density;
	}

	public void setCount(int count)
	{
		this.count = count;
		// Keeps the dark dot on an existing page when the count shrinks.
		if (selection >= count)
		{
			selection = 0;
		}
		// Width depends on count, so a new count needs a new measure pass.
		requestLayout();
		invalidate();
	}

	public void setSeletion(int selection)
	{
		// An index outside 0..count-1 leaves every dot light.
		this.selection = selection;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Example: 5 dots at density 1 give 5*6 + 4*8 = 62 px, plus padding.
		int width = (int) (count * 2 * radius + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float total = count * 2 * radius + Math.max(0, count - 1) * space;
		// Centres the row in the view. x starts at the first dot's centre.
		float x = (getWidth() - total) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++)
		{
			paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + space;
		}
	}
}
