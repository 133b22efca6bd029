/*
 * Shows one after-sales outlet from intent extras: name, address, phone and up to three picture
 * paths. The non-empty paths fill picUrls, and for each one an ImageView page is built and a dot
 * indicator is shown; PageAdapter serves those pages and loads the images, while
 * PageChangeListener moves the focused dot. The call button dials the phone number straight away.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.AppManager;
import app.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务详情
 * 
 * 
 */
public class AfterSalesDetailsActivity extends Activity implements
		View.OnClickListener {
	private String name;
	private String address;
	private String phone;
	private String pic1;
	private String pic2;
	private String pic3;
	private LinearLayout backLayout;
	private Button tellButton;
	private ViewPager viewPager;
	/**
	 * ImageViews built up front, one per picture, which the adapter reuses by position.
	 */
	private List pageViews;
	private ArrayList picUrls;
	private TextView addressView;
	private TextView nameView;
	private List dotViews;
	private View dot0;
	private View dot1;
	private View dot2;
	/**
	 * The dots that were made visible, one per picture.
	 */
	private List visibleDots;// 当前可见的小点;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_sales_details);
		AppManager.getInstance().addActivity(this);
		// 注冊AppManager
		AppManager.getInstance().addActivity(this);
		Intent i = getIntent();
		name = i.getStringExtra("name");
		address = i.getStringExtra("address");
		phone = i.getStringExtra("phone");
		pic1 = i.getStringExtra("pic1_app");
		pic2 = i.getStringExtra("pic2_app");
		pic3 = i.getStringExtra("pic3_app");
		initViews();
	}

	private void initViews() {
		// picUrls has to exist before addPictures, and initPager has to run after it, because
		// initDots sizes everything by picUrls.
		picUrls = new ArrayList();
		backLayout = (LinearLayout) findViewById(R.id.asd_back);
		backLayout.setOnClickListener(this);
		tellButton = (Button) findViewById(R.id.asd_tell);
		tellButton.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.asd_address);
		nameView = (TextView) findViewById(R.id.asd_name);
		dot0 = findViewById(R.id.asd_dot0);
		dot1 = findViewById(R.id.asd_dot1);
		dot2 = findViewById(R.id.asd_dot2);
		// Two leading spaces pad the number next to the button's icon or edge.
		tellButton.setText("  " + phone);
		nameView.setText(name);
		addressView.setText(address);
		addPictures(pic1, pic2, pic3);
		initPager();
		return;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.asd_back:
			this.closeActivity();
			break;
		case R.id.asd_tell:
			Intent intent = new Intent();// 创建Intent对象
			// ACTION_CALL places the call directly instead of opening the dialer, which needs the
			// CALL_PHONE permission.
			intent.setAction(Intent.ACTION_CALL);// 设置Intent动作拨打电话
			intent.setData(Uri.parse("tel:" + phone));// 设置拨打的号码
			startActivity(intent);// 调用startActivity方法拨打电话
			break;
		}
	}

	/**
	 * Skips null or empty paths and keeps the rest in order, so with pic1 empty and pic2 set, pic2
	 * becomes page 0 and lights dot0.
	 */
	private void addPictures(String pic1,String pic2,String pic3) {
		if(!"".equals(pic1) && pic1 != null){
			picUrls.add(pic1);
		}
		if(!"".equals(pic2) && pic2 != null){
			picUrls.add(pic2);
		}		
		if(!"".equals(pic3) && pic3 != null){
			picUrls.add(pic3);
		}
	}
	
	private void initPager(){
		pageViews = new ArrayList();
		dotViews = new ArrayList();
		visibleDots = new ArrayList();
		dotViews.add(dot0);
		dotViews.add(dot1);
		dotViews.add(dot2);
		initDots();
		viewPager = (ViewPager) findViewById(R.id.asd_vp);
		PageAdapter pa = new PageAdapter();
		viewPager.setAdapter(pa);
		PageChangeListener listener = new PageChangeListener();
		viewPager.setOnPageChangeListener(listener);
	}

	/**
	 * Builds one page and shows one dot per picture; there are only three dot views, which matches
	 * the three picture extras.
	 */
	private  void initDots(){
		for (int i = 0; i < picUrls.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ScaleType.CENTER_CROP);
			pageViews.add(iv);
			((View)dotViews.get(i)).setVisibility(View.VISIBLE);
			visibleDots.add((View)dotViews.get(i));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.closeActivity();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	final private void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * 定义页面切换监听器 - 实现OnPageChangeListener
	 * 
	 * 接口
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Starts at 0, the page the pager shows first.
		 */
		private int currentPosition = 0;

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Resets the previously focused dot and focuses the one for the newly selected page.
		 */
		public void onPageSelected(int arg0) {
			((View) dotViews.get(currentPosition)).setBackgroundResource(R.drawable.dot_normal);
			((View) dotViews.get(arg0)).setBackgroundResource(R.drawable.dot_focused);
			this.currentPosition = arg0;
		}
	}

	/**
	 * 自定义PageAdapter继承PagerAdapter，必须实现startUpdate,
	 * instantiateItem, isViewFromObject, destroyItem和finishUpdate。
	 * 可借助于ListView的Adapter来理解这个适配器的工作机制。
	 */
	private class PageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The page count is the picture count, so with no pictures the pager is empty.
			return picUrls.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			// Reuses the prebuilt ImageView for this position and adds it to the container before
			// loading the image.
			ImageView iv = (ImageView) pageViews.get(arg1);
			((ViewPager) arg0).addView(iv);
			iv.setScaleType(ScaleType.FIT_XY);
			// The picture extras are appended to a fixed site base, so they are expected to be
			// paths on that site.
			final String imgstr = "http://www.autoparts.example"
					+ (String) picUrls.get(arg1);
			ImageLoaderHelper.displayImage(imgstr, iv);
			return iv;
		}

		/**
		 * 有三个参数，一个是要进行操作的ViewPager，一个是要删除的位置，还有一个就是要删除对象
		 */

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returns null because there is no pager state to save.
			return null;
		}
	}
}
