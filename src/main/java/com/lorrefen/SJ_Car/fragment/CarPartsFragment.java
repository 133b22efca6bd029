/*
 * Shows the default parts selection for the current car and lets the user change counts, delete
 * rows or swap a part for another one. loadData resets the per-category lists and then either
 * reuses the stored dataMap or starts MaintenanceThread. CarPartsHandler fills the lists, picks
 * the default rows, and builds CarPartsAdapter over selectedItems, with priceText holding the
 * running total. In edit mode, row buttons change counts and the shown total, delete rows through
 * removeItem, or open ByGhActivity with request code 2. onActivityResult writes the part picked
 * there back into selectedItems. selectedItems, editState and the priceText value are state that
 * all of these read and change.
 */
package com.lorrefen.SJ_Car.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoaderHelper;
import app.init.HttpClientHelper;
import app.common.AppUtils;
import app.model.PreOnlineProductItem;
import com.lorrefen.SJ_Car.PrefsStore;

import com.lorrefen.SJ_Car.ByGhActivity;
import com.lorrefen.SJ_Car.OrderDetermineActivity;
import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the selection state in package-private fields, which CarPartsHandler, the adapter and the
 * listeners read and write directly.
 */
public class CarPartsFragment extends Fragment {
    /**
     * 是否需要加载数据
     */
    public static boolean needsLoad = true;
    /**
     * The value 1 has two roles: it is the resultCode that onActivityResult treats as a confirmed
     * replacement, and it is the byModuleFlag value for which loadData skips the fetch.
     */
    private static final int ORDER_MODE = 1;
    private View rootView;
    ListView listView;
    LinearLayout editLayout;
    TextView editText, countText, priceText;
    LinearLayout progressLayout, errorLayout, emptyLayout;
    private LinearLayout checkoutLayout;
    HttpClientHelper productHelper;
    CarPartsAdapter adapter;
    /**
     * Counts the oil items (ptype 1) that the rise rule placed in selectedItems, stopping at 2.
     * The handler raises it, removeItem lowers it, and onActivityResult uses it to decide between
     * replacing one slot and replacing the two oil slots.
     */
    int editState = 0;
    String userGrade;
    /**
     * Required volume in whole units, read from the car type's rise entry. The split between
     * 4-rise and 1-rise oil items is derived from it.
     */
    int riseLevel;
    Handler dataHandler = new CarPartsHandler(this);
    private PreOnlineProductItem selectedItem;
    /**
     * Category lists keyed by name. In fetch mode the handler fills it from msg.obj; when
     * byModuleFlag is 1 it is kept from an earlier load.
     */
    Map dataMap;
    /**
     * Rows shown by the adapter: the oil items come first, then the first item of each filter
     * list. ByGhActivity.selectedPriceIndex refers to positions in this list.
     */
    ArrayList selectedItems;
    ArrayList oilItems;
    ArrayList oilFilterItems;
    ArrayList airFilterItems;
    ArrayList acFilterItems;
    ArrayList otherItems;
    /**
     * Holds the load-time sum of price times count over selectedItems. Later edits change only
     * priceText, not this field.
     */
    BigDecimal total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.smby_dby, container, false);
        initViews();
        productHelper = new HttpClientHelper();
        // This loading dialog is dismissed by CarPartsHandler.handleMessage or by
        // onActivityResult.
        LoadingDialogManager.getInstance().showLoading(getActivity());
        return rootView;
    }

    @Override
    public void onStart() {
        // Grade and rise are read again on every start. Integer.valueOf throws
        // NumberFormatException when rise is missing or is not a whole number.
        userGrade = (String) MyApplication.carTypeMap.get("grade");
        riseLevel = Integer.valueOf((String) MyApplication.carTypeMap.get("rise"));
        // needsLoad is static, so once onActivityResult clears it, later starts of any instance
        // skip the reload and keep the current selection.
        if (needsLoad) {
            loadData();
        }
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2 is the one ItemActionListener uses when it opens ByGhActivity.
            case 2:
                switch (resultCode) {
                    case ORDER_MODE:
                        LoadingDialogManager.getInstance().showLoading(getActivity());
                        needsLoad = false;
                        // The replacement chosen in ByGhActivity arrives as the "by" extra.
                        selectedItem = (PreOnlineProductItem) data.getExtras().get("by");
                        // This local total shadows the field. The field keeps its load-time sum,
                        // while priceText gets the figure recomputed below.
                        BigDecimal total = new BigDecimal(0.0);
                        // Oil items (ptype 1) need their count recomputed from riseLevel. Types 2
                        // to 5 just take over the tapped slot.
                        if ("1".equals(selectedItem.getPtype())) {
                            // With one oil slot, the same rise rule as in the handler sets the
                            // count, and the pick then replaces the slot the user tapped. When
                            // editState is 0, no oil slot is replaced.
                            if (editState == 1) {
                                // Example: riseLevel 6 gives 6 % 4 = 2, so a 1-rise item gets
                                // count 2 and a 4-rise item gets 6 / 4 = 1, which covers 6 units.
                                if (riseLevel % 4 == 1 || riseLevel % 4 == 2) {
                                    if ("1".equals(selectedItem.getRise())) {
                                        selectedItem.setNum(Integer.valueOf(riseLevel % 4));
                                    } else if ("4".equals(selectedItem.getRise())) {
                                        selectedItem.setNum(Integer.valueOf(riseLevel / 4));
                                    }
                                }
                                // Example: riseLevel 8 gives a 4-rise item count 2, and a 1-rise
                                // item keeps its existing count.
                                if (riseLevel % 4 == 0) {
                                    if ("4".equals(selectedItem.getRise())) {
                                        selectedItem.setNum(Integer.valueOf(riseLevel / 4));
                                    }
                                }
                                // Example: riseLevel 7 gives 7 / 4 + 1 = 2 for a 4-rise item,
                                // rounding the 7 units up to 8.
                                if (riseLevel % 4 == 3) {
                                    if ("4".equals(selectedItem.getRise())) {
                                        selectedItem.setNum(Integer.valueOf(riseLevel / 4) + 1);
                                    }
                                }
                                selectedItems.set(ByGhActivity.selectedPriceIndex, selectedItem);
                            } else if (editState == 2) {
                                String name = selectedItem.getName();
                                String level = selectedItem.getLevel();
                                String vis = selectedItem.getVis();
                                String made = selectedItem.getMade();
                                String form = selectedItem.getForm();
                                String rise = selectedItem.getRise();
                                ArrayList<PreOnlineProductItem> list = new ArrayList();
                                list.add(selectedItem);
                                for (int i = 0; i < oilItems.size(); i++) {
                                    if (name.equals(((PreOnlineProductItem) oilItems.get(i)).getName())) {
                                        if (level.equals(((PreOnlineProductItem) oilItems.get(i)).getLevel())) {
                                            if (vis.equals(((PreOnlineProductItem) oilItems.get(i)).getVis())) {
                                                if (made.equals(((PreOnlineProductItem) oilItems.get(i)).getMade())) {
                                                    if (form.equals(((PreOnlineProductItem) oilItems.get(i)).getForm())) {
                                                        if (!rise.equals(((PreOnlineProductItem) oilItems.get(i)).getRise())) {
                                                            list.add((PreOnlineProductItem) oilItems.get(i));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Applies the rise rule to every item in the group, the pick
                                // included.
                                for (int i = 0; i < list.size(); i++) {
                                    if (riseLevel % 4 == 1 || riseLevel % 4 == 2) {
                                        if ("1".equals(list.get(i).getRise())) {
                                            list.get(i).setNum(Integer.valueOf(riseLevel % 4));
                                        } else if ("4".equals(list.get(i).getRise())) {
                                            list.get(i).setNum(Integer.valueOf(riseLevel / 4));
                                        }
                                    }
                                    if (riseLevel % 4 == 0) {
                                        if ("4".equals(list.get(i).getRise())) {
                                            list.get(i).setNum(Integer.valueOf(riseLevel / 4));
                                        }
                                    }
                                    if (riseLevel % 4 == 3) {
                                        if ("4".equals(list.get(i).getRise())) {
                                            list.get(i).setNum(Integer.valueOf(riseLevel / 4) + 1);
                                        }
                                    }
                                }
                                // Slots 0 and 1 hold the oil items because the handler adds oil
                                // items before any filter. A 4-rise item goes to slot 0 and a
                                // 1-rise item to slot 1; when several items share a rise, the last
                                // one wins.
                                for (int i = 0; i < list.size(); i++) {
                                    if ("4".equals(list.get(i).getRise())) {
                                        selectedItems.set(0, list.get(i));
                                    } else if ("1".equals(list.get(i).getRise())) {
                                        selectedItems.set(1, list.get(i));
                                    }
                                }
                            }
                        } else if ("2".equals(selectedItem.getPtype())) {
                            // Filter types 2 to 5 replace the tapped slot directly and keep the
                            // count the pick arrived with.
                            selectedItems.set(ByGhActivity.selectedPriceIndex, selectedItem);
                        } else if ("3".equals(selectedItem.getPtype())) {
                            selectedItems.set(ByGhActivity.selectedPriceIndex, selectedItem);
                        } else if ("4".equals(selectedItem.getPtype())) {
                            selectedItems.set(ByGhActivity.selectedPriceIndex, selectedItem);
                        } else if ("5".equals(selectedItem.getPtype())) {
                            selectedItems.set(ByGhActivity.selectedPriceIndex, selectedItem);
                        }
                        // Rebuilds the whole total from selectedItems instead of adjusting the
                        // shown figure, so counts changed in edit mode are included.
                        for (PreOnlineProductItem item : (ArrayList<PreOnlineProductItem>) selectedItems) {
                            total = AppUtils.add2(String.valueOf(total),
                                    String.valueOf(AppUtils.multiply2(item.getSalesPrice(), String.valueOf(item.getNum()))));
                        }
                        editText.setText("编辑/更改");
                        // Returns the rows to display mode, which matches the label set just
                        // above.
                        adapter.viewMode = "mr";
                        adapter.setItems(selectedItems);
                        adapter.notifyDataSetChanged();
                        priceText.setText(total.toString());
                        LoadingDialogManager.getInstance().dismissLoading();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the layout's views. It must run after rootView is inflated and before loadData or
     * the handler use these fields.
     */
    private void initViews() {
        listView = rootView.findViewById(R.id.dby_listview);
        editLayout = rootView.findViewById(R.id.dby_bj);
        editText = rootView.findViewById(R.id.dby_bj_tv);
        countText = rootView.findViewById(R.id.dby_no);
        priceText = rootView.findViewById(R.id.dby_price);
        progressLayout = rootView.findViewById(R.id.dby1);
        errorLayout = rootView.findViewById(R.id.dby2);
        emptyLayout = rootView.findViewById(R.id.dby3);
        checkoutLayout = rootView.findViewById(R.id.dby_js);
        checkoutLayout.setOnClickListener(new OrderSubmitListener(this));
    }

    /**
     * Clears every category list, the selection and the total, so that message 1 of the handler
     * always starts from empty lists and a zero sum.
     */
    private void loadData() {
        total = new BigDecimal(0.0);
        oilItems = new ArrayList();
        oilFilterItems = new ArrayList();
        airFilterItems = new ArrayList();
        acFilterItems = new ArrayList();
        otherItems = new ArrayList();
        selectedItems = new ArrayList();
        // When byModuleFlag is 1, the handler is posted at once and reuses the dataMap of an
        // earlier load of this instance instead of fetching.
        if (ORDER_MODE == OrderDetermineActivity.byModuleFlag) {
            Message message = dataHandler.obtainMessage();
            message.what = 1;
            dataHandler.sendMessage(message);
        } else {
            // A fresh map is assigned here, but in this mode the handler replaces it with msg.obj.
            dataMap = new HashMap();
            progressLayout.setVisibility(View.INVISIBLE);
            Map map = new HashMap();
            // The lyid value comes from the map stored in the "chexing" preferences under
            // xinghao_lyid. If that entry is missing, the toString call throws
            // NullPointerException.
            Map xinghao = PrefsStore.getInstance().readMap(getActivity().getSharedPreferences("chexing", Context.MODE_PRIVATE));
            map.put("lyid", ((String) xinghao.get("xinghao_lyid")).toString());
            new MaintenanceThread(this, map).start();
        }
    }

    /**
     * Removes every row whose id matches and subtracts each one's price times count from the shown
     * total. The total is parsed from priceText, so that text must be a plain decimal number.
     */
    public void removeItem(String id) {
        BigDecimal zong = new BigDecimal(priceText.getText().toString());
        // position follows the iterator's index, so the matched element can be read with get
        // before iterator.remove drops it.
        int position = 0;
        for (Iterator iterator = selectedItems.iterator(); iterator.hasNext(); ) {
            if (((PreOnlineProductItem) iterator.next()).getId().equals(id)) {
                // Deleting an oil row lowers editState one step, from 2 to 1 or from 1 to 0, so
                // onActivityResult then handles fewer oil slots.
                if ("1".equals(((PreOnlineProductItem) selectedItems.get(position)).getPtype())) {
                    if (editState == 2) {
                        editState = 1;
                    } else if (editState == 1) {
                        editState = 0;
                    }
                }
                zong = AppUtils.subtract2(String.valueOf(zong),
                        String.valueOf(AppUtils.multiply2(((PreOnlineProductItem) selectedItems.get(
                                position)).getSalesPrice(), String.valueOf(((PreOnlineProductItem) selectedItems.get(
                                position)).getNum()))));
                iterator.remove();
                // After a removal, this decrement and the increment below cancel out, so position
                // lands on the index the next element has moved into. For example, removing B at
                // index 1 from [A, B, C] leaves position at 1, where C now sits.
                position--;
            }

            position++;
        }
        // The adapter gets the same list again, and notifyDataSetChanged rebinds the rows.
        adapter.setItems(selectedItems);
        adapter.notifyDataSetChanged();
        priceText.setText(String.valueOf(zong));
    }

    /**
     * Two modes: "mr" shows title, price and count, and "bj" shows minus, plus, delete and replace
     * controls. sum is the adapter's running figure, read back from the total shown on each click.
     * BigDecimal is immutable, so changes to it never reach the fragment's total field.
     */
    class CarPartsAdapter extends BaseAdapter {
        public String viewMode = "mr";
        private LayoutInflater inflater;
        private ArrayList items;
        private BigDecimal sum;
        /**
         * This is the fragment's priceText. Every running total is read from its text and written
         * back to it.
         */
        private TextView totalText;
        /**
         * Shared across getView calls. Each call assigns it the holder of the row being bound
         * before using it.
         */
        private ItemViewHolder holder;

        public CarPartsAdapter(Context context, ArrayList items, BigDecimal sum, TextView totalText) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.sum = sum;
            this.totalText = totalText;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds row i according to the current viewMode. The item's count appears in either mode.
         */
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Recycled rows reuse their tagged holder. New rows are inflated, and their child
            // views are looked up once.
            if (view == null) {
                view = inflater.inflate(R.layout.item_bybj, null);
                holder = new ItemViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.item_bybj_img);
                holder.scLayout = (LinearLayout) view.findViewById(R.id.item_bybj_sc);
                holder.ghLayout = (LinearLayout) view.findViewById(R.id.item_bybj_gh);
                holder.jianLayout = (LinearLayout) view.findViewById(R.id.item_bybj_jian);
                holder.jiaLayout = (LinearLayout) view.findViewById(R.id.item_bybj_jia);
                holder.numText = (TextView) view.findViewById(R.id.item_bybj_num);
                holder.mrNumText = (TextView) view.findViewById(R.id.item_bymr_num);
                holder.mrTitleText = (TextView) view.findViewById(R.id.item_bymr_title);
                holder.mrPriceText = (TextView) view.findViewById(R.id.item_bymr_price);
                holder.mrLayout = (LinearLayout) view.findViewById(R.id.by_mr);
                holder.bjLayout = (LinearLayout) view.findViewById(R.id.by_bj);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            if ("mr".equals(viewMode)) {
                holder.mrLayout.setVisibility(View.VISIBLE);
                holder.bjLayout.setVisibility(View.GONE);
                // An oil row with a form gets a composed title: pname, name, vis, a form label and
                // the rise size. Form codes 3, 4 and 5 pick the label, any other form leaves it
                // blank, and an oil row with no form shows only its name.
                if ("1".equals(((PreOnlineProductItem) items.get(i)).getPtype())) {
                    if (((PreOnlineProductItem) items.get(i)).getForm() != null && !"".equals(
                            ((PreOnlineProductItem) items.get(i)).getForm())) {
                        String s = "";
                        if ("3".equals(((PreOnlineProductItem) items.get(i)).getForm())) {
                            s = "矿物机油";
                        } else if ("4".equals(((PreOnlineProductItem) items.get(i)).getForm())) {
                            s = "半合成机油";
                        } else if ("5".equals(((PreOnlineProductItem) items.get(i)).getForm())) {
                            s = "全合成机油";
                        }
                        holder.mrTitleText.setText(((PreOnlineProductItem) items.get(i)).getPname() + " "
                                + ((PreOnlineProductItem) items.get(i)).getName() + " "
                                + ((PreOnlineProductItem) items.get(i)).getVis() + " " + s + " (" + ((PreOnlineProductItem) items
                                .get(i)).getRise() + "升装)");
                    } else {
                        holder.mrTitleText.setText(((PreOnlineProductItem) items.get(i)).getName());
                    }
                } else {
                    // Types 2 to 5 get a category prefix before pname and name; any other type
                    // gets an empty prefix.
                    String title = "2".equals(((PreOnlineProductItem) items.get(i)).getPtype()) ? "机油滤"
                            : "3".equals(((PreOnlineProductItem) items.get(i)).getPtype()) ? "空气滤"
                            : "4".equals(((PreOnlineProductItem) items.get(i)).getPtype()) ? "空调滤"
                            : "5".equals(((PreOnlineProductItem) items.get(i)).getPtype()) ? "燃油滤"
                            : "";
                    holder.mrTitleText.setText(title + " " + ((PreOnlineProductItem) items.get(i)).getPname()
                            + " " + ((PreOnlineProductItem) items.get(i)).getName());
                }
                holder.mrPriceText.setText("￥" + ((PreOnlineProductItem) items.get(i)).getSalesPrice());
                holder.mrNumText.setText("x" + ((PreOnlineProductItem) items.get(i)).getNum());
            } else if ("bj".equals(viewMode)) {
                holder.mrLayout.setVisibility(View.GONE);
                holder.bjLayout.setVisibility(View.VISIBLE);
                holder.numText.setText(String.valueOf(((PreOnlineProductItem) items.get(i)).getNum()));
                // Listeners are set on every bind because a recycled view may now show another
                // position. The minus and plus listeners get this row's count view to read and
                // write.
                holder.jianLayout.setOnClickListener(
                        new ItemActionListener(i, "jian", holder.numText, ""));
                holder.jiaLayout.setOnClickListener(
                        new ItemActionListener(i, "jia", holder.numText, ""));
                holder.scLayout.setOnClickListener(
                        new ItemActionListener(i, "sc", null, ""));
                // The replace listener carries the row's rise, so only oil items of that size are
                // offered.
                holder.ghLayout.setOnClickListener(
                        new ItemActionListener(i, "gh", null, ((PreOnlineProductItem) items
                                .get(i)).getRise()));
            }
            // The item's image path is appended to a fixed host, and no_img is the fallback
            // drawable.
            ImageLoaderHelper.displayImage(
                    "http://www.carservice.example" + ((PreOnlineProductItem) items.get(i)).getImage(),
                    holder.imageView, 0, R.drawable.no_img);
            return view;
        }

        public ArrayList getItems() {
            return items;
        }

        public void setItems(ArrayList items) {
            this.items = items;
        }

        /**
         * Reads the running total back from the shown text through AppUtils.toScaledDecimal, so
         * changes made to priceText anywhere are picked up.
         */
        public BigDecimal getTotal() {
            return AppUtils.toScaledDecimal(totalText.getText().toString());
        }

        /**
         * One listener per row button: action selects the behaviour, and extra carries the row's
         * rise for a replace.
         */
        class ItemActionListener implements View.OnClickListener {
            private int position;
            private String action;
            private TextView countView;
            private String extra;

            private ItemActionListener(int position, String action, TextView countView, String extra) {
                this.position = position;
                this.action = action;
                this.countView = countView;
                this.extra = extra;
            }

            @Override
            public void onClick(View v) {
                // Starts from the shown total so that changes made by removeItem or
                // onActivityResult are not lost.
                sum = getTotal();
                if ("jia".equals(action)) {
                    // The count is read from the row's text, which getView set from the item's
                    // num.
                    int num = Integer.parseInt(countView.getText().toString());
                    num = num + 1;
                    ((PreOnlineProductItem) items.get(position)).setNum(num);
                    countView.setText(String.valueOf(num));
                    // Each added unit adds one sales price. For example, a count going from 2 to 3
                    // adds the price once.
                    sum = AppUtils.add2(String.valueOf(sum),
                            ((PreOnlineProductItem) items.get(position)).getSalesPrice());
                    totalText.setText(String.valueOf(sum));
                } else if ("jian".equals(action)) {
                    int num = Integer.parseInt(countView.getText().toString());
                    num = num - 1;
                    // The count never drops below 1. At 1, a minus tap leaves both the count and
                    // the total unchanged; above 1, one sales price is taken off.
                    if (num < 1) {
                        ((PreOnlineProductItem) items.get(position)).setNum(1);
                        countView.setText(String.valueOf(1));
                    } else {
                        ((PreOnlineProductItem) items.get(position)).setNum(num);
                        countView.setText(String.valueOf(num));
                        sum = AppUtils.subtract2(String.valueOf(sum),
                                ((PreOnlineProductItem) items.get(position)).getSalesPrice());
                    }
                    totalText.setText(String.valueOf(sum));
                } else if ("sc".equals(action)) {
                    // Delete goes through the fragment's removeItem, which also refreshes the
                    // adapter and the shown total.
                    removeItem(((PreOnlineProductItem) items.get(position)).getId());
                } else if ("gh".equals(action)) {
                    // The tapped index is kept in a static field so that onActivityResult knows
                    // which slot to replace when ByGhActivity returns.
                    ByGhActivity.selectedPriceIndex = position;
                    MyApplication.storageKeyPrefix = "dby";
                    Intent j = new Intent(getActivity(), ByGhActivity.class);
                    j.putExtra("by", "dby");
                    // An oil row offers only the oil items whose rise equals this row's rise. Each
                    // filter type offers its whole category list.
                    if ("1".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
                        ArrayList arrayList = new ArrayList();
                        for (int k = 0; k < oilItems.size(); k++) {
                            if (extra.equals(((PreOnlineProductItem) oilItems.get(k)).getRise())) {
                                arrayList.add(((PreOnlineProductItem) oilItems.get(k)));
                            }
                        }
                        j.putExtra("Pre_online_product_item", arrayList);
                        // Called on the enclosing fragment, so the result goes to its
                        // onActivityResult under request code 2.
                        startActivityForResult(j, 2);
                    } else if ("2".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
                        j.putExtra("Pre_online_product_item", oilFilterItems);
                        startActivityForResult(j, 2);
                    } else if ("3".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
                        j.putExtra("Pre_online_product_item", airFilterItems);
                        startActivityForResult(j, 2);
                    } else if ("4".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
                        j.putExtra("Pre_online_product_item", acFilterItems);
                        startActivityForResult(j, 2);
                    } else if ("5".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
                        j.putExtra("Pre_online_product_item", otherItems);
                        startActivityForResult(j, 2);
                    }
                }
                getTotal();
                getItems();
            }
        }

        /**
         * Cached child views of one row, covering both the display layout and the edit layout.
         */
        private class ItemViewHolder {
            private ImageView imageView;
            private LinearLayout scLayout;
            private LinearLayout ghLayout;
            private LinearLayout jianLayout;
            private LinearLayout jiaLayout;
            private TextView numText;
            private TextView mrNumText;
            private TextView mrTitleText;
            private TextView mrPriceText;
            private LinearLayout mrLayout;
            private LinearLayout bjLayout;
        }
    }
}
