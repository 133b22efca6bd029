/*
 * Fills a grid with images of FourValueRecord items. Each cell's image path comes from
 * getValue4(), put after a fixed host prefix, and is loaded through ImageLoaderHelper at a third
 * of the screen width. Views are recycled through a tagged holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.application.MyApplication;

import app.image.ImageLoaderHelper;
import app.model.FourValueRecord;

import java.util.ArrayList;

//适配器
public class GridImageAdapter extends BaseAdapter{

	/**
	 * Each element must be a FourValueRecord; the list is read, never changed.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	
	public GridImageAdapter(Context context, ArrayList items)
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
		
		GridImageHolder holder;
		// A new cell is inflated with a holder saved as its tag; recycled cells reuse that holder.
		if (view == null) {
			view = inflater.inflate(R.layout.item_hp_gridview, null);
			
			holder = new GridImageHolder();
			holder.imageView=(ImageView) view.findViewById(R.id.hp_gridview_iv);
			view.setTag(holder);
		} 
		else {
			holder = (GridImageHolder)view.getTag();
		}
		
		
		// The path from getValue4() is joined to the host prefix as is, so it must start with the
		// separator the server expects; the size argument is MyApplication.screenWidth/3, e.g.
		// 1080 gives 360, and the last two arguments are passed as 0.
		ImageLoaderHelper.displayImage("http://www.carservice.example"+((FourValueRecord)items.get(position)).getValue4(),
				holder.imageView,
				MyApplication.screenWidth/3,
				0,
				0);	
		
		
		return view;
	}

	private class GridImageHolder 
	{
		private ImageView imageView;
	}
}
