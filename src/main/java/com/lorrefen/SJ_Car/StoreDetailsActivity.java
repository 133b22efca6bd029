/*
 * Shows a store's details with a rotating image banner. onCreate reads store_id and a distance
 * extra, shows a loading dialog, binds the views and starts StoreDetailsLoadThread with the id.
 * handler is created for the detail screen and autoScrollHandler for the banner. setupImages
 * builds one ImageView per entry in imageUrls and installs the pager adapter. startAutoScroll runs
 * BannerRotateTask every three seconds on a timer that onDestroy cancels. The map, call,
 * service-scope and review clicks read fields of store, so they depend on store having been set.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.image.ImageLoaderHelper;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import app.model.StoreInfo;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import app.model.ShareInfo;

public class StoreDetailsActivity extends Activity implements OnClickListener {

	/**
	 * Null until startAutoScroll runs, which is why onDestroy checks it.
	 */
	private Timer autoScrollTimer;
	private String storeId;
	private LinearLayout backButton;
	LinearLayout majorPanel1, majorPanel2, majorPanel3,
			majorPanel4, callButton, mapButton, reviewButton;
	ViewPager imagePager;
	List imageViews;
	TextView storeNameView, shopScoreView, reviewScoreView, brandView,
			majorLabel1, majorLabel2, majorLabel3, majorLabel4, addressView,
			distanceView, craftsmanNameView, areaView, staffView, positionView,
			timeView, shopRatingView, reviewCountView;
	TextView dataCell1, dataCell2, dataCell3, dataCell4;
	ImageView badgeImage1, badgeImage2, badgeImage3, badgeImage4,
			badgeImage5, craftsmanAvatar;
	RatingBar ratingBar;
	HttpClientHelper helper;
	StoreInfo store;
	ArrayList<ShareInfo> items;
	ArrayList runs;
	LinearLayout serviceScopeContainer;
	ArrayList imageUrls;
	double distance;
	Handler handler = new StoreDetailsMessageHandler(this);
	Handler autoScrollHandler = new StoreBannerMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate runs first here. That still works because requestWindowFeature only has
		// to come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_store_details);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(StoreDetailsActivity.this);
		helper = new HttpClientHelper();
		Intent si = getIntent();
		storeId = si.getStringExtra("store_id");
		// Falls back to 0 when the caller passes no distance.
		distance = si.getDoubleExtra("juli", 0);
		LoadingDialogManager.getInstance().showLoading(this);
		initViews();
		loadStoreDetail();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops BannerRotateTask from firing after the activity is gone.
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
		}
		super.onDestroy();
	}

	private void initViews() {
		imagePager = (ViewPager) this.findViewById(R.id.sd_vp);
		backButton = (LinearLayout) this.findViewById(R.id.sd_back);
		backButton.setOnClickListener(this);
		storeNameView = (TextView) this.findViewById(R.id.sd_mdname);
		shopScoreView = (TextView) this.findViewById(R.id.sd_mdpf1);
		badgeImage1 = (ImageView) this.findViewById(R.id.sd_bz1);
		badgeImage2 = (ImageView) this.findViewById(R.id.sd_bz2);
		badgeImage3 = (ImageView) this.findViewById(R.id.sd_bz3);
		badgeImage4 = (ImageView) this.findViewById(R.id.sd_bz4);
		badgeImage5 = (ImageView) this.findViewById(R.id.sd_bz5);
		majorPanel1 = (LinearLayout) this.findViewById(R.id.sd_ll_major1);
		majorPanel2 = (LinearLayout) this.findViewById(R.id.sd_ll_major2);
		majorPanel3 = (LinearLayout) this.findViewById(R.id.sd_ll_major3);
		majorPanel4 = (LinearLayout) this.findViewById(R.id.sd_ll_major4);
		majorLabel1 = (TextView) this.findViewById(R.id.sd_major1);
		majorLabel2 = (TextView) this.findViewById(R.id.sd_major2);
		majorLabel3 = (TextView) this.findViewById(R.id.sd_major3);
		majorLabel4 = (TextView) this.findViewById(R.id.sd_major4);
		addressView = (TextView) this.findViewById(R.id.sd_address);
		distanceView = (TextView) this.findViewById(R.id.sd_jl);
		callButton = (LinearLayout) this.findViewById(R.id.sd_call);
		staffView = (TextView) this.findViewById(R.id.sd_ry);
		areaView = (TextView) this.findViewById(R.id.sd_mj);
		positionView = (TextView) this.findViewById(R.id.sd_gw);
		timeView = (TextView) this.findViewById(R.id.sd_sj);
		reviewScoreView = (TextView) this.findViewById(R.id.sd_pj);
		brandView = (TextView) this.findViewById(R.id.sd_sb);
		serviceScopeContainer = (LinearLayout) this.findViewById(R.id.sd_jyfw);
		reviewCountView = (TextView) this.findViewById(R.id.sd_numpj);
		shopRatingView = (TextView) this.findViewById(R.id.sd_mdpf2);
		ratingBar = (RatingBar) this.findViewById(R.id.sd_ratingBar);
		craftsmanAvatar = (ImageView) this.findViewById(R.id.sd_js);
		craftsmanNameView = (TextView) this.findViewById(R.id.sd_jsjs);
		mapButton = (LinearLayout) this.findViewById(R.id.sd_dt);
		dataCell1 = (TextView) this.findViewById(R.id.sd_1);
		dataCell2 = (TextView) this.findViewById(R.id.sd_2);
		dataCell3 = (TextView) this.findViewById(R.id.sd_3);
		dataCell4 = (TextView) this.findViewById(R.id.sd_4);
		reviewButton = (LinearLayout) this.findViewById(R.id.sd_gopj);
	}

	private void loadStoreDetail() {
		Map params = new HashMap();
		params.put("id", storeId);
		StoreDetailsLoadThread dlt = new StoreDetailsLoadThread(this, params);
		dlt.start();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton)
			closeActivity();
		else if (v == mapButton) {
			String address;
			// Province "上海市" leaves out the city part. That case gives province + area + address,
			// and every other province gives province + city + area + address.
			if("上海市".equals(store.getProvince()))
				address = store.getProvince() + store.getArea() + store.getAddress();
			else
				address = store.getProvince() + store.getCity() + store.getArea() + store.getAddress();
					
			Intent i = new Intent(this, MapActivity.class);
			i.putExtra("lat", store.getLat());
			i.putExtra("lon", store.getLng());
			i.putExtra("dz", address);
			startActivity(i);
			} else if (v == callButton) {
			Intent i = new Intent();
			// ACTION_CALL places the call directly rather than opening the dialer, which on
			// Android requires the CALL_PHONE permission.
			i.setAction(Intent.ACTION_CALL);
			i.setData(Uri.parse("tel:" + store.getMobile()));
			startActivity(i);
		} else if (v == serviceScopeContainer) {
			Intent i = new Intent(this, StoreRunActivity.class);
			// The raw ArrayList travels as a Serializable extra, so its elements must be
			// serializable too.
			i.putExtra("runs", runs);
			startActivity(i);
		}
		else if (v == reviewButton){
			Intent i = new Intent(this, EvaluationActivity.class);
			i.putExtra("flag", "0");
			i.putExtra("id", store.getId());
			startActivity(i);
		}
	}

	private void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * imageUrls must be filled before this call. The ImageViews are created up front and reused by
	 * index in instantiateItem.
	 */
	final void setupImages() {
		imageViews = new ArrayList();
		for (int i = 0; i < imageUrls.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ScaleType.CENTER_CROP);
			this.imageViews.add(iv);
		}
		imagePager.setAdapter(new ImagePagerAdapter());
		imagePager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Updated by PageChangeListener whenever the user or the banner changes the page.
	 */
	int currentPage = 0;

	class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			currentPage = arg0;
		}

	}

	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Takes the prebuilt view at this position instead of creating one. It then switches
			// the scale type to FIT_XY, overriding the CENTER_CROP set in setupImages.
			ImageView iv = (ImageView) imageViews.get(position);
			((ViewPager) container).addView(iv);
			iv.setScaleType(ScaleType.FIT_XY);
			// Each image address is a fixed site prefix followed by the relative path stored in
			// imageUrls.
			ImageLoaderHelper.displayImage("http://www.carcare.example"
					+ (String) imageUrls.get(position), iv);
			return iv;
		}

		/**
		 * Removing the view lets the same ImageView be added again when its page returns. Adding a
		 * view that still has a parent throws IllegalStateException.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its own view, so identity comparison is enough.
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}
	
	final void startAutoScroll() {
        BannerRotateTask autoScroll = new BannerRotateTask(this);
        // Timer(true) runs on a daemon thread. The task fires first after 3000 ms and then every
        // 3000 ms, on that background thread rather than the UI thread.
        autoScrollTimer = new Timer(true);
        autoScrollTimer.schedule(autoScroll, 3000, 3000);
    }

}
