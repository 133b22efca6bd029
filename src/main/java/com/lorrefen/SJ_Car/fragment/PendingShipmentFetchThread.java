/*
 * Fetches orders with the given params on a worker thread for PendingShipmentFragment. run parses
 * return into PreMemberOrder objects and return1 into one flat goods list, stores both plus a
 * two-element orderList on the fragment, and sends message 1. Only response 0 sends message 2; a
 * null reply, other codes and exceptions send nothing.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PreMemberOrder;
import app.model.PreMemberOrderGoods;

class PendingShipmentFetchThread extends Thread {
    /**
     * The fragment's orderItems, goodsItems and orderList fields are replaced from this thread
     * before message 1 is sent.
     */
    final PendingShipmentFragment owner;
    private final Map params;

    PendingShipmentFetchThread(PendingShipmentFragment pendingShipmentFragment, Map map) {
        super();
        this.owner = pendingShipmentFragment;
        this.params = map;
    }

    public void run() {
        // Gives this thread a Looper for the duration of run; the finally block quits it.
        Looper.prepare();
        try {
            String result = owner.httpHelper.request("https://www.carservice.example/index.php/appService/getOrder", this.params, owner.getActivity());
            if (result != null) {
                // The reply is parsed again for each key that is read; a missing response key
                // throws into the catch block, which only logs.
                if (1 == new JSONObject(result).getInt("response")) {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("return");
                    // A fresh list is created on each run, so earlier results are not kept.
                    owner.orderItems = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PreMemberOrder order = new PreMemberOrder();
                        // Each entry must be an object with every key below present; a failed cast
                        // or getString drops the whole fetch without a message.
                        JSONObject json1 = (JSONObject) jsonArray.opt(i);
                        order.setOrderId(json1.getString("order_id"));
                        order.setOrderSn(json1.getString("order_sn"));
                        order.setYtime(json1.getString("ytime"));
                        order.setYyname(json1.getString("yyname"));
                        order.setUserId(json1.getString("user_id"));
                        // order_status, shipping_status and store_id are read as ints and add_time
                        // as a long; non-numeric text throws.
                        order.setOrderStatus(json1.getInt("order_status"));
                        order.setShippingStatus(json1.getInt("shipping_status"));
                        order.setShippingTime(json1.getString("shipping_time"));
                        order.setPayStatus(json1.getString("pay_status"));
                        order.setTradeNo(json1.getString("trade_no"));
                        order.setPay(json1.getString("pay"));
                        order.setGoodsAmount(json1.getString("goods_amount"));
                        order.setAddTime(json1.getLong("add_time"));
                        order.setProvince(json1.getString("province"));
                        order.setCity(json1.getString("city"));
                        order.setArea(json1.getString("area"));
                        order.setAddress(json1.getString("address"));
                        order.setOrderSource(json1.getString("order_source"));
                        order.setStoreId(json1.getInt("store_id"));
                        order.setOrderClient(json1.getString("order_client"));
                        order.setAppType(json1.getString("app_type"));
                        order.setStoreAccount(json1.getString("store_account"));
                        order.setStoreItemId(json1.getString("store_item_id"));
                        order.setEvaluStauts(json1.getString("evalu_status"));
                        order.setStoreArea(json1.getString("store_area"));
                        order.setStoreCity(json1.getString("store_city"));
                        order.setStoreName(json1.getString("store_name"));
                        order.setStoreProvince(json1.getString("store_province"));
                        order.setStoreAddress(json1.getString("store_address"));
                        order.setExpressId(json1.getString("expressid"));
                        order.setExpressNo(json1.getString("expressno"));
                        order.setCarNumber(json1.getString("car_number"));
                        order.setDeposit(json1.getString("deposit"));
                        order.setDestatus(json1.getString("destatus"));
                        order.setSqtime(json1.getString("sqtime"));
                        order.setStoreTime(json1.getString("store_time"));
                        order.setMealId(json1.getString("meal_id"));
                        order.setStoreImage(json1.getString("store_image"));

                        // Orders are kept in the server's order.
                        owner.orderItems.add(order);
                    }

                    // Goods are read only after all orders have parsed.
                    JSONArray jsonArray2 = new JSONObject(result)
                            .getJSONArray("return1");
                    owner.goodsItems = new ArrayList();
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        // Entries without goods come back as the string false and are skipped;
                        // every other entry must be an array.
                        if (!"false".equals(jsonArray2.opt(i).toString())) {
                            JSONArray jsonArray3 = (JSONArray) jsonArray2.opt(i);
                            for (int j = 0; j < jsonArray3.length(); j++) {
                                // The object is built before the false check, so a skipped inner
                                // entry simply discards it.
                                PreMemberOrderGoods orderGoods = new PreMemberOrderGoods();
                                // Example: [[g1,"false"],"false",[g2]] yields goodsItems [g1,g2];
                                // order_id, not position, ties each goods row to its order.
                                if ("false".equals(jsonArray3.opt(j).toString())) {
                                    continue;
                                }
                                JSONObject json2 = (JSONObject) jsonArray3.opt(j);
                                orderGoods.setGoodsName(json2.getString("goods_name"));
                                orderGoods
                                        .setGoodsPrice(json2.getString("goods_price"));
                                orderGoods.setGoodsNumber(json2
                                        .getString("goods_number"));
                                orderGoods.setOrderId(json2.getString("order_id"));
                                owner.goodsItems.add(orderGoods);
                            }
                        }
                    }

                    // Index 0 holds the orders and index 1 the goods; the handler receives this
                    // list as msg.obj.
                    owner.orderList = new ArrayList();
                    owner.orderList.add(owner.orderItems);
                    owner.orderList.add(owner.goodsItems);

                    Message message = owner.handler.obtainMessage();
                    message.what = 1;
                    message.obj = owner.orderList;
                    owner.handler.sendMessage(message);
                } else if (0 == new JSONObject(result).getInt("response")) {
                    Message message = owner.handler.obtainMessage();
                    message.what = 2;
                    owner.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and no message reaches the handler.
            e.printStackTrace();
        } finally {
            // After quit, the loop call returns at once instead of blocking the thread.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
