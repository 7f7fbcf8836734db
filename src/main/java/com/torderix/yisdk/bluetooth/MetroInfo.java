package com.torderix.yisdk.bluetooth;

/**
 * 宿主提供的地铁乘车信息
 */
public class MetroInfo {
    /** 卡号 */
    public String cardNo;
    /** 行程号 */
    public String tripId;
    /** 卡类型 */
    public String cardType;
    /** 站名 */
    public String stationName;
    /** 站号 */
    public String stationNo;
    /** 线路号（数字文本） */
    public String lineNo;
    /** 闸机号 */
    public String gateNo;
    /** 发码时间（毫秒） */
    public long issueTime;
    /** 扩展信息 */
    public String extra;
}
