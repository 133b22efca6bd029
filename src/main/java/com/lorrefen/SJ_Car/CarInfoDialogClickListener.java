/*
 * Shows a dialog with the car's brand, series and model when its view is clicked. The values are
 * read from the map given at construction each time the view is clicked, so later changes to that
 * map appear in the next dialog.
 */
package com.lorrefen.SJ_Car;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

class CarInfoDialogClickListener
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;
    private final Map params;

    CarInfoDialogClickListener(SQXCTxxxActivity activity, Map params)
    {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(View view)
    {
        View containView = LayoutInflater.from(activity).inflate(R.layout.dialog_view, null);
        TextView brandTV = (TextView)containView.findViewById(R.id.tv_smby_pinpai);
        TextView seriesTV = (TextView)containView.findViewById(R.id.tv_smby_xilie);
        TextView modelTV = (TextView)containView.findViewById(R.id.tv_smby_xinghao);
        // Each of the three name keys must be present, since a missing key yields null and calling
        // toString on it throws NullPointerException.
        String brandStr = ((String)params.get("pinpai_name")).toString();
        String seriesStr = ((String)params.get("xilie_name")).toString();
        String modelStr = ((String)params.get("xinghao_name")).toString();
        brandTV.setText(brandStr);
        seriesTV.setText(seriesStr);
        modelTV.setText(modelStr);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setView(containView);
        builder.create().show();
    }
}
