/*
 * Lazily created singleton with helpers over a given SharedPreferences. It can copy all entries,
 * save strings while keeping other keys, check for a key, and store a list as Base64 text of
 * Java-serialized bytes. readList reverses saveList and returns an empty list when the key is
 * absent or cannot be read back.
 */
package com.lorrefen.SJ_Car;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences 存取.
 */
public class PrefsStore {

	private static PrefsStore instance;

	private PrefsStore() {
	}

	public static PrefsStore getInstance() {
		if (instance == null) {
			instance = new PrefsStore();
		}
		return instance;
	}

	/**
	 * 读取全部键值.
	 */
	public Map readMap(SharedPreferences sp) {
		// Returns a new HashMap, so changes to it do not touch the stored preferences.
		return new HashMap(sp.getAll());
	}

	/**
	 * 保存键值(其他已保存的键保留).
	 */
	public void save(SharedPreferences sp, Map map) {
		SharedPreferences.Editor editor = sp.edit();
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys and values both go through String.valueOf, so a null value is stored as the
			// text "null" and numbers come back as strings.
			editor.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		editor.commit();
	}

	public boolean hasKey(SharedPreferences sp, String key) {
		return sp.contains(key);
	}

	/**
	 * 保存列表(列表项需可序列化).
	 */
	public void saveList(SharedPreferences sp, List list, String key) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(list);
			out.close();
			// Base64 turns the serialized bytes into text, because SharedPreferences holds
			// strings, not byte arrays.
			sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取列表; 没有或无法读取时返回空列表.
	 */
	public ArrayList readList(SharedPreferences sp, String key) {
		String value = sp.getString(key, null);
		if (value != null) {
			try {
				ObjectInputStream in = new ObjectInputStream(
						new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
				Object list = in.readObject();
				in.close();
				// A stored object that is not a List falls through to the empty list below.
				if (list instanceof List) {
					return new ArrayList((List) list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new ArrayList();
	}
}
