/*
 * Uploads one file plus extra form fields as multipart/form-data, starting a new thread for each
 * call. doUpload builds the part headers and the closing boundary as bytes, and fixes the request
 * length from them plus the file size. It then streams the file while reporting percent progress.
 * A 200 reply body goes to onUploadFinished, while other codes and all exceptions go to
 * onUploadFailed; every path records elapsedSeconds.
 */
package com.lorrefen.SJ_Car;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传(multipart/form-data), 在后台线程执行, 结果通过UploadListener回调; 记录上传耗时.
 */
public class UploadHelper {

	private static final String CHARSET = "UTF-8";

	private static final String LINE_END = "\r\n";

	/**
	 * Created on the first getInstance call and shared by every caller, so setUploadListener
	 * affects later uploads for all of them.
	 */
	private static UploadHelper instance;

	/**
	 * Stored in whole seconds by integer division, so 1999 ms stores 1; each finishing upload
	 * overwrites it.
	 */
	private static long elapsedSeconds;

	private UploadListener uploadListener;

	private UploadHelper() {
	}

	public static UploadHelper getInstance() {
		if (instance == null) {
			instance = new UploadHelper();
		}
		return instance;
	}

	public void setUploadListener(UploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	/**
	 * 上次上传所用的秒数.
	 */
	public static long getElapsedSeconds() {
		return elapsedSeconds;
	}

	/**
	 * 上传文件.
	 *
	 * @param file      要上传的文件
	 * @param fileField 文件的表单字段名
	 * @param url       上传地址
	 * @param params    其他表单字段
	 */
	public void uploadFile(final File file, final String fileField, final String url,
			final Map<String, String> params) {
		// The listener is captured here, so a listener set after this call does not receive this
		// upload's callbacks.
		final UploadListener listener = uploadListener;
		// All listener callbacks run on this worker thread, not on the caller's thread.
		new Thread() {
			@Override
			public void run() {
				doUpload(file, fileField, url, params, listener);
			}
		}.start();
	}

	private void doUpload(File file, String fileField, String url, Map<String, String> params,
			UploadListener listener) {
		long start = System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			// A random UUID string makes it unlikely that the boundary appears inside field values
			// or file bytes.
			String boundary = UUID.randomUUID().toString();
			StringBuilder head = new StringBuilder();
			if (params != null) {
				Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					head.append("--").append(boundary).append(LINE_END);
					head.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"")
							.append(LINE_END).append(LINE_END);
					head.append(entry.getValue()).append(LINE_END);
				}
			}
			head.append("--").append(boundary).append(LINE_END);
			head.append("Content-Disposition: form-data; name=\"").append(fileField).append("\"; filename=\"")
					.append(file.getName()).append("\"").append(LINE_END);
			head.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
			byte[] headBytes = head.toString().getBytes(CHARSET);
			byte[] tailBytes = (LINE_END + "--" + boundary + "--" + LINE_END).getBytes(CHARSET);
			long fileLength = file.length();

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// This length must equal the bytes written below. Example: a 200-byte head, a
			// 10000-byte file and a 44-byte tail (2+2+36+2+2) give 10244.
			conn.setFixedLengthStreamingMode((int) (headBytes.length + fileLength + tailBytes.length));

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(headBytes);
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[4096];
				long sent = 0;
				int lastPercent = -1;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					sent += len;
					// Example: after 4096 of 10000 bytes, 409600/10000 gives 40. An empty file
					// reads nothing, so no progress is reported for it.
					int percent = fileLength > 0 ? (int) (sent * 100 / fileLength) : 100;
					// Progress is reported only when the percent changes, so several buffers
					// within one percent produce a single callback.
					if (percent != lastPercent && listener != null) {
						listener.onUploadProgress(percent);
					}
					lastPercent = percent;
				}
			} finally {
				in.close();
			}
			out.write(tailBytes);
			out.flush();
			out.close();

			int responseCode = conn.getResponseCode();
			// Only HTTP 200 counts as finished; any other code, even another 2xx, goes to
			// onUploadFailed.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream body = conn.getInputStream();
				ByteArrayOutputStream result = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = body.read(b)) != -1) {
					result.write(b, 0, n);
				}
				body.close();
				elapsedSeconds = (System.currentTimeMillis() - start) / 1000;
				if (listener != null) {
					listener.onUploadFinished(responseCode, new String(result.toByteArray(), CHARSET));
				}
			} else {
				elapsedSeconds = (System.currentTimeMillis() - start) / 1000;
				if (listener != null) {
					listener.onUploadFailed(responseCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			elapsedSeconds = (System.currentTimeMillis() - start) / 1000;
			if (listener != null) {
				listener.onUploadFailed(-1);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public interface UploadListener {

		/**
		 * 上传完成.
		 *
		 * @param responseCode HTTP响应码
		 * @param body         服务器返回的内容
		 */
		void onUploadFinished(int responseCode, String body);

		/**
		 * 上传进度(百分比).
		 */
		void onUploadProgress(int percent);

		/**
		 * 上传失败: HTTP响应码, 无法连接时为-1.
		 */
		void onUploadFailed(int code);
	}
}
