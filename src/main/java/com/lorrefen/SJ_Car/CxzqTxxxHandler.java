package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import com.lorrefen.SJ_Car.alipay.AlipayPayer;

/**
 * 提交结果: 3 清掉表单和优惠券, 在线支付去支付宝, 否则到提交成功页; 4 提示
 */
class CxzqTxxxHandler extends Handler {
	final CxzqTxxxActivity activity;

	CxzqTxxxHandler(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.getSharedPreferences("cxzqtijiao", 0).edit().clear().commit();
			activity.getSharedPreferences("youhuiquan", 0).edit().clear().commit();
			OrderInfo orderInfo = (OrderInfo) msg.obj;
			if ("2".equals(orderInfo.getPay()) && Double.valueOf(orderInfo.getGoodsAmount()) > 0) {
				new AlipayPayer(activity, activity).pay(orderInfo.getOrderSn(), "促销商品", "促销商品",
						orderInfo.getGoodsAmount(), "0", orderInfo.getOrderId());
			} else {
				activity.startActivity(new Intent(activity, TzPageActivity.class));
			}
			break;
		case 4:
			AppUtils.showToast(activity, msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
