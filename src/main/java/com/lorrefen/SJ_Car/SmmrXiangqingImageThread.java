/*
 * Fetches detail HTML on a background thread and posts it to the UI thread, since only that thread
 * may touch the web view. A null body or any exception leaves the web view unchanged.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

class SmmrXiangqingImageThread extends Thread {
	SmmrXiangqingImageThread(BeautyDetailHandler handler , Map params) {
		this.handler = handler;
		this.params = params;
	}
	
	final BeautyDetailHandler handler;
	
	private final Map params;
	
	public void run() {

		try {
			String postRequest = handler.activity.helper.request("http://www.carcare.example/index.php/appService/image_detail",
					params, handler.activity);
			if (postRequest == null) return;
			handler.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					handler.activity.webView.loadData(postRequest, "text/html",
							"utf-8");
				}
			});

		} catch (Exception e) {

		}
	}

}
