/*
 * Shows PreCommunityVillage entries, one row each with the village name and its address. Rows are
 * bound straight from the list on each getView, with the usual view recycling through a tagged
 * holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import app.model.PreCommunityVillage;

import java.util.ArrayList;

public class CommunityAddressAdapter extends BaseAdapter {
	
	/**
	 * Every element must be a PreCommunityVillage, or the casts in getView throw.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	
	public CommunityAddressAdapter(Context context, ArrayList items)
	{
		inflater=LayoutInflater.from(context);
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
		CommunityAddressHolder holder;
		// New rows are inflated with a fresh holder stored as the tag; recycled rows read it back.
		if (view == null) 
		{
			view = inflater.inflate(R.layout.item_sqxc1, null);
			holder = new CommunityAddressHolder();
			holder.nameText=(TextView) view.findViewById(R.id.sqxc_xq_name1);
			holder.addressText=(TextView) view.findViewById(R.id.sqxc_xq_address1);
			view.setTag(holder);
		} 
		else {
			holder = (CommunityAddressHolder)view.getTag();
		}		
		
		// Name and address are set on every bind so a recycled view shows this position's data.
		holder.nameText.setText(((PreCommunityVillage)items.get(position)).getName());
		holder.addressText.setText(((PreCommunityVillage)items.get(position)).getAddress());
		return view;
	}
	
	private class CommunityAddressHolder 
	{
		private TextView nameText;
		private TextView addressText;//地址
		
	}
	

}
