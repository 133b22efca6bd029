/*
 * Custom-drawn vertical picker that shows visibleItems rows of adapter text around currentItem,
 * with two grey lines framing the centre row. Dragging accumulates scrollOffset. Each full
 * itemHeight of travel moves currentItem by one through setCurrentItem, which notifies the change
 * listeners, and the remainder shifts the drawn text. On release the offset snaps back to zero. In
 * cyclic mode indexes wrap around; otherwise they stop at the first and last item.
 */
package com.lorrefen.SJ_Car.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮视图：上下拖动选择一项，选中项居中显示
 */
public class WheelView extends View {

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic = false;

	private ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ArrayList<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private Paint textPaint;
	private Paint linePaint;
	/**
	 * Twice the 16sp text size; it is both the row spacing and the drag distance for one step.
	 */
	private int itemHeight;

	private float lastY;
	/**
	 * How far the text is displaced from its resting row during a drag; after each move it is less
	 * than one itemHeight in size.
	 */
	private float scrollOffset;
	private boolean scrolling;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(Color.GRAY);
		itemHeight = (int) (textSize * 2);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 超出范围时：循环滚轮取模，否则忽略
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// Example, cyclic with 5 items: -7 becomes -2 and then 3 in the loop, and 12 becomes 2 by
		// the modulo.
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			while (index < 0) {
				index += count;
			}
			index %= count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getSuggestedMinimumWidth();
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				// Each item's text width is padded by itemHeight; the widest item sets the wanted
				// width.
				width = Math.max(width, (int) textPaint.measureText(adapter.getItem(i)) + itemHeight);
			}
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// Baseline of the centre row: the vertical centre plus the drag offset, moved by half of
		// ascent plus descent so the text is centred on it.
		float baseline = centerY + scrollOffset - (textPaint.descent() + textPaint.ascent()) / 2;
		// One extra row is drawn above and below the visible ones so text sliding in during a drag
		// is already there; with 5 visible items, i runs from -3 to 3.
		for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				// The double modulo maps negative indexes into range: with 5 items, -1 becomes 4.
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItem(index), getWidth() / 2, baseline + i * itemHeight, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking the vertical drag away from the wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down gives a positive offset and lowers the index. With itemHeight 64 and
			// an offset of 150 there are 2 steps, so currentItem drops by 2 and 22 px remain.
			int steps = (int) (scrollOffset / itemHeight);
			if (steps != 0) {
				int count = adapter.getItemsCount();
				int index = currentItem - steps;
				if (!cyclic) {
					// Clamped so an overshoot still lands on the first or last item, since
					// setCurrentItem ignores out-of-range indexes on a non-cyclic wheel.
					index = Math.max(0, Math.min(count - 1, index));
				}
				setCurrentItem(index);
				scrollOffset -= steps * itemHeight;
			}
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// There is no fling or animation: on release the text jumps straight back to the
			// centre row.
			scrollOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
