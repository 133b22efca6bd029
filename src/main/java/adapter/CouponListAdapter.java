/*
 * Turns each Coupon into an item_my_yhq row with its name, amount, background, stamp and end date.
 * A ViewHolder tag keeps the five views found on the first inflate. The status string picks one of
 * three looks on each bind.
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

import com.lorrefen.SJ_Car.CarModels.Coupon;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

/**
 * Binds Coupon items to item_my_yhq rows. The background, stamp and date label depend on the
 * status string.
 */
public class CouponListAdapter extends BaseAdapter {
    /**
     * Raw list kept by reference; every element must be a Coupon.
     */
    private ArrayList items = null;
    private LayoutInflater inflater = null;

    public CouponListAdapter(Context context, ArrayList items) {
        this.items = items; // 数据集合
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_yhq, null);
            holder = new ViewHolder();

            holder.nameView = (TextView) view
                    .findViewById(R.id.yhq_listview_name);
            holder.timeView = (TextView) view
                    .findViewById(R.id.yhq_listview_time);
            holder.priceView = (TextView) view
                    .findViewById(R.id.yhq_listview_price);
            holder.backgroundView = (LinearLayout) view
                    .findViewById(R.id.yhq_listview_bg);
            holder.stampView = (ImageView) view.findViewById(R.id.yhq_listview_ysx);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(((Coupon) items.get(position)).getName());
        // The cash value is shown with the yuan unit added after it, so 10 shows as "10元".
        holder.priceView.setText(((Coupon) items.get(position)).getCash() + "元");
        // Status "0": usable background, stamp hidden, and the end time shown with the expiry-date
        // label.
        if ("0".equals(((Coupon) items.get(position)).getStatus())) {
            holder.backgroundView.setBackgroundResource(R.drawable.keshiyong);
            holder.stampView.setVisibility(View.GONE);
            holder.timeView.setText("失效日期:" + ((Coupon) items.get(position)).getEndtime());
        } else if ("1".equals(((Coupon) items.get(position)).getStatus())) {
            // Status "1": unusable background with the stamp shown.
            holder.backgroundView.setBackgroundResource(R.drawable.bukeyong);
            holder.stampView.setVisibility(View.VISIBLE);
            holder.timeView.setText("到期期限:" + ((Coupon) items.get(position)).getEndtime());
        } else if ("2".equals(((Coupon) items.get(position)).getStatus())) {
            // Status "2": unusable background like "1", but without the stamp.
            holder.backgroundView.setBackgroundResource(R.drawable.bukeyong);
            holder.stampView.setVisibility(View.GONE);
            holder.timeView.setText("到期期限:" + ((Coupon) items.get(position)).getEndtime());
        }
        // Any other status, null included, matches no branch. Background, stamp and date then keep
        // whatever this recycled view showed last.
        return view;
    }

    private class ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView priceView;
        private LinearLayout backgroundView;
        private ImageView stampView;
    }

}
