/*
 * Second step of initialisation: stores the server's property map and then starts user binding.
 * Each entry is written to CacheUtils under its own key, the workspace type is set, and
 * GZQRLib.getUserInfo is called with the partner and user details kept by the constructor.
 * Transport errors report ERROR_NETWORK and a non-OK reply reports ERROR_PARTNER_INFO; in both
 * cases binding never starts.
 */
package com.melrerex.gzmetrolite;

import android.content.Context;

import com.melrerex.gzmetrolite.bean.AuthInfo;
import com.melrerex.gzmetrolite.bean.GZQRLibResult;
import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;

import java.util.Map;

/**
 * 同步服务端配置（接口地址、H5地址、参数）：每项以键名存入缓存，记下环境，再绑定用户。
 */
class SyncPropsCallback extends ApiCallback {

    final Context context;
    final int workSpaceType;
    final String mobile;
    final GZQRLib.OnGZQRLibListener listener;
    final String partnerid;
    final String appid;
    final String partnerUserId;
    final AuthInfo authInfo;

    SyncPropsCallback(Context context, int workSpaceType, String mobile, GZQRLib.OnGZQRLibListener listener,
                      String partnerid, String appid, String partnerUserId, AuthInfo authInfo) {
        this.context = context;
        this.workSpaceType = workSpaceType;
        this.mobile = mobile;
        this.listener = listener;
        this.partnerid = partnerid;
        this.appid = appid;
        this.partnerUserId = partnerUserId;
        this.authInfo = authInfo;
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
        if (!"OK".equals(response.getCode())) {
            if (listener != null) {
                listener.onResult(new GZQRLibResult(ResponseCode.ERROR_PARTNER_INFO, response.getMsg()));
            }
            return;
        }
        Map<String, Object> props = GsonUtils.toMap(response.getData());
        if (props != null) {
            for (Map.Entry<String, Object> entry : props.entrySet()) {
                Object value = entry.getValue();
                // Numbers in the parsed map arrive as Double, so a whole number is stored without
                // its fraction: 60 arrives as 60.0 and is saved as "60", while 1.5 stays "1.5".
                if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
                    CacheUtils.with(context).put(entry.getKey(), String.valueOf(((Double) value).longValue()));
                } else {
                    // A JSON null is stored as an empty string rather than skipped, so the key
                    // still overwrites any earlier value.
                    CacheUtils.with(context).put(entry.getKey(), value == null ? "" : value.toString());
                }
            }
        }
        GZQRLib.setWorkSpaceType(workSpaceType);
        GZQRLib.getUserInfo(context, partnerid, appid, mobile, partnerUserId, authInfo, listener);
    }
}
