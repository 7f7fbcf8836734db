/*
 * Gson TypeToken that carries ArrayList<JsonObject>, for GsonUtils.toList.
 */
package com.melrerex.gzmetrolite.utils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class JsonObjectListTypeToken extends TypeToken<ArrayList<JsonObject>> {
}
