/*
 * Builds the QR-code request: the URL is the SDK bean's network URL plus a fixed path, and the
 * body is JSON with the force flag and payCode.
 */
package com.zentevio.qdmetro.qrcode.entity;

import abc.md.JsonUtils;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 地铁二维码请求参数
 */
public class MetroCodeParams extends BaseRequestParam {

    public static final String URL_METRO_QR_CODE = "/qdsdk/qrCode"; // 获取手机地铁码

    public boolean force;

    public String payCode;

    /**
     * 获取请求的url
     */
    @Override
    public String getRequestLink() {
        return sdkInitializeBean.getNetworkUrl() + URL_METRO_QR_CODE;
    }

    /**
     * 获取请求的实体
     *
     * @return 例如：
     * {
     * "force":true,
     * "payCode":"03"
     * }
     */
    @Override
    public RequestBody getRequestBody() {
        JSONObject jsonObject = JsonUtils.createJsonObject();

        try {
            // force is a primitive and is always present; a null payCode is left out of the JSON,
            // because org.json removes a key put with null.
            jsonObject.put("force", force);
            jsonObject.put("payCode", payCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return JsonUtils.toRequestBody(jsonObject);
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

}
