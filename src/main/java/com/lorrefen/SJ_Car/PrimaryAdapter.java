/*
 * Adapter over a list of AnnexDetail items that inflates item_jly_listview rows and fills each one
 * with the picture, name, title and price. Recycled rows are reused through a ViewHolder kept in
 * the row's tag. The list is the one passed to the constructor.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * List rows of the dash-cam packages whose special is "1": picture, name, title and price. Every
 * item must be a CarModels.AnnexDetail.
 */
public class PrimaryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;

	public PrimaryAdapter(Context context, ArrayList items, Activity mActivity) {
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
		// Row ids are list positions, so an id changes when items are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per inflated row, and recycled rows take their holder
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_jly_listview, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_jly_lv_img);
			holder.name = (TextView) convertView.findViewById(R.id.item_jly_lv_name);
			holder.title = (TextView) convertView.findViewById(R.id.item_jly_lv_title);
			holder.price = (TextView) convertView.findViewById(R.id.item_jly_lv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarModels.AnnexDetail annex = (CarModels.AnnexDetail) items.get(position);
		// The picture path is relative and is joined to a fixed host before loading.
		ImageLoaderHelper.displayImage("http://www.carshop.example" + annex.getPicPathApp(), holder.image, 0, R.drawable.no_img);
		holder.name.setText(annex.getName());
		holder.title.setText(annex.getTitle());
		// The price text is prefixed with the full-width yuan sign; for example, 199 shows as
		// ￥199.
		holder.price.setText("￥" + annex.getPrice());
		return convertView;
	}

	/**
	 * Caches the four child views of a row so getView skips findViewById when a row is reused.
	 */
	private class ViewHolder {
		private ImageView image;
		private TextView name;
		private TextView title;
		private TextView price;
	}
}
