/*
 * Lets the user rate either a store or an ordered item, attach up to four photos and submit the
 * review. The intent extra flag picks the mode: "md" shows the four store rating bars, any other
 * value shows the single item bar, and "jy" also fetches the item details. Tapping a photo slot
 * opens a picker for a result. The chosen image is decoded, shrunk if large, written to a file and
 * shown in its slot, and then MSG_PHOTO_READY is sent to uiHandler. UploadHelper callbacks are
 * forwarded to the same handler as messages, and submitting builds a form map from the ratings,
 * the text and the non-empty photo paths.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import app.common.AppUtils;
import app.image.ImageLoaderHelper;
import app.init.CrashHandler;
import app.init.HttpClientHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * ClassName:MyDdQpjActivity 
 * Function: 订单评价
 */
public class MyDdQpjActivity extends Activity implements UploadHelper.UploadListener, View.OnClickListener {

    final static String TAG = MyDdQpjActivity.class.getSimpleName();
    /**
     * Message codes for uiHandler: MSG_PHOTO_READY after a photo file is saved, and the result,
     * failure and progress codes posted by the UploadHelper callbacks at the end of the class.
     */
    protected static final int MSG_PHOTO_READY = 1;
    protected static final int MSG_UPLOAD_RESULT = 2;
    /**
     * One request code serves all four photo slots; the slot is told apart by the "index" extra
     * read back from the result Intent.
     */
    public static final int REQUEST_PICK_PHOTO = 3;
    private static final int MSG_UPLOAD_FAILED = 4;
    private static final int MSG_UPLOAD_PROGRESS = 5;

    private LinearLayout backLayout;
    private LinearLayout submitLayout;
    private EditText contentEdit;
    private String itemId;
   
    //店面评价
    private RatingBar ratingOnTime;
    private RatingBar ratingService;
    private RatingBar ratingTechnology;
    private RatingBar ratingEnvironment;
    
    ImageView logoView;
    //商品评价
    private RatingBar ratingDescribe;
    private ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView3;
    private ImageView photoView4;
  
    /**
     * flag selects the mode, while storeId, orderId and storeLogo come from the launching intent
     * and feed the submitted form or the logo address.
     */
    private String flag,storeId,orderId,storeLogo;//页面的状态 md为门店评价
    private LinearLayout mdRatingLayout;
    private LinearLayout itemRatingLayout;

    /**
     * The path returned by the picker and the compressed copy saved from it; uploadPhotos sends
     * this file.
     */
    private String selectedPhotoPath = null;
    private File selectedPhotoFile = null;
    /**
     * Paths for photo slots 1 to 4; an empty string means that slot is left out of the submitted
     * form.
     */
    String photoPath1="";
   
    String photoPath2="";
    
	String photoPath3="";
	
	String photoPath4="";	
	/**
	 * Reset to zero in initViews and increased once per picker result that returns RESULT_OK.
	 */
	int photoCount;
	HttpClientHelper httpHelper;
	
	/**
	 * Both handlers receive this activity, and every message sent in this class goes to uiHandler.
	 */
	Handler workerHandler = new OrderEvaluateHandler(this);
	private Handler uiHandler = new ImageUploadHandler(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dd_qpj);
        AppManager.getInstance().addActivity(this);
        CrashHandler.getInstance().init(this);
        
        this.httpHelper = new HttpClientHelper();
        
        this.flag = getIntent().getStringExtra("flag");
        storeId = getIntent().getStringExtra("store_id");
        orderId = getIntent().getStringExtra("order_id");
        itemId = getIntent().getStringExtra("item_id");
        storeLogo = getIntent().getStringExtra("store_logo");
        
        
        initViews();
        
