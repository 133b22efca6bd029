/*
 * Runs on the main thread and turns a loaded data map into the fragment's default selection and
 * list. Message 1 takes the category lists from the map and selects oil items for the user's
 * grade, with counts sized by riseLevel. It then adds the first entry of each filter list, sums
 * the total, and installs CarPartsAdapter and the click listeners. Messages 2 and 404 swap the
 * progress layout for the error layout or the empty layout. The handler writes straight into the
 * fragment's fields, so loadData must reset the lists and the total before message 1 arrives.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.common.AppUtils;
import app.model.PreOnlineProductItem;

import com.lorrefen.SJ_Car.OrderDetermineActivity;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

class CarPartsHandler extends Handler {
    /**
     * The fragment being filled. The listeners created here reach it through this field.
     */
    final CarPartsFragment owner;

    CarPartsHandler(CarPartsFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is dismissed for every message, success or failure.
        LoadingDialogManager.getInstance().dismissLoading();
        switch (msg.what) {
            case 1:
                owner.progressLayout.setVisibility(View.VISIBLE);
                // When byModuleFlag is 1, the map from an earlier load is kept and msg.obj is
                // ignored.
                if (1 != OrderDetermineActivity.byModuleFlag) {
                    owner.dataMap = (Map) msg.obj;
                }
                owner.oilItems = (ArrayList) owner.dataMap.get("jiyou");
                owner.oilFilterItems = (ArrayList) owner.dataMap.get("jilv");
                owner.airFilterItems = (ArrayList) owner.dataMap.get("kqlv");
                owner.acFilterItems = (ArrayList) owner.dataMap.get("ktlv");
                owner.otherItems = (ArrayList) owner.dataMap.get("ylv");
                // Only oil items whose carLevel equals the user's grade qualify. The same rise
                // rule as in onActivityResult sets their counts, and each item added raises
                // editState, stopping at 2.
                for (int i = 0; i < owner.oilItems.size(); i++) {
                    if (owner.userGrade.equals(((PreOnlineProductItem) owner.oilItems.get(i)).getCarLevel())) {
                        // Example: riseLevel 5 gives 1-rise items count 5 % 4 = 1 and 4-rise items
                        // count 5 / 4 = 1, so both sizes are added. riseLevel 2 also adds 4-rise
                        // items, with count 0.
                        if (owner.riseLevel % 4 == 1 || owner.riseLevel % 4 == 2) {
                            if ("1".equals(((PreOnlineProductItem) owner.oilItems.get(i)).getRise())) {
                                PreOnlineProductItem item = ((PreOnlineProductItem) owner.oilItems.get(i));
                                item.setNum(Integer.valueOf(owner.riseLevel % 4));
                                owner.selectedItems.add(item);
                                if (owner.editState == 0) {
                                    owner.editState = 1;
                                } else if (owner.editState == 1) {
                                    owner.editState = 2;
                                }
                            } else if ("4".equals(((PreOnlineProductItem) owner.oilItems.get(i)).getRise())) {
                                PreOnlineProductItem item = ((PreOnlineProductItem) owner.oilItems.get(i));
                                item.setNum(Integer.valueOf(owner.riseLevel / 4));
                                owner.selectedItems.add(item);
                                if (owner.editState == 0) {
                                    owner.editState = 1;
                                } else if (owner.editState == 1) {
                                    owner.editState = 2;
                                }
                            }
                        }
                        // Multiples of 4 use only 4-rise items; for example, riseLevel 4 gives
                        // count 1.
                        if (owner.riseLevel % 4 == 0) {
                            if ("4".equals(((PreOnlineProductItem) owner.oilItems.get(i)).getRise())) {
                                PreOnlineProductItem item = ((PreOnlineProductItem) owner.oilItems.get(i));
                                item.setNum(Integer.valueOf(owner.riseLevel / 4));
                                owner.selectedItems.add(item);
                                if (owner.editState == 0) {
                                    owner.editState = 1;
                                } else if (owner.editState == 1) {
                                    owner.editState = 2;
                                }
                            }
                        }
                        // Example: riseLevel 3 gives 3 / 4 + 1 = 1 for a 4-rise item, and no
                        // 1-rise items are added.
                        if (owner.riseLevel % 4 == 3) {
                            if ("4".equals(((PreOnlineProductItem) owner.oilItems.get(i)).getRise())) {
                                PreOnlineProductItem item = ((PreOnlineProductItem) owner.oilItems.get(i));
                                item.setNum(Integer.valueOf(owner.riseLevel / 4) + 1);
                                owner.selectedItems.add(item);
                                if (owner.editState == 0) {
                                    owner.editState = 1;
                                } else if (owner.editState == 1) {
                                    owner.editState = 2;
                                }
                            }
                        }
                    }
                }
                // Fallback when no item fit the rule: the grade's 1-rise items are added with the
                // full riseLevel as their count, for example 7 for riseLevel 7. editState is not
                // raised here.
                if (owner.selectedItems.size() == 0) {
                    for (int j = 0; j < owner.oilItems.size(); j++) {
                        if (owner.userGrade.equals(((PreOnlineProductItem) owner.oilItems.get(j)).getCarLevel())) {
                            if ("1".equals(((PreOnlineProductItem) owner.oilItems.get(j)).getRise())) {
                                ((PreOnlineProductItem) owner.oilItems.get(j)).setNum(owner.riseLevel);
                                owner.selectedItems.add(((PreOnlineProductItem) owner.oilItems.get(j)));
                            }
                        }
                    }
                }
                // The first item of each filter list joins after the oil items, which is why the
                // oil rows take the leading slots.
                if (owner.oilFilterItems.size() > 0) {
                    owner.selectedItems.add(((PreOnlineProductItem) owner.oilFilterItems.get(0)));
                }
                if (owner.airFilterItems.size() > 0) {
                    owner.selectedItems.add(((PreOnlineProductItem) owner.airFilterItems.get(0)));
                }
                if (owner.acFilterItems.size() > 0) {
                    owner.selectedItems.add(((PreOnlineProductItem) owner.acFilterItems.get(0)));
                }
                if (owner.otherItems.size() > 0) {
                    owner.selectedItems.add(((PreOnlineProductItem) owner.otherItems.get(0)));
                }
                // The sum builds on the total that loadData reset; an empty selection shows 0.00
                // instead.
                if (owner.selectedItems.size() == 0) {
                    owner.total = new BigDecimal("0.00");
                } else {
                    for (PreOnlineProductItem item : (ArrayList<PreOnlineProductItem>) owner.selectedItems) {
                        owner.total = AppUtils.add2(String.valueOf(owner.total),
                                String.valueOf(AppUtils.multiply2(item.getSalesPrice(), String.valueOf(item.getNum()))));
                    }
                }
                int carPartCount = 0;
                for (PreOnlineProductItem item : (ArrayList<PreOnlineProductItem>) owner.selectedItems) {
                    if ("1".equals(item.getPtype())) {
                        carPartCount++;
                    }
                }
                // With no oil row, the list is hidden and the price shows 0.00, even when filter
                // items were selected.
                if (carPartCount == 0) {
                    owner.countText.setVisibility(View.VISIBLE);
                    owner.listView.setVisibility(View.GONE);
                    owner.priceText.setText("0.00");
                    break;
                } else {
                    owner.editText.setText("编辑/更改");
                    owner.priceText.setText(String.valueOf(owner.total));
                    // The adapter works on the same list object as selectedItems and uses
                    // priceText as its running total.
                    owner.adapter = owner.new CarPartsAdapter(
                            owner.getActivity(), owner.selectedItems, owner.total, owner.priceText);
                    owner.listView.setAdapter(owner.adapter);
                    // The details listener is attached only when the label compares equal to the
                    // text set just above.
                    if ("编辑/更改".equals(owner.editText.getText())) {
                        owner.listView.setOnItemClickListener(new ItemDetailsClickListener(this));
                    }
                    owner.editLayout.setOnClickListener(new EditToggleListener(this));
                    break;
                }
            // On failure, the error layout replaces the progress layout.
            case 2:
                owner.progressLayout.setVisibility(View.GONE);
                owner.errorLayout.setVisibility(View.VISIBLE);
                break;
            // For what 404, the empty layout replaces the progress layout.
            case 404:
                owner.progressLayout.setVisibility(View.GONE);
                owner.emptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
