/*
 * Integer result codes reported through GzCallBack: 10000 means success, and 20000 to 20003 mark
 * the failure kinds.
 */
package com.melrerex.gzmetrolite;

public class ResponseCode {

    /**
     * 成功
     */
    public static final int SUCCESS = 10000;
    /**
     * 必填信息错误
     */
    public static final int ERROR_USERID = 20000;
    /**
     * 网路错误
     */
    public static final int ERROR_NETWORK = 20001;
    /**
     * 合作方信息错误
     */
    public static final int ERROR_PARTNER_INFO = 20002;
    /**
     * 请求数据错误
     */
    public static final int ERROR_REQUEST_DATA = 20003;


}
