/*
 * Each bind reads one IntegralRecord and fills four TextViews. The time is converted from seconds
 * to a yyyy-MM-dd string before display. A ViewHolder tag keeps the views from the first inflate
 * of each row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.CarModels.IntegralRecord;

import com.lorrefen.SJ_Car.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Binds IntegralRecord items to item_my_jifen rows: order number, points, type and date.
 */
public class PointsListAdapter extends BaseAdapter {
    private ArrayList items = null;
    private LayoutInflater inflater = null;

    /**
     * 构造函数
     *
     * @param context 调用者的界面上下文
     * @param items   要显示的数据
     */
    public PointsListAdapter(Context context, ArrayList items) {
        this.items = items; // 数据集合
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 返回集合长度
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获得某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 获得唯一标识
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 构建列表。编辑listview中每一个item数据和UI视图上的绑定
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_jifen, null);
            holder = new ViewHolder();

            holder.orderNoView = (TextView) view.findViewById(R.id.tv_my_jifen_ddh);
            holder.pointsView = (TextView) view.findViewById(R.id.tv_my_jifen_jifen);
            holder.typeView = (TextView) view.findViewById(R.id.tv_my_jifen_jflx);
            holder.dateView = (TextView) view.findViewById(R.id.tv_my_jifen_sj);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every element must be an IntegralRecord, or the cast throws.
        holder.orderNoView.setText(((IntegralRecord) items.get(position)).getOrderSn());
        holder.pointsView.setText(((IntegralRecord) items.get(position)).getIntegral());
        holder.typeView.setText(((IntegralRecord) items.get(position)).getSubject());
        // getTime must be a decimal count of seconds. Long.valueOf throws NumberFormatException
        // on null or non-numeric text.
        long timeMills = Long.valueOf(((IntegralRecord) items.get(position)).getTime()).longValue();
        // A new formatter on every bind; it uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Seconds times 1000 gives the milliseconds Date expects. For example, "86400" becomes
        // 86400000 ms, one day after the epoch.
        java.util.Date dt = new Date(timeMills * 1000);
        String createDate = sdf.format(dt);
        // The day shown depends on the time zone, so the same record can show different dates on
        // devices in different zones.
        holder.dateView.setText(createDate);

        return view;
    }

    /*
     * 自定义类提高 item加载速度
     */
    private class ViewHolder {
        private TextView orderNoView;
        private TextView pointsView;
        private TextView typeView;
        private TextView dateView;
    }
}
