/*
 * Gson TypeToken that carries Map<String, String>, for GsonUtils.toStringMap.
 */
package com.melrerex.gzmetrolite.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
