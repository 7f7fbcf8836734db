package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * Qingdao sync request keyed by the third-party id.
 */
public class InterconnectqcSyncuserpaymentGetReq implements Serializable {
    //用户交易号 ， 青岛和 商家code=青岛QD00005 一起使用此参数
    public String thirdId;
}
