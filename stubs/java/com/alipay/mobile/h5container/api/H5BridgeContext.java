// Stand-in for mPaaS Nebula's H5BridgeContext (not served): answers one JS bridge call.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {

    /** Hands the result to the page's callback of this call; true when it was sent. */
    boolean sendBridgeResult(JSONObject result);
}
