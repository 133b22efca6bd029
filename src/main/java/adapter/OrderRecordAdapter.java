/*
 * Shows one review per row: up to four photos, a star rating, a date cut to its first ten
 * characters, a partly masked mobile number and the remark. getView reuses recycled rows through a
 * ViewHolder kept in the view tag, then decides each photo's visibility and hides the whole photo
 * container when all four paths are empty or null. Every bound field is read fresh from the
 * ReviewRecord at position, so a malformed rating, date or number throws while the row is drawn.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

import app.image.ImageLoaderHelper;
import app.model.ReviewRecord;

/**
 * Binds ReviewRecord items: value2 date, value3 rating, value4 to value7 photo paths, value8
 * remark, value9 mobile number.
 */
public class OrderRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;

	private class ViewHolder {
		private LinearLayout container;
		private TextView remark;
		private TextView mobile;
		private TextView date;
		private ImageView photo1;
		private ImageView photo2;
		private ImageView photo3;
		private ImageView photo4;
		private RatingBar ratingBar;
	}

	public OrderRecordAdapter(Context context, ArrayList items) {
		this.inflater = LayoutInflater.from(context);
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
		// Inflates a new row and looks up its nine child views once; recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_jyde, null);
			viewHolder = new ViewHolder();
			viewHolder.photo1 = (ImageView) convertView
					.findViewById(R.id.item_jyde_iv1);
			viewHolder.photo2 = (ImageView) convertView
					.findViewById(R.id.item_jyde_iv2);
			viewHolder.photo3 = (ImageView) convertView
					.findViewById(R.id.item_jyde_iv3);
			viewHolder.photo4 = (ImageView) convertView
					.findViewById(R.id.item_jyde_iv4);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.item_jyde_date);
			viewHolder.mobile = (TextView) convertView
					.findViewById(R.id.item_jyde_mobile);
			viewHolder.remark = (TextView) convertView
					.findViewById(R.id.item_jyde_nr);
			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.item_jyde_ll);
			viewHolder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.item_jyde_rb);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
			
		/*
		 * 如若没有图片则隐藏视图 否则就加载图片
		 */
		boolean flag1 = !"".equals(((ReviewRecord) items.get(position))
				.getValue4())
				&& ((ReviewRecord) items.get(position)).getValue4() != null;
		// Each flag is true only for a non-null, non-empty path; "".equals(null) is false, so the
		// null test is what excludes null.
		boolean flag2 = !"".equals(((ReviewRecord) items.get(position))
				.getValue5())
				&& ((ReviewRecord) items.get(position)).getValue5() != null;
		boolean flag3 = !"".equals(((ReviewRecord) items.get(position))
				.getValue6())
				&& ((ReviewRecord) items.get(position)).getValue6() != null;
		boolean flag4 = !"".equals(((ReviewRecord) items.get(position))
				.getValue7())
				&& ((ReviewRecord) items.get(position)).getValue7() != null;
		// The container stays visible if at least one photo exists, so a row with only the third
		// photo still shows its strip.
		if (flag1 || flag2 || flag3 || flag4) {
			viewHolder.container.setVisibility(View.VISIBLE);
		} else {
			viewHolder.container.setVisibility(View.GONE);
		}
		
		// 图片1 
		if ("".equals(((ReviewRecord) items.get(position)).getValue4())
				|| ((ReviewRecord) items.get(position)).getValue4() == null) {
			// GONE rather than INVISIBLE, so the visible photos close up without leaving empty
			// slots.
			viewHolder.photo1.setVisibility(View.GONE);
		} else {
			viewHolder.photo1.setVisibility(View.VISIBLE);
			// Paths are appended to the fixed host as they are; each visible slot reloads on every
			// bind, which also replaces a recycled row's old image.
			ImageLoaderHelper.displayImage("http://www.carshop.example"+((ReviewRecord) items.get(position)).getValue4(), viewHolder.photo1);
		}
		// 图片2
		if ("".equals(((ReviewRecord) items.get(position)).getValue5())
				|| ((ReviewRecord) items.get(position)).getValue5() == null) {
			viewHolder.photo2.setVisibility(View.GONE);
		} else {
			viewHolder.photo2.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage("http://www.carshop.example"+((ReviewRecord) items.get(position)).getValue5(), viewHolder.photo2);
		}
		// 图片3
		if ("".equals(((ReviewRecord) items.get(position)).getValue6())
				|| ((ReviewRecord) items.get(position)).getValue6() == null) {
			viewHolder.photo3.setVisibility(View.GONE);
		} else {
			viewHolder.photo3.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage("http://www.carshop.example"+((ReviewRecord) items.get(position)).getValue6(), viewHolder.photo3);
		}
		// 图片4
		if ("".equals(((ReviewRecord) items.get(position)).getValue7())
				|| ((ReviewRecord) items.get(position)).getValue7() == null) {
			viewHolder.photo4.setVisibility(View.GONE);
		} else {
			viewHolder.photo4.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage("http://www.carshop.example"+((ReviewRecord) items.get(position)).getValue7(), viewHolder.photo4);
		}

		// value3 must parse as a float, e.g. "4.5" gives four and a half stars; null throws
		// NullPointerException and other text throws NumberFormatException.
		viewHolder.ratingBar.setRating(Float
				.parseFloat(((ReviewRecord) items.get(position)).getValue3()));
		// Keeps the first ten characters, e.g. the date part of a "yyyy-MM-dd HH:mm:ss" value; a
		// shorter string throws StringIndexOutOfBoundsException.
		viewHolder.date.setText(((ReviewRecord) items.get(position))
				.getValue2().substring(0, 10));
		// Shows characters 0-2, four asterisks, then characters 7-10, so "12345678901" becomes
		// "123****8901"; the number needs at least 11 characters, and anything after the eleventh
		// is dropped.
		viewHolder.mobile.setText(((ReviewRecord) items.get(position))
				.getValue9().substring(0, 3)
				+ "****"
				+ ((ReviewRecord) items.get(position)).getValue9()
						.substring(7, 11));
		viewHolder.remark.setText(((ReviewRecord) items.get(position))
				.getValue8());
		return convertView;
	}

}