        // Item details are fetched only in "jy" mode, after initViews has bound the views.
        if("jy".equals(flag)){
        	loadItem();
        }
    }
    
    private void initViews(){
    	photoCount = 0;
    	logoView = (ImageView) findViewById(R.id.dd_pj_logo);
    	backLayout = (LinearLayout) findViewById(R.id.dd_pj_back);
    	submitLayout = (LinearLayout) findViewById(R.id.dd_pj_ll);
    	backLayout.setOnClickListener(this);
    	submitLayout.setOnClickListener(this);
    	contentEdit = (EditText) findViewById(R.id.dd_pj_content);
    	//店面评价
    	ratingOnTime = (RatingBar) findViewById(R.id.dd_pj_OnTime);
    	ratingService = (RatingBar) findViewById(R.id.dd_pj_service);
    	ratingTechnology = (RatingBar) findViewById(R.id.dd_pj_technology);
    	ratingEnvironment = (RatingBar) findViewById(R.id.dd_pj_environment);
    	//商品评价
    	ratingDescribe = (RatingBar) findViewById(R.id.dd_pj_describe);
    	photoView1 = (ImageView) findViewById(R.id.dd_pj_image1);
    	photoView2 = (ImageView) findViewById(R.id.dd_pj_image2);
    	photoView3 = (ImageView) findViewById(R.id.dd_pj_image3);
    	photoView4 = (ImageView) findViewById(R.id.dd_pj_image4);
    	
    	mdRatingLayout = (LinearLayout) findViewById(R.id.dd_pd_1);
    	itemRatingLayout = (LinearLayout) findViewById(R.id.dd_pd_2);
    	// Store mode shows the store bars and loads the logo by appending storeLogo to a fixed
    	// host; every other flag value, null included, gets item mode.
    	if("md".equals(flag)){
    		mdRatingLayout.setVisibility(View.VISIBLE);
    		itemRatingLayout.setVisibility(View.GONE);
    		contentEdit.setHint("请写下对门店的感受吧，对其他人的帮助很大哦");
    		ImageLoaderHelper.displayImage("http://www.shop.example"+storeLogo, logoView);
    	}else{
    		contentEdit.setHint("请写下对商品的感受吧，对其他人的帮助很大哦");
    		itemRatingLayout.setVisibility(View.VISIBLE);
    		mdRatingLayout.setVisibility(View.GONE);
    	}
    	
    	photoView1.setOnClickListener(this);
    	photoView2.setOnClickListener(this);
    	photoView3.setOnClickListener(this);
    	photoView4.setOnClickListener(this);
    }
    
    /**
     * The item id is sent as "id" to ProductDetailThread, which is started here with this
     * activity.
     */
    private void loadItem(){
    	Map<String,String> params = new HashMap<String,String>();
		params.put("id", itemId);
		new ProductDetailThread(this,params).start();
    }
    
    /**
     * 提交门店评价
     */
    private void submitStoreEvaluation(){
    	Map<String,String> params = new HashMap<String,String>();
    	params.put("store[order_id]", orderId);
    	params.put("store[store_id]", storeId);
    	params.put("store[ontime]", String.valueOf(ratingOnTime.getRating()));
    	params.put("store[service]", String.valueOf(ratingService.getRating()));
    	params.put("store[technical]", String.valueOf(ratingTechnology.getRating()));
    	params.put("store[environ]", String.valueOf(ratingEnvironment.getRating()));
    	// The overall score is the plain mean of the four bars, e.g. 5, 4, 3 and 4 give 16 / 4 =
    	// 4.0, sent as the text "4.0".
    	float totalValue = (ratingService.getRating()+
        		ratingOnTime.getRating()+ratingTechnology.getRating()+ratingEnvironment.getRating())/4;
    	params.put("store[evalu_score]", totalValue+"");
    	// Only filled slots are sent, so the server gets pic keys just for the photos that have a
    	// path.
    	if(!"".equals(photoPath1)){
    		params.put("store[pic1]", photoPath1);
    	}
    	if(!"".equals(photoPath2)){
    		params.put("store[pic2]", photoPath2);
    	}
    	if(!"".equals(photoPath3)){
    		params.put("store[pic3]", photoPath3);
    	}
    	if(!"".equals(photoPath4)){
    		params.put("store[pic4]", photoPath4);
    	}
    	params.put("store[content]", contentEdit.getText().toString());
    	System.out.println(params.toString());
    	new StoreEvaluateThread(this,params).start();
    }
    
    /**
     * 提交商品评价
     */
    private void submitItemEvaluation(){
    	Map<String,String> params = new HashMap<String,String>();
    	params.put("item[order_id]", orderId);
    	// The single item bar is the whole score, with no averaging.
    	params.put("item[evalu_score]", String.valueOf(ratingDescribe.getRating()));
    	params.put("item[content]", contentEdit.getText().toString());
    	params.put("item[item_id]", itemId);
    	if(!"".equals(photoPath1)){
    		params.put("item[pic1]", photoPath1);
    	}
    	if(!"".equals(photoPath2)){
    		params.put("item[pic2]", photoPath2);
    	}
    	if(!"".equals(photoPath3)){
    		params.put("item[pic3]", photoPath3);
    	}
    	if(!"".equals(photoPath4)){
    		params.put("item[pic4]", photoPath4);
    	}
    	new ProductEvaluateThread(this,params).start();
    }

	@Override
	public void onClick(View v) {
		// Each photo slot opens the picker with its own index, and the submit layout validates the
		// input before sending.
		switch (v.getId()) {
		case R.id.dd_pj_back:
			exitPage();
			break;
		case R.id.dd_pj_image1:
			Intent intent = new Intent(this,DdPjSelectPicActivity.class);
			intent.putExtra("index", "1");
			startActivityForResult(intent, REQUEST_PICK_PHOTO);
			break;
		case R.id.dd_pj_image2:
			Intent intent2 = new Intent(this,DdPjSelectPicActivity.class);
			intent2.putExtra("index", "2");
			startActivityForResult(intent2, REQUEST_PICK_PHOTO);
			break;
		case R.id.dd_pj_image3:
			Intent intent3 = new Intent(this,DdPjSelectPicActivity.class);
			intent3.putExtra("index", "3");
			startActivityForResult(intent3, REQUEST_PICK_PHOTO);
			break;
		case R.id.dd_pj_image4:
			Intent intent4 = new Intent(this,DdPjSelectPicActivity.class);
			intent4.putExtra("index", "4");
			startActivityForResult(intent4, REQUEST_PICK_PHOTO);
			break;
		case R.id.dd_pj_ll:
			// Checks run in order: non-empty text first, then each store bar above zero; the first
			// failure shows a toast and nothing is sent. Text made only of spaces passes the empty
			// check.
			if("md".equals(flag)){
				if(!"".equals(contentEdit.getText().toString())){
					if(ratingOnTime.getRating()>0){
						if(ratingService.getRating()>0){
							if(ratingTechnology.getRating()>0){
								if(ratingEnvironment.getRating()>0){
									submitStoreEvaluation();
								}else{
									AppUtils.showToast(this, "请您给我们一点点评价");
								}
							}else{
								AppUtils.showToast(this, "请您给我们一点点评价");
							}
						}else{
							AppUtils.showToast(this, "请您给我们一点点评价");
						}
					}else{
						AppUtils.showToast(this, "请您给我们一点点评价");
					}
				}else{
					AppUtils.showToast(this, "请您填写评价内容");
				}
			}else{
				// Item mode needs non-empty text and a describe rating above zero.
				if(!"".equals(contentEdit.getText().toString())){
					if(ratingDescribe.getRating()>0){
						submitItemEvaluation();
					}else{
						AppUtils.showToast(this, "请您给我们一点点评价");
					}
				}else{
					AppUtils.showToast(this, "请您填写评价内容");
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void exitPage(){
        AppManager.getInstance().finishActivity(this);
    }
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back pops this screen through AppManager and returns false, so the default back
		// handling in super never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 exitPage();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PICK_PHOTO) {
				photoCount++;
				selectedPhotoPath = data.getStringExtra("photo_path");
				Log.i(TAG, "最终选择的图片=" + selectedPhotoPath);
				
				// decodeFile gives null for a missing or undecodable path, and handling stops here
				// after still passing the result to super.
				Bitmap bitmap = BitmapFactory.decodeFile(selectedPhotoPath);
				if (bitmap == null) {
					Toast.makeText(this, "上传的文件路径出错", Toast.LENGTH_LONG).show();
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				
				// The shrunk bitmap is both shown in its slot and saved; saveBitmapToFile returns
				// null on an IO error.
				Bitmap newBitmap = compressBitmap(bitmap);
				// 压缩后保存到文件
				selectedPhotoFile = saveBitmapToFile(newBitmap);
				
				// Filling slot N puts the camera image on slot N+1. Slot 4 has no next slot, and
				// an index outside 1 to 4 updates no view.
				if("1".equals(data.getStringExtra("index"))){
					this.photoView1.setImageBitmap(newBitmap);
					this.photoView2.setImageResource(R.drawable.camera);
				}else if("2".equals(data.getStringExtra("index"))){
					this.photoView2.setImageBitmap(newBitmap);
					this.photoView3.setImageResource(R.drawable.camera);
				}else if("3".equals(data.getStringExtra("index"))){
					this.photoView3.setImageBitmap(newBitmap);
					this.photoView4.setImageResource(R.drawable.camera);
				}else if("4".equals(data.getStringExtra("index"))){
					this.photoView4.setImageBitmap(newBitmap);
				}
				
				// MSG_PHOTO_READY is sent only when both the picked path and the saved file exist.
				if (selectedPhotoPath != null && selectedPhotoFile != null) {
					uiHandler.sendEmptyMessage(MSG_PHOTO_READY);
				} else {
					Toast.makeText(this, "上传的文件路径出错", Toast.LENGTH_LONG).show();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onUploadFinished(int responseCode, String json) {
		// arg1 carries the upload's response code and obj the server JSON, for the handler to
		// read.
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_RESULT;
		msg.arg1 = responseCode;
		msg.obj = json;
		uiHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the app cache directory unless external storage is mounted, in which case the
	 * external storage root is used.
	 */
	public String getSdcardDir() {
		File sdDir = getCacheDir();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString();
	}

	/**
	 * 图片超过400KB时按比例缩小
	 */
	private Bitmap compressBitmap(Bitmap bitmap) {

		// Size is measured by encoding the bitmap as JPEG at quality 100 into memory. The byte
		// count is divided by 1024 as an integer, so 409,700 bytes count as 400 KB and are not
		// scaled.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		double mid = 0;

		mid = baos.toByteArray().length / 1024;

		if (mid > 400) {
			// Scaling both sides by the square root of the ratio cuts the pixel area by that
			// ratio: 1600 KB gives i = 4, so width and height are halved.
			double i = mid / 400;
			// 宽高各按面积比例的平方根缩小
			bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(i), bitmap.getHeight() / Math.sqrt(i));
		}
		return bitmap;
	}
	
	/**
	 * 将图片缩放到给定宽高
	 */
	public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
		// Each scale factor is the target size over the current size, and createBitmap with
		// filtering on applies them to the whole source bitmap.
		int height = origin.getHeight();
		int width = origin.getWidth();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
	}
	

	/**
	 * 图片保存为本地文件
	 */
	private File saveBitmapToFile(Bitmap bitmap) {
		// Creates the storage directory if it is missing; mkdir makes only the last level of the
		// path.
		File f = new File(getSdcardDir());
		if (!f.exists()) {
			f.mkdir();
		}
		// The target name comes from temp.jpg: the base "temp" plus "_cropped" plus ".jpg". Every
		// save therefore writes the same temp_cropped.jpg and replaces the previous photo.
		String _file = (getSdcardDir() + "/temp.jpg").trim();
		File file = new File(_file);
		String _fileNameWithoutExt = file.getName().substring(0, file.getName().lastIndexOf("."));
		String _ext = file.getName().substring(file.getName().lastIndexOf("."));
		// 以_cropped.ext文件名来存储
		String _target = getSdcardDir() + "/" + _fileNameWithoutExt + "_cropped" + _ext;
		File _cropped = new File(_target);
		// createNewFile does nothing if the file already exists, and FileOutputStream truncates it
		// before writing. On IOException the trace is printed and null is returned.
		try {
			_cropped.createNewFile();
			FileOutputStream out = new FileOutputStream(_cropped);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return _cropped;
	}
	
	/**
	 * Registers this activity for callbacks, then uploads selectedPhotoFile under the field name
	 * "file" with no extra form fields.
	 */
	final void uploadPhotos() {
		UploadHelper uploader = UploadHelper.getInstance();
		uploader.setUploadListener(this);
		HashMap<String, String> params = new HashMap<String, String>();

		uploader.uploadFile(selectedPhotoFile, "file", "http://www.shop.example/index.php/appService/upload_product_eva_image", params);
	}
	
	@Override
	public void onUploadProgress(int percentCompleted) {
		// The progress percent travels in arg1.
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_PROGRESS;
		msg.arg1 = percentCompleted;
		uiHandler.sendMessage(msg);
	}
	@Override
	public void onUploadFailed(int code) {
		// The failure code travels in arg1.
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_FAILED;
		msg.arg1 = code;
		uiHandler.sendMessage(msg);
	}

}
