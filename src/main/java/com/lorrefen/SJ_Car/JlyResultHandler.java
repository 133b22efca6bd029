package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import app.image.ImageLoaderHelper;
import app.common.ListViewUtil;

import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.ArrayList;

// 请求处理 - 程序处理
class JlyResultHandler extends Handler {
    final JLYActivity activity;

	JlyResultHandler(JLYActivity act) {
		activity = act;
	}

	/**
	 * Code 1 means items were loaded, 2 means the server returned flag 0, and 404 means no
	 * response or one that could not be read.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)  {
			case 1:
				// The image path comes from MyApplication.carTypeName, which JlyLoadThread sets
				// before sending code 1.
				ImageLoaderHelper.displayImage("https://www.carshop.example" + MyApplication.carTypeName, activity.topImageView);
				activity.items = (ArrayList)msg.obj;
				if (activity.items.size() != 0) {
					// Special "1" goes to the list view and the endsWith test goes to the grid.
					// Values matching neither are left out of both.
					for (CarModels.AnnexDetail detail : (ArrayList<CarModels.AnnexDetail>) activity.items) {
						if ("1".equals(detail.getSpecial())) {
							activity.secondItems.add(detail);
						}  else if ("0".endsWith(detail.getSpecial())) {
							activity.thirdItems.add(detail);
						}
					}
					// An empty list shows emptyPanel, but the other list is still filled.
					if (activity.secondItems.size() == 0) {
						activity.contentScroll.setVisibility(View.GONE);
                        activity.emptyPanel.setVisibility(View.VISIBLE);
					} else {
						activity.primaryAdapter = new PrimaryAdapter(activity, activity.secondItems, activity);
						activity.listView.setAdapter(activity.primaryAdapter);
						ListViewUtil.setListViewHeightByAdapter(activity.listView);
						activity.listView.setOnItemClickListener(new JlyMainItemClickListener(this));
					}
					if (activity.thirdItems.size() == 0) {
						activity.contentScroll.setVisibility(View.GONE);
                        activity.emptyPanel.setVisibility(View.VISIBLE);
					} else {
						activity.secondaryAdapter = new SecondaryAdapter(activity, activity.thirdItems, activity);
						activity.gridView.setAdapter(activity.secondaryAdapter);
						// The height is measured for two columns. Keep this in step with the
						// grid's column count.
						ListViewUtil.setGridViewHeightByColumns(activity.gridView, 2);
						activity.gridView.setOnItemClickListener(new JlySecondItemClickListener(this));
					}
					activity.contentScroll.setVisibility(View.VISIBLE);
				} else {
					activity.contentScroll.setVisibility(View.GONE);
                    activity.emptyPanel.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				activity.contentScroll.setVisibility(View.GONE);
                activity.emptyPanel.setVisibility(View.VISIBLE);
				break;
			// 404 is what JlyLoadThread sends when post returns null or the reply cannot be read.
			// It shows errorPanel, not emptyPanel.
			case 404:
				activity.contentScroll.setVisibility(View.GONE);
                activity.errorPanel.setVisibility(View.VISIBLE);
				break;
		}
	}
}
