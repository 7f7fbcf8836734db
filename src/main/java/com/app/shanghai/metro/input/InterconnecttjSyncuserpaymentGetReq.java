/*
 * Java-serializable sync request that carries the metropay and thirdId strings.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class InterconnecttjSyncuserpaymentGetReq implements Serializable {
    //用户交易号 ， 天津和 商家code=天津TJ00001 一起使用此参数
    public String metropay;
    public  String thirdId;
}
