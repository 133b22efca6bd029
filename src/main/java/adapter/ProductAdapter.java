/*
 * Renders product rows with an image, a composed title, a sale price and an optional quantity,
 * reusing recycled rows through a holder kept in the view tag. The title depends on getPtype: type
 * "1" adds oil viscosity, an oil form and a litre pack size, types "2" to "5" prefix a filter
 * kind, and other types use pname and name. An id of "-1" marks a row with a fixed image and its
 * plain name. displayMode, set at construction, decides whether the quantity shows.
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
import app.model.PreOnlineProductItem;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;
	private String displayMode;

	public ProductAdapter(Context context, ArrayList items, String displayMode) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.displayMode = displayMode;
	}

	/**
	 * Only swaps the list reference; the caller has to call notifyDataSetChanged for the list to
	 * redraw with the new items.
	 */
	public void setItems(ArrayList items) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_bymr, null);
			holder = new ProductViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_by_img);
			holder.title = (TextView) convertView.findViewById(R.id.item_by_title);
			holder.price = (TextView) convertView.findViewById(R.id.item_by_price);
			holder.num = (TextView) convertView.findViewById(R.id.item_by_num);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		// The "-1" row skips title composition and the image download and uses the od_ghf
		// drawable; its price is still set below.
		if ("-1".equals(((PreOnlineProductItem) items.get(position)).getId())) {
			holder.image.setImageResource(R.drawable.od_ghf);
			holder.title.setText(((PreOnlineProductItem) items.get(position)).getName());
		} else {
			if ("1".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
				// 机油
				if (((PreOnlineProductItem) items.get(position)).getForm() != null && !"".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
					String form = "";
					// Form codes 3, 4 and 5 name mineral, semi-synthetic and fully synthetic
					// engine oil; any other non-empty code leaves form empty, so the title then
					// holds two adjacent spaces where the form would go.
					if ("3".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
						form = "矿物机油";
					} else if ("4".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
						form = "半合成机油";
					} else if ("5".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
						form = "全合成机油";
					}

					if (((PreOnlineProductItem) items.get(position)).getPname() != null && !"".equals(((PreOnlineProductItem) items.get(position)).getPname())) {
						// Example: pname A, name B, vis 5W-30, form "4" and rise 4 give "A B 5W-30
						// 半合成机油 (4升装)", where 升装 means litre pack. A null vis or rise appears as
						// the text null.
						holder.title.setText(((PreOnlineProductItem) items.get(position)).getPname() + " "
								+ ((PreOnlineProductItem) items.get(position)).getName() + " " + ((PreOnlineProductItem) items.get(position)).getVis()
								+ " " + form + " (" + ((PreOnlineProductItem) items.get(position)).getRise() + "升装)");
					} else {
						holder.title.setText(((PreOnlineProductItem) items.get(position)).getName() + " "
								+ ((PreOnlineProductItem) items.get(position)).getVis() + " " + form + " ("
								+ ((PreOnlineProductItem) items.get(position)).getRise() + "升装)");
					}
				} else {
					// With no form code, the title is only the name, without viscosity or pack
					// size.
					holder.title.setText(((PreOnlineProductItem) items.get(position)).getName());
				}
			} else {
				String str = "";
				// Codes 2 to 5 map to oil filter, air filter, air-conditioning filter and fuel
				// filter; any other code leaves str empty and selects the plain pname and name
				// title.
				if ("2".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
					// 机滤
					str = "机油滤";
				} else if ("3".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
					// 空滤
					str = "空气滤";
				} else if ("4".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
					str = "空调滤";
				} else if ("5".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
					str = "燃油滤";
				}

				if ("".equals(str)) {
					if (((PreOnlineProductItem) items.get(position)).getPname() == null || "".equals(((PreOnlineProductItem) items.get(position)).getPname())) {
						holder.title.setText(((PreOnlineProductItem) items.get(position)).getName());
					} else {
						holder.title.setText(((PreOnlineProductItem) items.get(position)).getPname() + " "
								+ ((PreOnlineProductItem) items.get(position)).getName());
					}
				} else {
					// Unlike the empty-str branch, pname is not checked here, so a null pname is
					// written as the text null between the filter kind and the name.
					holder.title.setText(str + " " + ((PreOnlineProductItem) items.get(position)).getPname() + " "
							+ ((PreOnlineProductItem) items.get(position)).getName());
				}
			}

			// Reached for every row except id "-1"; the getImage path is appended to the server
			// base address.
			String url = "http://www.carshop.example" + ((PreOnlineProductItem) items.get(position)).getImage();
			ImageLoaderHelper.displayImage(url, holder.image, 0, R.drawable.no_img);
		}

		holder.price.setText("￥" + ((PreOnlineProductItem) items.get(position)).getSalesPrice());

		// displayMode never changes after construction, so every row takes the same branch, and a
		// quantity hidden here never has to be made visible again on a recycled row. INVISIBLE
		// keeps the quantity's space in the layout, unlike GONE.
		if ("1".equals(displayMode)) {
			holder.num.setText("x" + ((PreOnlineProductItem) items.get(position)).getNum());
		} else {
			holder.num.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private class ProductViewHolder {
		private ImageView image;
		private TextView title, price, num;
	}

}
