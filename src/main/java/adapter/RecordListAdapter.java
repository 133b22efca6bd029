/*
 * Binds account-record rows showing an order or account number, an amount with 元, a creation time,
 * and a type from the record's status. Status "1" shows 充值 with 尚金币号:, and "2" shows 消费 with 订单号:.
 * Rows are inflated once and reused through a view holder kept in the view's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import com.lorrefen.SJ_Car.EvalueRecordBean;

import java.util.ArrayList;

// レコードリストアダプター - シックステキストレコードを表示
public class RecordListAdapter extends BaseAdapter {
    /**
     * Elements must be EvalueRecordBean, or binding a row throws ClassCastException.
     */
    private ArrayList records;
    private LayoutInflater inflater;

    public RecordListAdapter(Context context, ArrayList records) {
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is stored by reference in the constructor, so additions to it appear once
        // notifyDataSetChanged is called.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, so ids are not stable across changes to the records
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored in the tag, skipping findViewById lookups.
        RecordViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mye, null);
            holder = new RecordViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.item_mye_time);
            holder.idText = (TextView) convertView.findViewById(R.id.item_mye_id);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_mye_price);
            holder.typeText = (TextView) convertView.findViewById(R.id.item_mye_cz);
            holder.labelText = (TextView) convertView.findViewById(R.id.item_mye_lx);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        holder.idText.setText(((EvalueRecordBean) this.records.get(position)).getOrderSn()); // 番号
        // A null amount shows as "null元", since concatenation turns null into text.
        holder.priceText.setText(((EvalueRecordBean) this.records.get(position)).getAmount() + "元"); // 金額
        holder.timeText.setText(((EvalueRecordBean) this.records.get(position)).getCreateTime()); // 日時
        // Statuses other than "1" and "2" set neither label.
        if ("1".equals(((EvalueRecordBean) this.records.get(position)).getStatus())) {
            holder.typeText.setText("充值");
            holder.labelText.setText("尚金币号:");
        } else if ("2".equals(((EvalueRecordBean) this.records.get(position)).getStatus())) {
            holder.typeText.setText("消费");
            holder.labelText.setText("订单号:");
        }
        return convertView;
    }

    /**
     * Caches the five TextViews of one row so getView can rebind without looking them up again.
     */
    private class RecordViewHolder {
        private TextView timeText;
        private TextView idText;
        private TextView priceText;
        private TextView typeText;
        private TextView labelText;
    }
}
