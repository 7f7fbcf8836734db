package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * Termination request; both the contract number and the channel code are required.
 */
public class InterconnectcqPayterminationGetReq implements Serializable {
    //协议号，从３　4查询接口获得  不能为空
    public String contractNo;
    //《PO====渠道编号查看》  不能为空
    public String channelCode;

}
