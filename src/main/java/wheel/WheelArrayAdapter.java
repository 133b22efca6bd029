/*
 * Serves a String array to a wheel view by index; the count is the array's length, and an
 * out-of-range index throws.
 */
package wheel;

import android.content.Context;

import com.lorrefen.SJ_Car.wheelView.WheelAdapter;

/**
 * 字符串数组滚轮适配器
 */
public class WheelArrayAdapter implements WheelAdapter {

	private String[] items;

	public WheelArrayAdapter(Context context, String[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return items[index];
	}
}
