/*
 * Screen without a layout that opens the system gallery picker once and copies the chosen image
 * into the app cache. onCreate starts the pick. onActivityResult copies the image through
 * copyToFile, sets the result and then finishes the activity through AppManager. The caller must
 * supply an "index" extra, which names the file and is echoed back.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选择一张图片. 选中的图片复制为本地文件, 结果中返回它的路径(photo_path)和调用方传入的序号(index);
 * 取消时返回RESULT_CANCELED.
 */
public class DdPjSelectPicActivity extends Activity {

	private static final int REQUEST_GALLERY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// The null check stops a recreated activity, such as one rebuilt after rotation, from
		// opening a second picker while the first result is still pending.
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_GALLERY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancel is set first, so any path that skips the success branch reports RESULT_CANCELED.
		// That includes a wrong request code, a user cancel, empty data and an IOException while
		// copying.
		setResult(RESULT_CANCELED);
		if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String index = getIntent().getStringExtra("index");
			// Each index gets its own file, so a repeat pick for the same index overwrites the
			// earlier copy. Without an index extra, string concatenation puts "null" in the name.
			File photoFile = new File(getCacheDir(), "select_pic_" + index + ".jpg");
			try {
				copyToFile(data, photoFile);
				Intent result = new Intent();
				result.putExtra("photo_path", photoFile.getAbsolutePath());
				result.putExtra("index", index);
				setResult(RESULT_OK, result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		AppManager.getInstance().finishActivity(this);
	}

	private void copyToFile(Intent data, File photoFile) throws IOException {
		InputStream in = getContentResolver().openInputStream(data.getData());
		OutputStream out = new FileOutputStream(photoFile);
		try {
			// The copy runs in 4096-byte chunks. Only the len bytes actually read are written,
			// until read returns -1 at end of stream.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
