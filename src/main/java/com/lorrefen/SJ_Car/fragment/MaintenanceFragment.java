/*
 * Shows the maintenance product selection for the current car, lets the user change counts, delete
 * rows or swap a product, and keeps the displayed total in step. onStart reads grade and rise from
 * MyApplication.carTypeMap and, while the static needReload is true, loadData either posts message
 * 1 to ServiceListHandler or starts SmallMaintFetchThread with the car's lyid. Swapping goes
 * through ByGhActivity with startActivityForResult; onActivityResult writes the returned product
 * into selectedItems, recomputes the total and returns the list to read-only rows. ItemAdapter
 * draws read-only ("mr") or editing ("bj") rows and sends row buttons to removeItem or the swap
 * flow.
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

import com.lorrefen.SJ_Car.ByGhActivity;
import com.lorrefen.SJ_Car.OrderDetermineActivity;
import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.common.AppUtils;
import app.image.ImageLoaderHelper;
import app.init.HttpClientHelper;
import app.model.PreOnlineProductItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MaintenanceFragment extends Fragment {
	/**
	 * Request code for the ByGhActivity swap; onActivityResult acts only when this code comes back
	 * with result code 1.
	 */
	private static final int REQUEST_CODE = 1;
	protected static final String TAG = MaintenanceFragment.class.getSimpleName();

	private View rootView;
	// 保养信息
	ListView listView;
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout layout3;
	LinearLayout bjLayout;
	TextView bjText;
	TextView noText;
	TextView priceText;
	String grade;
	int rise;
	Map params;
	HttpClientHelper priceCalculator;
    ItemAdapter adapter;
    BigDecimal total;
	/**
	 * Current selection shown in the list; onActivityResult replaces entries by index and
	 * removeItem deletes by id, and in mode 2 slots 0 and 1 hold the 4-rise and 1-rise oil items.
	 */
	ArrayList selectedItems;
	/**
	 * Oil catalog for the car, searched for the other pack size of the same oil in mode 2 and
	 * filtered by rise to offer oil swap candidates.
	 */
	ArrayList<PreOnlineProductItem> allItems;
	/**
	 * Candidates offered when swapping an item of ptype 2.
	 */
	ArrayList onlineItems;
	/**
	 * Static, so one flag is shared by every instance; onActivityResult sets it false, after which
	 * onStart skips loadData and keeps the edited selection.
	 */
	public static boolean needReload = true;
	Handler handler = new ServiceListHandler(this);
    private PreOnlineProductItem selectedItem;
	/**
	 * removeItem steps this down by one whenever an oil item is removed; onActivityResult replaces
	 * one oil row in mode 1 and fills the pair of slots 0 and 1 in mode 2.
	 */
	int mode = 0; // 标识当前页面显示的哪一套保养

    // 布局
    private LinearLayout settleLayout;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.smby_xby, container, false);
		initViews();
        priceCalculator = new HttpClientHelper();
        // The loading dialog is shown as soon as the view exists, before onStart starts any data
        // request.
        LoadingDialogManager.getInstance().showLoading(getActivity());
		return rootView;
	}

    @Override
    public void onStart() {
        grade = (String) MyApplication.carTypeMap.get("grade");
        // The stored rise must be an integer string, otherwise Integer.valueOf throws
        // NumberFormatException.
        rise = Integer.valueOf((String) MyApplication.carTypeMap.get("rise"));
        if (needReload) { // 是否重新加载数据
            loadData();
        }
        super.onStart();
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.xby_listview);
        bjLayout = (LinearLayout) rootView.findViewById(R.id.xby_bj);
        bjText = (TextView) rootView.findViewById(R.id.xby_bj_tv);
        noText = (TextView) rootView.findViewById(R.id.xby_no);
        priceText = (TextView) rootView.findViewById(R.id.xby_price);

        layout1 = (LinearLayout) rootView.findViewById(R.id.xby1);
        layout2 = (LinearLayout) rootView.findViewById(R.id.xby2);
        layout3 = (LinearLayout) rootView.findViewById(R.id.xby3);

        settleLayout = (LinearLayout) rootView.findViewById(R.id.xby_js);
        // Checkout is handled by CheckoutClickListener, which receives this fragment.
        settleLayout.setOnClickListener(new CheckoutClickListener(this));
    }

    private void loadData() {
        // Each load starts from new empty lists and a zero total, so any earlier selection is
        // discarded.
        total = new BigDecimal(0.0);
        allItems = new ArrayList();
        onlineItems = new ArrayList();
        selectedItems = new ArrayList();
        // When OrderDetermineActivity.byModuleFlag is 1 no request is made here; message 1 goes to
        // ServiceListHandler instead.
        if (1 == OrderDetermineActivity.byModuleFlag) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            params = new HashMap();
            layout1.setVisibility(View.INVISIBLE);
            Map paramsMap = new HashMap();
            // The fetch thread receives only the car's xinghao_lyid; params is reset but not
            // filled here.
            paramsMap.put("lyid", ((String) MyApplication.carTypeMap.get("xinghao_lyid")).toString());
            SmallMaintFetchThread smallMaintFetchThread = new SmallMaintFetchThread(this, paramsMap);
            smallMaintFetchThread.start();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a swap that ByGhActivity finishes with result code 1 is applied, and data must
		// carry the chosen product under the key by.
		if (requestCode == REQUEST_CODE && resultCode == 1) {
            LoadingDialogManager.getInstance().showLoading(getActivity());
            needReload = false;
			selectedItem = (PreOnlineProductItem) data.getExtras().get("by");
			BigDecimal singlePrice = new BigDecimal(0.0);
			if ("1".equals(selectedItem.getPtype())) { // 机油
                if (mode == 1) {
					// Oil quantity rule: with a remainder of 1 or 2, a 1-rise item gets rise % 4
					// and a 4-rise item gets rise / 4; with remainder 0 the 4-rise count is rise /
					// 4, and with remainder 3 it rounds up. For rise 6 that gives one 4-rise and
					// two 1-rise; for rise 7, two 4-rise.
					if (rise % 4 == 1 || rise % 4 == 2) {
						if ("1".equals(selectedItem.getRise())) {
							selectedItem.setNum(Integer.valueOf(rise % 4));
						} else if ("4".equals(selectedItem.getRise())) {
							selectedItem.setNum(Integer.valueOf(rise / 4));
						}
					}
					if (rise % 4 == 0 && "4".equals(selectedItem.getRise())) {
						selectedItem.setNum(Integer.valueOf(rise / 4));
					}
					if (rise % 4 == 3 && "4".equals(selectedItem.getRise())) {
						selectedItem.setNum(Integer.valueOf(rise / 4) + 1);
					}
					// selectedBrandIndex was set to the tapped row when the swap started, so the
					// new product lands in that row.
					selectedItems.set(ByGhActivity.selectedBrandIndex, selectedItem);
				} else if (mode == 2) {
					// The picked oil is paired with every catalog item of identical name, level,
					// vis, made and form but a different rise, so both pack sizes change together.
					String name = selectedItem.getName();
					String level = selectedItem.getLevel();
					String vis = selectedItem.getVis();
					String made = selectedItem.getMade();
					String form = selectedItem.getForm();
					String itemRise = selectedItem.getRise();
					List list = new ArrayList();
					list.add(selectedItem);
					for (int i = 0; i < allItems.size(); i++) {
						if (name.equals(allItems.get(i).getName())
								&& level.equals(allItems.get(i).getLevel())
								&& vis.equals(allItems.get(i).getVis())
								&& made.equals(allItems.get(i).getMade())
								&& form.equals(allItems.get(i).getForm())) {
							if (!itemRise.equals(allItems.get(i).getRise())) {
								list.add(allItems.get(i));
							}
						}
					}
					// Applies the same quantity rule as mode 1 to each item of the pair.
					for (int i = 0; i < list.size(); i++) {
						if (rise % 4 == 1 || rise % 4 == 2) {
							if ("1".equals(((PreOnlineProductItem) list.get(i)).getRise())) {
								((PreOnlineProductItem) list.get(i)).setNum(Integer.valueOf(rise % 4));
							} else if ("4".equals(((PreOnlineProductItem) list.get(i)).getRise())) {
								((PreOnlineProductItem) list.get(i)).setNum(Integer.valueOf(rise / 4));
							}
						}
						if (rise % 4 == 0 && "4".equals(((PreOnlineProductItem) list.get(i)).getRise())) {
							((PreOnlineProductItem) list.get(i)).setNum(Integer.valueOf(rise / 4));
						}
						if (rise % 4 == 3 && "4".equals(((PreOnlineProductItem) list.get(i)).getRise())) {
							((PreOnlineProductItem) list.get(i)).setNum(Integer.valueOf(rise / 4) + 1);
						}
					}
					// The 4-rise item goes to slot 0 and the 1-rise item to slot 1; when several
					// matches share a rise, the last one found wins.
					for (int i = 0; i < list.size(); i++) {
						if ("4".equals(((PreOnlineProductItem) list.get(i)).getRise())) {
							selectedItems.set(0, (PreOnlineProductItem) list.get(i));
						} else if ("1".equals(((PreOnlineProductItem) list.get(i)).getRise())) {
							selectedItems.set(1, (PreOnlineProductItem) list.get(i));
						}
					}
				}
			} else if ("2".equals(selectedItem.getPtype())) { // 机滤
				// A ptype 2 item is replaced in the tapped row without any quantity change.
				selectedItems.set(ByGhActivity.selectedBrandIndex, selectedItem);
			}
			// The total is rebuilt as the sum of sales price times count over the whole selection,
			// e.g. counts 2 and 1 at prices 45 and 30 give 120.
			for (PreOnlineProductItem item : (ArrayList<PreOnlineProductItem>) selectedItems) {
				singlePrice = AppUtils.add2(String.valueOf(singlePrice),
						String.valueOf(AppUtils.multiply2(item.getSalesPrice(),
								String.valueOf(item.getNum()))));
			}
			// Relabels the edit button and switches the rows back to the read-only style.
			bjText.setText("编辑/更改");
			adapter.itemType = "mr";
			adapter.setItems(selectedItems);
			adapter.notifyDataSetChanged();
			priceText.setText(singlePrice.toString());
            LoadingDialogManager.getInstance().dismissLoading();
		}
	}

	public void removeItem(String itemId) {
		// Starts from the total currently displayed instead of recomputing it.
		BigDecimal dprice = new BigDecimal(priceText.getText().toString());
		int i = 0;
		// i tracks the iterator's position so selectedItems.get(i) is the current element; after
		// it.remove() the decrement cancels the increment below and keeps i aligned with the
		// shifted list. Every element with a matching id is removed.
		for (Iterator it = selectedItems.iterator(); it.hasNext();) {
			PreOnlineProductItem item = (PreOnlineProductItem) it.next();
			if (item.getId().equals(itemId)) {
				// Removing an oil item steps mode down one level, 2 to 1 or 1 to 0.
				if ("1".equals(((PreOnlineProductItem) selectedItems.get(i)).getPtype())) {
					if (mode == 2) {
						mode = 1;
					} else if (mode == 1) {
						mode = 0;
					}
				}
				// Subtracts that entry's price times count, read before the element is removed.
				dprice = AppUtils.subtract2(String.valueOf(dprice), String.valueOf(AppUtils
						.multiply2(((PreOnlineProductItem) selectedItems.get(i)).getSalesPrice(),
								String.valueOf(((PreOnlineProductItem) selectedItems.get(i))
										.getNum()))));
				it.remove();
				i--;
			}
			i++;
		}
		adapter.setItems(selectedItems);
		adapter.notifyDataSetChanged();
		priceText.setText(String.valueOf(dprice));
	}

	/**
	 * Draws rows in two styles chosen by itemType: mr for the read-only summary with title, price
	 * and count, and bj for editing rows with decrement, increment, delete and swap buttons. Edits
	 * write counts back into the items and update totalText directly.
	 */
	class ItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList items;
		/**
		 * Re-read from totalText at the start of each click, so the displayed text is what the
		 * click handlers build on.
		 */
		private BigDecimal total;
		private TextView totalText;
		public String itemType;
		/**
		 * One holder field reused for whichever row getView is binding; each listener captures the
		 * row's views when it is created.
		 */
		private ViewHolder holder2;

		public ItemAdapter(Context context, ArrayList items, BigDecimal total, TextView totalText) {
			itemType = "mr";
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			this.total = total;
			this.totalText = totalText;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int i) {
			// The position serves as the id, so ids change whenever the list changes.
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are looked up only when a row is first inflated; recycled rows reuse the
			// ViewHolder kept in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_bybj, null);
				holder2 = new ViewHolder();
				holder2.imageView = (ImageView) convertView.findViewById(R.id.item_bybj_img);
				holder2.scButton = (LinearLayout) convertView.findViewById(R.id.item_bybj_sc);
				holder2.ghButton = (LinearLayout) convertView.findViewById(R.id.item_bybj_gh);
				holder2.minusButton = (LinearLayout) convertView.findViewById(R.id.item_bybj_jian);
				holder2.plusButton = (LinearLayout) convertView.findViewById(R.id.item_bybj_jia);
				holder2.numText = (TextView) convertView.findViewById(R.id.item_bybj_num);
				holder2.mrNumText = (TextView) convertView.findViewById(R.id.item_bymr_num);
				holder2.titleText = (TextView) convertView.findViewById(R.id.item_bymr_title);
				holder2.priceText = (TextView) convertView.findViewById(R.id.item_bymr_price);
				holder2.mrLayout = (LinearLayout) convertView.findViewById(R.id.by_mr);
				holder2.bjLayout = (LinearLayout) convertView.findViewById(R.id.by_bj);
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder) convertView.getTag();
			}
			if ("mr".equals(itemType)) {
				holder2.mrLayout.setVisibility(View.VISIBLE);
				holder2.bjLayout.setVisibility(View.GONE);
				// Non-oil rows: the title is the filter label for ptype 2 to 5 (empty for any
				// other type), then pname and name.
				if (!"1".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
					String str = "";
					if ("2".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
						str = "机油滤";
					} else if ("3".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
						str = "空气滤";
					} else if ("4".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
						str = "空调滤";
					} else if ("5".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
						str = "燃油滤";
					}
					holder2.titleText.setText(str + " " + ((PreOnlineProductItem) items.get(position)).getPname() + " "
									+ ((PreOnlineProductItem) items.get(position)).getName());
				} else {
					// Oil rows with a form show pname, name, vis, the label for form 3 to 5 (empty
					// otherwise) and the rise in brackets; without a form only the name is shown.
					if (((PreOnlineProductItem) items.get(position)).getForm() != null
							&& !"".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
						String csStr = "";
						if ("3".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
							csStr = "矿物机油";
						} else if ("4".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
							csStr = "半合成机油";
						} else if ("5".equals(((PreOnlineProductItem) items.get(position)).getForm())) {
							csStr = "全合成机油";
						}
						holder2.titleText.setText(((PreOnlineProductItem) items.get(position)).getPname() + " "
                                + ((PreOnlineProductItem) items.get(position)).getName() + " "
                                + ((PreOnlineProductItem) items.get(position)).getVis() + " " + csStr + " ("
                                + ((PreOnlineProductItem) items.get(position)).getRise() + "升装)");
					} else {
						holder2.titleText
								.setText(((PreOnlineProductItem) items.get(position)).getName());
					}
				}
				holder2.priceText.setText("￥"
						+ ((PreOnlineProductItem) items.get(position)).getSalesPrice());
				holder2.mrNumText.setText("x" + ((PreOnlineProductItem) items.get(position))
						.getNum());
			} else if ("bj".equals(itemType)) {
				holder2.mrLayout.setVisibility(View.GONE);
				holder2.bjLayout.setVisibility(View.VISIBLE);
				holder2.numText.setText(String.valueOf(((PreOnlineProductItem) items.get(position))
						.getNum()));
				// Listeners are created on every bind, so a recycled row always acts on its
				// current position.
				holder2.minusButton.setOnClickListener(new ItemActionListener(position, "jian",
						holder2.numText, ""));
				holder2.plusButton.setOnClickListener(new ItemActionListener(position, "jia",
						holder2.numText, ""));
				holder2.scButton
						.setOnClickListener(new ItemActionListener(position, "sc", null, ""));
				// The swap listener carries the row's rise so oil candidates can be limited to the
				// same pack size.
				holder2.ghButton.setOnClickListener(new ItemActionListener(position, "gh", null,
						((PreOnlineProductItem) items.get(position)).getRise()));
			}
			// The image path is appended to a fixed host prefix, and no_img is passed as the
			// drawable argument.
			ImageLoaderHelper.displayImage("http://www.carservice.example" + ((PreOnlineProductItem) items.get(position)).getImage(), holder2.imageView, 0, R.drawable.no_img);
			return convertView;
		}

		/**
		 * Handles one row button: action jia increments, jian decrements, sc deletes and gh swaps;
		 * countText is the row's count view and extra carries the row's rise for swaps.
		 */
		class ItemActionListener implements View.OnClickListener {
			private int position;
			private String action;
			private TextView countText;
			private String extra;

			private ItemActionListener(int pos, String act, TextView numTV, String r) {
				position = pos;
				action = act;
				countText = numTV;
				extra = r;
			}

			@Override
			public void onClick(View v) {
				// The count is read from the row's TextView, not the item. Each step adds or
				// subtracts one unit price on the total shown.
				total = getTotalPrice();
				if ("jia".equals(action)) {
					int num = Integer.parseInt(countText.getText().toString());
					num = num + 1;
					((PreOnlineProductItem) items.get(position)).setNum(num);
					countText.setText(String.valueOf(num));
					total = AppUtils
							.add2(String.valueOf(total), ((PreOnlineProductItem) items
									.get(position)).getSalesPrice());
					totalText.setText(String.valueOf(total));
				} else if ("jian".equals(action)) {
					int num = Integer.parseInt(countText.getText().toString());
					num = num - 1;
					// The count never drops below 1: at 1 a tap leaves count and total unchanged,
					// while at 3 it becomes 2 and one unit price is subtracted.
					if (num < 1) {
						((PreOnlineProductItem) items.get(position)).setNum(1);
						countText.setText(String.valueOf(1));
					} else {
						((PreOnlineProductItem) items.get(position)).setNum(num);
						countText.setText(String.valueOf(num));
						total = AppUtils.subtract2(String.valueOf(total),
								((PreOnlineProductItem) items.get(position)).getSalesPrice());
					}
					totalText.setText(String.valueOf(total));
				} else if ("sc".equals(action)) {
					// Deletion goes through the fragment's removeItem, so mode and the displayed
					// total are adjusted there.
					removeItem(((PreOnlineProductItem) items.get(position)).getId());
				} else if ("gh".equals(action)) {
					// selectedBrandIndex tells onActivityResult which row to replace when the swap
					// returns.
					MyApplication.storageKeyPrefix = "xby";
					ByGhActivity.selectedBrandIndex = position;
					Intent goIntent = new Intent(getActivity(), ByGhActivity.class);
					goIntent.putExtra("by", "xby");
					// Oil swaps offer only catalog items with the same rise as the tapped row,
					// ptype 2 swaps offer onlineItems, and other types start nothing.
					if ("1".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
						List list = new ArrayList();
						for (int i = 0; i < allItems.size(); i++) {
							if (extra.equals(allItems.get(i).getRise())) {
								list.add(allItems.get(i));
							}
						}
						goIntent.putExtra("Pre_online_product_item", (Serializable) list);
						// Started from the fragment, so the result comes back to this fragment's
						// onActivityResult with REQUEST_CODE.
						startActivityForResult(goIntent, REQUEST_CODE);
					} else if ("2".equals(((PreOnlineProductItem) items.get(position)).getPtype())) {
						goIntent.putExtra("Pre_online_product_item", (Serializable) onlineItems);
						startActivityForResult(goIntent, REQUEST_CODE);
					}
				}
				getTotalPrice();
				getItems();
			}
		}

		public ArrayList getItems() {
			return items;
		}

		public void setItems(ArrayList items) {
			this.items = items;
		}

		public BigDecimal getTotalPrice() {
			// Parses the displayed total with AppUtils.toScaledDecimal; the click handlers start
			// from this value.
			return AppUtils.toScaledDecimal(totalText.getText().toString());
		}

		private class ViewHolder {
			private ImageView imageView;
			private TextView titleText;
			private TextView priceText;
			private TextView mrNumText;
			private TextView numText;
			private LinearLayout mrLayout;
			private LinearLayout bjLayout;
			private LinearLayout scButton;
			private LinearLayout ghButton;
			private LinearLayout minusButton;
			private LinearLayout plusButton;
		}

	}
}
