/*
 * Shows FiveValueRecord entries, one text row each, with the record's value3 as the text. getView
 * inflates item_smmrxq_listview only when no view is recycled, and stores the found TextView in a
 * ViewHolder tag so later binds skip findViewById. The list is held by reference, so outside edits
 * show after notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.FiveValueRecord;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

public class BeautyDetailListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Raw list; every element must be a FiveValueRecord or the cast in getView fails.
     */
    private ArrayList items = null;

    /**
     * 构造函数
     */
    public BeautyDetailListAdapter(Context context, ArrayList items) {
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
        // The id is just the position, so it changes whenever the list above an item changes.
        return position;
    }


    /**
     * 构建列表。编辑listview中每一个item数据和UI视图上的绑定
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_smmrxq_listview, null);
            holder = new ViewHolder();

            holder.textView = (TextView) view.findViewById(R.id.tv_smmrxq_item);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only value3 is shown; the other values of the record are not used here.
        holder.textView.setText(((FiveValueRecord) items.get(position)).getValue3());

        return view;
    }

    private class ViewHolder {
        private TextView textView;
    }
}
