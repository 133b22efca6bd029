/*
 * Fetches the image detail HTML on a worker thread and, if a reply arrives, loads it into the
 * activity's WebView on the UI thread as UTF-8 HTML. A null reply or any exception leaves the
 * WebView unchanged.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

class ImageDetailThread extends Thread {

	final CxzqXiangqingActivity activity;

	private final Map paramMap;

	ImageDetailThread(CxzqXiangqingActivity xiangqingActivity,
			Map paramMap) {
		
		super();
		this.activity = xiangqingActivity;
		this.paramMap = paramMap;
		
	}

	@Override
	public void run() {
		try {
			String html =  this.activity.helper.request(
					"http://www.service-host.example/index.php/appService/image_detail", this.paramMap,
					this.activity);
			if (html == null) return;
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.webView.loadData(html, "text/html", "utf-8");
				}
			});
			return;
		} catch (Exception e) {
		}
	}
}
