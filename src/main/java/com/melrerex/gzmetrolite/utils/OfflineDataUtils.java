/*
 * Keeps one OfflineData record per app user in the cache, stored as JSON under a key made of the
 * user id followed by a fixed suffix. saveOfflineData creates the record with its upload flag off,
 * and setUploadFlag rewrites only that flag. The read methods rebuild the record from JSON on
 * every call and return an empty OfflineData when nothing is stored. recordSelfHelpCount appends
 * entries to a separate list whose key carries no user id.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.bean.OfflineData;
import com.melrerex.gzmetrolite.bean.SelfUpdateCountBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class OfflineDataUtils {
	private static String offlineFinishTripKey = "key_offline_finish_trip_json";

	public static void clearOfflineData(Context context) {
		CacheUtils.with(context).remove(GZQRLib.getAppUserId(context) + offlineFinishTripKey);
	}

	/*
	 * 生成离线数据并保存到缓存
	 */
	public static void saveOfflineData(Context context, Map<String, Object> data) {
		// The map becomes an OfflineData through a JSON round trip. dealType is then set to 03
		// whatever the map held.
		OfflineData offlineData = GsonUtils.toBean(data, OfflineData.class);
		offlineData.setUpload(false);
		offlineData.setDealType("03");
		CacheUtils.with(context).put(GZQRLib.getAppUserId(context) + offlineFinishTripKey, GsonUtils.toString(offlineData));
	}

	public static void setUploadFlag(Context context, boolean flag) {
		OfflineData offlineData = getOfflineData(context);
		// Only a stored record with a non-empty user id is updated; this method never creates one.
		if (TextUtils.isEmpty(offlineData.getUserid())) {
			return;
		}

		offlineData.setUpload(flag);
		CacheUtils.with(context).put(GZQRLib.getAppUserId(context) + offlineFinishTripKey, GsonUtils.toString(offlineData));
	}

	public static OfflineData getOfflineData(Context context) {
		OfflineData data;
		String offlineDataJson = CacheUtils.with(context).get(GZQRLib.getAppUserId(context) + offlineFinishTripKey);
		if (!TextUtils.isEmpty(offlineDataJson)) {
			data = GsonUtils.toBean(offlineDataJson, OfflineData.class);
		} else {
			data = new OfflineData();
		}
		return data;
	}

	public static long getDealTimeMillis(Context context) {
		OfflineData data = getOfflineData(context);
		// Returns 0 when no deal time is stored. Otherwise the time is parsed with the yyyy-MM-dd
		// HH:mm:ss pattern.
		if (data != null && data.getDealTime() != null) {
			return TimeUtils.parse(data.getDealTime(), "yyyy-MM-dd HH:mm:ss");
		}
		return 0L;
	}

	/**
	 * 是否有离线用户数据
	 */
	public static boolean hasOfflineUser(Context context) {
		OfflineData data = getOfflineData(context);
		// Only a non-null user id counts here, so an empty id still counts, unlike in
		// setUploadFlag.
		return data != null && data.getUserid() != null;
	}

	/**
	 * 离线数据是否已经上传
	 * 
	 * @return true：离线已经上传，或者没有离线用户
	 */
	public static boolean isOfflineUploaded(Context context) {
		OfflineData data = getOfflineData(context);
		if (data != null && data.getUserid() != null) {
			return data.isUpload();
		} else {
			return true;
		}
	}

	/**
	 * 记录一次自助操作（月、日、时间戳），追加到key_self_help_count列表中
	 * 
	 * @param context
	 */
	public static void recordSelfHelpCount(Context context) {
		try {
			Calendar calendar = Calendar.getInstance();
			// Calendar.MONTH starts at 0, so adding 1 gives 1 to 12.
			int monthOfYear = calendar.get(Calendar.MONTH) + 1;
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			long timeInMillis = calendar.getTimeInMillis();
			List<SelfUpdateCountBean> countBeans;
			String countHistoryStr = CacheUtils.with(context).get("key_self_help_count");
			// When nothing is stored, the cache returns "" and Gson yields null, so a new list is
			// started. Any failure is logged, and the entry is not saved.
			countBeans = new Gson().fromJson(countHistoryStr, new SelfUpdateCountListTypeToken().getType());
			if (countBeans == null) {
				countBeans = new ArrayList<SelfUpdateCountBean>();
			}
			countBeans.add(new SelfUpdateCountBean(monthOfYear, dayOfMonth, timeInMillis));
			CacheUtils.with(context).put("key_self_help_count", GsonUtils.toString(countBeans));
		} catch (Exception e) {
			MLog.exception(e);
		}
	}

}
