/*
 * Holds the server endpoint URLs, each formed by appending a path to BASE_URL. The paths fall
 * under AppExternal, except the Alipay signing one, which is under PayExternal. Each constant is
 * named for the operation it serves.
 */
package com.galvovex.metro.hs.common;

// 常量
public class Constant {

    /**
     * Every ACTION_ URL is built from this value, so changing it moves all endpoints at once. Each
     * URL is a compile-time constant made only of string literals, so Java inlines its value into
     * the classes that use it, and those classes must be recompiled after a change.
     */
    public static final String BASE_URL = "https://metro-app.example";

    //登录
    public static final String ACTION_LOGIN = BASE_URL + "/AppExternal/user/login";
    //查询用户信息
    public static final String ACTION_QUERYUSERINFO = BASE_URL + "/AppExternal/user/queryUserInfo";
    //注销账户
    public static final String ACTION_CANCELLATION = BASE_URL + "/AppExternal/user/cancellation";
    //查询用户手机号
    public static final String ACTION_QUERYUSERMOBILE = BASE_URL + "/AppExternal/user/queryUserMobile";
    //获取线路站点信息
    public static final String ACTION_GETSTATION = BASE_URL + "/AppExternal/base/getstation";
    //查询用户状态
    public static final String ACTION_QUERYUSERSTATE = BASE_URL + "/AppExternal/qrcode/queryUserState";
    //授权码获取
    public static final String ACTION_USERAUTHORIZATION = BASE_URL + "/AppExternal/qrcode/userAuthorization";
    //通行码获取
    public static final String ACTION_USERKEYCHECKQUERY = BASE_URL + "/AppExternal/qrcode/userKeyCheckQuery";
    //查询行程订单
    public static final String ACTION_SINGLETRADEQUERY = BASE_URL + "/AppExternal/user/singleTradeQuery";
    //行程补单
    public static final String ACTION_SUPPLEMENT = BASE_URL + "/AppExternal/trade/supplement";
    //请求支付宝签约数据
    public static final String ACTION_ALIPAYSIGN = BASE_URL + "/PayExternal/alipay/aliPaySign";
    //解除签约
    public static final String ACTION_PAYCHANNELUNSIGN = BASE_URL + "/AppExternal/userApp/payChannelUnSign";
    //查询用户签约的支付渠道信息
    public static final String ACTION_QUERYPAYCHANNELINFO = BASE_URL + "/AppExternal/pay/queryPayChannelInfo";
    //查询进出站交易
    public static final String ACTION_INOUTTRADEQUERY = BASE_URL + "/AppExternal/user/InOutTradeQuery";
    //支付补单
    public static final String ACTION_PAYSUPPLYORDER = BASE_URL + "/AppExternal/order/paySupplyOrder";
    //查询补单记录
    public static final String ACTION_QUERYSUPPLYORDER = BASE_URL + "/AppExternal/order/querySupplyOrder";
    //查询补单列表
    public static final String ACTION_QUERYORDER = BASE_URL + "/AppExternal/order/queryOrder";
    //查询单个补单
    public static final String ACTION_QUERYORDERINFO = BASE_URL + "/AppExternal/order/queryOrderInfo";
}
