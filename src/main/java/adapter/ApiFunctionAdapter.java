/*
 * Shows IdName entries in a ListView, one row per entry, with the id and the name joined by a dot.
 * The first time a row is bound, getView inflates api_item_layout and stores its TextView in a
 * ViewHolder kept as the view's tag. A recycled row only gets its color and text reset. The list
 * is kept by reference, so removeItem and any outside edits change what getCount and getView
 * return.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.IdName;

import com.lorrefen.SJ_Car.R;

import java.util.List;

public class ApiFunctionAdapter extends BaseAdapter {
    /**
     * Raw list shared with the caller; every element must be an IdName or the cast in getView
     * throws ClassCastException.
     */
    private List items = null;
    private LayoutInflater inflater = null;

    /**
     * 构造函数
     *
     * @param context 调用者的界面上下文
     * @param items   要显示的数据
     */
    @SuppressWarnings("rawtypes")
    public ApiFunctionAdapter(Context context, List items) {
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
        // The row index serves as the id, so ids are not stable: removing an item shifts the ids
        // of all rows after it.
        return position;
    }

    /**
     * 移除功能
     *
     * @param func
     */
    public void removeItem(IdName func) {
        // List.remove(Object) drops the first element equal to func; the ListView shows the change
        // only after notifyDataSetChanged.
        items.remove(func);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflating with a null parent ignores the root layout's own layout parameters, and
            // the list then applies its defaults.
            convertView = inflater.inflate(R.layout.api_item_layout, null);
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.api_function);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IdName appListModel = (IdName) items.get(position);

        // 应用功能名字
        holder.nameView.setTextColor(Color.BLACK);
        // The color is set on every bind so a recycled row looks the same as a new one; for
        // example, id 12 and name "Scan" give "12.Scan".
        holder.nameView.setText(appListModel.getId() + "." + appListModel.getName());

        return convertView;
    }

    static class ViewHolder {
        public TextView nameView;
    }
}
