// Stand-in for mPaaS Nebula's H5CallBack (not served): told the page's answer to an event sent to it.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5CallBack {

    void onCallBack(JSONObject result);
}
