/*
 * Lists AddressInfo entries by their district, one text row each, using the item_xilei layout.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import app.model.AddressInfo;

import java.util.ArrayList;

public class SpecTextAdapter extends BaseAdapter{
	private ArrayList items;
	/**
	 * Overwritten by every getView call; it holds only the most recently built row.
	 */
	private SpecHolder holder;
	private Context context;
	public SpecTextAdapter(Context context, ArrayList items)
	{
		
		this.context=context;
		this.items=items;
		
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
		// The passed-in view is never reused: every call inflates a new row, so no recycled view
		// needs resetting.
		holder=new SpecHolder();
		view = LayoutInflater.from(context).inflate(R.layout.item_xilei, null);	
		holder.nameText=(TextView) view.findViewById(R.id.xilie_itemTv);
		// Each element must be an AddressInfo; its getDistrict() is the row text.
		holder.nameText.setText(((AddressInfo)items.get(position)).getDistrict());
		return view;
	}
	private class SpecHolder 
	{
		private TextView nameText;
	}

}
