/*
 * Turns result codes posted to the order screen into UI updates. Store loading takes two passes.
 * Code 11 carries the raw store list, and a worker thread geocodes it to set each store's
 * coordinates and distance from the user before posting the same list back as code 1. Code 1 sorts
 * the list with StoreComparator, makes the first store preStore and binds the order, service and
 * total views. Code 2 binds those views without a store, 3 starts payment for a created order, 5
 * shows a toast, and 404 replaces the panels with an error panel.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import app.common.AppUtils;
import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import app.model.StoreInfo;
import com.lorrefen.SJ_Car.alipay.AlipayPayer;
import com.lorrefen.SJ_Car.weixin.WeixinPayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @category Handler类
 */
class OrderDetermineHandler extends Handler
{
	final OrderDetermineActivity activity;
	
	OrderDetermineHandler(OrderDetermineActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		switch(msg.what)
		{
			case 1:
				
				activity.storeList = (ArrayList<StoreInfo>) msg.obj;
				
				Collections.sort(activity.storeList, activity.new StoreComparator());
				
				activity.preStore = activity.storeList.get(0);
				activity.mdNameText.setText("配送到"+activity.preStore.getName());
				activity.mdDistanceText.setText(AppUtils.toScaledDecimal(String.valueOf(activity.preStore.getDistance()/1000.0))+"km");
				activity.bindOrderList();
				activity.bindServiceList();
				activity.recomputeTotal();
				activity.panel1.setVisibility(View.VISIBLE);
				activity.panel2.setVisibility(View.VISIBLE);
				break;
				
			case 2:
				
				activity.mdNameText.setText("您附近没有尚匠合作门店，您可以选择送货上门方式购买产品!");
				activity.bindOrderList();
				activity.bindServiceList();
				activity.recomputeTotal();
				activity.panel1.setVisibility(View.VISIBLE);
				activity.panel2.setVisibility(View.VISIBLE);
				break;
				
			case 3:
				
				Map<String, String> params = new HashMap<String, String>();
				// Subtracts the integral and evalue amounts in the order params from the cached
				// user values and saves the results to the "grzx" preferences before payment
				// starts.
				params.put("integral", AppUtils.subtract2((String) activity.userInfo.get("integral".toString()), (String) activity.params.get("integral")).toString());
				params.put("evalue", AppUtils.subtract2((String) activity.userInfo.get("evalue".toString()), (String) activity.params.get("evalue")).toString());
				PrefsStore.getInstance().save(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE), params);
				
				OrderInfo oi = (OrderInfo) msg.obj;
				String subject = "";
				// Order source codes 12, 16, 13 and 14 select the payment subject text; 13 and 14
				// share one, and any other code leaves the subject empty.
				if("12".equals(oi.getOrderSource()))
				{
					subject = "到店保养";
				}
				else if("16".equals(oi.getOrderSource()))
				{
					subject = "促销";
				}
				else if("13".equals(oi.getOrderSource()))
				{
					subject = "机油";
				}
				else if("14".equals(oi.getOrderSource()))
				{
					subject = "机油";
				}
				// An order whose goods amount is zero or below skips payment and goes straight to
				// TzPageActivity. Otherwise pay code "2" uses AlipayPayer, "4" uses WeixinPayer,
				// and any other code starts no payment.
				if(0 >= Double.valueOf(oi.getGoodsAmount()))
				{
					activity.startActivity(new Intent(activity, TzPageActivity.class));
				}
				else
				{
					if("2".equals(oi.getPay()))
					{
						new AlipayPayer(activity, activity).pay(oi.getOrderSn(), subject, subject, 
								oi.getGoodsAmount(), "0", oi.getOrderId());
					}
					else if("4".equals(oi.getPay()))
					{
						new WeixinPayer(activity).pay(oi.getOrderSn(), subject, Double.valueOf(oi.getGoodsAmount()));
					}
				}			
				break;
				
			case 5:
				
				AppUtils.showToast(activity, (String)msg.obj);
				break;
				
			case 11:
				
				activity.storeList = (ArrayList<StoreInfo>) msg.obj;
				
				// Geocoding each store is a network lookup, so it runs on its own thread and
				// returns to this handler through code 1 rather than updating views here.
				new Thread()
				{
					@Override
					public void run()
					{
						for(int i=0;i<activity.storeList.size();i++)
						{
							String address = "";
							String city = "";
					
							// For these four municipalities the province already names the city,
							// so the province is used as the query city and the city field is left
							// out of the address.
							if("上海市".equals(activity.storeList.get(i).getProvince())||"天津市".equals(activity.storeList.get(i).getProvince())||
									"北京市".equals(activity.storeList.get(i).getProvince())||"重庆市".equals(activity.storeList.get(i).getProvince()))
							{
								address = activity.storeList.get(i).getProvince()+activity.storeList.get(i).getArea()+activity.storeList.get(i).getAddress();
								city = activity.storeList.get(i).getProvince();
							}
							else
							{
								address = activity.storeList.get(i).getProvince()+activity.storeList.get(i).getCity()+activity.storeList.get(i).getArea()+activity.storeList.get(i).getAddress();
								city = activity.storeList.get(i).getCity();	
							}
							GeocodeQuery query = new GeocodeQuery(address, city);
							try 
							{
								List<GeocodeAddress> lg = activity.geocodeSearch.getFromLocationName(query);
								activity.storeList.get(i).setLat(String.valueOf(lg.get(0).getLatLonPoint().getLatitude()));
								activity.storeList.get(i).setLng(String.valueOf(lg.get(0).getLatLonPoint().getLongitude()));
						
								LatLng latlng1 = new LatLng(activity.latitude, activity.longitude);
								LatLng latlng2 = new LatLng(lg.get(0).getLatLonPoint().getLatitude(), 
										lg.get(0).getLatLonPoint().getLongitude());
						
								float disNum = AMapUtils.calculateLineDistance(latlng1, latlng2);
								activity.storeList.get(i).setDistance(disNum);
							} 
							catch (Exception e)
							{
							}
						}
				
						Message msg11 = activity.requestHandler.obtainMessage();
						msg11.what = 1;
						msg11.obj = activity.storeList;
						activity.requestHandler.sendMessage(msg11);
					}
				}.start();
				
				break;
				
			case 404:
				
				activity.panel1.setVisibility(View.GONE);
				activity.panel2.setVisibility(View.GONE);
				activity.panel3.setVisibility(View.VISIBLE);
				break;
		}
		
		// Schedules activity.scrollRunnable 200 ms later after every message, including codes not
		// handled above.
		new Handler().postDelayed(activity.scrollRunnable, 200);
	}
}
