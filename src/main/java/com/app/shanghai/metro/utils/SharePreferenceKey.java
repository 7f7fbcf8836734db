/*
 * Defines string constants for preference key names, so every caller uses one spelling per key.
 * Several constant names differ from the text they hold, and the stored key is that text.
 */
package com.app.shanghai.metro.utils;

public class SharePreferenceKey {
    private static final String Achievenment = "Achievenment";
    private static final String Driver = "Driver";
    private static final String Privacy = "Privacy";
    public static final String cityCode = "cityCode";
    public static final String TRAINREMINMODEL = "trainRemindModel";
    public static final String STATIONREMIND = "stationRemind";
    public static final String LANGUAGE = "language";
    public static final String LANGUAGEStatus = "languageStatus";
    public static final String payTypeModel = "payTypeModel";
    public static final String locationPermission = "locationPermission";

    public static final String page = "page";
    public static final String tickBanner = "tickBanner";
    public static final String currentTime = "currentTime";
    public static final String switchPayDialog = "switchPayDialog";
    /**
     * The stored key is "tickTip", without an s; changing the string would leave values saved
     * under the old key unreachable.
     */
    public static final String tickTips = "tickTip";
    public static final String openList = "openList";
    public static final String tickNewCityTips = "tickNewCityTips";
    public static final String loginType = "loginType";
    public static final String TICKETTYPE = "TicketType";
    public static final String SPLASH = "splash";
}
