/*
 * Binds StoreInfo entries to store rows showing logo, name, distance, address, score, order count
 * and up to five badges, recycling rows through a holder kept in the view tag. When clickEnabled
 * is "1", the logo and checkout area get listeners that open the store's details; otherwise the
 * checkout area is hidden. The listeners read items and context straight from this adapter, so
 * those two fields are package-private.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppUtils;
import app.image.ImageLoaderHelper;
import app.model.StoreInfo;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

public class StoreListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ArrayList items;
	private String clickEnabled;
	Context context;

	public StoreListAdapter(Context context, ArrayList items, String clickEnabled) {
		this.items = items;
		this.context = context;
		this.clickEnabled = clickEnabled;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces only the reference; listeners already attached read the new list at their captured
	 * position, and notifyDataSetChanged is still needed to redraw.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_store_list, null);
			holder = new StoreViewHolder();
			holder.logo = (ImageView) convertView.findViewById(R.id.item_sl_logo);
			holder.name = (TextView) convertView.findViewById(R.id.item_sl_name);
			holder.distance = (TextView) convertView.findViewById(R.id.item_sl_jl);
			holder.address = (TextView) convertView.findViewById(R.id.item_sl_dz);
			holder.rating = (TextView) convertView.findViewById(R.id.item_sl_pj);
			holder.count = (TextView) convertView.findViewById(R.id.item_sl_num);
			holder.checkoutLayout = (LinearLayout) convertView.findViewById(R.id.item_sl_ck);
			holder.badge1 = (ImageView) convertView.findViewById(R.id.item_sl_iv_1);
			holder.badge2 = (ImageView) convertView.findViewById(R.id.item_sl_iv_2);
			holder.badge3 = (ImageView) convertView.findViewById(R.id.item_sl_iv_3);
			holder.badge4 = (ImageView) convertView.findViewById(R.id.item_sl_iv_4);
			holder.badge5 = (ImageView) convertView.findViewById(R.id.item_sl_iv_5);
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}
		holder.name.setText(((StoreInfo) items.get(position)).getName());
		// The logo loads from the server base address plus getImage. For the distance on the next
		// line, 1234 becomes "1.234" through String.valueOf, which AppUtils.toScaledDecimal
		// formats before "km" is appended.
		ImageLoaderHelper.displayImage("http://www.carshop.example" + ((StoreInfo) items.get(position)).getImage(), holder.logo, 0, R.drawable.no_img);
		// distance is given in metres, shown in km
		holder.distance.setText(AppUtils.toScaledDecimal(String.valueOf(((StoreInfo) items.get(position)).getDistance() / 1000.0)) + "km");
		// Concatenation turns a null part into the text "null". For the four municipalities the
		// city part is left out.
		String str = "";
		// municipalities have no separate city part
		if ("上海市".equals(((StoreInfo) items.get(position)).getProvince()) || "天津市".equals(((StoreInfo) items.get(position)).getProvince())
				|| "北京市".equals(((StoreInfo) items.get(position)).getProvince()) || "重庆市".equals(((StoreInfo) items.get(position)).getProvince()))
			str = ((StoreInfo) items.get(position)).getProvince() + ((StoreInfo) items.get(position)).getArea()
					+ ((StoreInfo) items.get(position)).getAddress();
		else
			str = ((StoreInfo) items.get(position)).getProvince() + ((StoreInfo) items.get(position)).getCity()
					+ ((StoreInfo) items.get(position)).getArea() + ((StoreInfo) items.get(position)).getAddress();
		// For any province other than the four listed, the text is province, city, area and
		// address joined with no separator.
		holder.address.setText(str);
		holder.rating.setText(((StoreInfo) items.get(position)).getTotalScore());
		// The order sum is followed by 单, the count word for orders.
		holder.count.setText(((StoreInfo) items.get(position)).getOrderSum() + "单");

		// New listeners are made on each bind, so a recycled row always carries the position it
		// now shows. clickEnabled is fixed at construction, so a checkout area hidden here never
		// has to be shown again on a recycled row.
		if ("1".equals(clickEnabled)) {
			// 点击事件
			holder.logo.setOnClickListener(new StoreCardClickListener(this, position));
			holder.checkoutLayout.setOnClickListener(new StoreCheckoutClickListener(this, position));
		} else {
			holder.checkoutLayout.setVisibility(View.GONE);
		}

		// Each getAssure value must equal "1" to show its badge; null or any other value hides it
		// with GONE. Both branches set visibility, so a recycled row never keeps a badge from its
		// previous store.
		if ("1".equals(((StoreInfo) items.get(position)).getAssure1())) {
			holder.badge1.setVisibility(View.VISIBLE);
		} else {
			holder.badge1.setVisibility(View.GONE);
		}

		if ("1".equals(((StoreInfo) items.get(position)).getAssure2())) {
			holder.badge2.setVisibility(View.VISIBLE);
		} else {
			holder.badge2.setVisibility(View.GONE);
		}

		if ("1".equals(((StoreInfo) items.get(position)).getAssure3())) {
			holder.badge3.setVisibility(View.VISIBLE);
		} else {
			holder.badge3.setVisibility(View.GONE);
		}

		if ("1".equals(((StoreInfo) items.get(position)).getAssure4())) {
			holder.badge4.setVisibility(View.VISIBLE);
		} else {
			holder.badge4.setVisibility(View.GONE);
		}

		if ("1".equals(((StoreInfo) items.get(position)).getAssure5())) {
			holder.badge5.setVisibility(View.VISIBLE);
		} else {
			holder.badge5.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the row's views once per inflated row; badge1 to badge5 follow getAssure1 to
	 * getAssure5.
	 */
	private class StoreViewHolder {
		private ImageView logo;
		private TextView name;
		private TextView distance;
		private TextView address;
		private TextView rating;
		private TextView count;
		private LinearLayout checkoutLayout;
		private ImageView badge1, badge2, badge3, badge4, badge5;
	}
}
