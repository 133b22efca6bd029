/*
 * Fetches the user's orders on a background thread, turns the JSON reply into order and goods
 * model lists, and hands them to the fragment's handler. The thread sends the request, parses
 * every "return" entry into a PreMemberOrder, then every "return1" entry into PreMemberOrderGoods,
 * then posts what=1 with the fragment's results list holding [orders, goods]. A response code of 0
 * posts what=2 instead. The thread writes straight into the fragment's orderList, goodsList and
 * results fields, and the handler reads them later on its own thread. The loading dialog is
 * dismissed on every way out of run().
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Looper;
import android.os.Message;

import app.model.PreMemberOrder;
import app.model.PreMemberOrderGoods;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class AllOrderFetchThread extends Thread {
    final AllOrderFragment fragment;
    /**
     * Request parameters for the order query; the fragment passes a map holding only the uid.
     */
    private final Map userInfo;

    AllOrderFetchThread(AllOrderFragment allorderfragment, Map map) {
        fragment = allorderfragment;
        userInfo = map;
    }

    @Override
    public void run() {
        // Gives this thread a Looper so that Looper.myLooper() in the finally block is not null;
        // without it the quit() call there would throw.
        Looper.prepare();
        try {
            // Blocks until the HTTP call returns; a null reply skips all parsing and no message is
            // posted, so the fragment's views stay as they are.
            final String objString = fragment.httpHelper.request(
                    "https://www.carservice.example/index.php/appService/getOrder",
                    userInfo, fragment.getActivity());
            if (objString != null) {
                JSONObject jsonObj = new JSONObject(objString);
                // A missing or non-integer "response" throws JSONException, which is only logged
                // below, so the handler hears nothing.
                int code = jsonObj.getInt("response");
                if (1 == code) {
                    JSONArray orderJSON = jsonObj.getJSONArray("return");
                    // Replaced rather than cleared on each run, so this list never mixes orders
                    // from an earlier response.
                    fragment.orderList = new ArrayList();
                    int i = 0;
                    // Each pass parses one order; once i reaches the array length the goods are
                    // parsed and the whole job finishes from inside, so this loop ends only
                    // through that return or an exception. An empty "return" array goes straight
                    // to the goods.
                    do {
                        if (i >= orderJSON.length()) {
                            JSONArray goodsJSON = jsonObj.getJSONArray("return1");
                            fragment.goodsList = new ArrayList();
                            int j = 0;
                            // Flattens the nested goods arrays into one list in which each item
                            // keeps its order_id. Example: [[g1, g2], false, [g3]] gives goodsList
                            // g1, g2, g3.
                            do {
                                if (j >= goodsJSON.length()) {
                                    // The handler reads index 0 as orders and index 1 as goods, so
                                    // these two adds must stay in this order.
                                    fragment.results.add(fragment.orderList);
                                    fragment.results.add(fragment.goodsList);
                                    // obtainMessage takes a pooled Message already targeted at the
                                    // fragment's handler; what=1 marks a successful parse.
                                    Message msgObj = fragment.handler.obtainMessage();
                                    msgObj.what = 1;
                                    msgObj.obj = fragment.results;
                                    fragment.handler.sendMessage(msgObj);
                                    return;
                                } else {
                                    // entries without goods come back as "false"
                                    if (!"false".equals(goodsJSON.opt(j).toString())) {
                                        // An entry that is neither false nor an array fails this
                                        // cast with ClassCastException, and the run ends in the
                                        // catch block.
                                        JSONArray goods2JSON = (JSONArray) goodsJSON.opt(j);
                                        for (int k = 0; k < goods2JSON.length(); k++) {
                                            // Created for every inner entry, but added to the list
                                            // only when the entry is a goods object.
                                            PreMemberOrderGoods ordergoods = new PreMemberOrderGoods();
                                            if (!"false".equals(goods2JSON.opt(k).toString())) {
                                                JSONObject ordergoodsJSON = (JSONObject) goods2JSON.opt(k);
                                                ordergoods.setGoodsName(ordergoodsJSON.getString("goods_name"));
                                                ordergoods.setGoodsPrice(ordergoodsJSON.getString("goods_price"));
                                                ordergoods.setGoodsNumber(ordergoodsJSON.getString("goods_number"));
                                                ordergoods.setOrderId(ordergoodsJSON.getString("order_id"));
                                                fragment.goodsList.add(ordergoods);
                                            }
                                        }
                                    }
                                    j++;
                                }
                            } while (true);
                        }
                        // Every get* call below throws on a missing key or wrong type, which
                        // abandons the whole list, not just this order.
                        JSONObject orderObj = (JSONObject) orderJSON.opt(i);
                        PreMemberOrder pmorder = new PreMemberOrder();
                        pmorder.setOrderId(orderObj.getString("order_id"));
                        pmorder.setOrderSn(orderObj.getString("order_sn"));
                        pmorder.setYtime(orderObj.getString("ytime"));
                        pmorder.setYyname(orderObj.getString("yyname"));
                        pmorder.setUserId(orderObj.getString("user_id"));
                        // order_status, shipping_status and store_id are read as ints and add_time
                        // as a long; the handlers filter on the int status and store id.
                        pmorder.setOrderStatus(orderObj.getInt("order_status"));
                        pmorder.setShippingStatus(orderObj.getInt("shipping_status"));
                        pmorder.setShippingTime(orderObj.getString("shipping_time"));
                        pmorder.setPayStatus(orderObj.getString("pay_status"));
                        pmorder.setTradeNo(orderObj.getString("trade_no"));
                        pmorder.setPay(orderObj.getString("pay"));
                        pmorder.setGoodsAmount(orderObj.getString("goods_amount"));
                        pmorder.setAddTime(orderObj.getLong("add_time"));
                        pmorder.setProvince(orderObj.getString("province"));
                        pmorder.setCity(orderObj.getString("city"));
                        pmorder.setArea(orderObj.getString("area"));
                        pmorder.setAddress(orderObj.getString("address"));
                        pmorder.setOrderSource(orderObj.getString("order_source"));
                        pmorder.setStoreId(orderObj.getInt("store_id"));
                        pmorder.setOrderClient(orderObj.getString("order_client"));
                        pmorder.setAppType(orderObj.getString("app_type"));
                        pmorder.setStoreAccount(orderObj.getString("store_account"));
                        pmorder.setStoreItemId(orderObj.getString("store_item_id"));
                        pmorder.setEvaluStauts(orderObj.getString("evalu_status"));
                        pmorder.setStoreArea(orderObj.getString("store_area"));
                        pmorder.setStoreCity(orderObj.getString("store_city"));
                        pmorder.setStoreName(orderObj.getString("store_name"));
                        pmorder.setStoreProvince(orderObj.getString("store_province"));
                        pmorder.setStoreAddress(orderObj.getString("store_address"));
                        pmorder.setExpressId(orderObj.getString("expressid"));
                        pmorder.setExpressNo(orderObj.getString("expressno"));
                        pmorder.setCarNumber(orderObj.getString("car_number"));
                        pmorder.setDeposit(orderObj.getString("deposit"));
                        pmorder.setDestatus(orderObj.getString("destatus"));
                        pmorder.setSqtime(orderObj.getString("sqtime"));
                        pmorder.setStoreTime(orderObj.getString("store_time"));
                        pmorder.setMealId(orderObj.getString("meal_id"));
                        pmorder.setStoreImage(orderObj.getString("store_image"));
                        fragment.orderList.add(pmorder);
                        i++;
                    } while (true);
                } else {
                    // Only code 0 tells the handler to show the empty layout; any other code
                    // besides 1 returns with no message.
                    if (code == 0) {
                        Message msgObj = fragment.handler.obtainMessage();
                        msgObj.what = 2;
                        fragment.handler.sendMessage(msgObj);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Network and parse failures are only logged; no message is sent to the handler.
            e.printStackTrace();
        } finally {
            // Runs after the early returns as well, so the dialog the fragment showed is always
            // closed.
            LoadingDialogManager.getInstance().dismissLoading();
            // quit() is called before loop(), so loop() returns at once instead of blocking, and
            // the thread ends.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
