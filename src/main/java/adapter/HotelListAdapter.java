/*
 * Lists StoreInfo entries as single-line names, recycling row views through a tagged holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import app.model.StoreInfo;

import java.util.List;

/**
 * One text row per StoreInfo, showing its name. Every element of items must be a StoreInfo, or the
 * cast throws.
 */
public class HotelListAdapter extends BaseAdapter{

	/**
	 * Kept by reference, so changes made by the caller show after the list redraws.
	 */
	private List items;
	private LayoutInflater inflater;
	
	public HotelListAdapter(Context context,List items)
	{
		this.items=items;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View view, ViewGroup parent) {
		
		HotelHolder holder;
		
		// A new row is inflated and its holder stored as the tag; a recycled row's holder is read
		// back.
		if (view == null) {
			view = inflater.inflate(R.layout.item_hzmd, null);
			holder = new HotelHolder();
			holder.nameText=(TextView) view.findViewById(R.id.tv_hzmd_item);
			view.setTag(holder);
		} 
		else {
			holder = (HotelHolder)view.getTag();
		}
		
		
		// The name is set on every bind, so a recycled view never keeps another store's name.
		holder.nameText.setText(((StoreInfo)items.get(position)).getName());
		
		return view;
	}

	private class HotelHolder 
	{
		private TextView nameText;
	}
}
