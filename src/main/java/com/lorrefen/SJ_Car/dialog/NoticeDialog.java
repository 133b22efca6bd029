/*
 * Shows a notice and closes when its main area is tapped, with type choosing how the text is
 * shown.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

public class NoticeDialog extends Dialog {

	// 要显示的内容
	String content;

	private View.OnClickListener dismissClickListener = new NoticeDismissListener(this);

	Context context;
	
	int type = 0;

	public NoticeDialog(Context context, String content, int type) {
		super(context);
		this.context = context;
		this.content = content;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_gg_dialog);
		TextView tv_content = (TextView) findViewById(R.id.tv_gg);
		TextView tv_esc = (TextView) findViewById(R.id.tv_esc);
		LinearLayout ll_gg = (LinearLayout) findViewById(R.id.ll_gg);
		// Type 1 shows the tv_esc view and renders content as HTML with no image getter or tag
		// handler, indented by an ideographic space. Type 0 hides tv_esc and shows the raw text.
		// Any other type leaves both views as the layout defines them.
		if (type == 1) {
			tv_esc.setVisibility(View.VISIBLE);
			tv_content.setText(TextUtils.concat("\u3000", Html.fromHtml(content, null, null)));
		} else if (type == 0) {
			tv_esc.setVisibility(View.GONE);
			tv_content.setText(content);
		}
		ll_gg.setOnClickListener(dismissClickListener);

	}

}
