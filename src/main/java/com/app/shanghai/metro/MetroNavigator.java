/*
 * Routes the app to its screens, to other installed apps and to system pages, all through static
 * methods on one class. Each public open method builds an Intent and hands it to one of a few
 * private helpers, which put the payload under the single extra key "PARCELABLE" and then start
 * the page, either plainly or for a result. The static getters at the end read that same key back
 * in the opened Activity, so the sender and the receiver must agree on the payload's type. Two
 * dispatchers turn four-digit shortcut codes into one of the open calls, and resolvePushIntent
 * turns a push message's id and url into the Intent behind a notification. The only shared state
 * is the openRidingBusy flag, which openOpenRidingThrottled sets and then clears one second later
 * on a Handler.
 */
package com.app.shanghai.metro;

import com.tbruyelle.rxpermissions2.RxPermissions;
import abc.util.ToastUtil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.amap.api.maps.model.LatLng;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.OrderListQueryRsp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.service.MetroAppService;
import com.app.shanghai.metro.service.MetroCardService;
import com.app.shanghai.metro.service.MetroLaunchService;
import com.app.shanghai.metro.service.MetroSdkService;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity;
import com.app.shanghai.metro.ui.apologyletter.detail.ApologyLetterDetailActivity;
import com.app.shanghai.metro.ui.apologyletter.detail.SendToEmailActivity;
import com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomInXiaMenActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomOutXiaMenActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomXiaMenActivity;
import com.app.shanghai.metro.ui.bustime.BusTimeActivity;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity;
import com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct;
import com.app.shanghai.metro.ui.goout.BlueOutImageActivity;
import com.app.shanghai.metro.ui.goout.history.HistoryTripActivity;
import com.app.shanghai.metro.ui.goout.notify.TripRemindActivity;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.ui.indoor.InDoorActivity;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.line.LineListActivity;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity;
import com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity;
import com.app.shanghai.metro.ui.mine.account.AccountManagementNewActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.IdentityCardActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpNewPhoneActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpPhoneNumActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpSuccessActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeEnsureActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeReasonActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeSuccessActivity;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtDetailActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailActivity;
import com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity;
import com.app.shanghai.metro.ui.mine.language.LanguageActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity;
import com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivity;
import com.app.shanghai.metro.ui.mine.push.PushSettingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingPayActivity;
import com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.PaySuccessAct;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingDanBianActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.detail.ToBeMatchedActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.route.RouteDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTWrongTradeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeSupplyActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.ElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyElectronicInvoiceDayActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email.ElectronicInvoiceEmailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.preview.PreViewActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status.ApplyElectronicInvoiceStatusActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageNewActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy.DayTicketBuyActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.CardPackageListActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationForInvoicingDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationInvoicingDetailActivity;
import com.app.shanghai.metro.ui.ningbo.NingBoActivity;
import com.app.shanghai.metro.ui.payset.PaySetActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivity;
import com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAct;
import com.app.shanghai.metro.ui.recommendroute.RoutePlanHelper;
import com.app.shanghai.metro.ui.refund.ReFundActivity;
import com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsTotalActivity;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.runtimelist.LineListRunActivity;
import com.app.shanghai.metro.ui.scan.ScanActivity;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.search.SearchVoiceActivity;
import com.app.shanghai.metro.ui.search.SearchVoicePoiListActivity;
import com.app.shanghai.metro.ui.sharebike.ShareBikeActivity;
import com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.stationmask.StationMaskActivity;
import com.app.shanghai.metro.ui.suggestions.SuggestListAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenSureActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenThirdSureActivity;
import com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivity;
import com.app.shanghai.metro.ui.ticket.skin.MySkinsActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenSureActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity;
import com.app.shanghai.metro.ui.toilet.ToiletInfoActivity;
import com.app.shanghai.metro.ui.user.bind.BindPhoneActivity;
import com.app.shanghai.metro.ui.user.country.ChooseCountryActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;
import com.app.shanghai.metro.ui.user.register.UserRegisterActivity;
import com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity;
import com.app.shanghai.metro.ui.user.verificationsecond.ConfimCerIdActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.io.Serializable;

/**
 * Holds no instance state; every member is static. The helpers that start a page for a result, and
 * the permission request, cast the given Context to Activity, so those paths need an Activity.
 */
public class MetroNavigator {
    // 防止短时间内重复打开开通乘车页面
    private static boolean openRidingBusy;

    /**
     * The body is empty, so calling this starts nothing and leaves the context untouched.
     */
    public static void doNothing(Context context) {
    }

    /**
     * Starts the page through the given context. If the context is not an Activity, the platform
     * requires FLAG_ACTIVITY_NEW_TASK on the intent; among the callers of this helper,
     * dialPhoneWithFlag sets that flag.
     */
    private static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Casts to Activity, so any other Context throws ClassCastException here. The result comes
     * back to that Activity's onActivityResult with request code 1000, and every for-result helper
     * except the 10001 one goes through this method.
     */
    private static void startIntentForResult(Context context, Intent intent) {
        ((Activity) context).startActivityForResult(intent, 1000);
    }

    /**
     * Same as startIntentForResult, but with request code 10001. Its only caller is
     * startActivityForResultCode10001, which serves openH5WithLoginCheckForResult, so that page's
     * result can be told apart from results that carry code 1000.
     */
    private static void startIntentForResultCode10001(Context context, Intent intent) {
        ((Activity) context).startActivityForResult(intent, 10001);
    }

    /*百度地图*/
    public static void openBaiduMapRoute(Context context, LatLng bean) {
        // The latitude fills the first %s and the longitude the second, because openMapUri passes
        // them in that order. For example, a LatLng of 31.2 and 121.4 gives
        // "destination=31.2,121.4,". A null bean throws before any intent is built.
        openMapUri(context, "baidumap://map/direction?destination=%s,%s,&mode=walking&sy=0", String.valueOf(bean.latitude), String.valueOf(bean.longitude));
    }

    /*高德地图*/
    public static void openAmapRoute(Context context, LatLng bean) {
        // Latitude goes into dlat and longitude into dlon, in the same order openMapUri fills
        // them. String.valueOf on a double gives its plain decimal text, such as "121.4".
        openMapUri(context, "amapuri://route/plan/?dlat=%s&dlon=%s&dev=0&t=2", String.valueOf(bean.latitude), String.valueOf(bean.longitude));
    }

