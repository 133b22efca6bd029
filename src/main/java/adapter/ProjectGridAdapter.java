/*
 * Fills a grid of project cells from ProjectItem entries, loading each cell's image from the
 * server and hiding dividers by column and on the last row. Cells are recycled through a holder
 * stored as the view tag, so getView resets both dividers to visible before deciding which to hide
 * for the current position.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoaderHelper;
import com.lorrefen.SJ_Car.ProjectItem;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

/**
 * Two-column grid of ProjectItem cells, each with an image, a name and top and bottom
 * dividers. Every item must be a ProjectItem, or getView throws ClassCastException.
 */
public class ProjectGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;

	public ProjectGridAdapter(Context context, ArrayList items, Activity mActivity) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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
		GridViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_sqxc_gridview, null);
			holder = new GridViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.sqxc_gv_iv);
			holder.title = (TextView) convertView.findViewById(R.id.sqxc_gv_tv);
			holder.topDivider = convertView.findViewById(R.id.line);
			holder.bottomDivider = convertView.findViewById(R.id.line1);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		String url = "http://www.carshop.example" + ((ProjectItem) items.get(position)).getImage();
		ImageLoaderHelper.displayImage(url, holder.image);
		holder.title.setText(((ProjectItem) items.get(position)).getName());

		holder.topDivider.setVisibility(View.VISIBLE);
		holder.bottomDivider.setVisibility(View.VISIBLE);

		// Even positions, the left column of a two-column grid, hide the top divider, so it only
		// appears on right-column cells.
		if (position % 2 == 0) {
			holder.topDivider.setVisibility(View.GONE);
		}

		// hide the bottom divider on the last row
		if (items.size() % 2 == 0) {
			// With an even count the last row is full: 6 items hide the bottom divider at
			// positions 4 and 5. With an odd count only the final cell sits on the last row: 5
			// items hide it at position 4 alone.
			if ((position == items.size() - 2) || (position == items.size() - 1)) {
				holder.bottomDivider.setVisibility(View.GONE);
			}
		} else {
			if (position == items.size() - 1) {
				holder.bottomDivider.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	private class GridViewHolder {
		private TextView title;
		private ImageView image;
		private View topDivider, bottomDivider;
	}
}
