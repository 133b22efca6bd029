/*
 * Gives form subclasses a single check, formFilled, which tests the fields in a fixed order and
 * stops at the first failure with a toast, so the user sees one message at a time.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.common.AppUtils;

/**
 * 旧版预约表单的提交按钮; formFilled 查表单, 不合格时提示
 */
abstract class OrderFormSubmitListener implements View.OnClickListener {
	private final Context context;

	OrderFormSubmitListener(Context context) {
		this.context = context;
	}

	/**
	 * 姓名、地址(addressEdit 为 null 时不要)、手机号必填; formPrefs 不为 null 时须已选预约日期; 车牌、VIN 填了须合格式
	 */
	final boolean formFilled(EditText nameEdit, EditText addressEdit, EditText phoneEdit, String formPrefs,
			EditText plateEdit, EditText vinEdit) {
		if ("".equals(nameEdit.getText().toString().trim())) {
			AppUtils.showToast(context, "请输入您的姓名");
			return false;
		}
		if (addressEdit != null && "".equals(addressEdit.getText().toString().trim())) {
			AppUtils.showToast(context, "请输入您的地址");
			return false;
		}
		String phone = phoneEdit.getText().toString().trim();
		if ("".equals(phone)) {
			AppUtils.showToast(context, "请输入您的手机号码");
			return false;
		}
		// Same rule as the code button: eleven digits starting with 1.
		if (!phone.matches("1[0-9]{10}")) {
			AppUtils.showToast(context, "请输入正确的手机号码");
			return false;
		}
		// The date is read from the form's preferences rather than from a view, and an unset ytime
		// counts as not chosen.
		if (formPrefs != null && "".equals(context.getSharedPreferences(formPrefs, Context.MODE_PRIVATE).getString("ytime", ""))) {
			AppUtils.showToast(context, "请选择预约日期");
			return false;
		}
		String plate = plateEdit.getText().toString().trim();
		// An empty plate is allowed; otherwise it must be a letter followed by five letters,
		// digits or underscores, six characters in all, such as A12345.
		if (plate.length() > 0 && !plate.matches("[a-zA-Z]{1}[a-zA-Z_0-9]{5}")) {
			AppUtils.showToast(context, "请输入正确的车牌号");
			return false;
		}
		String vin = vinEdit.getText().toString().trim();
		// A VIN, when given, must be exactly 17 letters, digits or underscores.
		if (vin.length() > 0 && !vin.matches("[a-zA-Z_0-9]{17}")) {
			AppUtils.showToast(context, "请输入正确的VIN码");
			return false;
		}
		return true;
	}
}
