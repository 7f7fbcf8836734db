// Stand-in for Alipay Inside offlinecode.rpc.model.ScardCenterRes (not served): a card-center answer,
// its result code ("SUCCESS" when it worked) and its JSON result.
package com.alipay.android.phone.inside.offlinecode.rpc.model;

import com.alibaba.fastjson.JSONObject;

public class ScardCenterRes {
    public String code;
    private JSONObject result = new JSONObject();

    public JSONObject getJSONResult() {
        return result;
    }
}
