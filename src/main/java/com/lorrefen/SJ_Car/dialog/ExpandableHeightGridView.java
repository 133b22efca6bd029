/*
 * A GridView that, once expanded is set, measures itself with room for all its rows and pins its
 * layout height to that size; otherwise it measures normally.
 */
package com.lorrefen.SJ_Car.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView{
	
	boolean expanded = false;
	public ExpandableHeightGridView(Context context) {
		super(context);
	}
	
	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	public ExpandableHeightGridView(Context context, AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
	}
	
	public boolean isExpanded(){
		return expanded;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// Calculate entire height by providing a very large height hint.
			// 16777215 is the largest size a MeasureSpec can carry.
			int expandSpec = MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
			ViewGroup.LayoutParams params = getLayoutParams();
			// Writing the measured height into the layout params keeps later layout passes at full
			// height. This needs layout params to be set, as they are once the view has a parent.
			params.height = getMeasuredHeight();
		} else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
	}
	
	public void setExpanded(boolean expanded)
    {
        // Nothing here requests a new layout, so a change shows at the next measure pass.
        this.expanded = expanded;
    }

}
