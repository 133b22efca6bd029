/*
 * Shows one oil product named by the "id" extra, with its reviews and HTML detail, and passes it
 * on to the cart or the order screen. onCreate puts the "pname" extra into the header when one is
 * given, hides the content, shows the loading dialog and starts three threads in parallel: the
 * product fetch, the first page of reviews, and the detail page using the cid held in
 * JyDqActivity.currentCid. Their results reach productHandler and evaluationHandler. initDetail
 * puts the product into relatedList, and refreshDetailViews shows its picture, name and sales
 * price. Cart and buy both hand over relatedList through the "jy" preferences, so both need the
 * product loaded first.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import adapter.OrderRecordAdapter;
import app.image.ImageLoaderHelper;
import app.init.HttpClientHelper;
import app.model.PreOnlineProductItem;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 机油详情: one oil product read by oil_product_detail from the extra "id", its first reviews and
 * its HTML detail. Buying hands the product to OrderDetermineActivity as module "jy".
 */
public class JyDetailsActivity extends Activity implements View.OnClickListener {

	HttpClientHelper requestHelper;
	/**
	 * Receives the product fetch result.
	 */
	Handler productHandler = new DetailsHandler(this);
	/**
	 * Receives the first page of reviews.
	 */
	Handler evaluationHandler = new DetailsEvaluationHandler(this);
	Runnable scrollTopRunnable = new DetailsScrollTopRunnable(this);

	/**
	 * The loaded product: refreshDetailViews displays it and the collect button reads its form.
	 */
	PreOnlineProductItem detailItem;
	/**
	 * The list that cart and buy hand over; initDetail fills it.
	 */
	ArrayList relatedList;
	ArrayList evaluations;
	String scoreValue;
	String evaluationCountValue;
	OrderRecordAdapter evaluationAdapter;

	/**
	 * Product id from the extra. It is sent as "id" to the product and detail requests, as
	 * "item_id" to the review request, and passed on to EvaluationActivity.
	 */
	private String id;
	private String pname;

