/*
 * Converts between JSON text, Gson JsonObjects, maps, Java beans and org.json JSONObjects, and
 * creates a new Gson for every call. Generic collection types come from the TypeToken subclasses
 * in this package. The toBean overloads and toList return null for null or empty input.
 */
package com.melrerex.gzmetrolite.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {
	public static <T> T toBean(JsonObject object, Class<T> t) {
		T bean = null;
		if (object != null) {
			// Writes the JsonObject back to text through toString, with HTML escaping off, then
			// parses that text into the target class.
			String str = toString(object);
			bean = new Gson().fromJson(str, t);
		}
		return bean;
	}

	public static <T> T toBean(String str, Class<T> t) {
		T bean = null;
		if (!MiscUtils.isEmpty(str)) {
			bean = new Gson().fromJson(str, t);
		}
		return bean;
	}

	public static <T> T toBean(Map<String, Object> map, Class<T> t) {
		T bean = null;
		if (map != null) {
			String str = toString(map);
			bean = new Gson().fromJson(str, t);
		}
		return bean;
	}

	public static JSONObject toJson(String str) {
		JSONObject json = null;
		try {
			json = new JSONObject(str);
		} catch (JSONException e) {
			MLog.exception(e);
		}
		return json;
	}

	public static JSONObject toJson(Map map) {
		JSONObject json = null;
		// Goes from the map to text through Gson, then from that text into org.json.
		String params = new Gson().toJson(map);
		try {
			json = new JSONObject(params);
		} catch (JSONException e) {
			MLog.exception(e);
		}
		return json;
	}

	public static <T> ArrayList<T> toList(String str, Class<T> t) {
		ArrayList<T> list = null;
		if (MiscUtils.isEmpty(str)) {
			return list;
		}

		Type type = new JsonObjectListTypeToken().getType();
		// Works in two steps: the text is first parsed as a list of raw JsonObjects, then each
		// element is converted to t. For example, [{"a":1},{"a":2}] gives two beans.
		ArrayList<JsonObject> array = (ArrayList<JsonObject>) new Gson().fromJson(str, type);
		// Text that parses to null gives null, not an empty list.
		if (array == null) {
			return list;
		} else {
			list = new ArrayList<T>();
		}

		for (JsonObject json : array) {
			T obj = new Gson().fromJson(json, t);
			list.add(obj);
		}
		return list;
	}

	public static Map<String, Object> toMap(String str) {
		Type type = new MapTypeToken().getType();
		return (Map<String, Object>) new Gson().fromJson(str, type);
	}

	public static String toString(Object object) {
		return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
	}

	public static Map<String, String> toStringMap(String str) {
		Type type = new StringMapTypeToken().getType();
		return (Map<String, String>) new Gson().fromJson(str, type);
	}
}
