/*
 * Turns the order fetch result into the fragment's list. Message 1 carries a list whose first
 * element holds the orders and whose second holds the goods. The handler keeps only orders that
 * pass its status test, copies each into a new PreMemberOrder, and builds an OrderListAdapter from
 * those copies and the goods. An empty result or message 2 shows the empty layout and hides the
 * list.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.OrderListAdapter;
import app.model.PreMemberOrder;

class PendingShipmentHandler extends Handler {
    final PendingShipmentFragment owner;

    PendingShipmentHandler(PendingShipmentFragment pendingShipmentFragment) {
        this.owner = pendingShipmentFragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.orderList = (ArrayList) message.obj;
                // Index 0 is taken as the order list; index 1 is taken as the goods list and is
                // read only when some order passes the filter.
                owner.orderItems = (ArrayList) owner.orderList.get(0);
                ArrayList tempList = new ArrayList();
                Iterator e = owner.orderItems.iterator();
                while (e.hasNext()) {
                    PreMemberOrder order = (PreMemberOrder) e.next();
                    // An order is kept only when its order status is 0 or 2 and its shipping
                    // status is 0; for example, status 2 with shipping 0 is kept, while status 1,
                    // or status 0 with shipping 1, is skipped.
                    if (((0 != order.getOrderStatus()
                            && 2 != order.getOrderStatus()) || order
                            .getShippingStatus() != 0)) {
                        continue;
                    }
                    // Each kept order is copied field by field into a new object, so the adapter
                    // gets instances separate from the fetched ones; a field added to
                    // PreMemberOrder reaches the list only if it is copied here.
                    PreMemberOrder order1 = new PreMemberOrder();
                    order1.setOrderId(order.getOrderId());
                    order1.setOrderSn(order.getOrderSn());
                    order1.setYtime(order.getYtime());
                    order1.setYyname(order.getYyname());
                    order1.setUserId(order.getUserId());
                    order1.setOrderStatus(order.getOrderStatus());
                    order1.setShippingStatus(order.getShippingStatus());
                    order1.setShippingTime(order.getShippingTime());
                    order1.setPayStatus(order.getPayStatus());
                    order1.setTradeNo(order.getTradeNo());
                    order1.setPay(order.getPay());
                    order1.setGoodsAmount(order.getGoodsAmount());
                    order1.setAddTime(order.getAddTime());
                    order1.setProvince(order.getProvince());
                    order1.setCity(order.getCity());
                    order1.setArea(order.getArea());
                    order1.setAddress(order.getAddress());
                    order1.setOrderSource(order.getOrderSource());
                    order1.setStoreId(order.getStoreId());
                    order1.setOrderClient(order.getOrderClient());
                    order1.setAppType(order.getAppType());
                    order1.setStoreAccount(order.getStoreAccount());
                    order1.setStoreItemId(order.getStoreItemId());
                    order1.setEvaluStauts(order.getEvaluStauts());
                    order1.setStoreArea(order.getStoreArea());
                    order1.setStoreCity(order.getStoreCity());
                    order1.setStoreName(order.getStoreName());
                    order1.setStoreProvince(order.getStoreProvince());
                    order1.setStoreAddress(order.getStoreAddress());
                    order1.setSqtime(order.getSqtime());
                    order1.setCarNumber(order.getCarNumber());
                    order1.setDeposit(order.getDeposit());
                    order1.setDestatus(order.getDestatus());
                    order1.setStoreTime(order.getStoreTime());
                    order1.setExpressNo(order.getExpressNo());
                    tempList.add(order1);
                }
                // When no order passes, the goods list is never read and no adapter is set.
                if (tempList == null || tempList.size() == 0) {
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                    owner.listView.setVisibility(View.GONE);
                    return;
                }
                owner.goodsItems = (ArrayList) owner.orderList.get(1);
                // The adapter receives the filtered copies but the full goods list.
                owner.adapter = new OrderListAdapter(owner.getActivity(),
                        tempList, owner.goodsItems);
                owner.listView.setAdapter(owner.adapter);
                return;
            // Message 2 is handled the same way as an empty result.
            case 2:
                owner.emptyLayout.setVisibility(View.VISIBLE);
                owner.listView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
