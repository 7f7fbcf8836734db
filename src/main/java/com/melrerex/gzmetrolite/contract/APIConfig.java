/*
 * Holds only key names, not URLs. SyncPropsCallback writes every server property under its own
 * key, and callers such as NewStationChooseActivity read the endpoint with CacheUtils.get(key). A
 * key missing from the server reply therefore leaves nothing to read.
 */
package com.melrerex.gzmetrolite.contract;

/**
 * 服务端配置项的键名。初始化时按"SDK_API_*"、"SDK_H5_*"、"SDK_PROP_*"从服务端同步（getPartnerSvrProps），
 * 以键名存入CacheUtils；各接口地址和参数都从缓存读取。
 */
public class APIConfig {

    // 接口地址
    public static final String SDK_API_INITAL_USER = "SDK_API_INITAL_USER";
    /**
     * Each value equals its constant name, so the server must send exactly these keys. The
     * ticket-status interval below is the exception: its constant name lacks PROP, but its key
     * includes it.
     */
    public static final String SDK_API_GET_CODE = "SDK_API_GET_CODE";
    public static final String SDK_API_GET_TICKET_STAT = "SDK_API_GET_TICKET_STAT";
    public static final String SDK_API_FINISH_TRIP = "SDK_API_FINISH_TRIP";
    public static final String SDK_API_GET_SIGN_TYPE = "SDK_API_GET_SIGN_TYPE";
    public static final String SDK_API_GET_SIGN_PARAM = "SDK_API_GET_SIGN_PARAM";
    public static final String SDK_API_CHANGE_SIGN_TYPE = "SDK_API_CHANGE_SIGN_TYPE";
    public static final String SDK_API_CONFIRM_WX_SIGN = "SDK_API_CONFIRM_WX_SIGN";
    public static final String SDK_API_UNSIGN = "SDK_API_UNSIGN";
    public static final String SDK_API_GET_FEE_LIST = "SDK_API_GET_FEE_LIST";
    public static final String SDK_API_GET_SUP_LIST = "SDK_API_GET_SUP_LIST";
    public static final String SDK_API_GET_SUPCOUNT = "SDK_API_GET_SUPCOUNT";
    public static final String SDK_API_LOG_OUT = "SDK_API_LOG_OUT";
    /**
     * Endpoint read by NewStationChooseActivity.loadStations when no line stations are cached.
     */
    public static final String SDK_API_GET_LINE_STATIONS = "SDK_API_GET_LINE_STATIONS";
    public static final String SDK_API_SUBMIT_RECORD = "SDK_API_SUBMIT_RECORD";

    // H5页面地址
    public static final String SDK_H5_AGREEMENT_URL = "SDK_H5_AGREEMENT_URL";
    public static final String SDK_H5_HELP_URL = "SDK_H5_HELP_URL";
    public static final String SDK_H5_INVOICE_URL = "SDK_H5_INVOICE_URL";

    // 参数
    /**
     * 手动刷新二维码的最小间隔（秒），未配置时5秒
     */
    public static final String SDK_PROP_MANUAL_REFRESH_MIN_SEC = "SDK_PROP_MANUAL_REFRESH_MIN_SEC";
    /**
     * 车票状态刷新间隔（秒），未配置时60秒
     */
    public static final String SDK_TICKETSTAT_REFRESH_INTERVAL = "SDK_PROP_TICKETSTAT_REFRESH_INTERVAL";
}
