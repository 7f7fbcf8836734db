/*
 * Sends analytics events through the Jice SDK for ad clicks, ad exposures, point clicks and page
 * exposures. Each public method lazily sets up the SDK through init, then hands a Runnable to a
 * shared three-thread pool. The Runnable builds a flat map of ad ids, user, location, device, app
 * version, channel and station values, tags it with a JiCePositionCode type and calls onEvent with
 * "clk" or "view". Any failure, including a null SDK or a null MainActivity.instance, is caught,
 * and the event is dropped without a trace. Callers reach it through the getInstance singleton.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.admaster.jicesdk.api.JiceConfig;
import com.admaster.jicesdk.api.JiceSDK;
import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.ui.main.MainActivity;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JiCeUtil {

    /**
     * Each constant pairs a code with a display name; only Adv, Point and Page are used here, as
     * the "type" value. The setters change the constant itself, so a change is seen by every later
     * event in the process.
     */
    public enum JiCePositionCode {
        Home("10001", "首页"),
        Trip("10002", "出行"),
        Ride("10003", "乘车页"),
        Found("10004", "发现"),
        Mine("10005", "我的"),
        Message("10006", "消息"),
        Achievenment("10007", "成就"),
        Adv("adv", "广告统计"),
        Point("point", "点位点击"),
        Page("page", "页面曝光");

        private String positionCode;
        private String positionName;

        JiCePositionCode(String positionCode, String positionName) {
            this.positionCode = positionCode;
            this.positionName = positionName;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

    }

    private static JiCeUtil Instance;

    /**
     * Created on first call; the second null check under the class lock keeps two threads that
     * both pass the outer check from building two instances.
     */
    public static JiCeUtil getInstance() {
        if (Instance == null) {
            synchronized (JiCeUtil.class) {
                if (Instance == null) {
                    Instance = new JiCeUtil();
                }
            }
        }
        return Instance;
    }

    /**
     * Set once by init and then shared by all pool threads; if SDK creation threw it stays null,
     * every queued event then fails at onEvent, and that failure is swallowed.
     */
    private JiceSDK mJiceAPI = null;

    private JiceConfig config;

    /**
     * Builds the config and the SDK only while they are still null, so the call at the start of
     * each statistic method is cheap after the first success. The SDK is bound to MyApp's
     * instance, not the caller's context. An exception leaves both fields as they were.
     */
    private void init() {
        try {
            if (config == null) {
                config = new JiceConfig(false, false, true, false, null, null);
            }
            if (mJiceAPI == null) {
                mJiceAPI = JiceSDK.getInstance(MyApp.getInstance(), config);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 响应广告点击事件
     *
     * @param context
     * @param bannerAd
     */
    public void clickStatistics(final Context context, final BannerAd bannerAd) {
        try {
            init();
            // Ads without a creativeId or spotId are dropped before anything is queued; adsId and
            // positionId are not checked and are sent as they are.
            if (bannerAd == null || TextUtils.isEmpty(bannerAd.creativeId)
                    || TextUtils.isEmpty(bannerAd.spotId)) {
                return;
            }
            // The map is filled when the pool runs the task, not at call time, so user, location
            // and station values reflect state at that moment. With three threads, events can
            // reach the SDK in a different order from the calls.
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Keys are the field names the SDK receives; a null value, such as a
                        // missing channel, is stored under its key rather than left out.
                        HashMap map = new HashMap<>();
                        map.put("ads_id", bannerAd.adsId);
                        map.put("creative_id", bannerAd.creativeId);
                        map.put("spot_id", bannerAd.spotId);
                        map.put("position_id", bannerAd.positionId);
                        map.put("id", AppUserInfoUitl.getInstance().getUserId()); // 用户ID
                        map.put("phonenumber", AppUserInfoUitl.getInstance().getMobile()); // 手机号
                        // These reads go through MainActivity.instance; if it is null, the
                        // NullPointerException is caught below and the whole event is lost.
                        map.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());// 经纬度
                        map.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());//省
                        map.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());//省代码
                        map.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());//市
                        map.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());//市代码
                        map.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());//区
                        map.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());//区代码
                        map.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());//设备id
                        map.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());//app版本
                        // getChannel runs on the pool thread for every event and repeats the
                        // PackageManager lookup each time.
                        map.put("downloadChannel", getChannel(context));
                        map.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());//站点
                        map.put("type", JiCePositionCode.Adv.getPositionCode());
                        mJiceAPI.onEvent("clk", map);

                        LogUtil.d("clk", map.toString());

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 响应广告展示事件
     *
     * @param context
     * @param bannerAd
     */
    public void exposureStatistics(final Context context, final BannerAd bannerAd) {
        // Same gate and the same field set as the ad click method, with only the event name
        // changed to "view", so a field added to one should be added to the other.
        try {
            init();
            if (bannerAd == null || TextUtils.isEmpty(bannerAd.creativeId)
                    || TextUtils.isEmpty(bannerAd.spotId)) {
                return;
            }
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap map = new HashMap<>();
                        map.put("ads_id", bannerAd.adsId);
                        map.put("creative_id", bannerAd.creativeId);
                        map.put("spot_id", bannerAd.spotId);
                        map.put("position_id", bannerAd.positionId);
                        map.put("id", AppUserInfoUitl.getInstance().getUserId()); // 用户ID
                        map.put("phonenumber", AppUserInfoUitl.getInstance().getMobile()); //手机号
                        map.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());//经纬度
                        map.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());//省
                        map.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());//省代码
                        map.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());//市
                        map.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());//市代码
                        map.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());//区
                        map.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());//区代码
                        map.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());//设备id
                        map.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());//app版本
                        map.put("downloadChannel", getChannel(context));
                        map.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());//站点
                        map.put("type", JiCePositionCode.Adv.getPositionCode());
                        mJiceAPI.onEvent("view", map);

                        LogUtil.d("view", map.toString());

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 渠道
     *
     * @param context
     * @return
     */
    String getChannel(Context context) {
        // Reads the "UMENG_CHANNEL" entry from the application's manifest meta-data. Returns null
        // when context is null, the package lookup fails, there is no meta-data bundle, or the key
        // is absent.
        String channel = null;
        if (context == null || TextUtils.isEmpty("UMENG_CHANNEL")) {
            return channel;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // GET_META_DATA is required; without it appInfo.metaData comes back null.
                ApplicationInfo appInfo = pm.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Bundle metaData = appInfo.metaData;
                    if (metaData != null) {
                        channel = metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Shared by every JiCeUtil method: at most three events run at once, and the rest wait in the
     * executor's unbounded queue.
     */
    static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);

    /**
     * 点击点位统计
     *
     * @param positionId
     * @param parentId
     */
    public void clickStatistics(final Context context, final String positionId, final String parentId) {
        try {
            init();

            // A blank BannerAd only carries positionId, so ads_id, creative_id and spot_id hold
            // whatever a new BannerAd starts with. No empty check is made, and the event is sent
            // with type "point".
            final BannerAd bannerAd = new BannerAd();
            bannerAd.positionId = positionId;
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap map = new HashMap<>();
                        map.put("ads_id", bannerAd.adsId);
                        map.put("creative_id", bannerAd.creativeId);
                        map.put("spot_id", bannerAd.spotId);
                        map.put("id", AppUserInfoUitl.getInstance().getUserId()); // 用户ID
                        map.put("position_id", bannerAd.positionId);
                        // parent_id is the only key that differs from the page exposure event.
                        map.put("parent_id", parentId);
                        map.put("phonenumber", AppUserInfoUitl.getInstance().getMobile()); //手机号
                        map.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());//经纬度
                        map.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());//省
                        map.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());//省代码
                        map.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());//市
                        map.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());//市代码
                        map.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());//区
                        map.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());//区代码
                        map.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());//设备id
                        map.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());//app版本
                        map.put("downloadChannel", getChannel(context));
                        map.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());//站点
                        map.put("type", JiCePositionCode.Point.getPositionCode());
                        mJiceAPI.onEvent("clk", map);

                        LogUtil.d("clk", map.toString());

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 页面曝光
     *
     * @param positionId
     */
    public void exposureStatistics(final Context context, final String positionId) {
        try {
            init();

            // Same blank-BannerAd approach as the point click, without parent_id. It is sent as
            // "view" like an ad exposure, and only the "page" type value tells the two apart.
            final BannerAd bannerAd = new BannerAd();
            bannerAd.positionId = positionId;
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap map = new HashMap<>();
                        map.put("ads_id", bannerAd.adsId);
                        map.put("creative_id", bannerAd.creativeId);
                        map.put("spot_id", bannerAd.spotId);
                        map.put("position_id", bannerAd.positionId);
                        map.put("id", AppUserInfoUitl.getInstance().getUserId()); // 用户ID
                        map.put("phonenumber", AppUserInfoUitl.getInstance().getMobile()); //手机号
                        map.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());//经纬度
                        map.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());//省
                        map.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());//省代码
                        map.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());//市
                        map.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());//市代码
                        map.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());//区
                        map.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());//区代码
                        map.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());//设备id
                        map.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());//app版本
                        map.put("downloadChannel", getChannel(context));
                        map.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());//站点
                        map.put("type", JiCePositionCode.Page.getPositionCode());
                        mJiceAPI.onEvent("view", map);

                        LogUtil.d("view", map.toString());

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