	// Kept for the handler; the layout does not show them.
	TextView nameText, imageText, numText, priceText;
	TextView titleText, scoreView, countView;
	private TextView headerText, productNameText, salesPriceText;
	private ImageView productImage;
	Button cartButton, buyButton, collectButton, moreButton;
	LinearLayout backButton, evaluationMoreButton;
	LinearLayout contentLayout, errorLayout, evaluationLayout, emptyEvaluationLayout;
	ScrollView scrollView;
	WebView webView;
	RatingBar ratingBar;
	ListView evaluationListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because a window feature can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jy_details);
		AppManager.getInstance().addActivity(this);

		requestHelper = new HttpClientHelper();
		id = getIntent().getStringExtra("id");
		pname = getIntent().getStringExtra("pname");
		bindViews();
		// When no name is passed, the header keeps its layout text.
		if (pname != null) {
			headerText.setText(pname);
		}
		contentLayout.setVisibility(View.INVISIBLE);
		LoadingDialogManager.getInstance().showLoading(this);

		Map params = new HashMap();
		params.put("id", id);
		new DetailsProductThread(this, params).start();

		Map evaluationParams = new HashMap();
		evaluationParams.put("item_id", id);
		// Only the first page is loaded here; more reviews are left to EvaluationActivity.
		evaluationParams.put("start_page", "1");
		new DetailsEvaluationThread(this, evaluationParams).start();

		// The detail page is chosen by the oil module (13 or 14) the caller has set.
		Map imageParams = new HashMap();
		imageParams.put("id", id);
		// A shared static field, so whatever value it holds at this moment is sent.
		imageParams.put("cid", JyDqActivity.currentCid);
		new DetailsImageLoadThread(this, imageParams).start();
	}

	private void bindViews() {
		headerText = (TextView) findViewById(R.id.jyxq_header);
		backButton = (LinearLayout) findViewById(R.id.jyxq_back);
		scrollView = (ScrollView) findViewById(R.id.jyxq_scroll);
		contentLayout = (LinearLayout) findViewById(R.id.jyxq_content);
		errorLayout = (LinearLayout) findViewById(R.id.jyxq_404);
		productImage = (ImageView) findViewById(R.id.jyxq_img);
		productNameText = (TextView) findViewById(R.id.jyxq_name);
		salesPriceText = (TextView) findViewById(R.id.jyxq_sales_price);
		titleText = (TextView) findViewById(R.id.jyxq_title);
		nameText = (TextView) findViewById(R.id.jyxq_ptype);
		imageText = (TextView) findViewById(R.id.jyxq_image);
		numText = (TextView) findViewById(R.id.jyxq_id);
		priceText = (TextView) findViewById(R.id.jyxq_made);
		evaluationMoreButton = (LinearLayout) findViewById(R.id.jyxq_eva_more);
		evaluationLayout = (LinearLayout) findViewById(R.id.jyxq_eva);
		emptyEvaluationLayout = (LinearLayout) findViewById(R.id.jyxq_eva_none);
		ratingBar = (RatingBar) findViewById(R.id.jyxq_rb);
		scoreView = (TextView) findViewById(R.id.jyxq_score);
		countView = (TextView) findViewById(R.id.jyxq_count);
		evaluationListView = (ListView) findViewById(R.id.jyxq_eva_listview);
		moreButton = (Button) findViewById(R.id.jyxq_more);
		webView = (WebView) findViewById(R.id.jyxq_web);
		webView.setWebViewClient(new DetailsWebViewClient(this));
		collectButton = (Button) findViewById(R.id.jyxq_collect);
		cartButton = (Button) findViewById(R.id.jyxq_cart);
		buyButton = (Button) findViewById(R.id.jyxq_buy);
	}

	/** The product is the one item of the order list that cart and buy hand on. */
	final void initDetail(PreOnlineProductItem item) {
		// Each call appends, so calling it twice would list the product twice.
		relatedList.add(item);
	}

	final void refreshDetailViews() {
		// The server's image path is appended to the site base; no_img is the fallback picture.
		ImageLoaderHelper.displayImage("http://www.carshop.example" + detailItem.getImage(), productImage, 0, R.drawable.no_img);
		productNameText.setText(detailItem.getName());
		// The raw sales price text is shown after a yuan sign.
		salesPriceText.setText("￥" + detailItem.getSalesPrice());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyxq_back:
			exitActivity();
			break;
		case R.id.jyxq_collect:
			// 同类机油: the oil collection of this product's kind ("3" mineral to "5" synthetic).
			Intent collectIntent = new Intent(this, JyDqActivity.class);
			collectIntent.putExtra("cid", "13");
			// The product's form value is sent as the collection's "id".
			collectIntent.putExtra("id", detailItem.getForm());
			startActivity(collectIntent);
			break;
		case R.id.jyxq_cart:
			SharedPreferences cartPrefs = getSharedPreferences("jy", Context.MODE_PRIVATE);
			// Reads the stored cart, appends this page's list and writes it back. Each tap appends
			// again, so tapping twice stores the product twice.
			ArrayList cart = PrefsStore.getInstance().readList(cartPrefs, "jyCartList");
			cart.addAll(relatedList);
			PrefsStore.getInstance().saveList(cartPrefs, cart, "jyCartList");
			Toast.makeText(this, "已加入购物车", Toast.LENGTH_SHORT).show();
			break;
		case R.id.jyxq_buy:
			// Stores relatedList under "jyArrayList", a different key from the cart's
			// "jyCartList", so buying leaves the cart unchanged.
			PrefsStore.getInstance().saveList(getSharedPreferences("jy", Context.MODE_PRIVATE), relatedList, "jyArrayList");
			Intent buyIntent = new Intent(this, OrderDetermineActivity.class);
			buyIntent.putExtra("module", "jy");
			startActivity(buyIntent);
			break;
		// Both the review header and the "more" button open the full review list for this id.
		case R.id.jyxq_eva_more:
		case R.id.jyxq_more:
			Intent evaluationIntent = new Intent(this, EvaluationActivity.class);
			evaluationIntent.putExtra("id", id);
			evaluationIntent.putExtra("flag", "1");
			startActivity(evaluationIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes through AppManager and returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitActivity() {
		AppManager.getInstance().finishActivity(this);
	}
}
