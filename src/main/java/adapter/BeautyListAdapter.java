/*
 * Builds the rows of a project list. Each bind colors the row, shows the name and price, and fills
 * an inner ListView with a fresh GridItemAdapter over that project's matching sub-items. Three
 * listener objects connect each row back to this adapter. Item taps and the detail button both
 * call openDetail with the outer position, and the expand label switches the inner list height
 * through ExpandToggleClickListener. Both data lists are kept by reference and read again on every
 * bind.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.FiveValueRecord;
import app.model.BeautyMealRecord;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.SmmrXiangqingActivity;

import java.util.ArrayList;

/**
 * Each row is a project (BeautyMealRecord) with an inner list of its sub-items. These are the
 * FiveValueRecord entries in subItems whose value2 equals the project's value1.
 */
public class BeautyListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items = null;
    /**
     * Every FiveValueRecord candidate, for all projects; getView scans all of it for every row it
     * binds.
     */
    private ArrayList subItems = null;
    /**
     * Rebuilt on every getView call. Each inner adapter gets its own list, so rows never share
     * sub-items.
     */
    private ArrayList matchedItems;
    /**
     * Holds only the adapter created by the latest bind; each row's inner ListView keeps a
     * reference to its own adapter.
     */
    private GridItemAdapter gridAdapter;
    private Context context;

    /**
     * 构造函数
     *
     * @param context 调用者的界面上下文
     * @param items   要显示的数据
     * @param subItems
     */
    public BeautyListAdapter(Context context, ArrayList items, ArrayList subItems) {
        this.context = context;
        this.items = items; // 数据集合
        this.subItems = subItems;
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
    public View getView(final int position, View view, ViewGroup parent) {
        // A new list for each bind, so a recycled row never keeps sub-items from the project it
        // showed before.
        matchedItems = new ArrayList<FiveValueRecord>();

        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.listview_item_smmr, null);
            holder = new ViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.smmr_listview_item);
            holder.priceView = (TextView) view.findViewById(R.id.smmr_listview_price);
            holder.listView = (ListView) view.findViewById(R.id.smmr_listView1);
            holder.llView = (LinearLayout) view.findViewById(R.id.smmr_listview_ll);
            holder.detailButton = (LinearLayout) view.findViewById(R.id.to_smmrxq);
            holder.expandButton = (TextView) view.findViewById(R.id.smmr_zk);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Colors cycle in threes, as for position % 3, e.g. position 4 gives 1, which is #f0b77a.
        // Positions 12 and above get their color from position % 3 directly.
        if (0 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#7cd67c"));
        } else if (1 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#f0b77a"));
        } else if (2 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#b87cd6"));
        } else if (3 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#7cd67c"));
        } else if (4 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#f0b77a"));
        } else if (5 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#b87cd6"));
        } else if (6 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#7cd67c"));
        } else if (7 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#f0b77a"));
        } else if (8 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#b87cd6"));
        } else if (9 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#7cd67c"));
        } else if (10 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#f0b77a"));
        } else if (11 == position) {
            holder.llView.setBackgroundColor(Color.parseColor("#b87cd6"));
        } else {
            holder.llView.setBackgroundColor(Color.parseColor(position % 3 == 0 ? "#7cd67c" : position % 3 == 1 ? "#f0b77a" : "#b87cd6"));
        }
        holder.nameView.setText(((BeautyMealRecord) items.get(position)).getValue2());
        // The price gets the fullwidth currency sign U+FFE5 as a prefix, so a value4 of "58" shows
        // as "￥58".
        holder.priceView.setText("\uffe5" + ((BeautyMealRecord) items.get(position)).getValue4());

        // 收集属于当前项目的子项
        for (int i = 0; i < subItems.size(); i++) {
            // Matches project value1 against sub-item value2 with equals. A null value1 throws
            // NullPointerException, and a project with no match gets an empty inner list.
            if (((BeautyMealRecord) items.get(position)).getValue1().equals(((FiveValueRecord) subItems.get(i)).getValue2())) {
                matchedItems.add((FiveValueRecord) subItems.get(i));
            }
        }
        // The expand label appears only when there are more than three sub-items. For example, 3
        // matches hide it and 4 show it, which goes with the toggle's first-three height.
        if (matchedItems.size() <= 3) {
            holder.expandButton.setVisibility(View.GONE);
        } else {
            holder.expandButton.setVisibility(View.VISIBLE);
        }
        gridAdapter = new GridItemAdapter(context, matchedItems, ((BeautyMealRecord) items.get(position)).getValue2());
        holder.listView.setAdapter(gridAdapter);
        // A new listener on every bind replaces the one left by the row's previous project, so
        // taps always use the current position.
        holder.listView.setOnItemClickListener(new BeautyItemClickListener(this, position));
        // The toggle gets this row's holder, so it resizes only this row's inner list and label.
        holder.expandButton.setOnClickListener(new ExpandToggleClickListener(this, holder));

        holder.detailButton.setOnClickListener(new BeautyDetailClickListener(this, position));
        return view;
    }

    /**
     * Starts the project detail screen for items[position] with five extras taken from the
     * BeautyMealRecord. bid is value1, name is value2, beauty_price is value4, chioce is value6
     * and discount_amount is value5. The receiving activity must read these exact keys. Both the
     * detail button and any inner item tap call this method.
     */
    final void openDetail(int position) {
        Intent intent = new Intent(context, SmmrXiangqingActivity.class);
        intent.putExtra("bid", ((BeautyMealRecord) items.get(position)).getValue1());
        intent.putExtra("name", ((BeautyMealRecord) items.get(position)).getValue2());
        intent.putExtra("beauty_price", ((BeautyMealRecord) items.get(position)).getValue4());
        intent.putExtra("chioce", ((BeautyMealRecord) items.get(position)).getValue6());
        intent.putExtra("discount_amount", ((BeautyMealRecord) items.get(position)).getValue5());
        context.startActivity(intent);
    }

    /**
     * Not private, because ExpandToggleClickListener reads listView and expandButton from it.
     */
    class ViewHolder {
        private TextView nameView;
        private LinearLayout llView;
        private TextView priceView;
        ListView listView;
        TextView expandButton;
        private LinearLayout detailButton;

        private ViewHolder() {}
    }
}
