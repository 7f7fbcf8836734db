package com.melrerex.gzmetrolite.contract;

/**
 * GzPresenter.call的动作名
 */
public class GzApi {
    /** 支付渠道状态列表 */
    public static final String GET_PAYMENT_STATUS_LIST = "getPaymentStatusList";
    /** 开通状态 */
    public static final String GET_GZ_OPEN_STATUS = "getGzOpenStatus";
    /** 签约参数 */
    public static final String GET_SIGN_PARAM = "getSignParam";
    /** 行程列表 */
    public static final String GET_TRIP_LIST = "getTripList";
    /** 补登记录列表 */
    public static final String GET_SUP_LIST = "getSupList";
    /** 终止乘车码（解约） */
    public static final String TERMINATE_CHANNEL = "terminateChannel";
    /** 退出登录 */
    public static final String LOGOUT = "logout";
    /** 车票状态 */
    public static final String GET_TICKET_STATUS = "getTicketStatus";
    /** 待补登记录数 */
    public static final String GET_SUPPLEMENT_RECORD_COUNT = "getSupplementRecordCount";
    /** 更换签约方式 */
    public static final String CHANGE_SIGN_TYPE = "changeSignType";
    /** 确认微信签约 */
    public static final String CONFIRM_WX_SIGN = "confirmWxSign";
    /** 完成行程（自助出站） */
    public static final String FINISH_TRIP = "finishTrip";
    /** 补账 */
    public static final String MAKEUP_TRIP = "makeupTrip";
    /** 获取H5地址 */
    public static final String GET_HYPER_LINK = "getHyperLink";
    /** 打开H5地址 */
    public static final String OPEN_HYPER_LINK = "openHyperLink";
}
