// Stand-in for mPaaS share com.alipay.android.shareassist.misc.WeiboParameters (not served): the
// parameters of a Weibo open-API request, in the order added, plus an optional binary body (an
// image).
package com.alipay.android.shareassist.misc;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private byte[] body;

    public WeiboParameters() {
    }

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void add(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
