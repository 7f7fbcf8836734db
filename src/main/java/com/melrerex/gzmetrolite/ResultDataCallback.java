/*
 * Converts an ApiResponse2 into an APIResult for a GzCallBack and, on "OK", unwraps the "list"
 * member of the data object. Transport errors go to onFail. Any response that arrives goes to
 * onSuccess with code 10000 or 20003, and non-OK results carry no data.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.http.GzCallBack;

import com.melrerex.gzmetrolite.utils.GsonUtils;

import java.util.Map;

/**
 * Hands over the "list" array inside the response data (the make-up record list); data without a "list" is passed on unchanged.
 */
class ResultDataCallback extends ApiCallback {
    final GzPresenter presenter;
    final GzCallBack callback;

    ResultDataCallback(GzPresenter presenter, GzCallBack callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String msg) {
        super.onError(errCode, msg);
        if (callback != null) {
            callback.onFail(errCode, msg);
        }
    }

    @Override
    public void onSuccess(ApiResponse2 resp) {
        super.onSuccess(resp);
        APIResult result = new APIResult();
        String code = resp.getCode();
        if ("OK".equals(code)) {
            result.setCode(10000);
            result.setMessage(resp.getMsg());
            // When toMap yields null or the map has no "list" key, the data is passed on as
            // received. Otherwise, e.g., {"list":[{...}],"total":3} becomes the text [{...}], so
            // sibling fields such as total are dropped.
            Map<String, Object> dataMap = GsonUtils.toMap(resp.getData());
            if (dataMap != null && dataMap.containsKey("list")) {
                result.setData(GsonUtils.toString(dataMap.get("list")));
            } else {
                result.setData(resp.getData());
            }
        } else {
            result.setCode(20003);
            result.setMessage(resp.getMsg());

        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
