/*
 * Profile editor. onCreate loads the "grzx" preferences map to prefill the name, the avatar and
 * picUrl. onResume rereads the "chexing" map each time the screen comes to the foreground, so the
 * car model label follows the latest stored choice. Tapping the avatar opens a picker for a
 * result; the returned image is decoded, shown, shrunk and saved to one JPEG file, and then
 * MSG_PHOTO_CHOSEN is posted. UploadHelper callbacks are not handled in place; they are packed
 * into Messages for messageHandler. Save checks the name and the model label, then submitInfo
 * sends the member fields from a SubmitMemberThread while a loading dialog is shown.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrefen.SJ_Car.AppManager;
import com.lorrefen.SJ_Car.UploadHelper;
import app.common.AppUtils;
import app.image.ImageLoaderHelper;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Profile edit screen. It shows the name, the avatar and the chosen car model, uploads a new
 * avatar through UploadHelper and submits the member fields on a background thread. All callbacks
 * are routed into messageHandler.
 */
public class MyGrxxActivity extends Activity implements UploadHelper.UploadListener, OnClickListener {

	public static final String TAG = MyGrxxActivity.class.getSimpleName();

	/**
	 * The what values posted to messageHandler (1, 2, 4 and 5) must stay distinct from each other.
	 * REQUEST_PICK_PHOTO below is an activity request code, not a message code.
	 */
	protected static final int MSG_PHOTO_CHOSEN = 1;

	protected static final int MSG_REQUEST_RESULT = 2;

	private static final int MSG_UPLOAD_FAILED = 4;

	private static final int MSG_UPLOAD_PROGRESS = 5;

	/**
	 * Request code for the picture picker, matched in onActivityResult.
	 */
	public static final int REQUEST_PICK_PHOTO = 3;

	private String photoPath = null;

	/**
	 * JPEG written by saveBitmapToFile for the last picked photo. uploadPhoto sends this file, so
	 * it must be set before an upload starts.
	 */
	private File photoFile = null;

	private RoundImageView avatarView;

	private LinearLayout backLayout;

	private TextView carModelText;

	/**
	 * Raw map from the "grzx" preferences, read once in onCreate. Its values are cast to String or
	 * CharSequence where they are used.
	 */
	private Map userInfo;

	/**
	 * Car model map from "chexing", reread in every onResume, so submitInfo sends the model stored
	 * at the time of the last resume.
	 */
	private Map carInfo;

	private LinearLayout carLayout;

	EditText nameEdit;

	private LinearLayout saveLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must run before setContentView, because requesting a window feature after content has
		// been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_grxx);

		// Registered with AppManager so that closeActivity can finish it through
		// AppManager.finishActivity.
		AppManager.getInstance().addActivity(this);
		
		AppManager.getInstance().addActivity(this);

		requestHelper = new HttpClientHelper();

		userInfo = PrefsStore.getInstance().readMap(this.getSharedPreferences("grzx", Context.MODE_PRIVATE));
		// Field initializers run before onCreate, so this overwrites picUrl's "" default with the
		// stored avatar path. submitInfo sends that path back unchanged unless picUrl is
		// reassigned.
		picUrl = (String) userInfo.get("pic");

