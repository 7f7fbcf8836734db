/*
 * Records Umeng click and exposure events through MobclickAgent.onEvent. Each public method
 * forwards the caller's context and label to the private onEvent with one fixed event id string,
 * which is the snake-case form of the method's name. The methods differ only in that id. Callers
 * pick the method for the screen area being tracked, and the id string is what the analytics
 * service records and counts.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng click and exposure tracking. Each method counts one event, named after the method, with
 * the label the caller passes (usually the banner or entry title).
 */
public class MobUtil {

    /**
     * Every event passes through this method, so it is the one place to change how events are
     * sent. Events are counted under the id string, so changing an id string starts a new event
     * rather than renaming the old one.
     */
    private static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void achieveDetail(Context context, String label) {
        onEvent(context, "achieve_detail", label);
    }

    public static void lineDdetailTrainToDriverView(Context context, String label) {
        onEvent(context, "line_ddetail_train_to_driver_view", label);
    }

    /**
     * This id differs from the one above by more than the method name: each id is written out
     * separately and is not derived from the name.
     */
    public static void lineDetailTryToDriverView(Context context, String label) {
        onEvent(context, "line_detail_try_to_driver_view", label);
    }

    public static void myAchive(Context context, String label) {
        onEvent(context, "my_achive", label);
    }

    public static void onAlipayWalletEvent(Context context, String label) {
        onEvent(context, "on_alipay_wallet_event", label);
    }

    public static void onApoDowloadEvent(Context context, String label) {
        onEvent(context, "on_apo_dowload_event", label);
    }

    public static void onApologyLetterEvent(Context context, String label) {
        onEvent(context, "on_apology_letter_event", label);
    }

    public static void onBillDetailEvent(Context context, String label) {
        onEvent(context, "on_bill_detail_event", label);
    }

    public static void onExplore(Context context, String label) {
        onEvent(context, "on_explore", label);
    }

    /**
     * The home-screen events share the on_home prefix: a tab click, the bottom and top adverts,
     * the info list and its "more" entry, the middle area, notices, the pop-up and specials.
     */
    public static void onHome(Context context, String label) {
        onEvent(context, "on_home", label);
    }

    public static void onHomeBottomAdvEvent(Context context, String label) {
        onEvent(context, "on_home_bottom_adv_event", label);
    }

    public static void onHomeInfoEvent(Context context, String label) {
        onEvent(context, "on_home_info_event", label);
    }

    public static void onHomeInfoMoreEvent(Context context, String label) {
        onEvent(context, "on_home_info_more_event", label);
    }

    public static void onHomeMiddleEvent(Context context, String label) {
        onEvent(context, "on_home_middle_event", label);
    }

    public static void onHomeNoticeEvent(Context context, String label) {
        onEvent(context, "on_home_notice_event", label);
    }

    public static void onHomePopEvent(Context context, String label) {
        onEvent(context, "on_home_pop_event", label);
    }

    public static void onHomeSpecialEvent(Context context, String label) {
        onEvent(context, "on_home_special_event", label);
    }

    public static void onHomeTopAdvEvent(Context context, String label) {
        onEvent(context, "on_home_top_adv_event", label);
    }

    /**
     * The in and out success events are separate for the page and for its advert. The label tells
     * apart the items within one event.
     */
    public static void onInSuccessAdvEvent(Context context, String label) {
        onEvent(context, "on_in_success_adv_event", label);
    }

    public static void onInSuccessPageEvent(Context context, String label) {
        onEvent(context, "on_in_success_page_event", label);
    }

    public static void onMessageEvent(Context context, String label) {
        onEvent(context, "on_message_event", label);
    }

    public static void onMine(Context context, String label) {
        onEvent(context, "on_mine", label);
    }

    public static void onOutBack(Context context, String label) {
        onEvent(context, "on_out_back", label);
    }

    public static void onOutFinish(Context context, String label) {
        onEvent(context, "on_out_finish", label);
    }

    public static void onOutSuccessAdvEvent(Context context, String label) {
        onEvent(context, "on_out_success_adv_event", label);
    }

    public static void onOutSuccessPageEvent(Context context, String label) {
        onEvent(context, "on_out_success_page_event", label);
    }

    /**
     * The QR screen has separate ids for its top, bottom, top banner, top banner advert and city
     * pass areas.
     */
    public static void onQrBottomEvent(Context context, String label) {
        onEvent(context, "on_qr_bottom_event", label);
    }

    public static void onQrCityPassEvent(Context context, String label) {
        onEvent(context, "on_qr_city_pass_event", label);
    }

    public static void onQrTopBannerAdvEvent(Context context, String label) {
        onEvent(context, "on_qr_top_banner_adv_event", label);
    }

    public static void onQrTopBannerEvent(Context context, String label) {
        onEvent(context, "on_qr_top_banner_event", label);
    }

    public static void onQrTopEvent(Context context, String label) {
        onEvent(context, "on_qr_top_event", label);
    }

    public static void onSixAdvert(Context context, String label) {
        onEvent(context, "on_six_advert", label);
    }

    public static void onTick(Context context, String label) {
        onEvent(context, "on_tick", label);
    }

    public static void onTrip(Context context, String label) {
        onEvent(context, "on_trip", label);
    }

    public static void onTripBottomEvent(Context context, String label) {
        onEvent(context, "on_trip_bottom_event", label);
    }

    public static void onTripEvent(Context context, String label) {
        onEvent(context, "on_trip_event", label);
    }

    /**
     * The union, plain, WeChat and Alipay wallet entries, the last above, each have their own id,
     * so each can be counted on its own.
     */
    public static void onUnionWalletEvent(Context context, String label) {
        onEvent(context, "on_union_wallet_event", label);
    }

    public static void onWalletEvent(Context context, String label) {
        onEvent(context, "on_wallet_event", label);
    }

    public static void onWechatWalletEvent(Context context, String label) {
        onEvent(context, "on_wechat_wallet_event", label);
    }

    public static void screenShot(Context context, String label) {
        onEvent(context, "screen_shot", label);
    }

    public static void stationGuide(Context context, String label) {
        onEvent(context, "station_guide", label);
    }

    /**
     * Three events, including line_ddetail_train_to_driver_view, mark the different ways into the
     * driver view, so each path is counted separately.
     */
    public static void tripToDriverView(Context context, String label) {
        onEvent(context, "trip_to_driver_view", label);
    }
}
