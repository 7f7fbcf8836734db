/*
 * Singleton wrapper over the private preferences file push_pref for reading and writing int, long
 * and String values by key. Every accessor reopens the file under a per-instance lock and turns
 * any exception into a logged default: 0 for numbers, null for strings, false for writes.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alipay.pushsdk.util.log.LogUtil;

/**
 * 轻量级Key-value 存储
 */
public final class PushPrefs {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static PushPrefs instance;
	private Context context;
	private final Object lock = new Object();

	/**
	 * 构造函数
	 */
	private PushPrefs(Context context) {
		this.context = context;
	}

	public synchronized static PushPrefs getInstance(Context context) {
		if (instance == null) {
			// The application context is stored, so the singleton holds no activity.
			instance = new PushPrefs(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 获取指定Key对应的long值
	 */
	public final long getLong2(String key) {
		long value = 0;

		try {
			synchronized (lock) {
				SharedPreferences preferences = context.getSharedPreferences("push_pref",
						Context.MODE_PRIVATE);
				// A missing key reads as 0, the same as a stored 0.
				value = preferences.getLong(key, 0);
			}
		} catch (Exception ex) {
			LogUtil.printErr(ex);
		}

		return value;
	}

	/**
	 * 获取指定Key对应的int值
	 */
	public final int getInt2(String key) {
		int value = 0;

		try {
			synchronized (lock) {
				SharedPreferences preferences = context.getSharedPreferences("push_pref",
						Context.MODE_PRIVATE);
				value = preferences.getInt(key, 0);
			}
		} catch (Exception ex) {
			LogUtil.printErr(ex);
		}

		return value;
	}

	/**
	 * 获取指定Key对应的String值
	 */
	public final String getString3(String key) {
		String value = null;

		try {
			synchronized (lock) {
				SharedPreferences preferences = context.getSharedPreferences("push_pref",
						Context.MODE_PRIVATE);
				// A missing key reads as null.
				value = preferences.getString(key, null);
			}
		} catch (Exception ex) {
			LogUtil.e(ex);
		}

		return value;
	}

	/**
	 * 保存指定Key的String值
	 */
	public final boolean putString2(String key, String value) {
		boolean ret = false;

		try {
			synchronized (lock) {
				SharedPreferences preferences = context.getSharedPreferences("push_pref",
						Context.MODE_PRIVATE);
				Editor editor = preferences.edit();
				// apply writes to disk asynchronously, so true means the change was accepted in
				// memory, not that it reached disk.
				editor.putString(key, value).apply();
				ret = true;
			}
		} catch (Exception ex) {
			LogUtil.e(ex);
		}

		return ret;
	}

	/**
	 * 保存指定Key的Long值
	 */
	public final boolean putLong2(String key, long value) {
		boolean ret = false;

		try {
			synchronized (lock) {
				SharedPreferences preferences = context.getSharedPreferences("push_pref",
						Context.MODE_PRIVATE);
				Editor editor = preferences.edit();
				editor.putLong(key, value).apply();
				ret = true;
			}
		} catch (Exception ex) {
			LogUtil.printErr(ex);
		}

		return ret;
	}

	/**
	 * 保存指定Key的Int值
	 */
	public final boolean putInt2(String key, int value) {
		boolean ret = false;

		try {
			synchronized (lock) {
				SharedPreferences preferences = context.getSharedPreferences("push_pref",
						Context.MODE_PRIVATE);
				Editor editor = preferences.edit();
				// Same asynchronous commit as the other setters; a read right after sees the new
				// value from the in-memory copy.
				editor.putInt(key, value).apply();
				ret = true;
			}
		} catch (Exception ex) {
			LogUtil.printErr(ex);
		}

		return ret;
	}
}
