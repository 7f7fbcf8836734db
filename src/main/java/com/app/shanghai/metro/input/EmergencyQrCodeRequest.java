/*
 * Emergency QR code request carrying only the pubmsCode value.
 */
package com.app.shanghai.metro.input;

public class EmergencyQrCodeRequest {
    //必传	人脸识别返回值,emergencyFlag=1必传
    public String pubmsCode;
}