    /**
     * The intent carries only data and no action or component, so the platform picks whichever
     * installed app handles the URI scheme. If no app matches, startActivity throws
     * ActivityNotFoundException, and nothing here catches it.
     */
    private static void openMapUri(Context context, String url, String lat, String lng) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(String.format(url, lat, lng)));
        startIntent(context, intent);
    }

    public static void
    openEnterPassageInfo(Context context, String data) {
        // The string goes through startActivityWithStringExtra, so EnterPassageInfoAct reads it
        // with getStringExtra2, and the launch carries FLAG_ACTIVITY_SINGLE_TOP.
        startActivityWithStringExtra(context, EnterPassageInfoAct.class, data);
    }

    public static void
    openAboutInfo(Context context) {
        startActivityOfClass(context, AboutInfoAct.class);
    }

    public static void
    openSetting(Context context) {
        startActivityOfClass(context, SettingActivity.class);
    }

    /*扫一扫*/
    public static void openScanPage(Context context) {
        startActivityOfClass(context, ScanActivity.class);
    }

    /*H5页面*/
    public static void openH5WithLoginCheck(Context context, String title, String url) {
        // An empty or null url returns at once and opens nothing. A login gate applies only when
        // the url's needLogin query parameter equals "true" exactly; any other value, or no
        // parameter, skips the check. A logged-out user is sent to the login flow instead, and
        // this call does not reopen the page after login.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            String isLogin = uri.getQueryParameter("needLogin");
            // TextUtils.isEmpty runs first, so StringUtils.equals only ever sees a non-empty
            // value. For example, "needLogin=TRUE" fails the comparison and the page opens without
            // a login check.
            if (!TextUtils.isEmpty(isLogin) && StringUtils.equals("true", isLogin)) {
                boolean login = AppUserInfoUitl.getInstance().isLogin();
                if (!login) {
                    openLoginOrPhonePermission(context);
                    return;
                }
            }
            // The title and url bundle is wrapped under "PARCELABLE" by putBundleExtra, so
            // H5ActivitiesActivity has to read it with getBundleExtra2 rather than from top-level
            // extras.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            startActivityWithBundle(context, H5ActivitiesActivity.class, bundle);
        } catch (Exception e) {

        }
    }

    /*H5页面*/
    public static void openH5WithLoginCheckForResult(Context context, String title, String url) {
        // Precondition: url must be non-null, because this variant has no empty check and no
        // try/catch around Uri.parse. The needLogin gate works the same way as in
        // openH5WithLoginCheck.
        Uri uri = Uri.parse(url);
        String isLogin = uri.getQueryParameter("needLogin");
        if (!TextUtils.isEmpty(isLogin) && StringUtils.equals("true", isLogin)) {
            boolean login = AppUserInfoUitl.getInstance().isLogin();
            if (!login) {
                openLoginOrPhonePermission(context);
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Request code 10001 lets the calling Activity recognise this page's result. The context
        // must be an Activity because of the cast in startIntentForResultCode10001.
        startActivityForResultCode10001(context, H5ActivitiesActivity.class, bundle);
    }

    /**
     * Puts an int "type" in place of a title and applies no needLogin check, so the page opens
     * whatever the login state.
     */
    public static void openH5(Context context, int type, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("url", url);
        startActivityWithBundle(context, H5ActivitiesActivity.class, bundle);
    }

    /**
     * Reads the persisted flag "isRequestPhoneState", which defaults to false. Once it is true,
     * the login page opens straight away. Before that, READ_PHONE_STATE is requested once through
     * RxPermissions, and the login page opens only when the request emits its result, so the
     * context must be an Activity.
     */
    public static void openLoginOrPhonePermission(Context context) {
        boolean isFlag = SharePreferenceUtils.getBoolean("isRequestPhoneState", false);
        if (isFlag) {
            startActivityOfClass(context, UserLoginActivity.class);
        } else {
            RxPermissions permissionChecker = new RxPermissions((Activity) context);
            permissionChecker.request("android.permission.READ_PHONE_STATE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    // The granted or denied value is ignored. The flag is stored either way, so
                    // the permission prompt appears at most once, and login opens even after a
                    // denial.
                    SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
                    startActivityOfClass(context, UserLoginActivity.class);
                }
            });
        }
    }

    public static void openUserRegister(Context context) {
        startActivityOfClass(context, UserRegisterActivity.class);
    }

    public static void
    openVerificationLogin(Context context) {
        startActivityOfClass(context, VerificationLoginActivity.class);
    }

    public static void
    openForgotPwd(Context context) {
        startActivityOfClass(context, ForgotPwdActivity.class);
    }

    public static void
    openModifyPwd(Context context) {
        startActivityOfClass(context, ModifyPwdActivity.class);
    }

    public static void
    openBindPhone(Context context, Bundle bundle) {
        startActivityWithBundle(context, BindPhoneActivity.class, bundle);
    }

    public static void
    openSearchStation(Context context, String tabFlag) {
        startActivityWithStringExtra(context, SearchStationActivity.class, tabFlag);
    }

    public static void
    openSearchVoice(Context context) {
        startActivityOfClass(context, SearchVoiceActivity.class);
    }

    public static void
    openMatchedRecordDetail(Context context, RPGetMatchedRecordResBean recordResBean) {
        // RouteDetailActivity gets the matched record as a Serializable and reads it with
        // getSerializableExtra2. A null record adds no extra at all.
        startActivityWithSerializable(context, RouteDetailActivity.class, recordResBean);
    }

    public static void
    openMatchingRecordDetail(Context context, RPGetMatchingRecordResBean resBean) {
        startActivityWithSerializable(context, ToBeMatchedActivity.class, resBean);
    }

    public static void
    openMyWallet(Context context) {
        startActivityOfClass(context, MyWalletAct.class);
    }

    public static void
    openMyWalletDetail(Context context) {
        startActivityOfClass(context, MyWalletDetailAct.class);
    }

    public static void
    openChooseCountry(Context context) {
        // Opened for a result with request code 1000, so the chosen country reaches the caller's
        // onActivityResult.
        startActivityForResultSimple(context, ChooseCountryActivity.class);
    }

    public static void
    openSearchVoicePoiList(Context context, Bundle bundle) {
        startActivityWithBundle(context, SearchVoicePoiListActivity.class, bundle);
    }

    public static void
    openMyWalletOtherCity(Context context, String tabFlag) {
        startActivityWithStringExtra(context, MyWalletOtherCityAct.class, tabFlag);
    }

    public static void
    openRecommendRoute(Context context, RoutePlaningReq planingReq) {
        // A null request, as the "0010" shortcut passes, adds no extra, so RecommendRouteAct gets
        // null from getParcelableExtra3 and starts without a preset route.
        startActivityWithParcelable(context, RecommendRouteAct.class, planingReq);
    }

    public static void
    openRecommendRouteDetail(Context context, Bundle bundle) {
        startActivityWithBundle(context, RecommendRouteDetailAct.class, bundle);
    }

    public static void startRoutePlanning(MainActivity activity, RoutePlaningReq routePlaningReq) {
        // The RoutePlanHelper is created only for what its constructor does with the activity and
        // request; no reference to it is kept here.
        new RoutePlanHelper(activity, routePlaningReq);
    }

    // 通过支付宝打开小程序
    public static void openAlipayMiniApp(Context context) {
        // A VIEW intent for the app that registers the alipays scheme. It calls
        // context.startActivity directly, so a missing handler throws ActivityNotFoundException,
        // which is not caught.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID"));
        context.startActivity(intent);
    }

    /**
     * 微信小程序
     */
    public static void launchWeChatMiniProgram(Context context, String userName, String path) {
        String appId = "YOUR_WECHAT_APP_ID";
        // Creates the WeChat OpenSDK client with the fixed appId. The installed check must come
        // before building the request, because sendReq needs the WeChat client on the device.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            // Shows a toast and returns, so nothing is sent when the client is missing.
            ToastUtil.show("打开失败，请先安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path; // 拉起小程序页面的可带参路径
        // Asks for the release build of the mini program, the same variant the trailing comment
        // names.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版

        api.sendReq(req);
    }

    public static void
    startCardService(Context context) {
        // Starts the MetroCardService singleton with the context. invokeCardService is its
        // counterpart and calls stop() without using its context argument.
        MetroCardService.getInstance().start(context);
    }

    public static void
    invokeCardService(Context context) {
        MetroCardService.getInstance().stop();
    }

    public static void
    openMessageTotal(Context context) {
        startActivityOfClass(context, MessageTotalActivity.class);
    }

    public static void
    openMessageList(Context context, Serializable data) {
        startActivityWithSerializable(context, MessageListActivity.class, data);
    }

    public static void
    startStationService(Context context) {
        // Starts the MetroAppService singleton. invokeAppService stops the same instance and
        // ignores its context.
        MetroAppService.getInstance().start(context);
    }

    public static void
    invokeAppService(Context context) {
        MetroAppService.getInstance().stop();
    }

    public static void
    openLaunchService(Context context) {
        // Passes the context to MetroLaunchService.open on the singleton; no intent is built in
        // this class.
        MetroLaunchService.getInstance().open(context);
    }

    public static void openUserInfo(Context context) {
        startActivityOfClass(context, UserInfoActivity.class);
    }

    public static void
    openBlueOutImage(Context context) {
        startActivityOfClass(context, BlueOutImageActivity.class);
    }

    public static void
    openLineList(Context context) {
        startActivityOfClass(context, LineListActivity.class);
    }

    public static void
    openAccountManagement(Context context) {
        startActivityOfClass(context, AccountManagementNewActivity.class);
    }

    public static void
    openBomXiaMen(Context context) {
        // The three BOM pages open for a result with request code 1000, so the calling Activity
        // gets their outcome in onActivityResult.
        startActivityForResultSimple(context, BomXiaMenActivity.class);
    }

    public static void
    openBomInXiaMen(Context context) {
        startActivityForResultSimple(context, BomInXiaMenActivity.class);
    }

    public static void
    openBomOutXiaMen(Context context) {
        startActivityForResultSimple(context, BomOutXiaMenActivity.class);
    }

    public static void
    openStationDetails(Context context, Station station) {
        startActivityWithSerializable(context, StationDetailsActivity.class, station);
    }

    public static void
    openStationDetailsByName(Context context, String stName) {
        // Builds a Station with only stName set and every other field at its default, so
        // StationDetailsActivity has just the name to go on.
        Station station = new Station();
        station.stName = stName;
        startActivityWithSerializable(context, StationDetailsActivity.class, station);
    }

    public static void
    openBusTime(Context context, StationSimpleRsp station) {
        startActivityWithSerializable(context, BusTimeActivity.class, station);
    }

    public static void
    openCollection(Context context) {
        startActivityOfClass(context, CollectionActivity.class);
    }

    public static void
    openCollectionLineDetail(Context context, lineCollect linedata) {
        startActivityWithParcelable(context, CollectionLineDetailActivity.class, linedata);
    }

    public static void
    openNingBo(Context context) {
        startActivityOfClass(context, NingBoActivity.class);
    }

    public static void
    openGuangZhouDanBian(Context context) {
        startActivityOfClass(context, GuangZhouDanBianActivity.class);
    }

    public static void
    openWuHanBillDetail(Context context, OrderListQueryRsp.OrderListQueryModel acOrder) {
        Intent intent = new Intent(context, WuHanBillDetailActivity.class);
        // Puts the order directly under "PARCELABLE" without the null-skipping helpers, so a null
        // order is stored as an explicit null extra. The putExtra overload is chosen from the
        // declared type of acOrder.
        intent.putExtra("PARCELABLE", acOrder);
        context.startActivity(intent);
    }

    public static void
    openTianJinBillDetail(Context context, String acCode) {
        Intent intent = new Intent(context, TianJinBillDetailActivity.class);
        // A raw String under "PARCELABLE" without FLAG_ACTIVITY_SINGLE_TOP, unlike
        // startActivityWithStringExtra; the target reads it with getStringExtra2.
        intent.putExtra("PARCELABLE", acCode);
        context.startActivity(intent);
    }

    public static void
    openHuHeHaoTeBillDetail(Context context, String acCode) {
        Intent intent = new Intent(context, HuHeHaoTeBillDetailActivity.class);
        intent.putExtra("PARCELABLE", acCode);
        context.startActivity(intent);
    }

    public static void
    openHuHeHaoTeSupply(Context context, Serializable data) {
        Intent intent = new Intent(context, HuHeHaoTeSupplyActivity.class);
        // Stores the Serializable directly. A null value is still put, whereas
        // putSerializableExtra would skip it.
        intent.putExtra("PARCELABLE", data);
        context.startActivity(intent);
    }

    public static void
    openHuHeHaoTWrongTrade(Context context, int type) {
        Intent intent = new Intent(context, HuHeHaoTWrongTradeActivity.class);
        // Stores an int, so the target reads it with getIntExtra2, which returns -1 only when the
        // extra is missing.
        intent.putExtra("PARCELABLE", type);
        context.startActivity(intent);
    }

    public static void
    openBeiJingDanBian(Context context) {
        startActivityOfClass(context, BeiJingDanBianActivity.class);
    }

    public static void
    openStationLevelDiagram(Context context, Station station) {
        startActivityWithSerializable(context, StationLevelDiagramAct.class, station);
    }

    public static void
    openInfoList(Context context) {
        startActivityOfClass(context, InfoListAct.class);
    }

    public static void
    openLanguage(Context context) {
        startActivityOfClass(context, LanguageActivity.class);
    }

    public static void
    openStationFacility(Context context, Station station) {
        startActivityWithSerializable(context, StationFacilityActivity.class, station);
    }

    public static void
    openToiletInfo(Context context, Station station) {
        startActivityWithSerializable(context, ToiletInfoActivity.class, station);
    }

    public static void
    openApologyLetter(Context context) {
        startActivityOfClass(context, ApologyLetterActivity.class);
    }

    public static void openApologyLetterOrList(Context context) {
        // The persisted boolean "ApologyLetterActivity" chooses the page: missing or false opens
        // ApologyLetterActivity, and true opens the list through openApologyLetterList.
        boolean result = SharePreferenceUtils.getBoolean("ApologyLetterActivity", false);
        if (!result) {
            startActivityOfClass(context, ApologyLetterActivity.class);
        } else {
            openApologyLetterList(context);
        }
    }

    public static void
    openApologyLetterDetail(Context context, ApologyLetter model) {
        startActivityWithSerializable(context, ApologyLetterDetailActivity.class, model);
    }

    public static void
    openApologyLetterList(Context context) {
        startActivityOfClass(context, ApologyLetterListActivity.class);
    }

    public static void
    openPaySet(Context context) {
        startActivityOfClass(context, PaySetActivity.class);
    }

    public static void
    openPaySetOtherCity(Context context) {
        startActivityOfClass(context, PaySetOtherCityActivity.class);
    }

    public static void
    openChargeBackChongQing(Context context) {
        startActivityOfClass(context, ChargeBackChongQingAct.class);
    }

    public static void
    openPaySetOpenList(Context context, Serializable sharedBikeModel) {
        startActivityWithSerializable(context, PaySetOpenListActivity.class, sharedBikeModel);
    }

    public static void
    openBalance(Context context) {
        startActivityOfClass(context, BalanceActivity.class);
    }

    public static void
    openBalanceRecharge(Context context, String topupType) {
        startActivityWithStringExtra(context, BalanceRechargeAct.class, topupType);
    }


    public static void
    openDebitMode(Context context) {
        startActivityOfClass(context, DebitModeActivity.class);
    }

    public static void
    openSettingPay(Context context) {
        startActivityOfClass(context, SettingPayActivity.class);
    }

    public static void
    openIdentityCard(Context context, int flag) {
        // The int is boxed to Integer and stored as a Serializable under "PARCELABLE" by
        // startActivityWithIntExtra, without FLAG_ACTIVITY_SINGLE_TOP.
        startActivityWithIntExtra(context, IdentityCardActivity.class, flag);
    }

    public static void
    openElectronicInvoice(Context context, int flag) {
        // Two overloads open the same page: this one passes an int flag, and the one without a
        // flag adds no extra at all.
        startActivityWithIntExtra(context, ElectronicInvoiceActivity.class, flag);
    }

    public static void
    openElectronicInvoice(Context context) {
        startActivityOfClass(context, ElectronicInvoiceActivity.class);
    }

    public static void
    openElectronicInvoiceTravel(Context context, Serializable status1Model) {
        startActivityWithSerializable(context, ElectronicInvoiceTravelActivity.class, status1Model);
    }

    public static void
    openApplyElectronicInvoice(Context context, Bundle bundle) {
        // The bundle is wrapped under "PARCELABLE" and the page opens for a result with request
        // code 1000; the two email and day-invoice variants below do the same.
        startActivityForResultWithBundle(context, ApplyElectronicInvoiceActivity.class, bundle);
    }

    public static void
    openApplyElectronicInvoiceStatus(Context context, String acCode) {
        startActivityWithStringExtra(context, ApplyElectronicInvoiceStatusActivity.class, acCode);
    }


    public static void
    openElectronicInvoiceEmail(Context context, Bundle bundle) {
        startActivityForResultWithBundle(context, ElectronicInvoiceEmailActivity.class, bundle);
    }

    public static void
    openElectronicInvoiceHistory(Context context) {
        startActivityOfClass(context, ElectronicInvoiceHistoryActivity.class);
    }

    public static void
    openStrokeElectronicInvoice(Context context) {
        startActivityOfClass(context, StrokeElectronicInvoiceActivity.class);
    }

    public static void
    openInvoiceApplyDetail(Context context, Serializable line) {
        startActivityWithSerializable(context, ElectronicInvoiceDetailActivity.class, line);
    }

    public static void
    openStrokeElectronicInvoiceDay(Context context) {
        startActivityOfClass(context, StrokeElectronicInvoiceDayActivity.class);
    }

    public static void
    openApplyElectronicInvoiceDay(Context context, Bundle bundle) {
        startActivityForResultWithBundle(context, ApplyElectronicInvoiceDayActivity.class, bundle);
    }

    public static void
    openPreView(Context context, Serializable line) {
        startActivityWithSerializable(context, PreViewActivity.class, line);
    }

    public static void
    openInDoor(Context context) {
        startActivityOfClass(context, InDoorActivity.class);
    }

    public static void
    openArrivalReminding(Context context, Bundle bundle) {
        startActivityWithBundle(context, ArrivalRemindingActivity.class, bundle);
    }

    public static void
    openInStationNavigation(Context context, Bundle bundle) {
        // The MobUtil call runs on every open, before the page starts, whatever the bundle holds.
        MobUtil.stationGuide(context, "站内引导");
        startActivityWithBundle(context, InStationNavigationActivity.class, bundle);
    }

    public static void
    openRunningDetails(Context context, Notice line) {
        startActivityWithSerializable(context, RunningDetailsActivity.class, line);
    }

    public static void
    openRunningDetailsById(Context context, String line) {
        // RunningDetailsActivity receives either a Notice from openRunningDetails or a String id
        // from here, under the same key. The Activity has to check which type arrived.
        startActivityWithStringExtra(context, RunningDetailsActivity.class, line);
    }

    public static void
    openSuggestionDetail(Context context, SuggestionListModel suggestionListModel) {
        startActivityWithParcelable(context, SuggestionDetailAct.class, suggestionListModel);
    }

    public static void
    openSuggestionEditor(Context context, SuggestionKindModel suggestionKindModel) {
        // Suggestion models travel as Parcelables, and a null model leaves the extra out.
        startActivityWithParcelable(context, SuggestionEditorAct.class, suggestionKindModel);
    }

    public static void
    openSuggestionType(Context context, String data) {
        startActivityWithStringExtra(context, SuggestionTypeAct.class, data);
    }

    public static void
    openSelectDownStation(Context context, Bundle bundle) {
        startActivityForResultWithBundle(context, SelectDownStationActivity.class, bundle);
    }

    public static void
    openTrainDetailNew(Context context, Bundle bundle) {
        startActivityWithBundle(context, TrainDetailNewActivity.class, bundle);
    }

    public static void
    openTrainDetailAllStation(Context context, Bundle bundle) {
        startActivityWithBundle(context, TrainDetailAllStationActivity.class, bundle);
    }

    public static void
    openUnSubscribe(Context context) {
        startActivityOfClass(context, UnSubscribeActivity.class);
    }

    public static void
    openEmailSubscription(Context context) {
        startActivityOfClass(context, EmailSubscriptionActivity.class);
    }

    public static void
    openUnSubscribeReason(Context context) {
        startActivityOfClass(context, UnSubscribeReasonActivity.class);
    }

    public static void
    openUnSubscribeEnsure(Context context, String email) {
        startActivityWithStringExtra(context, UnSubscribeEnsureActivity.class, email);
    }

    public static void
    openUnSubscribeSuccess(Context context) {
        startActivityOfClass(context, UnSubscribeSuccessActivity.class);
    }


    public static void
    openShareBike(Context context, String data) {
        startActivityWithStringExtra(context, ShareBikeActivity.class, data);
    }

    public static void
    openShareBikeTotal(Context context) {
        startActivityOfClass(context, ShareBikeTotalActivity.class);
    }

    public static void
    openStationMask(Context context, Station station) {
        startActivityWithSerializable(context, StationMaskActivity.class, station);
    }

    public static void
    openLineListRun(Context context) {
        startActivityOfClass(context, LineListRunActivity.class);
    }

    public static void
    openMyRightsNoCompus(Context context, int from) {
        startActivityWithIntExtra(context, MyRightsInterestsNoConpusActivity.class, from);
    }

    public static void
    openLostFindMain(Context context) {
        // A logged-out user goes through openLoginOrPhonePermission, so the lost-and-found page
        // never opens without a login.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            startActivityOfClass(context, LostFindMainActivity.class);
        } else {
            openLoginOrPhonePermission(context);
        }
    }

    public static void
    openMyLotteriesDetails(Context context) {
        startActivityOfClass(context, MyLotteriesDetailsActivity.class);
    }

    public static void
    openMyLotteriesDetailsWithData(Context context, Serializable data) {
        startActivityWithSerializable(context, MyLotteriesDetailsActivity.class, data);
    }

    public static void
    openMyLotteriesDetailsHelp(Context context, Serializable data) {
        startActivityWithSerializable(context, MyLotteriesDetailsHelpActivity.class, data);
    }

    public static void
    openHomeTicket(Context context) {
        startActivityOfClass(context, HomeTicketActivity.class);
    }

    public static void
    openHomeTicketSure(Context context, FamilyNotifyModel homeTicketModel) {
        // The FamilyNotifyModel travels as a Serializable, and the receiving page reads it with
        // getSerializableExtra2.
        startActivityWithSerializable(context, HomeTicketSureActivity.class, homeTicketModel);
    }

    public static void
    openHtml(Context context, HtmlBean htmlBean) {
        startActivityWithParcelable(context, HtmlAct.class, htmlBean);
    }


    public static void
    openMyRightsTotal(Context context) {
        startActivityOfClass(context, MyRightsInterestsTotalActivity.class);
    }

    public static void
    openThirdCityCommonOpen(Context context, Serializable model) {
        // Opens for a result with request code 1000. The same Activity can also be opened from
        // openThirdCityCommonOpenByString, which passes a String under the same key.
        startActivityForResultWithSerializable(context, ThirdCityCommonOpenActivity.class, model);
    }

    public static void
    openCityTotal(Context context) {
        startActivityOfClass(context, CityTotalActivity.class);
    }

    public static void
    openHistoryTrip(Context context) {
        startActivityOfClass(context, HistoryTripActivity.class);
    }

    /*出行提醒*/
    public static void
    openTripRemind(Context context) {
        startActivityOfClass(context, TripRemindActivity.class);
    }

    public static void
    openTripRemindDetail(Context context, lineCollect linedata) {
        startActivityWithParcelable(context, TripRemindDetailActivity.class, linedata);
    }

    public static void
    openThridOpenRiding(Context context, Serializable model) {
        startActivityForResultWithSerializable(context, ThridOpenRidingActivity.class, model);
    }

    public static void
    openOutSuccess(Context context, Bundle bundle) {
        startActivityWithBundle(context, OutSuccessActivity.class, bundle);
    }

    public static void
    openInSuccess(Context context, Bundle bundle) {
        startActivityWithBundle(context, InSuccessActivity.class, bundle);
    }

    public static void
    openInSuccessWithString(Context context, String bundle) {
        // InSuccessActivity can get either a Bundle from openInSuccess or a String from here, both
        // under "PARCELABLE". Only this path sets FLAG_ACTIVITY_SINGLE_TOP.
        startActivityWithStringExtra(context, InSuccessActivity.class, bundle);
    }

    public static void
    openOutSuccessWithString(Context context, String bundle) {
        startActivityWithStringExtra(context, OutSuccessActivity.class, bundle);
    }

    public static void
    openThirdCityCommonOpenSure(Context context, String city) {
        // The city String goes through the Serializable helper, so this launch is for a result
        // with request code 1000 and has no SINGLE_TOP flag.
        startActivityForResultWithSerializable(context, ThirdCityCommonOpenSureActivity.class, city);
    }

    public static void
    openChoiceStation(Context context, String type) {
        startActivityWithStringExtra(context, ChoiceStationActivity.class, type);
    }

    /**
     * Matches action against exact four-digit strings with TextUtils.equals, so a null or unknown
     * code falls through every branch and does nothing. Codes marked as having no target do
     * nothing as well. Data is used only by "0027". For example, "0014" opens MainActivity with
     * tabIndex 3.
     */
    public static void
    handleShortcutCodeWithData(Context context, String action, Serializable data) {
        //根据返回的action 判断跳转哪个界面
        if (TextUtils.equals("0001", action)) {
            //线路图
            MetroNavigator.openLineList(context);
        } else if (TextUtils.equals("0002", action)) {
            //洗手间
            MetroNavigator.openChoiceStation(context, "toilet");
        } else if (TextUtils.equals("0003", action)) {
            //附近车站
            MetroNavigator.openChoiceStation(context, "station");
        } else if (TextUtils.equals("0004", action)) {
            // "0004" opens the shared-bike overview page, and it needs no login.
            MetroNavigator.openShareBikeTotal(context);
        } else if (TextUtils.equals("0005", action)) {
            //信息
            MetroNavigator.openInfoList(context);
        } else if (TextUtils.equals("0006", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0007", action)) {
            // Uses the same choice page as the toilet and station codes; only the string passed
            // selects which list it shows.
            MetroNavigator.openChoiceStation(context, "enter_passages");
        } else if (TextUtils.equals("0008", action)) {
            // The MainActivity codes differ only in tabIndex: "0008" gives 1, "0013" gives 2,
            // "0014" gives 3 and "0015" gives 4. No flags are set on these intents.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 1);
            context.startActivity(intent);
        } else if (TextUtils.equals("0009", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0010", action)) {
            //路径规划
            MetroNavigator.openRecommendRoute(context, null);
        } else if (TextUtils.equals("0011", action)) {
            //搜索车站
            MetroNavigator.openSearchStation(context, "0000");
        } else if (TextUtils.equals("0012", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0013", action)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            context.startActivity(intent);
        } else if (TextUtils.equals("0014", action)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 3);
            context.startActivity(intent);
        } else if (TextUtils.equals("0015", action)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 4);
            context.startActivity(intent);
        } else if (TextUtils.equals("0016", action)) {
            // "0016" opens the about page through openAboutInfo.
            MetroNavigator.openAboutInfo(context);
        } else if (TextUtils.equals("0017", action)) {
            //意见反馈
            MetroNavigator.openSuggestionType(context, "");
        } else if (TextUtils.equals("0018", action)) {
            //无障碍服务
            MetroNavigator.openChoiceStation(context, "facility");
        } else if (TextUtils.equals("0019", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0020", action)) {
            //道歉信
            MetroNavigator.openApologyLetterOrList(context);
        } else if (TextUtils.equals("0021", action)) {
            //线路列表
            MetroNavigator.openLineList(context);
        } else if (TextUtils.equals("0022", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0023", action)) {
            //关闭当前页面
            ((BaseActivity) context).finish();
        } else if (TextUtils.equals("0024", action)) {
            //失物招领
            MetroNavigator.openLostFindMain(context);
        } else if (TextUtils.equals("0025", action)) {
            //电子发票历史
            MetroNavigator.openElectronicInvoiceHistory(context);
        } else if (TextUtils.equals("0026", action)) {
            // "0026" opens the rights overview page with no extra.
            MetroNavigator.openMyRightsTotal(context);
        } else if (TextUtils.equals("0027", action)) {
            // Passes the caller's data through. A null value adds no extra, so the page then opens
            // with nothing under "PARCELABLE".
            MetroNavigator.openMyLotteriesDetailsWithData(context, data);
        } else if (TextUtils.equals("0028", action)) {//口罩
            // "0028" reuses the choice page with "mask", the same call the push handler builds by
            // hand for urls containing "0028".
            MetroNavigator.openChoiceStation(context, "mask");
        } else if (TextUtils.equals("0031", action)) {
            // "0031" opens the balance top-up page with the topup type "0".
            MetroNavigator.openBalanceRecharge(context, "0");
        } else if (TextUtils.equals("0029", action)) {
            // "0029" has three outcomes. A logged-out user is sent to login, a logged-in user
            // without Metro pay is sent to the open-riding page, and everyone else gets the new
            // card package page.
            if (!AppUserInfoUitl.getInstance().isLogin()) {//未登录
                MetroNavigator.openLoginOrPhonePermission(context);
                return;
            }
            if (!AppUserInfoUitl.getInstance().isOpenMetropay()) {//未开通
                MetroNavigator.openOpenRiding(context);
                return;
            } else {//已开通
                MetroNavigator.openCardPackageNew(context);
            }
        }
    }

    /**
     * Works like handleShortcutCodeWithData, but has no "0027" branch and adds "0030", which
     * fetches a URL asynchronously before opening a page. Matching is by exact equality, so the
     * order of the branches does not change which one runs.
     */
    public static void
    handleShortcutCode(Context context, String action) {
        //根据返回的action 判断跳转哪个界面
        if (TextUtils.equals("0001", action)) {
            //线路图
            MetroNavigator.openLineList(context);
        } else if (TextUtils.equals("0002", action)) {
            //洗手间
            MetroNavigator.openChoiceStation(context, "toilet");
        } else if (TextUtils.equals("0003", action)) {
            //附近车站
            MetroNavigator.openChoiceStation(context, "station");
        } else if (TextUtils.equals("0004", action)) {
            // The same target as "0004" in handleShortcutCodeWithData.
            MetroNavigator.openShareBikeTotal(context);
        } else if (TextUtils.equals("0005", action)) {
            //信息
            MetroNavigator.openInfoList(context);
        } else if (TextUtils.equals("0006", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0007", action)) {
            // "0007" selects the entrance passage list on the shared choice page.
            MetroNavigator.openChoiceStation(context, "enter_passages");
        } else if (TextUtils.equals("0008", action)) {
            // Sets tabIndex 1 for "0008"; codes "0013" to "0015" below use tabIndex 2 to 4.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 1);
            context.startActivity(intent);
        } else if (TextUtils.equals("0009", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0010", action)) {
            //路径规划
            MetroNavigator.openRecommendRoute(context, null);
        } else if (TextUtils.equals("0011", action)) {
            //搜索车站
            MetroNavigator.openSearchStation(context, "0000");
        } else if (TextUtils.equals("0012", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0013", action)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            context.startActivity(intent);
        } else if (TextUtils.equals("0014", action)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 3);
            context.startActivity(intent);
        } else if (TextUtils.equals("0015", action)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tabIndex", 4);
            context.startActivity(intent);
        } else if (TextUtils.equals("0016", action)) {
            // "0016" opens the about page.
            MetroNavigator.openAboutInfo(context);
        } else if (TextUtils.equals("0017", action)) {
            //意见反馈
            MetroNavigator.openSuggestionType(context, "");
        } else if (TextUtils.equals("0018", action)) {
            //无障碍服务
            MetroNavigator.openChoiceStation(context, "facility");
        } else if (TextUtils.equals("0019", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0020", action)) {
            //道歉信
            MetroNavigator.openApologyLetterOrList(context);
        } else if (TextUtils.equals("0021", action)) {
            //线路列表
            MetroNavigator.openLineList(context);
        } else if (TextUtils.equals("0022", action)) {
            //暂无跳转
        } else if (TextUtils.equals("0023", action)) {
            //关闭当前页面
            ((BaseActivity) context).finish();
        } else if (TextUtils.equals("0024", action)) {
            //失物招领
            MetroNavigator.openLostFindMain(context);
        } else if (TextUtils.equals("0025", action)) {
            //电子发票历史
            MetroNavigator.openElectronicInvoiceHistory(context);
        } else if (TextUtils.equals("0026", action)) {
            // "0026" opens the rights overview page.
            MetroNavigator.openMyRightsTotal(context);
        } else if (TextUtils.equals("0028", action)) {//口罩
            // "0028" opens the choice page with "mask".
            MetroNavigator.openChoiceStation(context, "mask");
        } else if (TextUtils.equals("0029", action)) {
            // Checks login first and then the Metro pay state, in the same order as the "0029"
            // branch of handleShortcutCodeWithData.
            if (!AppUserInfoUitl.getInstance().isLogin()) {//未登录
                MetroNavigator.openLoginOrPhonePermission(context);
                return;
            }
            if (!AppUserInfoUitl.getInstance().isOpenMetropay()) {//未开通
                MetroNavigator.openOpenRiding(context);
                return;
            } else {//已开通
                MetroNavigator.openCardPackageNew(context);
            }
        } else if (TextUtils.equals("0029", action)) {
            if (!AppUserInfoUitl.getInstance().isLogin()) {//未登录
                MetroNavigator.openLoginOrPhonePermission(context);
                return;
            }
            if (!AppUserInfoUitl.getInstance().isOpenMetropay()) {//未开通
                MetroNavigator.openOpenRiding(context);
                return;
            } else {//已开通
                MetroNavigator.openCardPackageNew(context);
            }
        } else if (TextUtils.equals("0031", action)) {
            // "0031" opens the top-up page with type "0".
            MetroNavigator.openBalanceRecharge(context, "0");
        } else if (TextUtils.equals("0030", action)) {
            // A logged-out user gets only a toast for "0030", unlike "0029", which opens the login
            // flow.
            if (!AppUserInfoUitl.getInstance().isLogin()) {
                ToastUtil.show("请您登录后使用该功能！");
                return;
            }
            // The URL comes back in a callback, and only then is the page opened.
            // openH5WithLoginCheck returns silently on an empty URL and applies its needLogin
            // gate, and the title is passed as an empty string.
            MetroSdkService.requestUrl(context, new MetroSdkService.MetroSdkCallback() {
                @Override
                public void onResult(String url) {
                    //跳转H5页面
                    MetroNavigator.openH5WithLoginCheck(context, "", url);
                }
            });
        }
    }

    public static void
    openPushSetting(Context context) {
        startActivityOfClass(context, PushSettingActivity.class);
    }

    public static void
    openInterfaceDisplay(Context context) {
        startActivityOfClass(context, InterfaceDisplayActivity.class);
    }

    public static void
    openRidingRecord(Context context, String action) {
        startActivityWithStringExtra(context, RidingRecordActivity.class, action);
    }

    public static void
    openSuggestList(Context context) {
        startActivityOfClass(context, SuggestListAct.class);
    }

    public static void
    openMyAchievement(Context context) {
        // The achievement pages open for a result with request code 1000; the detail page also
        // carries a bundle wrapped under "PARCELABLE".
        startActivityForResultSimple(context, MyAchievenemtActivity.class);
    }

    public static void
    openMyAchievementDetail(Context context, Bundle bundle) {
        startActivityForResultWithBundle(context, MyAchievenemtDetailActivity.class, bundle);
    }

    public static void
    openMyRightsInterests(Context context) {
        startActivityOfClass(context, MyRightsInterestsActivity.class);
    }

    public static void
    openMyRightsInterestsWithCode(Context context, int code) {
        // The code is stored as a boxed Integer. Calling openMyRightsInterests instead leaves the
        // extra out, so the page can tell the two launches apart.
        startActivityWithIntExtra(context, MyRightsInterestsActivity.class, code);
    }

    public static void
    openMySkins(Context context) {
        startActivityOfClass(context, MySkinsActivity.class);
    }

    public static void
    openCardPackage(Context context) {
        startActivityOfClass(context, CardPackageActivity.class);
    }

    public static void
    openCardPackageNew(Context context) {
        startActivityOfClass(context, CardPackageNewActivity.class);
    }

    public static void
    openCardPackageList(Context context, String oneOrThree, String cityCode, boolean isShowBuy) {
        // The bundle is wrapped under "PARCELABLE" with three keys: oneOrThree, payType (which
        // holds the cityCode argument) and hasBuy.
        Bundle bundle = new Bundle();
        bundle.putString("oneOrThree", oneOrThree);
        bundle.putString("payType", cityCode);
        bundle.putBoolean("hasBuy", isShowBuy);
        startActivityWithBundle(context, CardPackageListActivity.class, bundle);
    }

    public static void
    openOneDayTicketsDetail(Context context, Serializable model) {
        startActivityWithSerializable(context, OneDayTicketsDetailActivity.class, model);
    }

    public static void
    openInvoicingApplicationDetailWithStatus(Context context, Serializable model, int pageStatus) {
        // The model goes under "data" and the page status under "pageStatus", and the page opens
        // for a result with request code 1000.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        bundle.putInt("pageStatus", pageStatus);
        startActivityForResultWithBundle(context, ApplicationForInvoicingDetailActivity.class, bundle);
    }

    public static void
    openInvoicingDetail(Context context, Serializable model) {
        startActivityWithSerializable(context, ApplicationInvoicingDetailActivity.class, model);
    }

    public static void
    openReFund(Context context, Serializable reFundWayModel) {
        startActivityWithSerializable(context, ReFundActivity.class, reFundWayModel);
    }

    public static void
    openReFundDetail(Context context) {
        startActivityOfClass(context, ReFundDetailActivity.class);
    }


    public static void
    openUrlInBrowser(Context context, String url) {
        // Parses the url as given, with no scheme check, and lets the platform pick a handler.
        // startActivity throws ActivityNotFoundException when no app can view it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    public static void
    openDayTicketBuy(Context context, Serializable cardBean) {
        startActivityWithSerializable(context, DayTicketBuyActivity.class, cardBean);
    }

    public static void
    openDayTicketDetail(Context context, String orderNo, String cityCode) {
        // The order number goes under "code" and the city code under "payType", matching the key
        // openCardPackageList also uses for the city.
        Bundle bundle = new Bundle();
        bundle.putString("code", orderNo);
        bundle.putString("payType", cityCode);
        startActivityWithBundle(context, DayTicketDetailActivity.class, bundle);
    }

    public static void
    openBillDetail(Context context, Serializable cardBean) {
        startActivityWithSerializable(context, BillDetailAct.class, cardBean);
    }

    public static void
    openCashPledgePay(Context context) {
        startActivityOfClass(context, CashPledgePayAct.class);
    }

    public static void
    openPaySuccess(Context context, Amounts amounts) {
        // Amounts travels as a Parcelable, and PaySuccessAct reads it with getParcelableExtra3.
        startActivityWithParcelable(context, PaySuccessAct.class, amounts);
    }

    public static void
    openChargeBack(Context context) {
        startActivityOfClass(context, ChargeBackAct.class);
    }

    public static void
    openIntelligentBuilding(Context context) {
        startActivityOfClass(context, IntelligentBuildingActivity.class);
    }

    public static void
    openBindPhoneWithString(Context context, String data) {
        startActivityWithStringExtra(context, BindPhoneActivity.class, data);
    }

    public static void
    openConfimCerId(Context context, String data) {
        startActivityWithStringExtra(context, ConfimCerIdActivity.class, data);
    }

    /*蓝牙设置*/
    public static void
    openBluetoothSettings(Context context) {
        // The system Bluetooth settings screen, started by its action string through the given
        // context.
        context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
    }

    /*日期设置*/
    public static void
    openDateSettings(Context context) {
        // The system date settings screen, started by its action string.
        context.startActivity(new Intent("android.settings.DATE_SETTINGS"));
    }

    public static void
    dialPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and does not place the call. The number is
        // concatenated as it is, so a null phone becomes "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 拨号
     */
    public static void
    dialPhoneWithFlag(Context context, String tel) {
        Intent phoneIntent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + tel));
        // FLAG_ACTIVITY_NEW_TASK lets this version start from a non-Activity context; plain
        // dialPhone has no flags.
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, phoneIntent);
    }

    public static void
    openSendToEmail(Context context, String email) {
        startActivityWithStringExtra(context, SendToEmailActivity.class, email);
    }

    public static void
    openOpenRiding(Context context) {
        startActivityOfClass(context, OpenRidingActivity.class);
    }

    public static void
    openOpenSure(Context context, int type, String from) {
        Log.d("startOpenSureAct", "context = " + context.getClass().getSimpleName());
        Intent intent = new Intent(context, OpenSureActivity.class);
        // setIntentFlags replaces the intent's flags with SINGLE_TOP alone.
        setIntentFlags(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The int type goes under "PARCELABLE" and the from string under its own "from" key, so
        // OpenSureActivity reads them separately.
        intent.putExtra("PARCELABLE", type);
        intent.putExtra("from", from);
        startIntent(context, intent);
    }

    public static void
    openOpenThirdSure(Context context, String data) {
        // Both OpenThirdSure methods have identical bodies, and each passes the string with
        // SINGLE_TOP.
        startActivityWithStringExtra(context, OpenThirdSureActivity.class, data);
    }

    public static void
    openOpenThirdSureVariant(Context context, String data) {
        startActivityWithStringExtra(context, OpenThirdSureActivity.class, data);
    }

    public static void
    openMiniAppPublic() {
        // Forwards to launchPublicMiniApp, which passes a fixed app id to launchMiniApp.
        launchPublicMiniApp();
    }

    private static void
    launchPublicMiniApp() {
        launchMiniApp("YOUR_ALIPAY_MINI_APP_ID");
    }

    private static void
    launchMiniApp(String appId) {
        // The launch bundle carries "debug" = "framework" and needForceVerify = true. startApp
        // gets null as its first argument along with the app id, and the launch is left to the
        // framework's application context.
        Bundle bundle = new Bundle();
        bundle.putString("debug", "framework");
        bundle.putBoolean("needForceVerify", true);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, appId, bundle);
    }

    /**
     * The basic helper: an explicit intent for the class, no extras, started with startIntent.
     */
    private static void startActivityOfClass(Context context, Class<? extends Activity> clsz) {
        startIntent(context, new Intent(context, clsz));
    }

    /**
     * The same as startActivityOfClass, but for a result with request code 1000, so the context
     * must be an Activity.
     */
    private static void startActivityForResultSimple(Context context, Class<? extends Activity> clsz) {
        startIntentForResult(context, new Intent(context, clsz));
    }

    /**
     * Wraps the bundle the way the other helpers do, but uses request code 10001 instead of 1000.
     */
    private static void startActivityForResultCode10001(Context context, Class<? extends Activity> clsz, Bundle bundle) {
        Intent intent = new Intent(context, clsz);
        putBundleExtra(intent, bundle);
        startIntentForResultCode10001(context, intent);
    }

    public static void openOpenRidingThrottled(Context context, int from) {
        // Returns when OpenRidingActivity.instance is set, so no second copy is stacked while one
        // already exists.
        if (OpenRidingActivity.instance != null) {
            return;
        }
        // openRidingBusy blocks repeat calls for one second. For example, a tap at 0 ms opens the
        // page and sets the flag, a tap at 400 ms is ignored, and the flag clears at about 1000
        // ms. The flag is not synchronized, so calls are expected on one thread.
        if (!openRidingBusy) {
            MetroNavigator.openRidingBusy = true;
            // The int from is boxed and sent as a Serializable, and the page opens for a result
            // with request code 1000.
            MetroNavigator.startActivityForResultWithSerializable(context, OpenRidingActivity.class, from);
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MetroNavigator.openRidingBusy = false;
                }
            }, 1000L);
        }
    }

    public static void openTieUpNewPhone(Context context) {
        startActivityOfClass(context, TieUpNewPhoneActivity.class);
    }

    public static void openTieUpPhoneNum(Context context) {
        startActivityOfClass(context, TieUpPhoneNumActivity.class);
    }

    public static void openTieUpSuccess(Context context, String from) {
        // TieUpSuccessActivity receives the from string through getStringExtra2, with SINGLE_TOP
        // set.
        startActivityWithStringExtra(context, TieUpSuccessActivity.class, from);
    }

    /**
     * @param bundle 可以是null
     */
    private static void startActivityWithBundle(Context context, Class<? extends Activity> clsz, Bundle bundle) {
        // When the bundle is null, putBundleExtra adds nothing, and the page opens with no
        // "PARCELABLE" extra.
        Intent intent = new Intent(context, clsz);
        putBundleExtra(intent, bundle);
        startIntent(context, intent);
    }

    /**
     * The same as startActivityWithBundle, but started with request code 1000, so the context must
     * be an Activity.
     */
    private static void startActivityForResultWithBundle(Context context, Class<? extends Activity> clsz, Bundle bundle) {
        Intent intent = new Intent(context, clsz);
        putBundleExtra(intent, bundle);
        startIntentForResult(context, intent);
    }

    /**
     * @param parcelable 可以是null
     */
    private static void startActivityWithParcelable(Context context, Class<? extends Activity> clsz, Parcelable parcelable) {
        // A null parcelable is skipped, so getParcelableExtra3 on the receiving side returns null.
        Intent intent = new Intent(context, clsz);
        putParcelableExtra(intent, parcelable);
        startIntent(context, intent);

    }

    /**
     * @param serializable 可以是null
     */
    private static void startActivityWithSerializable(Context context, Class<? extends Activity> clsz, Serializable serializable) {
        // A null serializable is skipped, so getSerializableExtra2 on the receiving side returns
        // null.
        Intent intent = new Intent(context, clsz);
        putSerializableExtra(intent, serializable);
        startIntent(context, intent);
    }

    private static void
    startActivityForResultWithSerializable(Context context, Class<? extends Activity> clsz, Serializable serializable) {
        // The for-result form of startActivityWithSerializable, using request code 1000. A String
        // or a boxed int passed here has no SINGLE_TOP flag.
        Intent intent = new Intent(context, clsz);
        putSerializableExtra(intent, serializable);
        startIntentForResult(context, intent);
    }

    /**
     * @param stringExt 可以是null
     */
    private static void startActivityWithStringExtra(Context context, Class<? extends Activity> clsz, String stringExt) {
        Intent intent = new Intent(context, clsz);
        // This is the only helper that sets FLAG_ACTIVITY_SINGLE_TOP. An existing instance at the
        // top of the task then gets onNewIntent with the string instead of being stacked again.
        setIntentFlags(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null string is still put, and getStringExtra2 returns null in that case and when the
        // extra is missing alike.
        intent.putExtra("PARCELABLE", stringExt);
        startIntent(context, intent);
    }

    // int 值以 Serializable 形式放入 "PARCELABLE"
    private static void startActivityWithIntExtra(Context context, Class<? extends Activity> clsz, int intExt) {
        Intent intent = new Intent(context, clsz);
        // A primitive cannot be null, so the boxed Integer always reaches the intent.
        putSerializableExtra(intent, intExt);
        startIntent(context, intent);
    }

    private static void setIntentFlags(Intent intent, int flags) {
        // Negative values are ignored and the intent's flags stay as they were. setFlags replaces
        // the flags rather than adding to them, so any flag set earlier is dropped.
        if (flags < 0) {
            return;
        }
        intent.setFlags(flags);
    }

    public static void
    openMainActivityClearTop(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // Sets only FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private static void
    putBundleExtra(Intent intent, Bundle bundle) {
        // Skipping null keeps the extra absent, so getBundleExtra2 returns null on the receiving
        // side.
        if (bundle == null) {
            return;
        }
        intent.putExtra("PARCELABLE", bundle);
    }

    private static void
    putParcelableExtra(Intent intent, Parcelable parcelable) {
        // Skipping null keeps the extra absent, so getParcelableExtra2 and getParcelableExtra3
        // return null.
        if (parcelable == null) {
            return;
        }
        intent.putExtra("PARCELABLE", parcelable);
    }

    private static void
    putSerializableExtra(Intent intent, Serializable serializable) {
        // Skipping null keeps the extra absent. Boxed ints also pass through here, and they are
        // never null.
        if (serializable == null) {
            return;
        }
        intent.putExtra("PARCELABLE", serializable);
    }

    public static <T> T
    getBundleExtra2(Activity activity) {
        // Reads the launch intent's Bundle under "PARCELABLE" and casts it to whatever type the
        // caller assigns. It returns null when the extra is missing or is not a Bundle, and a
        // wrong target type fails at the caller's assignment.
        return (T) activity.getIntent().getBundleExtra("PARCELABLE");

    }

    public static <T> T
    getParcelableExtra2(Intent intent) {
        // Takes any Intent, not only the Activity's launch intent, and infers T from the
        // assignment. It returns null when the key is missing or holds a non-Parcelable value.
        return intent.getParcelableExtra("PARCELABLE");

    }

    public static <T> T
    getParcelableExtra3(Activity activity) {
        // Reads the Parcelable from the Activity's own launch intent, and gives null when nothing
        // was put.
        return activity.getIntent().getParcelableExtra("PARCELABLE");

    }

    public static <T> T
    getSerializableExtra2(Activity activity) {
        // An unchecked cast of the Serializable under "PARCELABLE". A boxed Integer from
        // startActivityWithIntExtra is also read this way when T is Integer.
        return (T) activity.getIntent().getSerializableExtra("PARCELABLE");

    }

    public static String
    getStringExtra2(Activity activity) {
        // Returns null when no string was put or when the value stored there is of another type.
        return activity.getIntent().getStringExtra("PARCELABLE");

    }

    public static int
    getIntExtra2(Activity activity) {
        // Uses -1 as the default, so a page opened without the int sees -1. For example,
        // openHuHeHaoTWrongTrade(ctx, 2) reads back as 2.
        return activity.getIntent().getIntExtra("PARCELABLE", -1);
    }

    public static PendingIntent
    createPushPendingIntent(Context context, PushMsgBean msgBean) {
        // The intent returned here is null for an id without "_"; the home screen is used then.
        Intent intent = resolvePushIntent(context, msgBean);
        if (intent == null) {
            intent = new Intent(context, MainActivity.class);
        }
        // Every notification uses request code 0. PendingIntent identity ignores extras, so two
        // messages that resolve to the same Activity share one PendingIntent, and
        // FLAG_UPDATE_CURRENT lets the later extras replace the earlier ones.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // 根据推送消息的 id 与 url 决定跳转页面
    public static Intent
    resolvePushIntent(Context context, PushMsgBean msgBean) {
        // Precondition: getId() must be non-null. split takes a regex, and "_" has no special
        // meaning in it. For example, "travelReminder_0800" gives kind "travelReminder" and time
        // "0800", while "abc_" splits into one part because trailing empty strings are dropped, so
        // it returns null.
        if (msgBean.getId().split("_").length > 1) {
            String kind = msgBean.getId().split("_")[0];
            String time = msgBean.getId().split("_")[1];
            if (TextUtils.equals("travelReminder", kind)) {
                //跳转出行提醒
                Intent intent = new Intent(context, TripRemindDetailActivity.class);
                // The pushFlag "1" extra and the second id segment under "PARCELABLE" tell
                // TripRemindDetailActivity that the launch came from a push.
                intent.putExtra("pushFlag", "1");
                intent.putExtra("PARCELABLE", time);
                return intent;
            } else if (TextUtils.equals("tosPush", kind)) {
                // A "tosPush" id opens the home screen with no extras.
                return new Intent(context, MainActivity.class);
            } else if (TextUtils.equals("messageTarget", kind)) {

                //支付宝充值
                if ("ali_recharge".equals(msgBean.getUrl()) || "union_recharge".equals(msgBean.getUrl())) {
                    // Both values open the recharge page with no extras. The equals calls are on
                    // the literal, so a null url is still safe up to the contains checks below.
                    return new Intent(context, BalanceRechargeAct.class);
                }
                //银联充值
                else if ("union_recharge".equals(msgBean.getUrl())) {
                    Intent intent = new Intent(context, H5ActivitiesActivity.class);
                    // "unionCode" carries a short code here; the "http" branch below puts the
                    // whole URL under the same key.
                    intent.putExtra("unionCode", "balance");
                    return intent;
                }

                //支付宝余额
                else if ("ali_balance".equals(msgBean.getUrl())) {

                    // An "ali_balance" url opens BalanceActivity with no extras.
                    return new Intent(context, BalanceActivity.class);
                }

                //银联余额
                else if ("union_balance".equals(msgBean.getUrl())) {
                    Intent intent = new Intent(context, H5ActivitiesActivity.class);
                    intent.putExtra("unionCode", "balance");
                    return intent;
                }

                //支付宝支付渠道
                else if ("ali_paymentchannel".equals(msgBean.getUrl())) {

                    // The payment-channel message opens DebitModeActivity with no extras.
                    return new Intent(context, DebitModeActivity.class);
                }

                //系统消息
                else if ("system_message".equals(msgBean.getUrl())) {

                    // A system message opens MessageTotalActivity, the same page openMessageTotal
                    // starts.
                    return new Intent(context, MessageTotalActivity.class);
                }

                //银联支付渠道
                else if ("union_paymentchannel".equals(msgBean.getUrl())) {

                    Intent intent = new Intent(context, H5ActivitiesActivity.class);
                    intent.putExtra("unionCode", "payChannel");
                    return intent;
                }
                //我的钱包
                else if ("mywallet".equals(msgBean.getUrl())) {

                    // A "mywallet" url opens MyWalletAct with no extras.
                    return new Intent(context, MyWalletAct.class);
                }
                //票务页
                else if ("ticket".equals(msgBean.getUrl())) {
                    // The "ticket" url selects tabIndex 2 of MainActivity, the same tab the "0013"
                    // shortcut picks.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tabIndex", 2);
                    return intent;
                }
                //跳转网页
                else if (msgBean.getUrl().contains("http")) {
                    Intent intent = new Intent(context, H5ActivitiesActivity.class);
                    intent.putExtra("unionCode", msgBean.getUrl());
                    return intent;
                }

                else if (msgBean.getUrl().contains("0026")) {
                    // These branches return the intent of their page, opened when the
                    // notification is tapped.
                    return new Intent(context, MyRightsInterestsTotalActivity.class);
                } else if (msgBean.getUrl().contains("0028")) {
                    Intent intent = new Intent(context, ChoiceStationActivity.class);
                    // Builds by hand the same intent that openChoiceStation(context, "mask") would
                    // produce: SINGLE_TOP, with the string under "PARCELABLE".
                    setIntentFlags(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("PARCELABLE", "mask");
                    return intent;
                }
                else if (msgBean.getUrl().contains("0029")) {
                    // A url containing "0029" opens the card package page directly, with none of
                    // the login and Metro pay checks the "0029" shortcut makes.
                    return new Intent(context, CardPackageNewActivity.class);
                }

                //默认跳首页
                else {
                    // Any other messageTarget url falls back to the home screen.
                    return new Intent(context, MainActivity.class);
                }

            } else {
                // An id of another kind that still contains "_" also opens the home screen.
                return new Intent(context, MainActivity.class);
            }
        }
        // Reached only when the id has no "_" separating two parts; createPushPendingIntent
        // handles this null.
        return null;
    }

    public static void
    openThirdCityCommonOpenByString(Context context, String data) {
        // Sends a String through the Serializable for-result path, so the page opens with request
        // code 1000 and without SINGLE_TOP. ThirdCityCommonOpenActivity has to handle either this
        // String or the model from openThirdCityCommonOpen.
        startActivityForResultWithSerializable(context, ThirdCityCommonOpenActivity.class, data);
    }
}
