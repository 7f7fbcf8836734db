/*
 * Plain holder for one metro QR-code answer: return code and message, the QR data and its type.
 * The fields are public and also have matching getters and setters, so either kind of access
 * reaches the same value. None of them validates anything; unset fields read as null.
 */
package com.zentevio.qdmetro.qrcode.entity;

/**
 * 地铁二维码
 */
public class MetroCodeBean {

    /**
     * 业务返回码，"0000"为成功
     */
    public String retCode;

    /**
     * Text that comes with retCode; this class places no rule on its content.
     */
    public String retMsg;

    /**
     * 二维码数据（十六进制）
     */
    public String qrCode;

    /**
     * 二维码类型："进站码"、"出站码"
     */
    public String type;

    /**
     * The getters and setters add no checks, so writing a public field directly has the same
     * effect as calling its setter.
     */
    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
