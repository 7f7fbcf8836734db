package com.melrerex.gzmetrolite.module.station;

import com.google.gson.reflect.TypeToken;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;

import java.util.List;

/**
 * Captures List<LineStationBean> for Gson deserialization.
 */
final class LineStationListToken extends TypeToken<List<LineStationBean>> {
}
