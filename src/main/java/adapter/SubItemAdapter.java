/*
 * Lists StoreItemDetail rows with name, price and a count. The per-row counts and the running
 * total sit in fields that SubItemCountListener reads and replaces. Each bind gives the row fresh
 * plus and minus listeners tied to its current position and count view.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorrefen.SJ_Car.HzmdMdActivity;
import com.lorrefen.SJ_Car.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.model.StoreItemDetail;

/**
 * Service rows of a store page: name, price and a count with minus and plus. Every change shows the
 * new total in totalView and reports it to the owner (plus: onPriceUpdate, minus: setPriceSum).
 */
public class SubItemAdapter extends BaseAdapter {
	final HzmdMdActivity owner;
	final ArrayList items;
	final TextView totalView;
	/**
	 * Sized from the list once, in the constructor, so the list must not grow while this adapter
	 * is in use.
	 */
	final int[] counts;
	/**
	 * Sum of the prices of all counted rows. The count listeners read it, reset it and replace it.
	 */
	BigDecimal total = BigDecimal.ZERO;

	public SubItemAdapter(HzmdMdActivity owner, ArrayList items, TextView totalView) {
		this.owner = owner;
		this.items = items;
		this.totalView = totalView;
		this.counts = new int[items.size()];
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
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_hzmd_md_zi, null);
		}
		// Every element must be a StoreItemDetail, or this cast throws ClassCastException.
		StoreItemDetail item = (StoreItemDetail) items.get(position);
		TextView countText = (TextView) convertView.findViewById(R.id.tv_hzmd_zi_num);
		((TextView) convertView.findViewById(R.id.tv_hzmd_zi_name)).setText(item.getItemName());
		((TextView) convertView.findViewById(R.id.tv_hzmd_zi_price)).setText(item.getPrice());
		// The count is read from the array, not the recycled view, so a reused row shows the count
		// of its new position.
		countText.setText(counts[position] + "");
		((Button) convertView.findViewById(R.id.bt_hzmd_zi_jia))
				.setOnClickListener(new SubItemCountListener(this, position, countText, 1));
		((Button) convertView.findViewById(R.id.bt_hzmd_zi_jian))
				.setOnClickListener(new SubItemCountListener(this, position, countText, -1));
		return convertView;
	}
}
