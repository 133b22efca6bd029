/*
 * Builds a brand list from CarBrandItem entries in which the row type depends only on the entry's
 * name. isEnabled and getView each apply the same 26-letter name test, so header rows are both
 * drawn with the index layout and kept out of selection. Item rows load a logo from getPicPath or
 * fall back to a bundled icon.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoaderHelper;
import com.lorrefen.SJ_Car.CarBrandItem;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

/**
 * Alphabetical list where a row named with a single letter A to Z is a section header. Every other
 * CarBrandItem is an item row with a logo and a name.
 */
public class IndexListAdapter extends BaseAdapter {

	/**
	 * Shared by every getView call and replaced on each call; it is never stored as a view tag, so
	 * it only holds the views of the row bound last.
	 */
	private IndexViewHolder holder;
	private Context context;
	private ArrayList items;

	public IndexListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// single-letter rows are section headers and cannot be selected
		String falg = ((CarBrandItem) this.items.get(position)).getName();
		// The match is exact and case-sensitive: "a", "AB" or a null name falls through to
		// super.isEnabled, which for BaseAdapter returns true, so such rows are selectable items.
		if (("A".equals(falg)) || ("C".equals(falg)) || ("B".equals(falg)) || ("D".equals(falg)) || ("E".equals(falg)) || ("F".equals(falg)) || ("G".equals(falg))
				|| ("H".equals(falg)) || ("I".equals(falg)) || ("J".equals(falg)) || ("K".equals(falg)) || ("L".equals(falg)) || ("M".equals(falg)) || ("N".equals(falg))
				|| ("O".equals(falg)) || ("P".equals(falg)) || ("Q".equals(falg)) || ("R".equals(falg)) || ("S".equals(falg)) || ("T".equals(falg)) || ("U".equals(falg))
				|| ("V".equals(falg)) || ("W".equals(falg)) || ("X".equals(falg)) || ("Y".equals(falg)) || ("Z".equals(falg))) {
			return false;
		}

		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String falg = ((CarBrandItem) this.items.get(position)).getName();

		// A fresh holder and a freshly inflated row are made on every call and convertView is
		// never reused, so a header layout is never handed to an item position or the reverse
		// while scrolling.
		this.holder = new IndexViewHolder();

		if (("A".equals(falg)) || ("C".equals(falg)) || ("B".equals(falg)) || ("D".equals(falg)) || ("E".equals(falg)) || ("F".equals(falg)) || ("G".equals(falg))
				|| ("H".equals(falg)) || ("I".equals(falg)) || ("J".equals(falg)) || ("K".equals(falg)) || ("L".equals(falg)) || ("M".equals(falg)) || ("N".equals(falg))
				|| ("O".equals(falg)) || ("P".equals(falg)) || ("Q".equals(falg)) || ("R".equals(falg)) || ("S".equals(falg)) || ("T".equals(falg)) || ("U".equals(falg))
				|| ("V".equals(falg)) || ("W".equals(falg)) || ("X".equals(falg)) || ("Y".equals(falg)) || ("Z".equals(falg)))
			convertView = LayoutInflater.from(this.context).inflate(R.layout.index, null);
		else {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item, null);
		}

		if (("A".equals(falg)) || ("C".equals(falg)) || ("B".equals(falg)) || ("D".equals(falg)) || ("E".equals(falg)) || ("F".equals(falg)) || ("G".equals(falg))
				|| ("H".equals(falg)) || ("I".equals(falg)) || ("J".equals(falg)) || ("K".equals(falg)) || ("L".equals(falg)) || ("M".equals(falg)) || ("N".equals(falg))
				|| ("O".equals(falg)) || ("P".equals(falg)) || ("Q".equals(falg)) || ("R".equals(falg)) || ("S".equals(falg)) || ("T".equals(falg)) || ("U".equals(falg))
				|| ("V".equals(falg)) || ("W".equals(falg)) || ("X".equals(falg)) || ("Y".equals(falg)) || ("Z".equals(falg))) {
			this.holder.indexText = ((TextView) convertView.findViewById(R.id.indexTv));

			this.holder.indexText.setText(((CarBrandItem) this.items.get(position)).getName());
		} else {
			this.holder.image = ((ImageView) convertView.findViewById(R.id.imageLogo));
			this.holder.itemText = ((TextView) convertView.findViewById(R.id.itemTv));
			// Resource id 0 clears any image the item layout sets by default before the icon or
			// the remote logo is applied.
			this.holder.image.setImageResource(0);
			// A null or empty getPicPath shows R.drawable.icon; otherwise the path is appended to
			// the server base address and loaded through ImageLoaderHelper.
			if ((((CarBrandItem) this.items.get(position)).getPicPath() == null) || ("".equals(((CarBrandItem) this.items.get(position)).getPicPath()))) {
				this.holder.image.setImageResource(R.drawable.icon);
			} else {
				String url = "http://www.carshop.example" + ((CarBrandItem) this.items.get(position)).getPicPath();
				ImageLoaderHelper.displayImage(url, this.holder.image);
			}

			this.holder.itemText.setText(((CarBrandItem) this.items.get(position)).getName());
		}

		return convertView;
	}

	private class IndexViewHolder {
		private TextView indexText;
		private TextView itemText;
		private ImageView image;

		private IndexViewHolder() {
		}
	}

}
