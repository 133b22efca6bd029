package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

import app.image.ImageLoaderHelper;
import app.model.StoreInfo;

/**
 * Binds StoreInfo items to shop rows: getName fills the name view, getAddress fills the address
 * view, and getImage is the image path.
 */
public class ShopListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;
	private class ViewHolder {
		private ImageView image;
		private TextView address;
		private TextView name;
	}
	public ShopListAdapter(Context context,
			ArrayList items) {
		this.inflater = LayoutInflater.from(context);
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
		ViewHolder viewHolder;
		// Views are looked up only for a freshly inflated row. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_as, null);
			viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_as_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_as_name);
            viewHolder.address = (TextView) convertView.findViewById(R.id.item_as_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(((StoreInfo) items.get(position)).getName());
		viewHolder.address.setText(((StoreInfo) items.get(position)).getAddress());
		// getImage is appended to the fixed host unchanged, so it must begin with a slash to form a
		// valid path.
		ImageLoaderHelper.displayImage("http://www.carshop.example"+((StoreInfo) items.get(position)).getImage(), viewHolder.image);
		return convertView;
	}

}
