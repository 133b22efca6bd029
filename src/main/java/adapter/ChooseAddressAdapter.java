/*
 * Lists a member's shipping addresses as PreMemberAddress rows with name, mobile, full address, a
 * default marker and a selected marker. The selected row is the one whose position equals
 * OrderDetermineActivity.secondaryFlag, read on every bind. Each row's edit area gets a
 * ChooseAddressEditClickListener, which reads this adapter's context and items to open the address
 * editor.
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

import com.lorrefen.SJ_Car.OrderDetermineActivity;
import com.lorrefen.SJ_Car.R;

import app.model.PreMemberAddress;

import java.util.ArrayList;

public class ChooseAddressAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Package-level so ChooseAddressEditClickListener can pass the clicked element to the editor.
	 */
	ArrayList items;
	Context context;
	
	public ChooseAddressAdapter(Context context, ArrayList items)
	{
		inflater=LayoutInflater.from(context);
		this.items=items;
		this.context=context;
	}
	
	/**
	 * Only swaps the list reference; the view redraws from it only after a later
	 * notifyDataSetChanged or rebind.
	 */
	public void setItems(ArrayList itemList)
	{
		items=itemList;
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
		ShippingHolder holder;
		// Without a recycled view a layout and holder are made; otherwise the holder is read back
		// from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.item_choose_shipping_address, null);
			
			holder = new ShippingHolder();
			holder.editLayout=(LinearLayout) view.findViewById(R.id.item_csa_edit);
			holder.defaultText=(TextView) view.findViewById(R.id.item_csa_default);
			holder.nameText=(TextView) view.findViewById(R.id.item_csa_name);
			holder.mobileText=(TextView) view.findViewById(R.id.item_csa_mobile);
			holder.addressText=(TextView) view.findViewById(R.id.item_csa_address);
			holder.selectedIcon=(ImageView) view.findViewById(R.id.item_csa_selected);
			view.setTag(holder);
		} 
		else {
			holder = (ShippingHolder)view.getTag();
		}
		
		// Any getDefaults() value other than "1" or "0" leaves the marker as the recycled view
		// last had it.
		if ("1".equals(((PreMemberAddress)items.get(position)).getDefaults())) 
		{
			holder.defaultText.setVisibility(View.VISIBLE);
		}
		else if ("0".equals(((PreMemberAddress)items.get(position)).getDefaults())) 
		{
			holder.defaultText.setVisibility(View.INVISIBLE);
		}
		
		// The static secondaryFlag picks the selected row; e.g. 2 marks the third address, and
		// every other row has its mark hidden so recycled views lose an old mark.
		if (OrderDetermineActivity.secondaryFlag==position) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}	
	
		
		holder.nameText.setText(((PreMemberAddress)items.get(position)).getName());
		holder.mobileText.setText(((PreMemberAddress)items.get(position)).getMobile());
		// The four parts are joined with no separator, e.g. province, city, area and street run
		// together in one string.
		holder.addressText.setText(((PreMemberAddress)items.get(position)).getProvince()+((PreMemberAddress)items.get(position)).getCity()+((PreMemberAddress)items.get(position)).getArea()+((PreMemberAddress)items.get(position)).getAddress());
	
		// A new listener is set on each bind, so a recycled view always opens the address now at
		// this position.
		holder.editLayout.setOnClickListener(new ChooseAddressEditClickListener(this,position));
		return view;
	}
	
	private class ShippingHolder 
	{
		private LinearLayout editLayout;
		private TextView defaultText;
		private TextView nameText;
		private TextView mobileText;
		private TextView addressText;
		private ImageView selectedIcon;
	}

}
