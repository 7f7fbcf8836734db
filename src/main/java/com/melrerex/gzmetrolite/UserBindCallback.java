/*
 * Final step of initialisation: stores the binding reply and reports the outcome. A reply counts
 * as success only when the code is "OK" and the data has a non-empty userid. Then the user id,
 * token and partner user id are saved, station data is fetched if none is cached, and the listener
 * gets SUCCESS with the user id.
 */
package com.melrerex.gzmetrolite;

import android.content.Context;

import com.melrerex.gzmetrolite.bean.GZQRLibResult;
import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.module.station.StationCache;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MiscUtils;

import java.util.Map;

/**
 * 用户绑定：data为{"userid":...,"token":...}。保存乘车码用户号、token和合作方用户号，
 * 站点数据未缓存时顺带下载，然后回调成功（带appUserId）。
 */
class UserBindCallback extends ApiCallback {

    final Context context;
    final String partnerUserId;
    final GZQRLib.OnGZQRLibListener listener;

    UserBindCallback(Context context, String partnerUserId, GZQRLib.OnGZQRLibListener listener) {
        this.context = context;
        this.partnerUserId = partnerUserId;
        this.listener = listener;
    }

    @Override
    public void onError(int errno, String err) {
        super.onError(errno, err);
        if (listener != null) {
            listener.onResult(new GZQRLibResult(ResponseCode.ERROR_NETWORK, err));
        }
    }

    @Override
    public void onSuccess(ApiResponse2 response) {
        super.onSuccess(response);
        // A non-OK code, unparsable data, and a missing or empty userid all end in ERROR_USERID
        // with the server message.
        Map<String, Object> data = "OK".equals(response.getCode()) ? GsonUtils.toMap(response.getData()) : null;
        Object userId = data == null ? null : data.get("userid");
        if (userId == null || MiscUtils.isEmpty(userId.toString())) {
            if (listener != null) {
                listener.onResult(new GZQRLibResult(ResponseCode.ERROR_USERID, response.getMsg()));
            }
            return;
        }
        Object token = data.get("token");
        GZQRLib.setAppUserId(context, userId.toString());
        // A missing token is stored as an empty string.
        GZQRLib.setToken(context, token == null ? "" : token.toString());
        GZQRLib.setPartnerUserId(context, partnerUserId);
        // An empty cached version is taken to mean no station data has been stored, so a newly
        // bound user gets stations without a separate call.
        if (MiscUtils.isEmpty(StationCache.getVersion(context))) {
            GZQRLib.getLineStationData(context);
        }
        if (listener != null) {
            listener.onResult(new GZQRLibResult(ResponseCode.SUCCESS, response.getMsg(), userId.toString()));
        }
    }
}
