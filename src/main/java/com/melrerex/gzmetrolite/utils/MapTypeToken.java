/*
 * Gson TypeToken that carries Map<String, Object>, for GsonUtils.toMap.
 */
package com.melrerex.gzmetrolite.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapTypeToken extends TypeToken<Map<String, Object>> {
}
