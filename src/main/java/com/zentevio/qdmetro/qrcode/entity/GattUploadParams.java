/*
 * Builds the request that uploads Bluetooth data: the URL is the SDK bean's network URL plus a
 * fixed path, and the body is JSON holding agmData and ticketData.
 */
package com.zentevio.qdmetro.qrcode.entity;

import abc.md.JsonUtils;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 上传蓝牙数据
 */

public class GattUploadParams extends BaseRequestParam {

    public static final String URL_UPLOAD_GATT_DATA = "/qdsdk/bluetoothMessage"; // 上传gatt数据

    public String agmData;

    public String ticketData;

    /**
     * 获取请求的url
     */
    @Override
    public String getRequestLink() {
        // The base URL is read from the bean at call time, so setting it after construction still
        // takes effect.
        return sdkInitializeBean.getNetworkUrl() + URL_UPLOAD_GATT_DATA;
    }

    /**
     * 获取请求的实体
     *
     * @return 例如：
     * {
     * "agmData":"1234567890ABCDEF",
     * "ticketData":"1234567890ABCDEF"
     * }
     */
    @Override
    public RequestBody getRequestBody() {
        // If put throws, the exception is printed and the body is still built from the fields
        // already added. With org.json, putting a null value removes the key, so a null agmData or
        // ticketData leaves that field out of the body.
        JSONObject jsonObject = JsonUtils.createJsonObject();

        try {
            jsonObject.put("agmData", agmData);
            jsonObject.put("ticketData", ticketData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return JsonUtils.toRequestBody(jsonObject);
    }

    public String getAgmData() {
        return agmData;
    }

    public void setAgmData(String agmData) {
        this.agmData = agmData;
    }

    public String getTicketData() {
        return ticketData;
    }

    public void setTicketData(String ticketData) {
        this.ticketData = ticketData;
    }
}
