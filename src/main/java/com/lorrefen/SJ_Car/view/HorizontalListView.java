/*
 * Lays out every adapter item as a child in one horizontal strip and scrolls by shifting that
 * strip. setAdapter builds all item views up front and requests layout. onMeasure measures each
 * child at its natural width, and onLayout clamps scrollOffset and places the children left to
 * right, starting at minus the offset. Touches go to a GestureDetector: its scroll callback adds
 * the finger's travel to scrollOffset, and its tap callback finds the child under the touch and
 * reports it as an item click.
 */
package com.lorrefen.SJ_Car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表: 子项从左到右排列, 手指横向拖动滚动, 点击子项回调OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Pixels of content hidden past the left edge; clamped in onLayout to between 0 and the
	 * content width minus the view width.
	 */
	private int scrollOffset = 0;
	private GestureDetector gestureDetector;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true for the down event lets the view receive the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, so the offset grows and the
				// content moves left; the clamp is applied at the next layout.
				scrollOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Child bounds already include the scroll shift, and children were added in
					// adapter order, so i is the adapter position.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		scrollOffset = 0;
		removeAllViewsInLayout();
		// Each item view is created once here with no convertView, so children match adapter
		// positions one to one.
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
		}
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		// Children get the parent's height only when that height is exact; otherwise they pick
		// their own, and the tallest child sets this view's height through resolveSize.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// Example: children totalling 900 px in a 400 px view allow offsets from 0 to 500; when
		// the content is narrower than the view the upper bound is negative, and Math.max pins the
		// offset at 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, total - (right - left)));
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
