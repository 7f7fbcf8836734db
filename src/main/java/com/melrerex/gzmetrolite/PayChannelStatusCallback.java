/*
 * Reduces a pay-channel list to one open-status JSON object for a GzCallBack. Transport errors go
 * to onFail. A response that arrives always goes to onSuccess, coded 10000 for "OK" and 20003
 * otherwise. Only on "OK" is the data parsed and replaced by the status object; on failure no data
 * is set.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.http.GzCallBack;

import com.melrerex.gzmetrolite.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the pay channel list into the open status: {"status":"ACTIVE"} when any channel is signed (signstatus "Y"), otherwise {"status":"INACTIVE"}.
 */
class PayChannelStatusCallback extends ApiCallback {
    final GzPresenter presenter;
    final GzCallBack callback;

    PayChannelStatusCallback(GzPresenter presenter, GzCallBack callback) {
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
            // The list is parsed as raw maps, so each channel's fields are looked up by key. A
            // null list leaves the status INACTIVE.
            List<Map> channels = GsonUtils.toList(resp.getData(), Map.class);
            String status = "INACTIVE";
            if (channels != null) {
                for (Map channel : channels) {
                    // String.valueOf turns a missing key into the text "null", which does not
                    // match, so a channel without signstatus counts as unsigned. The first "Y"
                    // ends the scan, e.g. [{"signstatus":"N"},{"signstatus":"Y"}] gives ACTIVE.
                    if ("Y".equals(String.valueOf(channel.get("signstatus")))) {
                        status = "ACTIVE";
                        break;
                    }
                }
            }
            Map<String, String> statusMap = new HashMap<>();
            statusMap.put("status", status);
            result.setData(GsonUtils.toString(statusMap));
        } else {
            result.setCode(20003);
            result.setMessage(resp.getMsg());

        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
