/*
 * Shows CarInspectionData entries in item_my_jcd rows. Each row reads four public fields of the
 * entry straight into four TextViews. The first bind of a view stores those views in a ViewHolder
 * tag, and later binds reuse them. The list is shared by reference with the caller.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.CarInspectionData;

import com.lorrefen.SJ_Car.R;

import java.util.List;

public class CheckBillListAdapter extends BaseAdapter {
    /**
     * Raw list; every element must be a CarInspectionData or the casts in getView throw.
     */
    private List items = null;
    private LayoutInflater inflater = null;

    /**
     * 构造函数
     *
     * @param context 调用者的界面上下文
     * @param items   要显示的数据
     */
    public CheckBillListAdapter(Context context, List items) {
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
            // A null parent means the layout's root layout parameters are dropped, and the list
            // uses its defaults.
            view = inflater.inflate(R.layout.item_my_jcd, null);
            holder = new ViewHolder();

            holder.timeView = (TextView) view.findViewById(R.id.tv_my_jcd_sj);
            holder.typeView = (TextView) view.findViewById(R.id.tv_my_jcd_cx);
            holder.plateView = (TextView) view.findViewById(R.id.tv_my_jcd_cp);
            holder.locationView = (TextView) view.findViewById(R.id.tv_my_jcd_lc);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // All four text fields are set on every bind, so a recycled row keeps nothing from the
        // entry it showed before.
        holder.timeView.setText(((CarInspectionData) items.get(position)).serviceTime);
        holder.typeView.setText(((CarInspectionData) items.get(position)).carType);//车型
        // The car type stays on one line and is cut with an ellipsis at the end, so a long model
        // name can't make the row taller.
        holder.typeView.setSingleLine(true);
        holder.typeView.setEllipsize(TextUtils.TruncateAt.END);
        holder.plateView.setText(((CarInspectionData) items.get(position)).carPlate);//车牌

        // The fourth view shows serviceCycle, whatever name the view has.
        holder.locationView.setText(((CarInspectionData) items.get(position)).serviceCycle);

        return view;
    }

    /*
     * 自定义类提高 item加载速度
     */
    private class ViewHolder {
        private TextView timeView;
        private TextView typeView;
        private TextView plateView;
        private TextView locationView;

    }

}
