/*
 * Lists StoreItemDetail entries by their item name, one text row each, recycling views through a
 * tagged holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import app.model.StoreItemDetail;

import java.util.List;

public class ServiceTextAdapter extends BaseAdapter{

	/**
	 * Elements must be StoreItemDetail, or the cast in getView throws ClassCastException.
	 */
	private List items;
	private LayoutInflater inflater; 
	
	public ServiceTextAdapter(Context context, List items)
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
		
		ServiceHolder holder;
		
		// Inflation happens only without a recycled view; the holder in the tag is reused
		// otherwise.
		if (view == null) {
			view = inflater.inflate(R.layout.item_hzmd_qtfw, null);
			holder = new ServiceHolder();
			holder.nameText=(TextView) view.findViewById(R.id.tv_hzmdmd_qtfw_item);
			view.setTag(holder);
		} 
		else {
			holder = (ServiceHolder)view.getTag();
		}
		
		
		// The text is refreshed on every call so reused rows show the name for this position.
		holder.nameText.setText(((StoreItemDetail)items.get(position)).getItemName());
		return view;
	}

	private class ServiceHolder 
	{
		private TextView nameText;
	}
}
