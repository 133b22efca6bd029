/*
 * A dialog with an animated image and a message line. The message is fixed at construction and
 * shown once the content is created.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

public class LoadingDialog extends Dialog {
	
	private Context context;
	
	private String message;
	
	private ImageView loadingImage;
	
	private TextView messageText;

	public LoadingDialog(Context context, String message) {
		super(context);
		this.message = message;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation);  
		// An empty BitmapDrawable replaces the window's default background, so only the layout
		// itself is drawn.
		getWindow().setBackgroundDrawable(new BitmapDrawable());  
		loadingImage = (ImageView) findViewById(R.id.a_img);
		messageText = (TextView) findViewById(R.id.a_tv);
		Animation circle = AnimationUtils.loadAnimation(context,
				R.drawable.loading_animation);
		loadingImage.setAnimation(circle);
		messageText.setText(message);
	}
}
