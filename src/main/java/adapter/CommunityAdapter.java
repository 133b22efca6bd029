/*
 * Shows a fixed array of community names, one text row each. The row whose position equals
 * CommunityActivity.selectedPosition gets a drawable background and every other row a flat grey
 * colour, checked again on every bind.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.CommunityActivity;
import com.lorrefen.SJ_Car.R;

public class CommunityAdapter extends BaseAdapter {
	
	public static int selectedIndex;
	private String[] items;
	private LayoutInflater inflater;
	
	/**
	 * The array is kept by reference; its length fixes the row count.
	 */
	public CommunityAdapter(Context context, String[] items)
	{
		inflater=LayoutInflater.from(context);
		this.items=items;
	}

	@Override
	public int getCount() {
		return items.length;
	}
	@Override
	public Object getItem(int position) {
		return items[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommunityHolder holder;
		// A recycled view brings its holder in its tag; only a new view is inflated.
		if (view == null) 
		{
			view = inflater.inflate(R.layout.item_sqxc, null);
			holder = new CommunityHolder();
			holder.nameText=(TextView) view.findViewById(R.id.sqxc_xq_area);
			holder.itemLayout=(LinearLayout) view.findViewById(R.id.xq_ll);
			view.setTag(holder);
		} 
		else {
			holder = (CommunityHolder)view.getTag();
		}		
		
		holder.nameText.setText(items[position]);
		// The selection lives in CommunityActivity, so changing it only shows after the list
		// rebinds its rows.
		if (position==CommunityActivity.selectedPosition) 
		{
			holder.itemLayout.setBackgroundResource(R.drawable.xqlistview_bg);
		}
		else {
			// Unselected rows set the colour explicitly so a recycled view loses the selected
			// background.
			holder.itemLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
		}
		return view;
	}
	
	private class CommunityHolder 
	{
		private TextView nameText;
		private LinearLayout itemLayout;
	}

}
