package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * Authorization info request keyed by the openId.
 */
public class InterconnecttjGetauthorizeinfoGetReq implements Serializable {
    //用户交易号 ， 和 商家code=shanghai 一起使用此参数
    public String openId;


}
