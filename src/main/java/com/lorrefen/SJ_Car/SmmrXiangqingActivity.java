/*
 * Shows a service package's detail screen and turns the user's item selection into an order.
 * onCreate clears the "txxxyhq" preferences and reads the package id, name, price, choice flag and
 * discount from the intent. It then binds the views and starts BeautyItemThread behind a loading
 * dialog. BeautyAdapter keeps beautyIds index-aligned with its rows and writes the running total
 * into totalPriceView. Confirm reads that total and beautyIds, saves the order to the "smmrtijiao"
 * preferences and opens OrderSubmitActivity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.BeautyDetailListAdapter;
import app.common.AppUtils;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import app.model.FiveValueRecord;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmmrXiangqingActivity extends Activity implements OnClickListener {

	public static final String TAG = SmmrXiangqingActivity.class.getSimpleName();
	TextView totalPriceView;
	ListView listView;
	private LinearLayout confirmButton, backButton;
	private TextView itemTitleView;
	private LinearLayout itemPanel, webPanel;
	LinearLayout tabAButton, tabBButton;
	WebView webView;
	BeautyDetailListAdapter listAdapter;
	BeautyAdapter beautyAdapter;
	HttpClientHelper helper;
	LinearLayout mealContainer, secondaryContainer;
	ArrayList items;
	ArrayList selectedList = new ArrayList();
	CheckBox selectAllBox;
	boolean selectable = true;
	String bid;
	String beautyNexus;
	/**
	 * One slot per adapter row. A slot holds the row's getValue1 id when the row is selected and
	 * "0" after clearSelection. The array is allocated by the BeautyAdapter constructor, so it
	 * stays null until an adapter exists.
	 */
	String[] beautyIds;
	BigDecimal totalPrice;
	private String discountAmount;
	private String beautyPrice;

	private String itemName;
	Handler handler = new BeautyDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView adds content, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smmr_xiangqing);
		AppManager.getInstance().addActivity(this);
        CrashHandler.getInstance().init(SmmrXiangqingActivity.this);
        SharedPreferences txxxSp = getSharedPreferences("txxxyhq", Context.MODE_PRIVATE);// 删除存储的数据
		Editor editor = txxxSp.edit();
		editor.clear();
		// commit writes synchronously, so the cleared values are gone before this method
		// continues.
		editor.commit();

		Intent si = getIntent();
		bid = si.getStringExtra("bid");
		itemName = si.getStringExtra("name");
		beautyPrice = si.getStringExtra("beauty_price");
		beautyNexus = si.getStringExtra("chioce");
		discountAmount = si.getStringExtra("discount_amount");

		// initViews must run before loadDetails, because it fills totalPriceView and itemTitleView
		// from the extras read above.
		initViews();
		loadDetails();
	}

	private void loadDetails() {
		// The loading dialog is shown before the thread starts. Nothing in this method dismisses
		// it.
		LoadingDialogManager.getInstance().showLoading(this);
		HashMap params = new HashMap();
		params.put("bid", bid);
		BeautyItemThread dlt = new BeautyItemThread(this, params);
		dlt.start();
	}

	private void initViews() {
		helper = new HttpClientHelper();
		webView =(WebView) findViewById(R.id.wb_smmrxq);
		webPanel = (LinearLayout) this.findViewById(R.id.ll_xmmrxq_wb);
		itemPanel = (LinearLayout) this.findViewById(R.id.ll_xmmrxq_item);
		mealContainer = (LinearLayout) this.findViewById(R.id.ll_smmrxq);
		secondaryContainer = (LinearLayout) this.findViewById(R.id.ll_smmrxq_zyx);
		tabAButton = (LinearLayout) this.findViewById(R.id.ll_smmrxq_a);
		tabBButton = (LinearLayout) this.findViewById(R.id.ll_smmrxq_b);
		selectAllBox = (CheckBox) this.findViewById(R.id.cb_smmrxq_qx);
		totalPriceView = (TextView) this.findViewById(R.id.tv_smmrxq_zongjia);
		// The total starts as the beauty_price extra rather than "0.00", so confirm is not blocked
		// until clearSelection writes "0.00".
		totalPriceView.setText(beautyPrice);
		itemTitleView = (TextView) this.findViewById(R.id.tv_smmrxq_item);
		itemTitleView.setText(itemName);
		listView = (ListView) this.findViewById(R.id.smmrxq_listview);
		backButton = (LinearLayout) this.findViewById(R.id.ll_smmrxq_back);
		backButton.setOnClickListener(this);
		confirmButton = (LinearLayout) this.findViewById(R.id.smmrxq_queding);
		confirmButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if (v == backButton)
			closeActivity();
		else if (v == confirmButton) {
			// Confirm is refused only when the label holds exactly "0.00", the string
			// clearSelection writes.
			if ("0.00".equals(totalPriceView.getText())) {
				AppUtils.showToast(this, "请您至少勾选一项");
            } else {
				Map orderMap = new HashMap();
                orderMap.put("meal_id", bid);
                orderMap.put("prices", totalPriceView.getText().toString());
                orderMap.put("beauty_nexus",beautyNexus);
                orderMap.put("discount_amount", discountAmount);
                // beauty_id is added only for choice flag "1". Ids equal to "0" or null are
                // skipped and each kept id gets a trailing comma, which substring then drops.
                // Example: ["12","0","7"] gives "12,7," and then "12,7".
                if ("1".equals(beautyNexus)){
                	String strBeautyId = "";
                	for(int i=0; i<beautyIds.length; i++){
                		if(!"0".equals(beautyIds[i])){
                			if(beautyIds[i] != null)
                				strBeautyId += beautyIds[i] + ",";
                		}
                	}
                	orderMap.put("beauty_id", strBeautyId.substring(0, strBeautyId.length() - 1));
                }
                	
                // The order goes to the next screen through the "smmrtijiao" preferences. The
                // intent itself carries only module_id "15".
                PrefsStore.getInstance().save(this.getSharedPreferences("smmrtijiao", Context.MODE_PRIVATE), orderMap);
                PrefsStore.getInstance().readMap(getSharedPreferences("smmrtijiao", Context.MODE_PRIVATE));
				Intent si = new Intent(this, OrderSubmitActivity.class);
				si.putExtra("module_id", "15");
				this.startActivity(si);
			}
		} else if (v == tabAButton) {
			// The chosen tab gets the by_hover background, and resource 0 clears the other tab's
			// background. The item panel and the web panel are swapped so that only one is
			// visible.
			tabAButton.setBackgroundResource(R.drawable.by_hover);
			tabBButton.setBackgroundResource(0);
			itemPanel.setVisibility(LinearLayout.VISIBLE);
			webPanel.setVisibility(LinearLayout.GONE);
		} else if (v == tabBButton) {
			tabBButton.setBackgroundResource(R.drawable.by_hover);
			tabAButton.setBackgroundResource(0);
			itemPanel.setVisibility(LinearLayout.GONE);
			webPanel.setVisibility(LinearLayout.VISIBLE);

		}
	}

	private void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back skips super.onKeyDown, so leaving this screen goes through AppManager.finishActivity rather
		// than the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each row is a SelectableItem wrapping a FiveValueRecord. getValue3 is shown as the title,
	 * getValue4 as the price and getValue1 is used as the row's id.
	 */
	class BeautyAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList data;
		final SmmrXiangqingActivity activity = SmmrXiangqingActivity.this;

		public BeautyAdapter(Context context, ArrayList data) {
			this.data = data;
			// Replaces the activity's beautyIds with an array sized to this data set. Its entries
			// stay null until selectAll, clearSelection or a row's listener fills them.
			beautyIds = new String[data.size()];
			this.inflater = LayoutInflater.from(context);
		}

		public void selectAll() {
			// This local total shadows the activity field. It is built by passing the running sum
			// as a string, together with each row's price, to AppUtils.add2.
			BigDecimal totalPrice = new BigDecimal(0.0);
			int i = 0;
			for (SelectableItem eachItem : (ArrayList<SelectableItem>) data) {
				eachItem.selected = true;
				totalPrice = AppUtils.add2(totalPrice + "", eachItem.item.getValue4());
				// i follows the list position, so each id lands in the slot matching its row.
				beautyIds[i] = eachItem.item.getValue1();
				i++;
			}
			totalPriceView.setText(totalPrice + "");
			this.notifyDataSetChanged();
		}

		public void clearSelection() {
			for (SelectableItem eachItem : (ArrayList<SelectableItem>) data)
				eachItem.selected = false;
			for(int i=0; i<beautyIds.length; i++)
				beautyIds[i] = "0";
			// Writes the exact string that onClick checks for an empty selection.
			totalPriceView.setText("0.00");
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {

			return data.size();
		}

		@Override
		public Object getItem(int position) {

			// No row objects or ids are exposed. getView reads data directly.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder;
			// View-holder pattern: a row layout is inflated only when there is no view to recycle.
			// Otherwise the cached child views are taken from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_smmrxq_listview2, null);
				holder = new ItemViewHolder();
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.smmrxq_checkBox2);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_smmrxq_item2);
				holder.price = (TextView) convertView
						.findViewById(R.id.tv_smmrxq_price2);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			SelectableItem selectable = (SelectableItem) data.get(position);
			holder.title.setText(selectable.item.getValue3());
			holder.price.setText("￥" + selectable.item.getValue4());
			holder.checkBox.setChecked(selectable.selected);

			// A new listener is attached on every bind because recycled rows move between
			// positions. Each listener receives the current item and its index.
			holder.checkBox.setOnClickListener(new XiangqingPriceClickListener(this, selectable, position));
			return convertView;
		}
	}

	private class ItemViewHolder {
		TextView title;
		TextView price;
		CheckBox checkBox;
	}

	

	public class SelectableItem {
		public FiveValueRecord item;
		/**
		 * Starts false, so a new row is unchecked until something selects it.
		 */
		public boolean selected;

		public SelectableItem(FiveValueRecord item) {
			this.item = item;
		}
	}

}
