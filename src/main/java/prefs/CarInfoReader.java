/*
 * Returns the contents of the chexing preferences as a string map, as produced by the shared
 * PrefsStore instance's readMap.
 */
package prefs;

import android.content.Context;

import com.lorrefen.SJ_Car.PrefsStore;

import java.util.Map;

/**
 * 读取已选车型(chexing).
 */
public class CarInfoReader {

	private Context context;

	public CarInfoReader(Context context) {
		this.context = context;
	}

	public Map<String, String> readCarInfo() {
		return PrefsStore.getInstance().readMap(context.getSharedPreferences("chexing", Context.MODE_PRIVATE));
	}
}
