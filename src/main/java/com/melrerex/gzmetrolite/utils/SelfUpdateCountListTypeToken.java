/*
 * Gson TypeToken that carries List<SelfUpdateCountBean>, for reading the self-help count history.
 */
package com.melrerex.gzmetrolite.utils;

import com.google.gson.reflect.TypeToken;
import com.melrerex.gzmetrolite.bean.SelfUpdateCountBean;

import java.util.List;

final class SelfUpdateCountListTypeToken extends TypeToken<List<SelfUpdateCountBean>> {
}
