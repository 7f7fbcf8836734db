/*
 * Holds the ride parameters that are passed as extras when the Bluetooth service is bound. Setters
 * return this so calls can be chained, and only city and mobile can be changed; refresh and pay
 * type keep their defaults.
 */
package com.torderix.yisdk.bluetooth;

import java.io.File;

public class RideOptions {
    private String city = "default";
    private boolean refreshFromServer = false;

    private String userMobile;
    private int payType = 3;

    public RideOptions setCity(String city) {
        this.city = city;
        return this;
    }

    public boolean isRefreshFromServer(){
        return refreshFromServer;
    }

    public RideOptions setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }

    public String getCity() {
        return city;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * 二维码保存路径：城市 + 分隔符 + ddhqrcode
     *
     * @return 二维码保存路径
     */
    public String getQrCodePath() {
        String prefix = this.city;
        // Derived from city. For example, city "sh" gives "sh/ddhqrcode" on Android, and a null
        // city gives "null/ddhqrcode".
        return prefix + File.separator + "ddhqrcode";
    }
}
