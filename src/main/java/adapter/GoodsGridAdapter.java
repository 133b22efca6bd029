/*
 * Fills a grid of PreOnlineProductItem cells, each showing a square image loaded from a fixed host
 * plus the item's image path, a composed title, a price and a purchase count. getView reuses
 * recycled cells through a ViewHolder kept in the view tag, and every call recomputes the image
 * size from the screen width. setItems only swaps the list reference, so the grid shows the new
 * list only after notifyDataSetChanged is called.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.ArrayList;

import app.common.AppUtils;
import app.image.ImageLoaderHelper;
import app.model.PreOnlineProductItem;

public class GoodsGridAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	public GoodsGridAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList items) {
		this.items = items;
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
		ViewHolder viewHolder;
		// A new cell is inflated and its four child views looked up once; recycled cells take the
		// holder from their tag, so the tag must always hold this ViewHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_jy_gridview, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.item_jy_img);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.item_jy_name);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.item_jt_price);
			viewHolder.purchaseCount = (TextView) convertView
					.findViewById(R.id.item_jy_index);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
		// Two equal columns after taking off 25dp of spacing, in whole pixels by integer division:
		// with screenWidth 1080 and a dpToPx result of 75, the image is (1080 - 75) / 2 = 502 px
		// on each side, and height matches width.
		params.width = (MyApplication.screenWidth - AppUtils.dpToPx(context, 25.0F)) / 2;
		params.height = (MyApplication.screenWidth - AppUtils.dpToPx(context, 25.0F)) / 2;
		viewHolder.image.setLayoutParams(params);
		// The image path is appended to the host unchanged, so it needs a leading slash to form a
		// valid URL.
		ImageLoaderHelper.displayImage("http://www.carshop.example"+((PreOnlineProductItem) items.get(position)).getImage(), viewHolder.image, 0, R.drawable.no_img);

		String form = "";
		// Form codes "3" and "4" pick the mineral and semi-synthetic oil labels; any other value,
		// null included, falls through to the fully synthetic label.
		if ("3".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
			form = "矿物机油";
		} else if ("4".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
			form = "半合成机油";
		} else {
			form = "全合成机油";
		}
		// The title joins pname, name, vis and the oil label with spaces, then rise in parentheses
		// with a litre suffix; a null getter shows as the text "null".
		String name = ((PreOnlineProductItem) items.get(position)).getPname()
				+ " "
				+ ((PreOnlineProductItem) items.get(position)).getName()
				+ " "
				+ ((PreOnlineProductItem) items.get(position)).getVis()
				+ " "
				+ form + " " + "("
				+ ((PreOnlineProductItem) items.get(position)).getRise()
				+ "升装)";
		viewHolder.name.setText(name);
		viewHolder.price.setText("￥"
				+ ((PreOnlineProductItem) items.get(position)).getSalesPrice());
		// The sales count is followed by a "people bought" suffix.
		viewHolder.purchaseCount
				.setText(((PreOnlineProductItem) items.get(position))
						.getSalesNum() + "人购买");
		return convertView;
	}

	private class ViewHolder {
		private ImageView image;
		private TextView name;
		private TextView price;
		private TextView purchaseCount;

	}

}
