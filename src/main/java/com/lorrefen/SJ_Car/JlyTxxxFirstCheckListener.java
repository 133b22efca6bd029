/*
 * Reacts to a check box paired with evalueCheckBox. Checking it opens a CouponRuleDialog that the
 * user cannot dismiss by tapping outside. In both states the listener calls one of four activity
 * price refreshes, chosen by the two boxes' states.
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

// 复选框监听器 - 选中时弹出规则对话框，并按两个复选框的状态刷新价格
class JlyTxxxFirstCheckListener implements CompoundButton.OnCheckedChangeListener {
    final JlyTxxxActivity activity; // 外部Activity实例

    JlyTxxxFirstCheckListener(JlyTxxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mapping: this box and evalue both on gives refreshPrices; this box only gives
        // refreshPriceEvalueOnly; evalue only gives refreshPriceNoIntegral; neither gives
        // refreshPriceNoDiscount.
        if (isChecked) {
            CouponRuleDialog dialog = new CouponRuleDialog(activity, "1", activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
            dialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
            // With both cancel options off, neither the back key nor an outside tap closes the
            // dialog.
            dialog.setCancelable(false); // 不可取消
            dialog.show(); // 显示对话框

            // 刷新价格显示
            if (activity.evalueCheckBox.isChecked()) {
                // Dialog.show does not block, so the price refresh runs while the dialog is still
                // on screen.
                activity.refreshPrices();
            } else {
                activity.refreshPriceEvalueOnly();
            }
        } else {
            // 取消选中 - 刷新价格显示
            if (activity.evalueCheckBox.isChecked()) {
                activity.refreshPriceNoIntegral();
            } else {
                activity.refreshPriceNoDiscount();
            }
        }
    }
}
