/*
 * Click listener that closes MyGYWMActivity by calling its finish directly, without going through
 * AppManager.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * <p>
 * Description：关闭事件
 * </p>
 */
class FinishClickListener implements View.OnClickListener {

	final MyGYWMActivity activity;

    FinishClickListener(MyGYWMActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();		
	}

}
