// Stand-in for Alipay Inside offlinecode.rpc.ScardCenterRpcProvider (not served): asks Alipay's card
// center for a traffic-code script. That Alipay service is not reached from this app, so every query
// answers code "FAILED" with an empty result.
package com.alipay.android.phone.inside.offlinecode.rpc;

import android.content.Context;

import com.alipay.android.phone.inside.offlinecode.rpc.model.ScardCenterRes;

public class ScardCenterRpcProvider {

    public ScardCenterRes unifyQueryScript(Context context, String bizCode, String clientVersion,
                                           String bizKey, String scriptKey) {
        ScardCenterRes res = new ScardCenterRes();
        res.code = "FAILED";
        return res;
    }
}
