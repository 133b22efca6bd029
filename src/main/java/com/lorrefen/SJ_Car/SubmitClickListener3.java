package com.lorrefen.SJ_Car;

import android.view.View;

import app.common.AppUtils;

/**
 * 提交: 姓名、地址、手机号、预约日期必填; 车牌、VIN 填了须合格式
 */
class SubmitClickListener3 implements View.OnClickListener {
	final CxzqTxxxActivity activity;

	SubmitClickListener3(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(activity.nameEdit.getText().toString().trim())) {
			AppUtils.showToast(activity, "请输入您的姓名");
			return;
		}
		if ("".equals(activity.addressEdit.getText().toString().trim())) {
			AppUtils.showToast(activity, "请输入您的地址");
			return;
		}
		String phone = activity.mobileEdit.getText().toString().trim();
		if ("".equals(phone)) {
			AppUtils.showToast(activity, "请输入您的手机号码");
			return;
		}
		if (!phone.matches("1[0-9]{10}")) {
			AppUtils.showToast(activity, "请输入正确的手机号码");
			return;
		}
		if (!"1".equals(activity.onValue) && "".equals(activity.getSharedPreferences("cxzqtijiao", 0).getString("ytime", ""))) {
			AppUtils.showToast(activity, "请选择预约日期");
			return;
		}
		String plate = activity.plateEdit.getText().toString().trim();
		if (plate.length() > 0 && !plate.matches("[a-zA-Z]{1}[a-zA-Z_0-9]{5}")) {
			AppUtils.showToast(activity, "请输入正确的车牌号");
			return;
		}
		String vin = activity.vinEdit.getText().toString().trim();
		if (vin.length() > 0 && !vin.matches("[a-zA-Z_0-9]{17}")) {
			AppUtils.showToast(activity, "请输入正确的VIN码");
			return;
		}
		activity.submitOrder();
	}
}
