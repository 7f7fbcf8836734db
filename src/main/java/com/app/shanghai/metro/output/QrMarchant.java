/*
 * Serializable merchant or organisation entry with public fields. The no-arg constructor leaves
 * every field at its default. The six-argument constructor fills the organisation fields and
 * derives state from status. toString reports most of the fields.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class QrMarchant implements Serializable {
    /**
     * 商户ID
     */
    public String merchantId;
    /**
     * 商户名
     */
    public String merchantName;
    /**
     * 是否已经绑定该商户 true已绑定 false未绑定  以下3个参数已被弃用
     */
    public boolean state;
    /**
     * 卡片流水号字符前几位
     */
    public String configName;
    /**
     * 地铁所属城市id
     */
    public String cityId;
    /**
     * 默认支付渠道
     */
    public String defaultPayChannel;

    /**
     * 是否在支付宝内嵌页面
     */
    public boolean isAlipayInsde;
    /**
     * 地铁所属城市
     */
    public String cityName;

    public String cityNameEN;
    /**
     * CS,NJ 标准地铁
     */
    public String deductType;

    /**
     * 机构名
     */
    public String orgName;

    /**
     * 机构ID
     */
    public String orgID;

    /**
     * 商户开通状态 1：已开通 0：未开通 2：在航班处于可开通状态，在其它地方不处于开通状态 3：不匹配当前地铁城市环境，故在现城市属于不可展示状态，而在所属地铁城市属于可展示状态
     */
    public int status;

    /**
     * 区块链用户ID
     */
    public String targetUserID;
    /**
     * 是否为互联互通商户
     */
    public boolean isInterconnection;

    /**
     * 机构ID
     */
    public String orgId;

    public String imageUrl;


    /**
     * Leaves strings null, booleans false and status 0; callers fill the fields directly.
     */
    public QrMarchant() {
    }

    @Override
    public String toString() {
        // Lists every field except cityNameEN; null strings print as 'null'.
        return "QrMarchant{" +
                "merchantId='" + merchantId + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", state=" + state +
                ", configName='" + configName + '\'' +
                ", cityId='" + cityId + '\'' +
                ", defaultPayChannel='" + defaultPayChannel + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgID='" + orgID + '\'' +
                ", status=" + status +
                ", targetUserID='" + targetUserID + '\'' +
                ", isInterconnection=" + isInterconnection +
                ", orgId='" + orgId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", isAlipayInsde=" + isAlipayInsde +
                ", cityName='" + cityName + '\'' +
                ", deductType='" + deductType + '\'' +
                '}';
    }

    /**
     * Fills only the organisation view: merchantId, merchantName and the other fields stay at
     * their defaults, and the ID goes into orgID, not the separate orgId field.
     */
    public QrMarchant(String orgName, String orgID, int status, String targetUserID, String imageUrl, String cityId) {
        this.orgName = orgName;
        this.orgID = orgID;
        this.status = status;
        // state mirrors status: a status of 1 gives true, while 0, 2 or 3 give false.
        this.state = status == 1;//1：已开通；0：未开通
        this.targetUserID = targetUserID;
        // This constructor always marks the entry as interconnected, whatever the arguments.
        this.isInterconnection = true;
        this.imageUrl = imageUrl;
        this.cityId = cityId;
    }
}
