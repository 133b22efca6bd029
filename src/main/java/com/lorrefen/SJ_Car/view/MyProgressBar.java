/*
 * Draws the standard progress bar, then paints the progress as a whole percentage centred over it.
 */
package com.lorrefen.SJ_Car.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下载进度条, 在进度条中间显示百分比.
 */
public class MyProgressBar extends ProgressBar {

	private Paint paint;

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getResources().getDisplayMetrics().density * 14);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The long multiply keeps large progress values from overflowing before the division;
		// progress 37 of max 80 gives 3700 / 80 = 46. A max of 0 shows 0%.
		int percent = getMax() > 0 ? (int) (getProgress() * 100L / getMax()) : 0;
		// Shifts the baseline by half of ascent plus descent so the text sits vertically centred.
		float y = getHeight() / 2 - (paint.descent() + paint.ascent()) / 2;
		canvas.drawText(percent + "%", getWidth() / 2, y, paint);
	}
}
