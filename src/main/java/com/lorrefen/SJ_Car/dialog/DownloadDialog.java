/*
 * Downloads the app's update package as soon as the dialog is created and shows progress through
 * DownloadCallback. installApk accepts the saved file only if it parses as a package with this
 * app's package name, and deletes it otherwise. An accepted file clears the "pd" preferences,
 * opens the system installer and exits the app.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.view.MyProgressBar;

import java.io.File;

import net.tsz.afinal.FinalHttp;

import com.lorrefen.SJ_Car.AppManager;

public class DownloadDialog extends Dialog {
	
	Context context;
	FinalHttp http = new FinalHttp();

	MyProgressBar progressBar;
	
	public DownloadDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_gxxz_dialog);
		// The bar must be found before the download starts, since the callback writes to it on
		// every progress update.
		progressBar = (MyProgressBar) findViewById(R.id.myProgressBar);
		File file = new File (Environment.getExternalStorageDirectory(), "app_update.apk");
		http.download("http://www.carservice.example/appdown/app.apk", file.getAbsolutePath(), new DownloadCallback(this));
	}
	
	final void installApk(File apk){
		if (!isUpdateOfThisApp(apk)) {
			apk.delete();
			return;
		}
	    SharedPreferences cache = context.getSharedPreferences("pd",Context.MODE_PRIVATE);
	    // commit writes synchronously, so the preferences are empty before the app exits below.
	    cache.edit().clear().commit();
		Intent intent = new Intent();  
        intent.setAction(Intent.ACTION_VIEW); 
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");  
        context.startActivity(intent);
        AppManager.getInstance().exitApp(context);
	}

	/**
	 * The package must carry this app's package name, so that the system
	 * installer only accepts it as an update signed with this app's key.
	 */
	private boolean isUpdateOfThisApp(File apk) {
		if (apk == null || !apk.isFile()) {
			return false;
		}
		// getPackageArchiveInfo returns null when the file cannot be parsed as a package, which
		// counts as a rejection.
		PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
		return archive != null && context.getPackageName().equals(archive.packageName);
	}
}
