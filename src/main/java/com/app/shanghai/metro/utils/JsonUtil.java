/*
 * Thin wrappers over fastjson that convert JSON text to objects or lists and objects back to JSON
 * text.
 */
package com.app.shanghai.metro.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

	public static <T> List<T> jsonToList(String json, Class<T> tclass) {
		return JSON.parseArray(json, tclass);
	}

	public static <T> T jsonToObject(String json, Class<T> tclass) {
		// Only this overload catches parse errors and returns null; the others let fastjson's
		// exceptions reach the caller.
		try {
			return JSON.parseObject(json, tclass);
		} catch (Exception e) {
			return null;
		}
	}

	public static String objetcToJson(Object object) {
		return JSON.toJSONString(object);
	}

	public static Object jsonToObject(String json, Type type) {
		return JSON.parseObject(json, type);
	}
}
