/*
 * Feeds a ListView from a raw list of after-sales providers, one row per item. Rows are inflated
 * once and reused through a ViewHolder tag. Each bind fills in the name and address and hands the
 * host-prefixed picture path to ImageLoaderHelper.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoaderHelper;
import app.model.AfterSalesItem;

import java.util.ArrayList;

/**
 * Rows of after-sales providers: picture, name and address. Every item must be an AfterSalesItem.
 */
public class AfterSalesAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;

	public AfterSalesAdapter(Context context, ArrayList items) {
		// Keeps the caller's list itself, not a copy, so later changes to that list appear after
		// notifyDataSetChanged.
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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
		// The row id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row: inflate one and cache its three child
		// views in a tag. Otherwise reuse the cached holder and skip the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_as, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_as_img);
			holder.name = (TextView) convertView.findViewById(R.id.item_as_name);
			holder.address = (TextView) convertView.findViewById(R.id.item_as_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AfterSalesItem item = (AfterSalesItem) items.get(position);
		holder.name.setText(item.getName());
		holder.address.setText(item.getAddress());
		// The picture path is relative and is prefixed with the same host as the detail pictures.
		ImageLoaderHelper.displayImage("http://www.autoparts.example" + item.getImage(), holder.image, 0, R.drawable.no_img);
		return convertView;
	}

	private class ViewHolder {
		private ImageView image;
		private TextView name;
		private TextView address;
	}
}
