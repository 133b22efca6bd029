/*
 * Builds the maintenance item selection when the small-maintenance data arrives. From the "jiyou"
 * items it picks those matching the fragment's grade and sets each quantity from rise, then adds
 * the first "jilv" item and sums the prices into total. Finally it installs an ItemAdapter along
 * with the edit-toggle and detail listeners. Messages 2 and 404 hide the main layout and show a
 * different one instead, and the loading dialog is dismissed for every message.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorrefen.SJ_Car.OrderDetermineActivity;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import app.common.AppUtils;
import app.model.PreOnlineProductItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class ServiceListHandler extends Handler {
    final MaintenanceFragment owner;

    ServiceListHandler(MaintenanceFragment maintenanceFragment) {
        this.owner = maintenanceFragment;
    }

    public void handleMessage(Message msg) {
        LoadingDialogManager.getInstance().dismissLoading();
        switch (msg.what) {
            case 1:
                owner.layout1.setVisibility(View.VISIBLE);
                // When OrderDetermineActivity.byModuleFlag is 1, the map already in owner.params
                // is reused instead of the message's map.
                if (1 != OrderDetermineActivity.byModuleFlag) {
                    owner.params = (Map) msg.obj;
                }
                owner.allItems = (ArrayList) owner.params.get("jiyou");
                owner.onlineItems = (ArrayList) owner.params.get("jilv");
                // Only items whose car level equals grade are considered, and only rise values "1"
                // and "4" are picked, with the quantity taken from rise modulo 4. For rise 6 (6 %
                // 4 = 2), "1" items get 2 and "4" items get 6 / 4 = 1. For rise 8, only "4" items
                // are picked, each getting 2. For rise 7 (remainder 3), only "4" items are picked,
                // each getting 7 / 4 + 1 = 2.
                for (int i = 0; i < owner.allItems.size(); i++) {
                    if (owner.grade.equals(owner.allItems.get(i).getCarLevel())) {
                        if (owner.rise % 4 == 1 || owner.rise % 4 == 2) {
                            if ("1".equals(owner.allItems.get(i).getRise())) {
                                Integer gift = Integer.valueOf(owner.rise % 4);
                                PreOnlineProductItem model = owner.allItems.get(i);
                                // setNum changes the object shared with allItems, because the same
                                // instance is added to selectedItems.
                                model.setNum(gift);
                                owner.selectedItems.add(model);
                                // mode counts picks up to a cap of 2: 0 becomes 1, 1 becomes 2,
                                // and 2 stays as it is.
                                if (owner.mode == 0) {
                                    owner.mode = 1;
                                } else if (owner.mode == 1) {
                                    owner.mode = 2;
                                }
                            } else if ("4".equals(owner.allItems.get(i).getRise())) {
                                Integer gift = Integer.valueOf(owner.rise / 4);
                                PreOnlineProductItem model = owner.allItems.get(i);
                                model.setNum(gift);
                                owner.selectedItems.add(model);
                                if (owner.mode == 0) {
                                    owner.mode = 1;
                                } else if (owner.mode == 1) {
                                    owner.mode = 2;
                                }
                            }
                        }
                        if (owner.rise % 4 == 0 && "4".equals(owner.allItems.get(i).getRise())) {
                            Integer gift = Integer.valueOf(owner.rise / 4);
                            PreOnlineProductItem model = owner.allItems.get(i);
                            model.setNum(gift);
                            owner.selectedItems.add(model);
                            if (owner.mode == 0) {
                                owner.mode = 1;
                            } else if (owner.mode == 1) {
                                owner.mode = 2;
                            }
                        }
                        if (owner.rise % 4 == 3 && "4".equals(owner.allItems.get(i).getRise())) {
                            Integer gift = Integer.valueOf((owner.rise / 4) + 1);
                            PreOnlineProductItem model = owner.allItems.get(i);
                            model.setNum(gift);
                            owner.selectedItems.add(model);
                            if (owner.mode == 0) {
                                owner.mode = 1;
                            } else if (owner.mode == 1) {
                                owner.mode = 2;
                            }
                        }
                    }
                }
                // If selectedItems is still empty, every matching "1" item is taken with quantity
                // equal to rise; for example, rise 3 with no "4" item of that grade gives quantity
                // 3.
                if (owner.selectedItems.size() == 0) {
                    for (int i = 0; i < owner.allItems.size(); i++) {
                        if (owner.grade.equals(owner.allItems.get(i).getCarLevel()) && "1".equals(owner.allItems.get(i).getRise())) {
                            owner.allItems.get(i).setNum(owner.rise);
                            owner.selectedItems.add(owner.allItems.get(i));
                        }
                    }
                }
                if (owner.onlineItems.size() > 0) {
                    // Only the first "jilv" entry is added, keeping the quantity 1 set when
                    // SmallMaintFetchThread parsed it.
                    owner.selectedItems.add(owner.onlineItems.get(0));
                }
                if (owner.selectedItems.size() == 0) {
                    owner.total = new BigDecimal("0.00");
                } else {
                    // Each item adds salesPrice × num to total through AppUtils.multiply2 and
                    // add2, starting from total's current value; for example, 35.00 × 2 plus 20.00
                    // × 1 adds 90.00.
                    Iterator it = owner.selectedItems.iterator();
                    while (it.hasNext()) {
                        PreOnlineProductItem s = (PreOnlineProductItem) it.next();
                        owner.total = AppUtils.add2(String.valueOf(owner.total), String.valueOf(AppUtils.multiply2(s.getSalesPrice(), String.valueOf(s.getNum()))));
                    }
                }
                // j counts items of ptype "1"; if only "jilv" items (ptype "2") are selected, the
                // list is hidden and the price label shows 0.00.
                int j = 0;
                Iterator it1 = owner.selectedItems.iterator();
                while (it1.hasNext()) {
                    if ("1".equals(((PreOnlineProductItem) it1.next()).getPtype())) {
                        j++;
                    }
                }
                if (j == 0) {
                    owner.noText.setVisibility(View.VISIBLE);
                    owner.listView.setVisibility(View.GONE);
                    owner.priceText.setText("0.00");
                    return;
                }
                owner.noText.setVisibility(View.GONE);
                owner.listView.setVisibility(View.VISIBLE);
                owner.bjText.setText("编辑/更改");
                owner.priceText.setText(String.valueOf(owner.total));
                // ItemAdapter is an inner class of the fragment, so it is created through the
                // owner instance; it receives selectedItems, total and priceText.
                owner.adapter = owner.new ItemAdapter(owner.getActivity(), owner.selectedItems, owner.total, owner.priceText);
                owner.listView.setAdapter(owner.adapter);
                if ("编辑/更改".equals(owner.bjText.getText())) {
                    owner.listView.setOnItemClickListener(new DetailsItemClickListener(this));
                }
                owner.bjLayout.setOnClickListener(new EditToggleClickListener(this));
                return;
            // SmallMaintFetchThread posts 2 for a failed or "false" response or an exception, and
            // posts 404 when the request returns null.
            case 2:
                owner.layout1.setVisibility(View.GONE);
                owner.layout2.setVisibility(View.VISIBLE);
                return;
            case 404:
                owner.layout1.setVisibility(View.GONE);
                owner.layout3.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
