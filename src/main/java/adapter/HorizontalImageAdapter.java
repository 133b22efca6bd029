/*
 * Shows a horizontal row of images from FifteenValueRecord items, loading each through
 * ImageLoaderHelper. Which stored path is used depends on the record's getValue11(). Views are
 * recycled through a static holder class stored in each view's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorrefen.SJ_Car.R;

import app.image.ImageLoaderHelper;
import app.model.FifteenValueRecord;

import java.util.ArrayList;

public class HorizontalImageAdapter extends BaseAdapter{

	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;
	
	public HorizontalImageAdapter(Context context, ArrayList items)
	{
		this.context=context;
		this.items=items;
		// The inflater is taken from the context's system service, which gives the same kind of
		// LayoutInflater as LayoutInflater.from.
		inflater=(LayoutInflater)context. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		
		HorizontalImageHolder holder;
		// Only a missing view is inflated; a recycled one gives its holder back through getTag.
		if (view==null) 
		{
			holder=new HorizontalImageHolder();
			view=inflater.inflate(R.layout.hp_horizontal_list_item, null);
			holder.imageView=(ImageView)view.findViewById(R.id.img_list_item);			
			view.setTag(holder);
		}
		else {
			holder=(HorizontalImageHolder)view.getTag();
		}
		
		// "0" picks getValue6(); every other value, null included, picks getValue5(). Both are
		// joined to the same host prefix.
		if ("0".equals(((FifteenValueRecord)items.get(position)).getValue11())) 
		{
			ImageLoaderHelper.displayImage("http://www.carservice.example"+((FifteenValueRecord)items.get(position)).getValue6(), holder.imageView);
		}
		else {
			ImageLoaderHelper.displayImage("http://www.carservice.example"+((FifteenValueRecord)items.get(position)).getValue5(), holder.imageView);
		}
		


		return view;
	}
	
	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class HorizontalImageHolder
	{
		private ImageView imageView;
	}
}
