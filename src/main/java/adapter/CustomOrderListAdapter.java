/*
 * Lists PreMemberOrderGoods lines in item_zidingdan rows, with name, quantity and price. The first
 * bind of a view stores three TextViews in a ViewHolder tag, and later binds reuse them. The
 * caller's list is used by reference.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.PreMemberOrderGoods;

import com.lorrefen.SJ_Car.R;

import java.util.List;

public class CustomOrderListAdapter extends BaseAdapter {
    /**
     * Raw list; every element must be a PreMemberOrderGoods, or the cast fails.
     */
    private List items = null;
    private LayoutInflater inflater = null;

    /**
     * 构造函数
     *
     * @param context 调用者的界面上下文
     * @param items   要显示的数据
     */
    public CustomOrderListAdapter(Context context, List items) {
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
            view = inflater.inflate(R.layout.item_zidingdan, null);
            holder = new ViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.tv_my_zidingdan_name);
            holder.numView = (TextView) view.findViewById(R.id.tv_my_zidingdan_num);
            holder.priceView = (TextView) view.findViewById(R.id.tv_my_zidingdan_price);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Name, number and price are all set on every bind, so recycled rows never keep old
        // values.
        holder.nameView.setText(((PreMemberOrderGoods) items.get(position)).getGoodsName());
        holder.numView.setText(((PreMemberOrderGoods) items.get(position)).getGoodsNumber());
        // The price gets the fullwidth currency sign U+FFE5 as a prefix, so "30" shows as "￥30".
        holder.priceView.setText("\uffe5" + ((PreMemberOrderGoods) items.get(position)).getGoodsPrice());

        return view;
    }

    /*
     * 自定义类提高 item加载速度
     */
    private class ViewHolder {
        private TextView nameView;
        private TextView numView;
        private TextView priceView;
    }
}
