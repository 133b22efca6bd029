/*
 * Mirror of ShowFirstTabListener: highlights the second option, clears the first one's background,
 * and shows the web layout instead of the item layout.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class ShowSecondTabListener implements View.OnClickListener {

	final CxzqXiangqingActivity activity;

	ShowSecondTabListener(CxzqXiangqingActivity xiangqingActivity) {
		
				this.activity = xiangqingActivity;
			
	
	}

	@Override
	public void onClick(View view) {
		this.activity.optionBLayout
				.setBackgroundResource(R.drawable.by_hover);
		this.activity.optionALayout.setBackgroundResource(0);
		this.activity.itemLayout.setVisibility(View.GONE);
		this.activity.webLayout.setVisibility(View.VISIBLE);
		
	}
}
