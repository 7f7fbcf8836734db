/*
 * Response wrapper of display settings: boxed flags, QR code colors and pictures, a popup
 * template, an extend string and a pay channel model.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class TravelConfigResp extends BaseResponse2 {
    public Boolean lvBoState;
    public Boolean isHide;
    public String extend;
    public String qrCodeBgCol;
    public String qrCodeBgPic;
    public String qrCodeCol;
    public String qrCodeAreaPic;
    /**
     * Defaults to false, whereas the other Boolean fields start as null.
     */
    public Boolean WechatSkinUserSwitch = false;

    public Boolean state;
    public String  popupTemplate;

    /**
     * 微信小程序是否显示亲情卡购票
     */
    public String familyTicketStatus;
    public PayChannelModel payChannelInfo;

}
