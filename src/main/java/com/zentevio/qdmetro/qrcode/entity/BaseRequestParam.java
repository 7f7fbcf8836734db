/*
 * Base class for request parameter objects: each one takes the PayManager singleton's
 * SdkInitializeBean when built, and subclasses build their URL and JSON body from it.
 */
package com.zentevio.qdmetro.qrcode.entity;

import abc.md.PayManager;

import okhttp3.RequestBody;

/**
 * 请求父类
 */

public abstract class BaseRequestParam {

    public SdkInitializeBean sdkInitializeBean;

    public BaseRequestParam() {
        this.sdkInitializeBean = PayManager.getInstance().getSdkInitializeBean();
    }

    /**
     * 获取请求的url
     */
    public abstract String getRequestLink();

    /**
     * 获取请求的实体
     */
    public abstract RequestBody getRequestBody();
}
