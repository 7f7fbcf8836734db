// Stand-in for mPaaS logging com.alipay.mobile.common.logging.api.BizType (not served): the business a
// behaviour record belongs to.
package com.alipay.mobile.common.logging.api;

public enum BizType {
    SHARE("share");

    private final String desc;

    BizType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
