// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel (not served): the
// parameters of one Inside action, set by the caller before InsideOperationService.startAction.
package com.alipay.android.phone.inside.api.model.traffic;

public class UnifyTrafficGenModel {

    private String platformBizContent;

    public void setPlatformBizContent(String platformBizContent) {
        this.platformBizContent = platformBizContent;
    }

    private String platformAuthSign;

    public void setPlatformAuthSign(String platformAuthSign) {
        this.platformAuthSign = platformAuthSign;
    }
}
