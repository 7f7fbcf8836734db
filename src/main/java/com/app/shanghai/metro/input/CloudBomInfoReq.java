/*
 * A plain holder of public fields; all four values, the time included, are strings.
 */
package com.app.shanghai.metro.input;

/**
 * Cloud BOM update request: station code, QR string, "yyyyMMddHHmmss" time and update type.
 */
public class CloudBomInfoReq {
    public String stationCode;
    public String qrcodeStr;
    public String updateTime;
    public String updateType;
}
