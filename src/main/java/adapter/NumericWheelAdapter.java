/*
 * Supplies a wheel picker with consecutive integers from minValue to maxValue, inclusive, each
 * formatted and followed by an optional label.
 */
package adapter;

import android.content.Context;

import com.lorrefen.SJ_Car.wheelView.WheelAdapter;

/**
 * 数字滚轮适配器（年、月、日）
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;
	private String format;
	private String label = "";

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public int getItemsCount() {
		// Both ends count, so minValue 1 and maxValue 12 give 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		int value = minValue + index;
		// With format "%02d", minValue 1 and label "月", index 0 gives "01月". With no format, it
		// gives "1月".
		return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
	}
}
