/*
 * Loads the user's orders on a worker thread and hands them to the fragment's handler. run posts
 * userInfo to getOrder, parses return into PreMemberOrder objects and return1 into one flat
 * PreMemberOrderGoods list, stores both on the fragment and sends message 1. A null reply,
 * response 0 or any exception sends message 2; other response codes send nothing.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Looper;
import android.os.Message;

import app.model.PreMemberOrder;
import app.model.PreMemberOrderGoods;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class PendingReviewFetchThread extends Thread {
    /**
     * The fragment's orderItems, goodsItems and orderList fields are replaced from this thread
     * before the message is sent.
     */
    final PendingReviewFragment fragment;
    private final Map userInfo;

    PendingReviewFetchThread(PendingReviewFragment pendingrevieworderfragment, Map map) {
        fragment = pendingrevieworderfragment;
        userInfo = map;
    }

    @Override
    public void run() {
        // Gives this thread a Looper for the duration of run; the finally block quits it.
        Looper.prepare();
        try {
            final String objString = fragment.httpHelper.request(
                    "https://www.carservice.example/index.php/appService/getOrder",
                    userInfo, fragment.getActivity());
            if (objString != null) {
                // A parse failure or a missing response key throws and ends in the catch block,
                // which sends message 2.
                int code = new JSONObject(objString).getInt("response");
                if (1 == code) {
                    JSONObject responseJSON = new JSONObject(objString);
                    JSONArray orderJSON = responseJSON.getJSONArray("return");
                    // A new list is created on each run, so results from an earlier fetch are not
                    // mixed in.
                    fragment.orderItems = new ArrayList();
                    int i = 0;
                    // The bound check at the top makes this a counted loop; with an empty return
                    // array it goes straight to the goods pass.
                    do {
                        if (i >= orderJSON.length()) {
                            JSONObject responseJSON1 = new JSONObject(objString);
                            // Goods are read from return1 of the same reply, and only after every
                            // order has parsed.
                            JSONArray goodsJSON = responseJSON1.getJSONArray("return1");
                            fragment.goodsItems = new ArrayList();
                            int j = 0;
                            do {
                                if (j >= goodsJSON.length()) {
                                    // Once all goods are read, orderList holds the orders at index
                                    // 0 and the goods at index 1, the layout the handler receives
                                    // as msg.obj.
                                    fragment.orderList = new ArrayList();
                                    fragment.orderList.add(fragment.orderItems);
                                    fragment.orderList.add(fragment.goodsItems);
                                    Message msgObj = fragment.handler.obtainMessage();
                                    msgObj.what = 1;
                                    msgObj.obj = fragment.orderList;
                                    fragment.handler.sendMessage(msgObj);
                                    // Leaves run from inside both loops; the finally block still
                                    // runs and quits the Looper.
                                    return;
                                } else {
                                    // entries without goods come back as "false"
                                    if (!"false".equals(goodsJSON.opt(j).toString())) {
                                        // Each remaining entry must be an array of goods; any
                                        // other type fails the cast and ends in message 2.
                                        JSONArray goods2JSON = (JSONArray) goodsJSON
                                                .opt(j);
                                        for (int ix = 0; ix < goods2JSON.length(); ix++) {
                                            // The object is created before the false check, so a
                                            // skipped entry simply discards it.
                                            PreMemberOrderGoods ordergoods = new PreMemberOrderGoods();
                                            // Example: return1 [[g1,g2],"false",[g3,"false"]]
                                            // yields goodsItems [g1,g2,g3]. The order_id on each
                                            // goods row, not its position, ties it to an order.
                                            if (!"false".equals(goods2JSON.opt(ix)
                                                    .toString())) {
                                                JSONObject ordergoodsJSON = (JSONObject) goods2JSON
                                                        .opt(ix);
                                                ordergoods.setGoodsName(ordergoodsJSON
                                                        .getString("goods_name"));
                                                ordergoods.setGoodsPrice(ordergoodsJSON
                                                        .getString("goods_price"));
                                                ordergoods.setGoodsNumber(ordergoodsJSON
                                                        .getString("goods_number"));
                                                ordergoods
                                                        .setOrderId(ordergoodsJSON
                                                                .getString("order_id"));
                                                fragment.goodsItems.add(ordergoods);
                                            }
                                        }
                                    }
                                    j++;
                                }
                            } while (true);
                        }
                        // A non-object entry fails the cast, and the whole fetch reports message
                        // 2.
                        JSONObject order = (JSONObject) orderJSON.opt(i);
                        PreMemberOrder pmorder = new PreMemberOrder();
                        // Every key below is required; getString throws JSONException when one is
                        // missing, so one bad order drops the whole result.
                        pmorder.setOrderId(order.getString("order_id"));
                        pmorder.setOrderSn(order.getString("order_sn"));
                        pmorder.setYtime(order.getString("ytime"));
                        pmorder.setYyname(order.getString("yyname"));
                        pmorder.setUserId(order.getString("user_id"));
                        // order_status, shipping_status and store_id are read as int and add_time
                        // as long; non-numeric text throws.
                        pmorder.setOrderStatus(order.getInt("order_status"));
                        pmorder.setShippingStatus(order.getInt("shipping_status"));
                        pmorder.setShippingTime(order.getString("shipping_time"));
                        pmorder.setPayStatus(order.getString("pay_status"));
                        pmorder.setTradeNo(order.getString("trade_no"));
                        pmorder.setPay(order.getString("pay"));
                        pmorder.setGoodsAmount(order.getString("goods_amount"));
                        pmorder.setAddTime(order.getLong("add_time"));
                        pmorder.setProvince(order.getString("province"));
                        pmorder.setCity(order.getString("city"));
                        pmorder.setArea(order.getString("area"));
                        pmorder.setAddress(order.getString("address"));
                        pmorder.setOrderSource(order.getString("order_source"));
                        pmorder.setStoreId(order.getInt("store_id"));
                        pmorder.setOrderClient(order.getString("order_client"));
                        pmorder.setAppType(order.getString("app_type"));
                        pmorder.setStoreAccount(order.getString("store_account"));
                        pmorder.setStoreItemId(order.getString("store_item_id"));
                        pmorder.setEvaluStauts(order.getString("evalu_status"));
                        pmorder.setStoreArea(order.getString("store_area"));
                        pmorder.setStoreCity(order.getString("store_city"));
                        pmorder.setStoreName(order.getString("store_name"));
                        pmorder.setStoreProvince(order
                                .getString("store_province"));
                        pmorder.setStoreAddress(order.getString("store_address"));
                        pmorder.setExpressId(order.getString("expressid"));
                        pmorder.setExpressNo(order.getString("expressno"));
                        pmorder.setCarNumber(order.getString("car_number"));
                        pmorder.setDeposit(order.getString("deposit"));
                        pmorder.setDestatus(order.getString("destatus"));
                        pmorder.setSqtime(order.getString("sqtime"));
                        pmorder.setStoreTime(order.getString("store_time"));
                        pmorder.setMealId(order.getString("meal_id"));
                        pmorder.setStoreImage(order.getString("store_image"));
                        // Orders are added in reply order, so orderItems keeps the server's
                        // sequence.
                        fragment.orderItems.add(pmorder);
                        i++;
                    } while (true);
                } else{
                    // Only code 0 reports a failure; any other code that is not 1 returns without
                    // sending a message.
                    if (code == 0) {
                        Message msgObj = fragment.handler.obtainMessage();
                        msgObj.what = 2;
                        fragment.handler.sendMessage(msgObj);
                    }
                    return;
                }
            } else {
                // A reply of null from the helper is reported the same way as response 0.
                Message msgObj = fragment.handler.obtainMessage();
                msgObj.what = 2;
                fragment.handler.sendMessage(msgObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure partway through still sends message 2; any fields already replaced on the
            // fragment keep their new lists.
            Message msgObj = fragment.handler.obtainMessage();
            msgObj.what = 2;
            fragment.handler.sendMessage(msgObj);
        } finally {
            // Quits this thread's Looper, so the loop call that follows returns at once instead of
            // blocking.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
