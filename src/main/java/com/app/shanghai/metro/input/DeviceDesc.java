/*
 * Describes a device by type, MAC, code and RSS value, and sorts devices with the highest rssint
 * first.
 */
package com.app.shanghai.metro.input;

public class DeviceDesc implements Comparable<DeviceDesc>{
   public String deviceType;
   public String deviceMac;
   public String deviceCode;
   public String RSS;
   public int rssint;

    public DeviceDesc(String deviceType, String deviceMac, String deviceCode, String RSS) {
        this.deviceType = deviceType;
        this.deviceMac = deviceMac;
        this.deviceCode = deviceCode;
        this.RSS = RSS;
        // RSS is parsed only once, so assigning RSS later leaves rssint and the ordering
        // unchanged; a null or non-numeric RSS throws NumberFormatException.
        this.rssint = Integer.valueOf(RSS);
    }

    @Override
    public String toString() {
        return "DeviceDesc{" +
                "deviceType='" + deviceType + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", RSS='" + RSS + '\'' +
                '}';
    }

    @Override
    public int compareTo(DeviceDesc o) {
        // Gives descending order: with this at 60 and o at 80 it returns 20, so this sorts after
        // o.
        return o.rssint - this.rssint;
    }
}
