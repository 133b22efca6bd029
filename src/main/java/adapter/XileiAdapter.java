/*
 * Lists TripleRecord entries by their getType() text, one row each, using the item_xilei layout.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import app.model.TripleRecord;

import java.util.ArrayList;

public class XileiAdapter extends BaseAdapter{
	private ArrayList items;
	/**
	 * Replaced on every getView call, so it only ever refers to the last row made.
	 */
	private XileiHolder holder;
	private Context context;
	public XileiAdapter(Context context, ArrayList items)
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
		// The passed-in view is never reused; a new row is inflated on every call.
		holder=new XileiHolder();
		view = LayoutInflater.from(context).inflate(R.layout.item_xilei, null);	
		holder.nameText=(TextView) view.findViewById(R.id.xilie_itemTv);
		// Each element must be a TripleRecord, or the cast throws ClassCastException.
		holder.nameText.setText(((TripleRecord)items.get(position)).getType());
		return view;
	}
	private class XileiHolder 
	{
		private TextView nameText;
	}

}
