/*
 * Binds each order to a list row showing its number and date and one of three detail layouts
 * (courier delivery, home visit or in-store). Each row also shows the order's goods in a nested
 * list, plus three status labels whose text and click handler follow order, shipping, payment and
 * review state. Handlers built in getView keep this adapter and the row position, and read orders
 * and context back through package-visible fields when clicked. Every pay button ends in pay2,
 * which maps the order source to an item name and hands the amount to a payer. The status fields
 * are rewritten on each getView call, so they only describe the row bound last.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.alipay.AlipayPayer;
import com.lorrefen.SJ_Car.weixin.WeixinPayer;

import app.common.ListViewUtil;
import app.model.PreMemberOrder;
import app.model.PreMemberOrderGoods;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to PreMemberOrder everywhere. It is package-visible so the
     * listeners can read the order at click time.
     */
    ArrayList orders;
    /**
     * Used for inflating, starting activities and getting system services from the listeners; pay2
     * casts it to Activity when type2 is 2.
     */
    Context context;
    /**
     * Replaced with a new adapter on every getView call, so only the last one created is held
     * here.
     */
    private CustomOrderListAdapter commentAdapter;
    /**
     * Goods of all orders; each row keeps only those whose getOrderId equals the order's
     * getOrderSn.
     */
    private ArrayList commentList;
    /**
     * Per-row scratch fields: getView overwrites them for each bound row before the status logic
     * reads them, so outside getView they hold the last row's values.
     */
    String status;
    String payStatus;
    String shipStatus;
    String onSitePay;

    /**
     * payType holds getDestatus: "1" means deposit and "3" means full payment, and any other value
     * gets a plain payment, as the branches below label them.
     */
    String payType;
    String deposit;
    String serviceCode;

    /**
     * Keeps both lists by reference and takes the inflater from the given context.
     */
    public OrderListAdapter(Context context, ArrayList orders, ArrayList commentList) {
        this.orders = orders;
        this.context = context;
        this.commentList = commentList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as item id, so ids shift when orders are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        OrderViewHolder holder;
        // On first use, a row is inflated and its views are cached in a holder stored as the
        // view's tag; recycled rows take the holder back from the tag.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_dingdan, null);
            holder = new OrderViewHolder();
            holder.orderNo = (TextView) convertView.findViewById(R.id.tv_my_dingdan_ddh);
            holder.time = (TextView) convertView.findViewById(R.id.tv_my_dingdan_sj);
            holder.date = (TextView) convertView.findViewById(R.id.tv_my_dingdan_yyrq);
            holder.timeDetail = (TextView) convertView.findViewById(R.id.tv_my_dingdan_yysj);
            holder.address = (TextView) convertView.findViewById(R.id.tv_my_dingdan_yydd);
            holder.typeLabel = (TextView) convertView.findViewById(R.id.tv_my_dingdan_xq);
            holder.storeName = (TextView) convertView.findViewById(R.id.tv_my_dingdan_md);
            holder.price = (TextView) convertView.findViewById(R.id.tv_my_dingdan_zj);
            holder.statusOne = (TextView) convertView.findViewById(R.id.tv_my_dingdan_zt1);
            holder.statusTwo = (TextView) convertView.findViewById(R.id.tv_my_dingdan_zt2);
            holder.statusThree = (TextView) convertView.findViewById(R.id.tv_my_dingdan_zt3);
            holder.bottomLabel = (TextView) convertView.findViewById(R.id.tv_my_dingdan_aaasj);
            holder.commentListView = (ListView) convertView.findViewById(R.id.my_dingdan_qb_zi_listView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // A recycled row still carries the previous order's status text, colour and listeners, so
        // all are reset before the branches below fill them in.
        holder.statusOne.setOnClickListener(null);
        holder.statusThree.setOnClickListener(null);
        holder.timeDetail.setOnLongClickListener(null);
        holder.statusOne.setText("");
        holder.statusTwo.setText("");
        holder.statusThree.setText("");
        // All three labels start in colour #e30413; the branches below switch passive labels to
        // #666666.
        holder.statusOne.setTextColor(Color.parseColor("#e30413"));
        holder.statusTwo.setTextColor(Color.parseColor("#e30413"));
        holder.statusThree.setTextColor(Color.parseColor("#e30413"));
        holder.orderNo.setText(((PreMemberOrder) this.orders.get(position)).getOrderSn());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // getAddTime is treated as seconds and scaled to milliseconds, e.g. 1500000000 becomes
        // 1500000000000, then formatted as yyyy-MM-dd in the device time zone.
        String addDate = sdf.format(new Date(1000L * ((PreMemberOrder) this.orders.get(position)).getAddTime()));
        holder.time.setText(addDate);
        // The delivery layout is chosen when getYtime equals 电商. Otherwise a store id of 0 or less
        // picks the home-visit layout, and a positive one picks the in-store layout.
        if ("电商".equals(((PreMemberOrder) this.orders.get(position)).getYtime())) {
            holder.typeLabel.setText("派送详情");
            holder.storeName.setText("");
            holder.bottomLabel.setText("快递公司：");
            holder.date.setText(((PreMemberOrder) this.orders.get(position)).getShippingTime());
            // The tracking number shown here is what CopyLongClickListener offers to copy on long
            // press.
            holder.timeDetail.setText("快递单号：" + ((PreMemberOrder) this.orders.get(position)).getExpressNo());
            // Municipalities have no separate city part in the address
            String address = "上海市".equals(((PreMemberOrder) this.orders.get(position)).getProvince()) ||
                "天津市".equals(((PreMemberOrder) this.orders.get(position)).getProvince())
                    || "北京市".equals(((PreMemberOrder) this.orders.get(position))
                    .getProvince())
                    || "重庆市"
                    .equals(((PreMemberOrder) this.orders.get(position))
                            .getProvince()) ? ((PreMemberOrder) this.orders.get(position))
                    .getProvince()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getArea()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getAddress()
                    : ((PreMemberOrder) this.orders.get(position))
                    .getProvince()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getCity()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getArea()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getAddress();
            // For any province other than the four listed, getCity goes between province and area.
            holder.address.setText(address);
            // Only delivery rows get the long-press copy handler; other branches rely on the reset
            // above to clear it.
            holder.timeDetail
                    .setOnLongClickListener(new CopyLongClickListener(this, position));
        } else if (((PreMemberOrder) this.orders.get(position)).getStoreId() <= 0) {
            holder.typeLabel.setText("上门预约详情");
            holder.storeName.setText("");
            holder.bottomLabel.setText("时间：");
            holder.date.setText(((PreMemberOrder) this.orders.get(position)).getYtime());
            // Source "8" rows show getExtraJ in the time detail; other home visits show getYyname.
            if ("8".equals(((PreMemberOrder) this.orders.get(position))
                    .getOrderSource())) {
                holder.timeDetail.setText(((PreMemberOrder) this.orders
                        .get(position)).getExtraJ());
            } else {
                holder.timeDetail.setText(((PreMemberOrder) this.orders
                        .get(position)).getYyname());
            }
            String address = "上海市".equals(((PreMemberOrder) this.orders.get(position))
                    .getProvince())
                    || "天津市".equals(((PreMemberOrder) this.orders
                    .get(position)).getProvince())
                    || "北京市".equals(((PreMemberOrder) this.orders
                    .get(position)).getProvince())
                    || "重庆市".equals(((PreMemberOrder) this.orders
                    .get(position)).getProvince()) ? ((PreMemberOrder) this.orders
                    .get(position)).getProvince()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getArea()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getAddress()
                    : ((PreMemberOrder) this.orders
                            .get(position)).getProvince()
                    + ((PreMemberOrder) this.orders
                            .get(position)).getCity()
                    + ((PreMemberOrder) this.orders
                            .get(position)).getArea()
                    + ((PreMemberOrder) this.orders
                            .get(position)).getAddress();
            holder.address.setText(address);
        } else {
            holder.typeLabel.setText("门店预约详情");
            holder.storeName.setText(((PreMemberOrder)this.orders.get(position)).getStoreName());
            holder.bottomLabel.setText("时间：");
            holder.date.setText(((PreMemberOrder) this.orders
                    .get(position)).getYtime());
            holder.timeDetail.setText(((PreMemberOrder) this.orders
                    .get(position)).getStoreTime());
            // In-store rows build the address from the store's own fields, with the same
            // four-municipality rule as the order address.
            String address = "上海市".equals(((PreMemberOrder) this.orders.get(position))
                    .getStoreProvince())
                    || "天津市".equals(((PreMemberOrder) this.orders
                    .get(position)).getStoreProvince())
                    || "北京市".equals(((PreMemberOrder) this.orders
                    .get(position)).getStoreProvince())
                    || "重庆市".equals(((PreMemberOrder) this.orders
                    .get(position)).getStoreProvince()) ? ((PreMemberOrder) this.orders
                    .get(position)).getStoreProvince()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getStoreArea()
                    + ((PreMemberOrder) this.orders.get(position))
                    .getStoreAddress()
                    : ((PreMemberOrder) this.orders
                            .get(position)).getStoreProvince()
                    + ((PreMemberOrder) this.orders
                            .get(position)).getStoreCity()
                    + ((PreMemberOrder) this.orders
                            .get(position)).getStoreArea()
                    + ((PreMemberOrder) this.orders
                            .get(position)).getStoreAddress();
            holder.address.setText(address);
        }

        // String.valueOf turns these values into strings, so the literal comparisons
        // below work whatever type the getters return.
        status = String.valueOf(((PreMemberOrder) this.orders.get(position)).getOrderStatus());
        shipStatus = String.valueOf(((PreMemberOrder) this.orders.get(position)).getShippingStatus());
        payStatus = ((PreMemberOrder) this.orders.get(position)).getPayStatus();
        onSitePay = ((PreMemberOrder) this.orders.get(position)).getPay();
        serviceCode = ((PreMemberOrder) this.orders.get(position)).getExtraG();
        deposit = ((PreMemberOrder) this.orders.get(position)).getDeposit();
        payType = ((PreMemberOrder) this.orders.get(position)).getDestatus();
        // Price shows getGoodsAmount as given, with no unit appended.
        holder.price.setText(((PreMemberOrder) this.orders.get(position)).getGoodsAmount());


        // Goods are matched to this order by comparing its order number with each good's
        // getOrderId, scanning all of commentList for every row. With no match, the nested list is
        // empty.
        ArrayList orderGoods = new ArrayList();
        for (PreMemberOrderGoods good : (ArrayList<PreMemberOrderGoods>) commentList) {
            if (((PreMemberOrder) this.orders.get(position)).getOrderSn().equals(good.getOrderId())) {

                orderGoods.add(good);
            }
        }
        // A new nested adapter is created on every bind, so the goods list always matches the
        // row's current order.
        commentAdapter = new CustomOrderListAdapter(this.context, orderGoods);
        holder.commentListView.setAdapter(commentAdapter);
        ListViewUtil.setListViewHeightByAdapter(holder.commentListView);

        // Status "0" or "2" is an open order: label two shows shipping state and label one the
        // payment action. "-1" is cancelled, and any other status is shown as finished, with
        // review handling depending on source and store.
        if ("0".equals(status) || "2".equals(status)) {

            // Only unshipped orders ("0") offer 取消订单; shipping states other than "0" and "1" leave
            // labels two and three empty.
            if ("0".equals(shipStatus)) {
                holder.statusTwo.setText("未发货");
                holder.statusTwo.setTextColor(Color.parseColor("#666666"));
                holder.statusThree.setText("取消订单");
                holder.statusThree.setOnClickListener(new ShowDetailClickListener(this, position));
            } else if ("1".equals(shipStatus)) {
                holder.statusTwo.setText("已发货");
                // Filled with four ideographic spaces instead of the cancel text, with no handler.
                holder.statusThree.setText("　　　　");
                holder.statusTwo.setTextColor(Color.parseColor("#666666"));

            }
            // onSitePay "1" takes priority over any payment state, so no pay button is shown.
            if ("1".equals(onSitePay)) {
                holder.statusOne.setText("现场支付");
                holder.statusOne.setClickable(false);
                holder.statusOne.setBackgroundResource(0);
                holder.statusOne.setTextColor(Color.parseColor("#666666"));
            } else {
                // Unpaid orders get a pay button whose listener depends on payType: "1" pays the
                // deposit, "3" the full amount, and any other value the goods amount.
                if ("0".equals(payStatus)) {
                    if ("1".equals(payType)) {
                        holder.statusOne.setText("去支付(押金)" + deposit + "元");
                        holder.statusOne.setBackgroundResource(R.drawable.ddbg);
                        holder.statusOne.setTextColor(Color.parseColor("#ffffff"));
                        holder.statusOne.setOnClickListener(new DepositPayClickListener(this, position));
                    } else if ("3".equals(payType)) {
                        holder.statusOne.setText("去支付(全款)" + ((PreMemberOrder) this.orders.get(position)).getGoodsAmount() + "元");
                        holder.statusOne.setBackgroundResource(R.drawable.ddbg);
                        holder.statusOne.setTextColor(Color.parseColor("#ffffff"));
                        holder.statusOne.setOnClickListener(new FullPayClickListener(this, position));
                    } else {
                        holder.statusOne.setText("去支付" + ((PreMemberOrder) this.orders.get(position)).getGoodsAmount() + "元");
                        holder.statusOne.setBackgroundResource(R.drawable.ddbg);
                        holder.statusOne.setTextColor(Color.parseColor("#ffffff"));
                        holder.statusOne.setOnClickListener(new PayClickListener(this, position));
                    }
                } else if ("1".equals(payType)) {
                    // BigDecimal subtracts the decimal strings exactly before doubleValue prints
                    // the result; e.g. 300 and 100 give "200.0", so the label reads 去支付(余款)200.0元,
                    // which BalancePayClickListener parses back. A non-numeric amount or deposit
                    // throws NumberFormatException.
                    String balance = new BigDecimal(((PreMemberOrder) this.orders.get(position)).getGoodsAmount()).subtract(new BigDecimal(deposit)).doubleValue() + "";
                    holder.statusOne.setText("去支付(余款)" + balance + "元");
                    holder.statusOne.setBackgroundResource(R.drawable.ddbg);
                    holder.statusOne.setTextColor(Color.parseColor("#ffffff"));
                    // The holder is passed so the listener can read the amount from label one's
                    // text.
                    holder.statusOne.setOnClickListener(new BalancePayClickListener(this, holder, position));
                } else {
                    holder.statusOne.setText("已支付");
                    holder.statusOne.setClickable(false);
                    holder.statusOne.setBackgroundResource(0);
                    holder.statusOne.setTextColor(Color.parseColor("#666666"));
                }
            }

        } else if ("-1".equals(status)) {
            // Cancelled orders show only 已取消 in label three, and label one's background is
            // cleared.
            holder.statusThree.setText("已取消");
            holder.statusThree.setClickable(false);
            holder.statusThree.setTextColor(Color.parseColor("#666666"));
            holder.statusOne.setText("");
            holder.statusOne.setBackgroundResource(0);
            holder.statusTwo.setText("");
        } else if (!"13".equals(((PreMemberOrder) this.orders.get(position)).getOrderSource()) && !"14".equals(((PreMemberOrder) this.orders.get(position)).getOrderSource())) {
            if (((PreMemberOrder) this.orders.get(position)).getStoreId() > 0) {
                if ("0".equals(((PreMemberOrder) this.orders.get(position)).getEvaluStauts())) {
                    holder.statusThree.setText("去评价");
                    // Store reviews open via StoreDetailClickListener, which sends the store id
                    // and logo; the source 13/14 branch below uses CommentClickListener instead.
                    holder.statusThree.setOnClickListener(new StoreDetailClickListener(this, position));
                    holder.statusOne.setText("");
                    holder.statusOne.setBackgroundResource(0);
                    holder.statusTwo.setText("已完成");
                    holder.statusTwo.setTextColor(Color.parseColor("#666666"));
                } else {
                    holder.statusThree.setText("已评价");
                    holder.statusThree.setTextColor(Color.parseColor("#666666"));
                    holder.statusOne.setText("");
                    holder.statusOne.setBackgroundResource(0);
                    holder.statusTwo.setText("已完成");
                    holder.statusTwo.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                holder.statusThree.setText("已完成");
                holder.statusThree.setTextColor(Color.parseColor("#666666"));
                holder.statusOne.setText("");
                holder.statusOne.setBackgroundResource(0);
                holder.statusTwo.setText("");
            }
        } else if ("0".equals(((PreMemberOrder) this.orders.get(position)).getEvaluStauts())) {
            holder.statusThree.setText("去评价");
            holder.statusThree.setOnClickListener(new CommentClickListener(this, position));
            holder.statusOne.setText("");
            holder.statusOne.setBackgroundResource(0);
            holder.statusTwo.setText("已完成");
            holder.statusTwo.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.statusThree.setText("已评价");
            holder.statusThree.setTextColor(Color.parseColor("#666666"));
            holder.statusOne.setText("");
            holder.statusOne.setBackgroundResource(0);
            holder.statusTwo.setText("已完成");
            holder.statusTwo.setTextColor(Color.parseColor("#666666"));
        }
        // Returns the same view, with the holder still in its tag for the next reuse.
        return convertView;
    }

    /**
     * statusOne is non-private so BalancePayClickListener can read the amount from its text.
     */
    class OrderViewHolder {
        private TextView typeLabel;
        private TextView address;
        private TextView date;
        private TextView timeDetail;
        private TextView time;
        private TextView storeName;
        private TextView orderNo;
        private TextView price;
        private TextView statusThree;
        private ListView commentListView;
        private TextView statusTwo;
        TextView statusOne;
        private TextView bottomLabel;

        private OrderViewHolder() {
        }


    }

    // type2: 2 = Alipay, 4 = WeChat Pay
    final void pay2(String orderSource, String orderNo, final String amount, int type2, final String name, final String flag, final String orderId) {

        // The item name sent to the payer comes from the order source. An unlisted source leaves
        // it empty, and 13 and 14 both map to 机油.
        String itemName = "";

        if ("12".equals(orderSource)) {
            itemName = "到店保养";
        } else if ("15".equals(orderSource)) {
            itemName = "上门汽车美容";
        } else if ("16".equals(orderSource)) {
            itemName = "促销";
        } else if ("4".equals(orderSource)) {
            itemName = "汽车救援检测";
        } else if ("5".equals(orderSource)) {
            itemName = "合作门店";
        } else if ("6".equals(orderSource)) {
            itemName = "二手车检测";
        } else if ("7".equals(orderSource)) {
            itemName = "行车记录仪";
        } else if ("8".equals(orderSource)) {
            itemName = "预约社区洗车";
        } else if ("13".equals(orderSource)) {
            itemName = "机油";
        } else if ("14".equals(orderSource)) {
            itemName = "机油";
        }

        // Balance payments append "y" to the order number, e.g. order "1001" pays as "1001y", so
        // it is sent as a different number from the deposit payment.
        if ("余款".equals(name)) {
            orderNo = orderNo + "y";
        }

        // Alipay takes the amount as text plus flag and order id. WeChat gets only number, name
        // and the amount parsed as a Double, so a non-numeric amount throws NumberFormatException
        // there. Any other type2 does nothing.
        if (2 == type2) {
            // Needs context to be an Activity, or the cast fails.
            AlipayPayer payer = new AlipayPayer(this.context, (Activity) this.context);
            payer.pay(orderNo, itemName, itemName, amount, flag, orderId);
        } else if (4 == type2) {
            WeixinPayer payer = new WeixinPayer(this.context);
            payer.pay(orderNo, itemName, Double.valueOf(amount));
        }

    }
}
