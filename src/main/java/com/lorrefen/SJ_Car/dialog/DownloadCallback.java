/*
 * Connects an afinal download to DownloadDialog: progress updates drive its progress bar, and on
 * success the dialog closes and hands the file to installApk.
 */
package com.lorrefen.SJ_Car.dialog;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadCallback extends AjaxCallBack{
	
	final DownloadDialog dialog;
	
	DownloadCallback(DownloadDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onSuccess(Object t) {
		// Assumes the download result is the saved File; any other type throws ClassCastException
		// here.
		onDownloadComplete((File) t);
	}
	
	@Override
	public void onLoading(long count, long current) {
		dialog.progressBar.setMax((int) count);
		dialog.progressBar.setProgress((int) current);
		super.onLoading(count, current);
	} 
	
	public void onDownloadComplete(File apk) {
		dialog.dismiss();
		dialog.installApk(apk);
		super.onSuccess(apk);
	} 
}
