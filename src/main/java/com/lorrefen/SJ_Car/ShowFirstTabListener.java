/*
 * Selects the first option: highlights it, clears the second option's background and shows the
 * item layout in place of the web layout.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class ShowFirstTabListener implements View.OnClickListener {

	final CxzqXiangqingActivity activity;

	ShowFirstTabListener(CxzqXiangqingActivity xiangqingActivity) {
		
				this.activity = xiangqingActivity;
			
	
	}

	@Override
	public void onClick(View view) {
		this.activity.optionALayout
				.setBackgroundResource(R.drawable.by_hover);
		this.activity.optionBLayout.setBackgroundResource(0);
		this.activity.webLayout.setVisibility(View.GONE);
		this.activity.itemLayout.setVisibility(View.VISIBLE);
		
	}
}
