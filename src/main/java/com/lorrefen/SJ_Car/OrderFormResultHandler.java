/*
 * Handles submit result messages on the handler's thread, calling resultArrived first. A what of 3
 * clears the form's and the youhuiquan preferences, then either starts AlipayPayer or opens the
 * success page. A what of 4 shows the message text as a toast, and any other what is ignored.
 * Subclasses name the form's preferences file through formPrefs.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import com.lorrefen.SJ_Car.alipay.AlipayPayer;

/**
 * 旧版预约表单的提交结果: 3 清掉表单和优惠券, 在线支付去支付宝(subject 为商品名), 否则到提交成功页; 4 提示
 */
abstract class OrderFormResultHandler extends Handler {
	private final Activity activity;
	private final String subject;

	OrderFormResultHandler(Activity activity, String subject) {
		this.activity = activity;
		this.subject = subject;
	}

	/** 表单的 SharedPreferences 文件名 */
	abstract String formPrefs();

	/** 结果到达时先调用; 有提交开关的表单在这里重新打开它 */
	void resultArrived() {
	}

	@Override
	public void handleMessage(Message msg) {
		resultArrived();
		switch (msg.what) {
		case 3:
			// Both stores are cleared before payment starts, so the form is empty whether or not
			// payment is completed.
			activity.getSharedPreferences(formPrefs(), Context.MODE_PRIVATE).edit().clear().commit();
			activity.getSharedPreferences("youhuiquan", Context.MODE_PRIVATE).edit().clear().commit();
			OrderInfo orderInfo = (OrderInfo) msg.obj;
			// Only pay "2" with an amount above zero goes to payment; for example, an amount of
			// 0.00 opens the success page instead.
			if ("2".equals(orderInfo.getPay()) && Double.valueOf(orderInfo.getGoodsAmount()) > 0) {
				new AlipayPayer(activity, activity).pay(orderInfo.getOrderSn(), subject, subject,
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
