/*
 * Serializable response bean that keeps the signature data string exactly as received; this class
 * neither decodes it nor reads the expiry from it.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 生码签证：签证数据为Base64，第1~4字节为过期时间（自2017-01-01 00:00:00 UTC+8起的秒数）
 */
public class RPQrCodeSignResBean implements Serializable {
    private String signatureData; //签证数据

    public String getSignatureData() {
        return signatureData;
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }
}
