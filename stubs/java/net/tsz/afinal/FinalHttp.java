// Stand-in for the afinal library (net.tsz.afinal.FinalHttp): download only. The file is fetched
// with HttpURLConnection on a worker thread; onLoading (about once a second and at the end),
// then onSuccess(File) or onFailure, are posted to the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each download runs on a new thread of its own, and every callback is posted through one
 * main-looper handler. In afinal, download returns an HttpHandler that can stop the transfer; this
 * stub returns nothing, so a started download cannot be cancelled.
 */
public class FinalHttp {

	private static final long LOADING_RATE = 1000;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						postFailure(callBack, new IOException("HTTP " + code), code, conn.getResponseMessage());
						return;
					}
					long total = conn.getContentLengthLong();
					long done = 0;
					long lastLoading = SystemClock.uptimeMillis();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(target);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							done += n;
							if (SystemClock.uptimeMillis() - lastLoading >= LOADING_RATE) {
								lastLoading = SystemClock.uptimeMillis();
								postLoading(callBack, total, done);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					postLoading(callBack, total < 0 ? done : total, done);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new File(target));
						}
					});
				} catch (IOException e) {
					postFailure(callBack, e, 0, e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private void postLoading(final AjaxCallBack<File> callBack, final long count, final long current) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}

	private void postFailure(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo,
			final String strMsg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
