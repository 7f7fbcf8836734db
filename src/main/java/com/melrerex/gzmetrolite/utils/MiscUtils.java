/*
 * Collects unrelated static helpers for random numbers, dp-to-pixel conversion, network checks,
 * time formatting, image-to-Base64 encoding, string joining and comparison, query strings and hex
 * decoding. extractAndSortParams pulls one named entry out of a map and joins the rest, sorted by
 * key, as a=1&b=2 text. hexTimestampToDate passes its formatting to TimeUtils. The methods share
 * no state.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MiscUtils {
	/**
	 * 返回[from, to)范围内的随机整数
	 * 
	 * @param from
	 * @param to
	 * @return
	 */
	public static int randomInt(int from, int to) {
		SecureRandom random = new SecureRandom();
		// to - from must be positive, or nextInt throws IllegalArgumentException. For example,
		// randomInt(3, 7) returns a number from 3 to 6.
		return random.nextInt(to - from) + from;

	}

	/**
	 * 单位转换，如：dp转px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(Context context, float dpValue) {
		int px;
		DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
		// 10dp at density 2.75 gives 27.5 + 0.5, so 28px.
		px = (int) (dpValue * mDisplayMetrics.density + 0.5f);
		return px;
	}

	/**
	 * 判断手机是否有可用的网络连接
	 * 
	 * @param context
	 * @param type
	 *            1表示WiFi，2表示移动网络，其它值表示任意可用网络
	 * @return Boolean:null表示无法获取ConnectivityManager，true表示连接，false表示未连接
	 */
	public static Boolean isNetworkTypeConnected(Context context, int type) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity == null) {
			return null;
		}

		// Types 1 and 2 check whether that specific network is CONNECTED. Any other value asks
		// only whether an active network exists and is available.
		switch (type) {
		case 1:
			return NetworkInfo.State.CONNECTED == connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		case 2:
			return NetworkInfo.State.CONNECTED == connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		default:
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			return activeNetwork != null ? activeNetwork.isAvailable() : false;
		}
	}

	/*
	 * 获取当前系统时间，yyyy-MM-dd HH:mm:ss格式
	 */
	public static String getCurrentTime() {
		return formatCurrentTime("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 将Drawable转化为Base64
	 * 
	 * @param drawable
	 * @return
	 */
	public static String drawableToBase64(Drawable drawable) {
		// The cast needs a BitmapDrawable. The bitmap is written as JPEG at quality 100, and
		// Base64.DEFAULT inserts line breaks into the output.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] b = stream.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	/**
	 * 获取当前时间，并格式化成自定义格式
	 * 
	 * @param formatStr
	 * @return
	 */
	public static String formatCurrentTime(String formatStr) {
		// Uses the device's default locale and time zone.
		return new SimpleDateFormat(formatStr).format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 将Map转换为query string
	 * 
	 * @param params
	 * @return String
	 */
	public static String mapToQueryString(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		Set<String> condition = params.keySet();
		for (String key : condition) {
			// String.valueOf turns a null value into the text "null", which is kept. Only values
			// whose text is empty are skipped. For example, {a=1, b=} gives "a=1", in the map's
			// own iteration order.
			String value = String.valueOf(params.get(key));
			if (value == null || value.length() == 0) {
				continue;
			}

			sb.append(key);
			sb.append("=");
			sb.append(value);
			sb.append("&");
		}
		// Strips the trailing "&"; an empty map, or one with only empty values, gives an empty
		// string.
		return sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
	}

	/*
	 * 根据特定符号拼接字符串数组
	 */
	public static String join(String[] arr, String symbol) {
		StringBuilder sb = new StringBuilder();
		// Every element except the last is followed by symbol. An empty array gives "".
		for (int i = 0; i < arr.length; i++) {
			if (i < arr.length - 1) {
				sb.append(arr[i]);
				sb.append(symbol);
			} else {
				sb.append(arr[i]);
			}
		}
		return sb.toString();
	}

	/*
	 * str == null || str.length() == 0
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/*
	 * 比较两个字符串是否相同，大小写不敏感
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
		if (str1 == null && str2 == null) {
			return true;
		}
		if (str1 == null || str2 == null) {
			return false;
		}
		// Both sides are upper-cased with Locale.ENGLISH, so the result does not depend on the
		// device locale.
		return str1.toUpperCase(Locale.ENGLISH).equals(str2.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * 把params中的源签名字符串取出，并且把map中的字段按字母排序
	 * 
	 * @param params
	 * @param key
	 *            源签名的键
	 * @return String[0]为源签名，String[1]为排序后的params
	 */
	public static String[] extractAndSortParams(Map<String, Object> params, String key) {
		String[] strings = new String[2];
		// new TreeMap<K, V>保证key值的按字母排序
		Map<String, Object> sortMap = new TreeMap<String, Object>();

		Set<String> condition = params.keySet();
		for (String item : condition) {
			String value = String.valueOf(params.get(item));

			// 源签名
			if (item.equals(key)) {
				strings[0] = value;
				continue;
			}

			if (value != null) {
				sortMap.put(item, value);
			}
		}

		ArrayList<String> list = new ArrayList<String>();
		Set<String> sortCondition = sortMap.keySet();
		for (String sortedKey : sortCondition) {
			String value = String.valueOf(sortMap.get(sortedKey));

			// Entries whose text is empty are left out of the joined string.
			if (value == null || value.length() == 0) {
				continue;
			}

			list.add(sortedKey + "=" + value);
		}

		StringBuilder sb = new StringBuilder();
		for (String pairs : list) {
			sb.append(pairs);
			sb.append("&");
		}

		// As in mapToQueryString, when no pairs remain this gives an empty string.
		strings[1] = sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
		return strings;
	}

	/*
	 * 将十六进制的time（字符串）转换时间字符串
	 */
	public static String hexTimestampToDate(String timestamp, String dateTimeFormat) {
		if (isEmpty(dateTimeFormat)) {
			dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
		}
		// The timestamp is read as hex seconds and converted to milliseconds. For example,
		// "5F5E1000" is 1600000000 seconds. Non-hex text throws NumberFormatException.
		return TimeUtils.format(Long.valueOf(timestamp, 16) * 1000L, dateTimeFormat);
	}

	/**
	 * 将十六进制的字符串转换成字节数组
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] hexToBytes(String data) {
		// Null or odd-length input returns null. Otherwise each pair of hex digits becomes one
		// byte; for example, "0AFF" gives {10, -1}.
		if (data == null || data.length() % 2 != 0) {
			return null;
		}
		byte[] bytes = new byte[data.length() / 2];
		for (int index = 0; index < data.length(); index += 2) {
			String element = data.substring(index, index + 2);
			int value = Integer.parseInt(element, 16);
			value = value & 0xff;
			bytes[index / 2] = (byte) value;
		}
		return bytes;
	}
}
