/*
 * Three coupon states, each pairing a code string used in server queries with a Chinese display
 * label.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

public enum CouponStatus {
    GRANTED("GRANTED","已领取"),
    USED("USED","已使用"),
    EXPIRE("EXPIRE","过期");
    private String CopunCode;
    private String CopunDesc;

    CouponStatus(String couponCode, String couponDesc){
        this.CopunCode = couponCode;
        this.CopunDesc = couponDesc;

    }

    public String getCopunCode() {
        return CopunCode;
    }

    /**
     * Constants are process-wide singletons, so setting a code here changes it for every caller at
     * once.
     */
    public void setCopunCode(String copunCode) {
        CopunCode = copunCode;
    }

    public String getCopunDesc() {
        return CopunDesc;
    }

    public void setCopunDesc(String copunDesc) {
        CopunDesc = copunDesc;
    }

}
