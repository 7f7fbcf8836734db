/*
 * Public-field holder for a QR code payload, with a return code and message, station codes, timing
 * strings, several mac and key strings, and account fields. hideTopRightMenu and accountBalance
 * are boxed types, so either may be null when a response leaves it out.
 */
package com.app.shanghai.metro.output;

public class FamilyQrCodeModel {

    public String rtnCode;
    public String rtnMsg;
    public String stationCode1;
    public String stationCode2;
    public String activeTime;//激活时间
    /**
     * refreshInterval and vaildHours are Strings and must be parsed before any numeric use.
     * busCodeApplyNum is the only primitive field and defaults to 0.
     */
    public String refreshInterval;
    public String channelMac;
    public String channelCode;
    public String vaildHours;
    public String identification;
    public String remark;
    public int busCodeApplyNum;
    public String dataMac;
    public String processKey;
    public String cardChildType;
    public String cardType;
    public String extendMac;
    public String rangeMark;
    public String serialNumber;
    public String mobile;
    public String factor;
    public String metroUid;
    public String desc;
    //卡密钥凭证
    public String accountCertCode;
    //账户凭证
    public String accountToken;
    //隐藏菜单
    public Boolean hideTopRightMenu;
    //账户金额
    public Long accountBalance;
}
