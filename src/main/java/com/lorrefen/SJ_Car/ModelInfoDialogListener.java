/*
 * On click, shows a plain dialog with the car's brand, series and model names, read from paramMap
 * under pinpai_name, xilie_name and xinghao_name.
 */
package com.lorrefen.SJ_Car;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

class ModelInfoDialogListener implements View.OnClickListener {

	final CxzqXiangqingActivity activity;
	
	private final Map paramMap;

	ModelInfoDialogListener(CxzqXiangqingActivity xiangqingActivity, Map paramMap) {
		
			this.activity = xiangqingActivity;
			this.paramMap = paramMap;
		
	}

	@Override
	public void onClick(View view) {
		View dialogView = LayoutInflater.from(this.activity).inflate(
				R.layout.dialog_view, null);
		TextView brandText = (TextView) dialogView
				.findViewById(R.id.tv_smby_pinpai);
		TextView seriesText = (TextView) dialogView
				.findViewById(R.id.tv_smby_xilie);
		TextView modelText = (TextView) dialogView
				.findViewById(R.id.tv_smby_xinghao);
		// Each of the three keys must be present; a missing one leaves a null that makes toString
		// throw NullPointerException before any dialog appears.
		String brandName = (String) this.paramMap.get("pinpai_name");
		brandText.setText(brandName.toString());
		String seriesName = (String) this.paramMap.get("xilie_name");
		seriesText.setText(seriesName.toString());
		String modelName = (String) this.paramMap.get("xinghao_name");
		modelText.setText(modelName.toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		// The dialog has only the custom view, with no buttons.
		builder.setView(dialogView);
		builder.create().show();
		
	}
}