		initViews();
	}

	@Override
	protected void onResume() {

		carInfo = PrefsStore.getInstance().readMap(this.getSharedPreferences("chexing", Context.MODE_PRIVATE));
		// An empty map leaves the label as it was, and Save then keeps asking for a car model
		// while the label is empty. The brand, series and model names are joined with no
		// separator.
		if (!carInfo.isEmpty())
			carModelText.setText(((String) carInfo.get("pinpai_name")) + ((String) carInfo.get("xilie_name")).toString() + (String) carInfo.get("xinghao_name"));

		super.onResume();
	}

	private void initViews() {

		nameEdit = (EditText) this.findViewById(R.id.my_grxx_name);
		backLayout = (LinearLayout) this.findViewById(R.id.my_grxx_back);
		avatarView = (RoundImageView) this.findViewById(R.id.iv_my_grxx_tp);
		carModelText = (TextView) this.findViewById(R.id.my_grxx_showcx);
		carLayout = (LinearLayout) this.findViewById(R.id.my_grxx_cx);
		saveLayout = (LinearLayout) this.findViewById(R.id.my_grxx_bc);
		nameEdit.setText((CharSequence) userInfo.get("name"));
		
		// A null or empty stored path shows the bundled heads drawable. Any other value is treated
		// as a server-relative path and appended to the image host.
		if ("".equals(userInfo.get("pic")) || userInfo.get("pic") == null) {
			avatarView.setImageResource(R.drawable.heads);
		}
		else{
			ImageLoaderHelper.displayImage("http://www.carservice.example" + (String) userInfo.get("pic"), avatarView);
		}

		carModelText.setSingleLine(true);
		carModelText.setEllipsize(TextUtils.TruncateAt.END);

		backLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		carLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through AppManager.finishActivity instead of the default handling, and
		// the key is reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	final void closeActivity() {
		AppManager.getInstance().finishActivity(MyGrxxActivity.this);
	}

	private void submitInfo() {

		LoadingDialogManager.getInstance().showLoading(this);

		// A fresh HttpClientHelper replaces the one from onCreate on every submit.
		requestHelper = new HttpClientHelper();

		Map<String, String> params = new HashMap<String, String>();
		params.put("member[uid]", (String) userInfo.get("uid"));
		params.put("member[name]", nameEdit.getText().toString());
		// carInfo is the map from the latest onResume; with no stored model these three values are
		// null.
		params.put("member[carpin]", (String) carInfo.get("pinpai_name"));
		params.put("member[carpid]", (String) carInfo.get("xilie_name"));
		params.put("member[carid]", (String) carInfo.get("xinghao_name"));
		params.put("member[pic]", picUrl);

		SubmitMemberThread thread = new SubmitMemberThread(this, params);
		thread.start();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.my_grxx_back:

			closeActivity();

			break;

		case R.id.iv_my_grxx_tp:

			Intent i1 = new Intent(this, DdPjSelectPicActivity.class);
			i1.putExtra("index", "1");

			// The result comes back in onActivityResult under REQUEST_PICK_PHOTO.
			startActivityForResult(i1, REQUEST_PICK_PHOTO);

			break;

		case R.id.my_grxx_cx:

			Intent i2 = new Intent(this, CarModelsActivity.class);
			i2.putExtra("goFlag", true);
			// No result is requested here; the label is refreshed from "chexing" in onResume when
			// this screen comes back.
			startActivity(i2);

			break;

		case R.id.my_grxx_bc:

			// Both checks compare the raw text with "", so whitespace counts as filled in. The
			// name is checked first, then the car model label.
			if (!"".equals(nameEdit.getText().toString())) {

				if (!"".equals(carModelText.getText().toString())) {
					submitInfo();
				} else {
					AppUtils.showToast(this, "请点击选择车型");
				}

			} else {
				AppUtils.showToast(this, "请填写姓名");
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick is ignored, so data is read only when a photo came back.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PICK_PHOTO) {
				// The picker returns the chosen file path in the "photo_path" extra.
				photoPath = data.getStringExtra("photo_path");
				Log.i(TAG, "最终选择的图片=" + photoPath);
				// decodeFile returns null when the path cannot be decoded; compression is then
				// skipped and the error toast below is shown.
				Bitmap photoBmp = BitmapFactory.decodeFile(photoPath);
				avatarView.setImageBitmap(photoBmp);
				if (photoBmp != null) {
					photoFile = compressBitmap(photoBmp);
				}
				if (photoBmp != null && photoFile != null) {
					// Posted only when both a decoded bitmap and a written file exist. A failed
					// save returns null and lands in the else branch.
					messageHandler.sendEmptyMessage(MSG_PHOTO_CHOSEN);
				} else {
					Toast.makeText(this, "上传的文件路径出错", Toast.LENGTH_LONG).show();
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Built as a field initializer, so it exists before onCreate and before any upload callback
	 * can post to it.
	 */
	private Handler messageHandler = new AvatarUploadHandler(this);
	HttpClientHelper requestHelper;

	@Override
	public void onUploadFinished(int responseCode, String result) {
		// The result is not handled here. The response code goes in arg1 and the body in obj, and
		// messageHandler processes the message.
		Message msg = Message.obtain();
		msg.what = MSG_REQUEST_RESULT;
		msg.arg1 = responseCode;
		msg.obj = result;
		messageHandler.sendMessage(msg);
	}

	/**
	 * @return 返回sd卡所在的路径，sd卡未挂载时返回缓存目录
	 */
	public String getSdCardPath() {
		boolean existSdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		File sdDir = getCacheDir();
		if (existSdCard) {
			sdDir = Environment.getExternalStorageDirectory(); // 获取跟目录
		}
		return sdDir.toString();
	}

	String picUrl = "";

	/**
	 * 上传之前压缩图片，只压缩图片的尺寸，将压缩后的图片保存为file对象
	 */
	private File compressBitmap(Bitmap bitmap) {

		// 图片大于400k时，按大小与400k之比的平方根缩小宽高

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		double mid = 0;

		// Size of the bitmap encoded as JPEG at quality 100, in whole kilobytes, because integer
		// division truncates.
		int temp = baos.toByteArray().length / 1024;

		Bitmap morebitmap = null;

		if (temp > 400) {

			// Example: 1600 KB gives mid 4.0 and a square root of 2, so a 1000x800 bitmap becomes
			// 500x400. The pixel count falls by the factor mid, aiming near 400 KB. A size of 400
			// KB or less keeps the original bitmap.
			mid = temp / 400.0;

			morebitmap = scaleBitmap(bitmap, (bitmap.getWidth() / Math.sqrt(mid)), (bitmap.getHeight() / Math.sqrt(mid)));

		} else
			morebitmap = bitmap;

		// The chosen bitmap is encoded again at quality 100 by saveBitmapToFile.
		return saveBitmapToFile(morebitmap);
	}

	/**
	 * 通过传入bitmap，两个一定顺序的浮点数进行缩放,最后将缩放后的图片的大小位于（double w *double h）
	 * 
	 * @param bitmap 原图
	 * @param w 目标宽度
	 * @param h 目标高度
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double w, double h) {

		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Separate x and y factors: a width of 1000 with a target of 500 gives 0.5. createBitmap
		// with filtering applies the matrix to the whole source, so the result is about w by h
		// after rounding.
		float scaleWidth = (float) w / width;
		float scaleHeight = (float) h / height;
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
	}

	private File saveBitmapToFile(Bitmap bitmap) {
		File tempFile;
		File dirPath = new File(getSdCardPath());
		if (!dirPath.exists()) {
			dirPath.mkdir();
		}

		String selectPhotoPath = getSdCardPath() + "/temp.jpg".trim();
		File file = new File(selectPhotoPath);
		String fileName = file.getName();

		String savePicName = fileName.substring(0, fileName.lastIndexOf("."));

		// Derived name: "temp.jpg" splits into "temp" and ".jpg", giving "<dir>/temp_cropped.jpg",
		// so every call writes this same file.
		String tempFileName = getSdCardPath() + "/" + savePicName + "_cropped" + fileName.substring(fileName.lastIndexOf("."));

		tempFile = new File(tempFileName);

		FileOutputStream out = null;
		try {
			// createNewFile returns false if the file already exists, and FileOutputStream then
			// truncates it, so the previous photo is overwritten.
			tempFile.createNewFile();

			out = new FileOutputStream(tempFile);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();

		} catch (IOException e) {
			e.printStackTrace();
			// Null tells onActivityResult that the save failed; the finally block still closes the
			// stream.
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return tempFile;
	}

	final void uploadPhoto() {
		UploadHelper uploadHelper = UploadHelper.getInstance();
		// The listener is set on the shared UploadHelper instance before each upload so callbacks
		// reach this activity. The file goes in the "file" form field with no extra parameters.
		uploadHelper.setUploadListener(this);
		HashMap<String, String> params = new HashMap<String, String>();
		uploadHelper.uploadFile(photoFile, "file", "http://www.carservice.example/index.php/appService/uploadMemImage", params);
	}

	@Override
	public void onUploadProgress(int percent) {
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_PROGRESS;
		// The percent goes in arg1 of MSG_UPLOAD_PROGRESS.
		msg.arg1 = percent;
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onUploadFailed(int error) {
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_FAILED;
		// The error code goes in arg1 of MSG_UPLOAD_FAILED.
		msg.arg1 = error;
		messageHandler.sendMessage(msg);
	}

	/**
	 * A second Handler, separate from messageHandler, built as a UserInfoSaveHandler around this
	 * activity.
	 */
	Handler handler = new UserInfoSaveHandler(this);

}
