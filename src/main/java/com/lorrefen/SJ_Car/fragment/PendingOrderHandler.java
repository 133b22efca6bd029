/*
 * Runs on the fragment's handler thread and turns the fetch thread's messages into the list.
 * what=2 shows the empty layout. what=1 filters the orders in the posted [orders, goods] pair,
 * copies the matches, and gives them with the goods to an OrderListAdapter. An order is kept when
 * its status is 0 or 2, its pay value is "2" or "4", and either its pay status is "0" or its
 * destatus is "1"; when nothing matches, the empty layout is shown.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.model.PreMemberOrder;
import adapter.OrderListAdapter;

import java.util.ArrayList;

class PendingOrderHandler extends Handler {
    final PendingOrderFragment fragment;

    PendingOrderHandler(PendingOrderFragment pendingorderfragment) {
        fragment = pendingorderfragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                return;
            case 1:
                fragment.results = (ArrayList) message.obj;
                // Index 0 holds the orders and index 1 the goods, matching the order in which the
                // fetch thread adds them.
                fragment.orderList = (ArrayList) fragment.results.get(0);
                ArrayList dzfOrders = new ArrayList();
                ArrayList arraylist = fragment.orderList;
                int i = 0;
                // Visits each order once; the break at the list size is the only way out.
                do {
                    if (i >= arraylist.size())
                            break;
                    PreMemberOrder order = (PreMemberOrder)arraylist.get(i);
                    // Example: status 2, pay "4", pay status "1" and destatus "1" is kept through
                    // the destatus test. Status 0 with pay "1" fails the pay test, and status 1 is
                    // never kept.
                    if (0 == order.getOrderStatus() || 2 == order.getOrderStatus()) {
                        if("2".equals(order.getPay()) || "4".equals(order.getPay())){
                            if("0".equals(order.getPayStatus())||("1".equals(order.getDestatus()))){
                                // Copies field by field into a new object; store image, express id
                                // and meal id are not copied.
                                PreMemberOrder pmorder = new PreMemberOrder();
                                pmorder.setOrderId(order.getOrderId());
                                pmorder.setOrderSn(order.getOrderSn());
                                pmorder.setYtime(order.getYtime());
                                pmorder.setYyname(order.getYyname());
                                pmorder.setUserId(order.getUserId());
                                pmorder.setOrderStatus(order.getOrderStatus());
                                pmorder.setShippingStatus(order.getShippingStatus());
                                pmorder.setShippingTime(order.getShippingTime());
                                pmorder.setPayStatus(order.getPayStatus());
                                pmorder.setTradeNo(order.getTradeNo());
                                pmorder.setPay(order.getPay());
                                pmorder.setGoodsAmount(order.getGoodsAmount());
                                pmorder.setAddTime(order.getAddTime());
                                pmorder.setProvince(order.getProvince());
                                pmorder.setCity(order.getCity());
                                pmorder.setArea(order.getArea());
                                pmorder.setAddress(order.getAddress());
                                pmorder.setOrderSource(order.getOrderSource());
                                pmorder.setStoreId(order.getStoreId());
                                pmorder.setOrderClient(order.getOrderClient());
                                pmorder.setAppType(order.getAppType());
                                pmorder.setStoreAccount(order.getStoreAccount());
                                pmorder.setStoreItemId(order.getStoreItemId());
                                pmorder.setEvaluStauts(order.getEvaluStauts());
                                pmorder.setStoreArea(order.getStoreArea());
                                pmorder.setStoreCity(order.getStoreCity());
                                pmorder.setStoreName(order.getStoreName());
                                pmorder.setStoreProvince(order.getStoreProvince());
                                pmorder.setStoreAddress(order.getStoreAddress());
                                pmorder.setSqtime(order.getSqtime());
                                pmorder.setCarNumber(order.getCarNumber());
                                pmorder.setDeposit(order.getDeposit());
                                pmorder.setDestatus(order.getDestatus());
                                pmorder.setStoreTime(order.getStoreTime());
                                pmorder.setExpressNo(order.getExpressNo());
                                dzfOrders.add(pmorder);
                            }
                        }

                    }
                    i++;
                } while (true);
                // Returns without building an adapter, so any adapter set earlier stays on the
                // list, which is now hidden.
                if(dzfOrders == null || dzfOrders.size() == 0){
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                    return;
                }
                fragment.goodsList = (ArrayList) fragment.results.get(1);
                // The goods list is passed whole, including the goods of orders the filter
                // dropped.
                fragment.adapter = new OrderListAdapter(fragment.getActivity(), dzfOrders, fragment.goodsList);
                fragment.listView.setAdapter(fragment.adapter);
                return;
            default:
                return;
        }
    }
}
