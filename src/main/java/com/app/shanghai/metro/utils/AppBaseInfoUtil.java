/*
 * Collects the device, app and position values sent with the tracking reports. The constructor
 * reads the device and app values once, with the version from AppInfoUtils and the MAC from
 * MacUtils. The position and station fields start null and stay null until a caller sets them. The
 * position setters return this so that one location result can fill every field in a single chain.
 */
package com.app.shanghai.metro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device, app and last-known position facts sent with the tracking reports. Device facts are read
 * once when it is made; the position is filled in by the location callback (chained setters) and
 * the station by the ride screens.
 */
public class AppBaseInfoUtil {

    /**
     * These four are set only in the constructor and have no setters, so they describe the device
     * as it was when this object was made.
     */
    private String app_version;
    private String phone_device_id;
    private String phone_mac;
    private String phone_imei;

    /**
     * Every position field is null until its setter runs, so a report built before the first
     * location result carries nulls here, not empty strings.
     */
    private String position_longitude_latitude;
    private String position_province;
    private String position_province_code;
    private String position_city;
    private String position_city_code;
    private String position_area;
    private String position_area_code;

    private String stationId;

    public AppBaseInfoUtil(Context context) {
        app_version = AppInfoUtils.getVersionName(context);
        // ANDROID_ID is read from the secure settings and needs no runtime permission, unlike the
        // IMEI below.
        phone_device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        phone_mac = MacUtils.getMacAddress(context);
        phone_imei = readImei(context);
    }

    /** The IMEI, or "" without the phone-state permission (or without a phone). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImei(Context context) {
        try {
            // getSystemService can give null where there is no telephony service, and that case
            // falls through to "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            // A null device id becomes "", so phone_imei is never null and readers need no null
            // check.
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getApp_version() {
        return app_version;
    }

    public String getPhone_device_id() {
        return phone_device_id;
    }

    public String getPhone_mac() {
        return phone_mac;
    }

    public String getPhone_imei() {
        return phone_imei;
    }

    public String getPosition_longitude_latitude() {
        return position_longitude_latitude;
    }

    /**
     * Returning this allows calls such as info.setPosition_city(c).setPosition_city_code(code).
     */
    public AppBaseInfoUtil setPosition_longitude_latitude(String position_longitude_latitude) {
        this.position_longitude_latitude = position_longitude_latitude;
        return this;
    }

    public String getPosition_province() {
        return position_province;
    }

    public AppBaseInfoUtil setPosition_province(String position_province) {
        this.position_province = position_province;
        return this;
    }

    public String getPosition_province_code() {
        return position_province_code;
    }

    public AppBaseInfoUtil setPosition_province_code(String position_province_code) {
        this.position_province_code = position_province_code;
        return this;
    }

    public String getPosition_city() {
        return position_city;
    }

    public AppBaseInfoUtil setPosition_city(String position_city) {
        this.position_city = position_city;
        return this;
    }

    public String getPosition_city_code() {
        return position_city_code;
    }

    public AppBaseInfoUtil setPosition_city_code(String position_city_code) {
        this.position_city_code = position_city_code;
        return this;
    }

    public String getPosition_area() {
        return position_area;
    }

    public AppBaseInfoUtil setPosition_area(String position_area) {
        this.position_area = position_area;
        return this;
    }

    public String getPosition_area_code() {
        return position_area_code;
    }

    public AppBaseInfoUtil setPosition_area_code(String position_area_code) {
        this.position_area_code = position_area_code;
        return this;
    }

    public String getStationId() {
        return stationId;
    }

    /**
     * Unlike the position setters this one returns void, so it cannot be part of a chain.
     */
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
