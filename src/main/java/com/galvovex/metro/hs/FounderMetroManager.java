/*
 * Defines the SDK's public entry point as an abstract class: callers get the shared implementation
 * through getInstance and then call its operations. The setup methods return the manager itself,
 * so calls can be chained. The query and payment operations return their results as strings, and
 * most of them take their request fields as a string map.
 */
package com.galvovex.metro.hs;

import android.content.Context;

import com.galvovex.metro.hs.common.Callback;
import com.galvovex.metro.hs.common.FounderMetro;

import java.util.Map;

public abstract class FounderMetroManager {

    /**
     * Delegates to FounderMetro.getInstance, so the object returned is whatever that class
     * supplies, and it must be assignable to this abstract type.
     */
    public static FounderMetroManager getInstance() {
        return FounderMetro.getInstance();
    }

    /**
     * 初始化SDK，传入 APP_ID 与 APP_KEY
     */
    public abstract FounderMetroManager initSdk(String APP_ID, String APP_KEY);

    /**
     * 设置 SDK Context
     */
    public abstract FounderMetroManager setContext(Context ctx);

    /**
     * 设置登陆手机号，密码
     */
    public abstract FounderMetroManager setUserInfo(String mobile, String pwd, Callback callback);

    /**
     * 设置登陆手机号，密码
     */
    public abstract FounderMetroManager setUserInfo(String mobile, String pwd);

    /**
     * 判断用户信息
     */
    public abstract boolean checkUserInfo();

    /**
     * 获取线路站点信息
     */
    public abstract String getStation();

    /**
     * 获取通行码
     */
    public abstract String getPassCode();

    /**
     * 查询行程订单
     */
    public abstract String querySingleTrade(Map<String, String> params);

    /**
     * 行程补单
     */
    public abstract String tradeSupplement(Map<String, String> params);

    /**
     * 请求支付宝签约数据
     */
    public abstract String aliPaySign();

    /**
     * 解除签约
     */
    public abstract String payChannelUnSign(Map<String, String> params);

    /**
     * 查询用户签约的支付渠道信息
     */
    public abstract String queryPayChannelInfo(Map<String, String> params);

    /**
     * 查询进出站交易
     */
    public abstract String queryInOutTrade(Map<String, String> params);

    /**
     * 支付补单
     */
    public abstract String paySupplyOrder(Map<String, String> params);

    /**
     * 查询补单记录
     */
    public abstract String querySupplyOrder();

    /**
     * 查询补单列表
     */
    public abstract String queryOrder(Map<String, String> params);

    /**
     * 查询单个补单
     */
    public abstract String queryOrderInfo(Map<String, String> params);

}
