// Stand-in for mPaaS Nebula's H5Bridge (not served): sends events from native code to the page.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Bridge {

    /** Fires the event on the page's document with data as it is. */
    void sendToWeb(String event, JSONObject data, H5CallBack callBack);

    /** Fires the event on the page's document with data wrapped as {data: ...}. */
    void sendDataWarpToWeb(String event, JSONObject data, H5CallBack callBack);
}
