/*
 * Binds flash-sale records to rows showing an image, a title, a current price, a struck-through
 * original price, a sold count, a sold-out or buy button and a progress bar. getView reuses
 * recycled rows through a FlashSaleViewHolder kept as the view tag, then fills every widget from
 * the FifteenValueRecord at that position, so each item must be of that type. A row whose
 * getValue11 is "0" switches to the sold-out image, label and button background.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoaderHelper;
import app.model.FifteenValueRecord;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.view.MyProgressBar;

import java.util.ArrayList;

public class FlashSaleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;

	public FlashSaleAdapter(Context context, ArrayList items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parnet) {
		FlashSaleViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent discards the layout root's own layout parameters; the
			// holder built here is set as the tag so later recycled calls skip the findViewById
			// lookups.
			convertView = this.inflater.inflate(R.layout.item_cxzq, null);
			holder = new FlashSaleViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.cxzq_item_iv);
			holder.title = (TextView) convertView.findViewById(R.id.cxzq_item_title);
			holder.price1 = (TextView) convertView.findViewById(R.id.cxzq_item_price1);
			holder.price2 = (TextView) convertView.findViewById(R.id.cxzq_item_price2);
			holder.sales = (TextView) convertView.findViewById(R.id.cxzq_item_sales);
			holder.goButton = (TextView) convertView.findViewById(R.id.cxzq_item_go);
			holder.progress = (MyProgressBar) convertView.findViewById(R.id.cxzq_item_mypb);
			convertView.setTag(holder);
		} else {
			holder = (FlashSaleViewHolder) convertView.getTag();
		}

		// A getValue11 of "0" picks the sold-out state: the getValue6 image, the label 已抢光 (sold
		// out) and button_bg1. Any other value gives the getValue5 image, 马上抢 (grab now) and
		// button_bg. Both branches set label and background, so a recycled row never keeps the
		// other state.
		if ("0".equals(((FifteenValueRecord) this.items.get(position)).getValue11())) {
			String url = "http://www.carshop.example" + ((FifteenValueRecord) this.items.get(position)).getValue6();
			ImageLoaderHelper.displayImage(url, holder.image);
			holder.goButton.setText("已抢光");
			holder.goButton.setBackgroundResource(R.drawable.button_bg1);
		} else {
			String url = "http://www.carshop.example" + ((FifteenValueRecord) this.items.get(position)).getValue5();
			ImageLoaderHelper.displayImage(url, holder.image);
			holder.goButton.setText("马上抢");
			holder.goButton.setBackgroundResource(R.drawable.button_bg);
		}
		holder.title.setText(((FifteenValueRecord) this.items.get(position)).getValue2());
		holder.price1.setText("￥" + ((FifteenValueRecord) this.items.get(position)).getValue4());
		holder.price2.setText("￥" + ((FifteenValueRecord) this.items.get(position)).getValue3());
		// strike through the original price
		holder.price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.sales.setText("已售" + ((FifteenValueRecord) this.items.get(position)).getValue12());
		// The bar's maximum is getValue11 plus getValue12, and its progress is getValue12, the
		// count shown after 已售 (sold); for example 30 and 70 give max 100 and progress 70.
		// Integer.parseInt throws NumberFormatException if either value is null or not a whole
		// number.
		holder.progress.setMax(Integer.parseInt(((FifteenValueRecord) this.items.get(position)).getValue11())
				+ Integer.parseInt(((FifteenValueRecord) this.items.get(position)).getValue12()));
		holder.progress.setProgress(Integer.parseInt(((FifteenValueRecord) this.items.get(position)).getValue12()));

		return convertView;
	}

	/**
	 * Caches the row's child views once per inflated row, so a rebind does not search the view
	 * tree again.
	 */
	private class FlashSaleViewHolder {
		private ImageView image;
		private TextView title, price1, price2;
		private TextView sales;
		private TextView goButton;
		private MyProgressBar progress;
	}
}
