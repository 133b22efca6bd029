/*
 * Applies results from the home page's worker threads to the UI on this handler's thread. Message
 * 1 fills the module rows, 2 builds the banner, 3 the quick-entry grid, 4 shows the notice dialog
 * and 5 fills the product strip. It also owns the banner state, sharing currentPage with three
 * parties: BannerTimerTask, which advances it on a timer thread; BannerAdvanceHandler, which shows
 * it; and the page listener, which updates it on swipes. Every message, whatever its code, ends by
 * posting the activity's autoScrollTask 200 ms later.
 */
package com.lorrefen.SJ_Car;

import adapter.GridImageAdapter;
import adapter.HorizontalImageAdapter;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import app.image.ImageLoaderHelper;
import app.model.CartOrderGoods;
import app.model.PreNewHomeAdvert;
import app.model.WebNotice;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.NoticeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class HomePageHandler extends Handler {

	final HomePageActivity activity;
	private List dotViews;
	private View dot0, dot1, dot2;

	/**
	 * Index of the banner slide shown; it is written by the timer task and the page listener and
	 * read by BannerAdvanceHandler.
	 */
	int currentPage = 0;

	/**
	 * Built on the same thread as this handler, so the implicit no-argument Handler constructor
	 * binds it to that thread's looper.
	 */
	Handler slideHandler = new BannerAdvanceHandler(this);
	List bannerImages;
	private List selectedDots;

	HomePageHandler(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			try {
				activity.bannerItems = (ArrayList) msg.obj;

				activity.topEntries = new ArrayList();
				activity.rowEntries = new ArrayList();
				activity.featuredItems = new ArrayList();
				activity.sectionItems = new ArrayList();
				activity.shortcutItems = new ArrayList();

				// Entries are bucketed by the position value carried in goodsId: "1" top row, "2"
				// icon row, "3" featured strip, "4" section, "5" shortcut grid; other values are
				// dropped.
				for (CartOrderGoods entry : (ArrayList<CartOrderGoods>) activity.bannerItems) {
					if ("1".equals(entry.getGoodsId())) {
						activity.topEntries.add(entry);
					} else if ("2".equals(entry.getGoodsId())) {
						activity.rowEntries.add(entry);
					} else if ("3".equals(entry.getGoodsId())) {
						activity.featuredItems.add(entry);
					} else if ("4".equals(entry.getGoodsId())) {
						activity.sectionItems.add(entry);
					} else if ("5".equals(entry.getGoodsId())) {
						activity.shortcutItems.add(entry);
					}
				}

				// The fixed slots need at least 2 top entries and 8 row entries. A shorter list
				// throws IndexOutOfBoundsException at the first missing index, the catch below
				// stops filling there, and later slots get no text, image or listener.
				activity.llRow1Item1.setOnClickListener(activity);
				loadAdImage(activity.topEntries, 0, activity.ivRow1Item1);
				activity.tvRow1Item1a.setText(((CartOrderGoods) activity.topEntries
						.get(0)).getGoodsName());
				activity.tvRow1Item1b.setText(((CartOrderGoods) activity.topEntries
						.get(0)).getGoodsNumber());
				activity.llRow1Item2.setOnClickListener(activity);
				loadAdImage(activity.topEntries, 1, activity.ivRow1Item2);
				activity.tvRow1Item2a.setText(((CartOrderGoods) activity.topEntries
						.get(1)).getGoodsName());
				activity.tvRow1Item2b.setText(((CartOrderGoods) activity.topEntries
						.get(1)).getGoodsNumber());

				loadAdImage(activity.rowEntries, 0, activity.ivRow2Item1);
				activity.tvRow2Item1.setText(((CartOrderGoods) activity.rowEntries
						.get(0)).getGoodsName());
				activity.llRow2Item1.setOnClickListener(activity);
				loadAdImage(activity.rowEntries, 1, activity.ivRow2Item2);
				activity.tvRow2Item2.setText(((CartOrderGoods) activity.rowEntries
						.get(1)).getGoodsName());
				activity.llRow2Item2.setOnClickListener(activity);
				loadAdImage(activity.rowEntries, 2, activity.ivRow2Item3);
				activity.tvRow2Item3.setText(((CartOrderGoods) activity.rowEntries
						.get(2)).getGoodsName());
				activity.llRow2Item3.setOnClickListener(activity);
				loadAdImage(activity.rowEntries, 3, activity.ivRow2Item4);
				activity.tvRow2Item4.setText(((CartOrderGoods) activity.rowEntries
						.get(3)).getGoodsName());
				activity.llRow2Item4.setOnClickListener(activity);
				loadAdImage(activity.rowEntries, 4, activity.ivRow2Item5);
				activity.tvRow2Item5.setText(((CartOrderGoods) activity.rowEntries
						.get(4)).getGoodsName());
				activity.llRow2Item5.setOnClickListener(activity);
				loadAdImage(activity.rowEntries, 5, activity.ivRow2Item6);
				activity.tvRow2Item6.setText(((CartOrderGoods) activity.rowEntries
						.get(5)).getGoodsName());
				activity.llRow2Item6.setOnClickListener(activity);
				loadAdImage(activity.rowEntries, 6, activity.ivRow2Item7);
				activity.tvRow2Item7.setText(((CartOrderGoods) activity.rowEntries
						.get(6)).getGoodsName());
				activity.llRow2Item7.setOnClickListener(activity);
				loadAdImage(activity.rowEntries, 7, activity.ivRow2Item8);
				activity.tvRow2Item8.setText(((CartOrderGoods) activity.rowEntries
						.get(7)).getGoodsName());
				activity.llRow2Item8.setOnClickListener(activity);

			} catch (Exception e) {
				// incomplete module data leaves the remaining slots unfilled
			}

			// These run after the catch, so row titles and row 4 listeners are set even when the
			// slot filling above stopped early; an empty bucket leaves its title unchanged.
			if (!activity.featuredItems.isEmpty()) {
				activity.tvRow3Title
						.setText(((CartOrderGoods) activity.featuredItems
								.get(0)).getGoodsName());
			}
			if (!activity.sectionItems.isEmpty()) {
				activity.tvRow4Title
						.setText(((CartOrderGoods) activity.sectionItems
								.get(0)).getGoodsName());
			}
			activity.llRow4Item1.setOnClickListener(activity);
			activity.llRow4Item2.setOnClickListener(activity);
			activity.llRow4Item3.setOnClickListener(activity);
			activity.llRow4Item4.setOnClickListener(activity);
			activity.llRow4Item5.setOnClickListener(activity);
			if (!activity.shortcutItems.isEmpty()) {
				activity.tvRow5Title
						.setText(((CartOrderGoods) activity.shortcutItems
								.get(0)).getGoodsName());
			}

			break;

		case 2:
			activity.menuItems = (ArrayList) msg.obj;
			System.out.println(activity.menuItems.toString());
			activity.extraItems = new ArrayList();

			// at most three banner slides
			int cnt = 3;
			// Capped at three because only three dot views exist and createBannerViews indexes
			// them by slide: 5 adverts give 3 slides, 2 give 2.
			if(activity.menuItems.size()<3){
				cnt = activity.menuItems.size();
			}
			for (int i = 0; i < cnt; i++) {
				activity.extraItems.add(((PreNewHomeAdvert) activity.menuItems.get(i))
						.getImage());
			}
			// initBanner must run first, since the timer task takes its modulo over the slide list
			// it creates.
			initBanner();
			startAutoScroll();
			break;

		case 3:
			ArrayList quickEntries = (ArrayList) msg.obj;

			GridImageAdapter quickAdapter = new GridImageAdapter(activity,
					quickEntries);
			activity.gvRow5.setAdapter(quickAdapter);

			// one grid row per three entries
			int totalHeight = 0;
			// Each row is screenWidth / 6 + 5 px tall, with one row per three entries rounded up:
			// 1080 px wide with 7 entries loops i = 0, 3, 6, giving 3 × 185 = 555 px.
			for (int i = 0; i < quickEntries.size(); i += 3) {
				totalHeight += MyApplication.screenWidth / 6 + 5;
			}

			ViewGroup.LayoutParams layoutParams = activity.gvRow5.getLayoutParams();
			layoutParams.height = totalHeight;
			activity.gvRow5.setLayoutParams(layoutParams);

			// The listener gets the same list as the adapter, so click positions index the entries
			// shown.
			activity.gvRow5.setOnItemClickListener(new ModuleItemClickListener(this, quickEntries));

			break;

		case 4:
			activity.entryLoader = (WebNotice) msg.obj;
			// Only status "1" shows the dialog; any other status just stores the notice.
			if ("1".equals(activity.entryLoader.getStatus())) {
				NoticeDialog dialog = new NoticeDialog(activity,
						activity.entryLoader.getContent(), 0);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
			}
			break;

		case 5:
			ArrayList setupItems = (ArrayList) msg.obj;
			activity.pagerAdapter = new HorizontalImageAdapter(activity,
					setupItems);
			activity.hlvRow3.setAdapter(activity.pagerAdapter);

			activity.hlvRow3.setOnItemClickListener(new ProductItemClickListener(this, setupItems));
			break;

		default:
			break;
		}

		// Runs after every case, default included, on this handler's thread.
		new Handler().postDelayed(activity.autoScrollTask, 200);
	}

	/**
	 * Image paths from the server are relative and get the site host prefixed; an index beyond the
	 * list throws into case 1's catch.
	 */
	private void loadAdImage(ArrayList entries, int index, ImageView target) {
		String fullUrl = "http://www.carshop.example"
				+ ((CartOrderGoods) entries.get(index)).getGoodsPic();
		ImageLoaderHelper.displayImage(fullUrl, target);
	}

	/**
	 * Rebuilds all banner lists from scratch on each call, so a repeated message 2 replaces slides
	 * rather than appending them.
	 */
	private void initBanner() {
		bannerImages = new ArrayList();
		dotViews = new ArrayList();
		selectedDots = new ArrayList();

		dot0 = activity.findViewById(R.id.hp_dot0);
		dot1 = activity.findViewById(R.id.hp_dot1);
		dot2 = activity.findViewById(R.id.hp_dot2);

		dotViews.add(dot0);
		dotViews.add(dot1);
		dotViews.add(dot2);

		createBannerViews();

		activity.bannerPager.setAdapter(new BannerPagerAdapter());
		activity.bannerPager.setOnPageChangeListener(new BannerPageChangeListener());
	}

	private void startAutoScroll() {
		TimerTask autoScrollTask = new BannerTimerTask(this);
		activity.autoScrollTimer = new Timer(true);
		// The first advance comes after 3 s, then one every 3 s; the Timer thread is a daemon, so
		// it won't keep the process alive.
		activity.autoScrollTimer.schedule(autoScrollTask, 3000, 3000);
	}

	/**
	 * Creates one ImageView per banner URL and reveals the dot at its index; the scale type set
	 * here is replaced with FIT_XY when the pager instantiates the slide.
	 */
	private void createBannerViews() {
		for (int i = 0; i < activity.extraItems.size(); i++) {
			ImageView slide = new ImageView(activity);
			slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bannerImages.add(slide);
			((View) dotViews.get(i)).setVisibility(View.VISIBLE);
			selectedDots.add(((View) dotViews.get(i)));
		}

	}

	/**
	 * Serves the prebuilt slide views by position instead of creating new ones, so each position
	 * always maps to the same ImageView.
	 */
	class BannerPagerAdapter extends PagerAdapter {
		final HomePageHandler owner = HomePageHandler.this;

		@Override
		public int getCount() {
			return activity.extraItems.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = ((ImageView) bannerImages.get(position));
			((ViewPager) container).addView(view);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			String bannerUrl = "http://www.carshop.example"
					+ activity.extraItems.get(position);
			ImageLoaderHelper.displayImage(bannerUrl, view);
			// The listener keeps only the position and reads the advert from menuItems on tap.
			view.setOnClickListener(new AdvertClickListener(this, position));
			return view;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the key, so identity is the match.
			return arg0 == arg1;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
		private int previousPage = 0;

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float arg1, int arg2) {
		}

		/**
		 * Syncs currentPage with swipes so the timer continues from the slide the user chose, and
		 * moves the focused dot from the previously selected index to this one.
		 */
		public void onPageSelected(int position) {
			currentPage = position;
			((View) dotViews.get(previousPage))
					.setBackgroundResource(R.drawable.dot_normal);
			((View) dotViews.get(position))
					.setBackgroundResource(R.drawable.dot_focused);

			previousPage = position;
		}
	}

}
