/*
 * Handles order results for PendingReviewFragment. From the posted [orders, goods] pair it keeps
 * orders with status 1, a store id above 0 and evaluation status "0", copies each one into a new
 * PreMemberOrder, and shows them with the goods list. what=2, or no matching order, shows the
 * empty layout instead.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.model.PreMemberOrder;
import adapter.OrderListAdapter;

import java.util.ArrayList;

class OrderListHandler extends Handler {
    final PendingReviewFragment fragment;

    OrderListHandler(PendingReviewFragment pendingrevieworderfragment) {
        fragment = pendingrevieworderfragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                return;
            case 1:
                // Here the fragment's orderList holds the two-element result, not orders;
                // orderItems gets index 0 and goodsItems later gets index 1.
                fragment.orderList = (ArrayList) message.obj;
                fragment.orderItems = (ArrayList) fragment.orderList.get(0);
                ArrayList pingjiaItems = new ArrayList();
                ArrayList arraylist = fragment.orderItems;
                int i = 0;
                // Visits each order once; the break at the list size is the only way out.
                do {
                    if (i >= arraylist.size())
                            break;
                    PreMemberOrder Order = (PreMemberOrder)arraylist.get(i);
                    // only finished orders from a store that have not been reviewed yet
                    if (1 == Order.getOrderStatus() && Order.getStoreId() > 0
                            && "0".equals(Order.getEvaluStauts())) {
                        // Example: status 1, store id 12 and evaluation "0" is copied, while
                        // status 1 with store id 0, or with evaluation "1", is skipped. The copy
                        // is made field by field and does not carry express id, express number or
                        // meal id.
                        PreMemberOrder pmorder = new PreMemberOrder();
                        pmorder.setOrderId(Order.getOrderId());
                        pmorder.setOrderSn(Order.getOrderSn());
                        pmorder.setYtime(Order.getYtime());
                        pmorder.setYyname(Order.getYyname());
                        pmorder.setUserId(Order.getUserId());
                        pmorder.setOrderStatus(Order.getOrderStatus());
                        pmorder.setShippingStatus(Order.getShippingStatus());
                        pmorder.setShippingTime(Order.getShippingTime());
                        pmorder.setPayStatus(Order.getPayStatus());
                        pmorder.setTradeNo(Order.getTradeNo());
                        pmorder.setPay(Order.getPay());
                        pmorder.setGoodsAmount(Order.getGoodsAmount());
                        pmorder.setAddTime(Order.getAddTime());
                        pmorder.setProvince(Order.getProvince());
                        pmorder.setCity(Order.getCity());
                        pmorder.setArea(Order.getArea());
                        pmorder.setAddress(Order.getAddress());
                        pmorder.setOrderSource(Order.getOrderSource());
                        pmorder.setStoreId(Order.getStoreId());
                        pmorder.setOrderClient(Order.getOrderClient());
                        pmorder.setAppType(Order.getAppType());
                        pmorder.setStoreAccount(Order.getStoreAccount());
                        pmorder.setStoreItemId(Order.getStoreItemId());
                        pmorder.setEvaluStauts(Order.getEvaluStauts());
                        pmorder.setStoreArea(Order.getStoreArea());
                        pmorder.setStoreCity(Order.getStoreCity());
                        pmorder.setStoreName(Order.getStoreName());
                        pmorder.setStoreProvince(Order.getStoreProvince());
                        pmorder.setStoreAddress(Order.getStoreAddress());
                        pmorder.setSqtime(Order.getSqtime());
                        pmorder.setCarNumber(Order.getCarNumber());
                        pmorder.setDeposit(Order.getDeposit());
                        pmorder.setDestatus(Order.getDestatus());
                        pmorder.setStoreTime(Order.getStoreTime());
                        pmorder.setStoreImage(Order.getStoreImage());
                        pingjiaItems.add(pmorder);
                    }
                    i++;
                } while (true);
                // On an empty result it returns before goodsItems and the adapter are assigned, so
                // neither is updated.
                if(pingjiaItems == null || pingjiaItems.size() == 0){
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                    return;
                }
                fragment.goodsItems = (ArrayList) fragment.orderList.get(1);
                // The adapter gets the filtered orders but the whole goods list, goods of skipped
                // orders included.
                fragment.adapter = new OrderListAdapter(fragment.getActivity(), pingjiaItems, fragment.goodsItems);
                fragment.listView.setAdapter(fragment.adapter);
                return;
            default:
                return;
        }
    }
}
