/*
 * Builds pop-up menu rows from TokenRecord entries, each row an icon and a label. The first bind
 * of a view inflates pop_menuitem and caches its ImageView and TextView in a ViewHolder tag. Each
 * bind then sets the icon from getIv and the text from getTv.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.TokenRecord;

import com.lorrefen.SJ_Car.R;

import java.util.List;

@SuppressWarnings("rawtypes")
public class MenuItemAdapter extends BaseAdapter {
    double value;
    SharedPreferences preferences;
    /**
     * Raw list; every element must be a TokenRecord, or the casts in getView fail.
     */
    private List items = null;
    private LayoutInflater inflater = null;

    /**
     * 构造函数
     *
     * @param context 调用者的界面上下文
     * @param items   要显示的数据
     */
    public MenuItemAdapter(Context context, List items) {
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
            view = inflater.inflate(R.layout.pop_menuitem, null);
            holder = new ViewHolder();

            holder.iconView = (ImageView) view.findViewById(R.id.iv_menuitem);
            holder.labelView = (TextView) view.findViewById(R.id.menuitem);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The icon is set only when getIv is a nonzero resource id; a 0 id goes to the else
        // branch.
        if (!"".equals(((TokenRecord) items.get(position)).getIv()) && 0 != ((TokenRecord) items.get(position)).getIv()) {//判断是否为空
            holder.iconView.setImageResource(((TokenRecord) items.get(position)).getIv());//图标
        } else {
            // Resource 0 clears the image, so a recycled row doesn't keep the icon of a different
            // menu item.
            holder.iconView.setImageResource(0);
        }
        // The label is set on every bind.
        holder.labelView.setText(((TokenRecord) items.get(position)).getTv());//文字
        return view;
    }

    private class ViewHolder {
        private ImageView iconView;
        private TextView labelView;
    }
}
