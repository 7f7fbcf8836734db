/*
 * Drives the ride-code screen: it requests QR codes, day-ticket, family-ticket, banner, merchant
 * and payment-page data from DataService and hands each result to the view inherited from
 * TicketBasePresenter. loadUserInfo is the main entry: it either shows an open or certify prompt,
 * or fans out to loadTravelConfig, loadMerchantList, refreshSwitchPayDialog and loadDayTicketList.
 * loadPayChannelUrl picks the family, day-ticket or personal QR request from the current QR code
 * index kept in the AppUserInfoUitl singleton. Most shared state lives in that singleton and in
 * SharePreferenceUtils keys such as "currentTime", "tickBanner", "payTypeModel" and
 * "switchPayDialog", plus a cached merchant list and a once-per-instance popup flag. Location
 * fixes feed updateCityAndMerchant, which starts a nearby-POI search that ends in loadStationPlan.
 */
package com.app.shanghai.metro.ui.ticket;

import app.util.DateUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.base.PlainCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResultCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.DataRsp;
import com.app.shanghai.metro.output.DayTicketActiveModel;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.output.FamilyNotifyRsp;
import com.app.shanghai.metro.output.FamilyQrCodeModel;
import com.app.shanghai.metro.output.FamilyQrCodeRsp;
import com.app.shanghai.metro.output.FamilyTicketTicketModel;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.PayChannelModel;
import com.app.shanghai.metro.output.QrCodeModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationPlanInfoResp;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationPlanRunTimeRsp;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TravelConfigResp;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.WechatSignResp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getTicketTypeRsp;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.service.ShortcutsReciever;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.SwitchMetroPayTypeDialog;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketState;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharePreferenceColorUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.shmetro.library.MetroCore;
import com.shmetro.library.QrCodeManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import abc.util.ResourceUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for the ticket view; most requests read the current QR code index and pay type from
 * AppUserInfoUitl at call time, so changing those values changes which branch a later call takes.
 */
public class TicketPresenter extends TicketBasePresenter {

    /**
     * Merchant list cached after the first successful loadMerchantList; null means not loaded yet,
     * and resetMerchants sets it back to null so the next call fetches again.
     */
    private List<QrMarchant> merchants;

    /**
     * Set after the travel-config notice is shown, so showNotice runs at most once per presenter
     * instance even if the stored template comparison would allow it again.
     */
    private boolean popupShown;

    private DataService dataService;

    private MetroDataRepository metroRepo;

    private AppBaseInfoUtil appBaseInfo;

    /**
     * The same id is used to build the pinned shortcut and to look for one that is already pinned,
     * so both steps must keep using this value.
     */
    private String shortcutId="metro_shortcut";

    /**
     * All three collaborators are stored as given and used by later calls; none of them is checked
     * for null here.
     */
    TicketPresenter(DataService dataService, AppBaseInfoUtil appBaseInfo, MetroDataRepository metroRepo) {
        this.dataService = dataService;
        this.metroRepo = metroRepo;
        this.appBaseInfo = appBaseInfo;
    }

    /**
     * Returns true only when an installed package's name equals the hard-coded package name; a
     * null context, or a null or empty package list, gives false. openPaymentApp calls this once
     * to choose the pay type and again to choose how to launch the result.
     */
    public static boolean isSuningInstalled(Context context) {
         String PACK_AGE_NAME = "com.suning.mobile.epa";
        if (context == null || TextUtils.isEmpty(PACK_AGE_NAME)) {
            return false;
        }

        // Flag 0 asks the package manager for basic package info only, which is enough to compare
        // package names.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if ((pinfo == null) || (pinfo.isEmpty())) {
            return false;
        }

        for (PackageInfo info : pinfo) {
            if ((info != null) && (PACK_AGE_NAME.equals(info.packageName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts cached banner ads into the slots the view expects and calls view.showBanners once. A
     * null or empty list calls nothing, so the view keeps what it already shows. The else-if order
     * matters: an ad with showType "banner" always goes to bannerList whatever its position, and a
     * "qrbottom" ad is only reached after the type checks above it. Example: [top/ad A, top/ad B,
     * bottom/citypass C, wechatSkin D, wechatSkin E] gives topAd A, cityFareRuleList [C] and
     * wechatSkinAd E.
     */
    private void showBanners(List<BannerAd> list) {
        if (list != null && list.size() > 0) {
            BannerAd topAd = null; //头部广告
            BannerAd bottomAd = null; //底部广告
            BannerAd bgImageAd = null;//背景图
            BannerAd bgColorAd = null; //背景色
            BannerAd qrBottomAd = null; //展码后底部广告图
            BannerAd wechatSkinAd = null;
            List<BannerAd> bannerList = new ArrayList<>(); //插图
            List<BannerAd> cityFareRuleList = new ArrayList<>(); //城市卡
            for (BannerAd bannerAd : list) {
                // Single slots keep the first matching ad; later ads with the same position and
                // type are ignored.
                if (TextUtils.equals("top", bannerAd.showPosition) && TextUtils.equals("ad", bannerAd.showType)) {
                    if (topAd == null) {
                        topAd = bannerAd;
                    }

                } else if (TextUtils.equals("bottom", bannerAd.showPosition) && TextUtils.equals("ad", bannerAd.showType)) {
                    if (bottomAd == null) {
                        bottomAd = bannerAd;
                    }
                } else if (TextUtils.equals("bgimage", bannerAd.showType)) {
                    if (bgImageAd == null) {
                        bgImageAd = bannerAd;
                    }
                } else if (TextUtils.equals("bgcolor", bannerAd.showType)) {
                    if (bgColorAd == null) {
                        bgColorAd = bannerAd;
                    }

                } else if (TextUtils.equals("banner", bannerAd.showType)) {
                    // Every ad of type "banner" is kept, in list order, for the view's carousel.
                    bannerList.add(bannerAd);

                } else if (TextUtils.equals("qrbottom", bannerAd.showPosition) && TextUtils.equals("ad", bannerAd.showType)) {
                    if (qrBottomAd == null) {
                        qrBottomAd = bannerAd;
                    }
                } else if (TextUtils.equals("citypass", bannerAd.showType) && TextUtils.equals("bottom", bannerAd.showPosition)) {
                    // A "citypass" ad counts only at position "bottom"; at any other position it
                    // falls through and is dropped.
                    cityFareRuleList.add(bannerAd);
                } else if (TextUtils.equals("wechatSkin", bannerAd.showType)) {
                    // Unlike the other single slots, this one is overwritten, so the last
                    // "wechatSkin" ad in the list wins.
                    wechatSkinAd = bannerAd;
                }
            }

            // Slots with no matching ad are passed as null and the two lists may be empty; the
            // view must accept both.
            view.showBanners(topAd, bottomAd, bgImageAd, bgColorAd, bannerList, qrBottomAd, cityFareRuleList, wechatSkinAd);
        }
    }

    /**
     * Runs on each location fix. It starts a nearby station lookup, copies the location into
     * appBaseInfo, and then, at most once per calendar day, offers the city found for the fix. The
     * day is tracked by storing today's "yyyy-MM-dd" under "currentTime", and that value is
     * written only when a merchant is actually shown, so a day with no match checks again on every
     * fix. Any exception thrown inside the try ends the method without a message.
     */
    private void updateCityAndMerchant(List<QrMarchant> qrMarchants, AMapLocation aMapLocation) {
        if (aMapLocation == null || qrMarchants == null) {
            return;
        }
        try {
            // The POI search starts before the city code check, so the station lookup still runs
            // when the location has no city code.
            searchNearbyPoi(aMapLocation);
            String cityCode = aMapLocation.getCityCode();
            // The coordinate string puts longitude first: longitude 10.5 and latitude 20.25 give
            // "10.5,20.25".
            appBaseInfo.setPosition_city_code(aMapLocation.getCityCode())
                    .setPosition_city(aMapLocation.getCity())
                    .setPosition_province(aMapLocation.getProvince())
                    .setPosition_province_code(aMapLocation.getProvince())
                    .setPosition_area(aMapLocation.getAddress())
                    .setPosition_area_code(aMapLocation.getAdCode())
                    .setPosition_longitude_latitude(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
            if (TextUtils.isEmpty(cityCode)) {
                return;
            }
            // Compares the stored day with today; once a merchant is shown and the date saved,
            // later fixes on the same day skip everything below.
            if (!StringUtils.equals(SharePreferenceUtils.getString("currentTime"), DateUtils.getCurrentTime("yyyy-MM-dd"))) {
                // Without a current city there is nothing to compare against, so no merchant
                // prompt is shown.
                QrMarchant currentQrMarchant = AppUserInfoUitl.getInstance().getCurrentCity();
                if (currentQrMarchant == null) {
                    return;
                }

                // Every merchant whose cityId equals the located city code is handled, so
                // duplicate entries for one city each trigger a prompt or a state request.
                for (QrMarchant qrMarchant : qrMarchants) {
                    if (StringUtils.equals(cityCode, qrMarchant.cityId)) {
                        // For city code "021" the merchant is shown directly, and only when the
                        // user's current city differs; other cities first ask the server for the
                        // merchant's state.
                        if (StringUtils.equals("021", cityCode)) {
                            if (!StringUtils.equals(currentQrMarchant.cityId, cityCode)) {
                                if (view != null) {
                                    view.showQrMarchant(qrMarchant);
                                    // The date is saved only while the view is attached, so a
                                    // detached view leaves the daily check open for the next fix.
                                    SharePreferenceUtils.putString("currentTime", DateUtils.getCurrentTime("yyyy-MM-dd"));
                                }

                            }
                        } else {
                            // loadMerchantState works asynchronously and saves the date itself
                            // after a successful reply.
                            loadMerchantState(qrMarchant);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }

    }

    private void createShortcut(Context context, Class<?> MainActivity, String title, int iconResources) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            //已固定但被禁用的快捷方式不再重复请求
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            // An enabled pinned shortcut with the same id only ends the search; the pin request
            // below is still sent for it.
            for (int i = 0; i < pinnedShortcuts.size(); i++) {
                ShortcutInfo pinnedShortcutInfo = pinnedShortcuts.get(i);
                if (pinnedShortcutInfo.getId().equals(shortcutId)) {
                    if (!pinnedShortcutInfo.isEnabled()) {
                        return;
                    }
                    break;
                }
            }

            // When the launcher does not support pin requests the method does nothing and gives no
            // feedback.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Uri uri =Uri.parse("metro://qrcode");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setAction(Intent.ACTION_VIEW);
                // The shortcut carries the plain VIEW intent for the deep link, built before the
                // variable is reused for the callback intent below.
                final ShortcutInfo shortcut = new ShortcutInfo.Builder(context, shortcutId)
                        .setIcon(Icon.createWithResource(context, iconResources))
                        .setShortLabel(title)
                        .setIntent(intent)
                        .build();
                // This broadcast intent is wrapped in a PendingIntent whose IntentSender the
                // system fires after the user pins the shortcut, reaching ShortcutsReciever with
                // the custom action set below.
                intent = new Intent(context, ShortcutsReciever.class);
                intent.setAction("example.shortcuts.ShortcutsReciever");
                // Request code 0 with FLAG_UPDATE_CURRENT means each call replaces the extras of
                // any existing PendingIntent for the same intent rather than creating a new one.
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                shortcutManager.requestPinShortcut(shortcut,
                        shortcutCallbackIntent.getIntentSender());

            }
        } else {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            // The "duplicate" extra set to false asks launchers that honour it not to add a second
            // icon when one with the same name already exists.
            shortcut.putExtra("duplicate", false);
            Uri uri = Uri.parse("metro://qrcode");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, uri));
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, iconResources);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            context.sendBroadcast(shortcut);
        }

    }


    /**
     * Asks MetroCore for the state of the ticket stored under the key mobile + index, the pay-type
     * code from getMetroPayTypeCode and the fixed "systemsubw" argument. For a mobile m and index
     * 98 the key is m + "98". A state of -1 or 0 counts as inactive and returns true; any other
     * value returns false.
     */
    private boolean isDayTicketInactive(int qrCode) {
        int ret = MetroCore.getTicketState(
                "systemsubw",
                getMetroPayTypeCode(),
                AppUserInfoUitl.getInstance().getMobile() + qrCode);
        if (ret == -1 || ret == 0) {
            return true;
        }
        return false;
    }

    /**
     * Applies the travel configuration: banner visibility, family and lvBo flags saved in
     * AppUserInfoUitl, the ticket-type panel, scan switch, one-time notice, QR colours and the
     * selected pay channel. The saved family flag is 1 for an active state, 0 for "INACTIVE" and
     * -2 for "CLOSE"; any other status, or a null state, leaves the old value. loadMetroPayAccount
     * later branches on 0 and -2. Failures are ignored and the view is left unchanged.
     */
    void loadTravelConfig() {
        dataService.getTravelConfig(new ApiCallback<TravelConfigResp>(view) {
            @Override
            protected void onSuccess(TravelConfigResp rsp) {
                // A missing isHide value counts as false.
                view.setBannerVisible(rsp.isHide != null ? rsp.isHide : false);
                if (rsp.state != null) {
                    if (rsp.state) {
                        AppUserInfoUitl.getInstance().saveActiveFamily(1);
                    } else {
                        //是否已开通
                        if (StringUtils.equals(rsp.familyTicketStatus, "INACTIVE")) {
                            AppUserInfoUitl.getInstance().saveActiveFamily(0);
                        } else if (StringUtils.equals(rsp.familyTicketStatus, "CLOSE")) {
                            AppUserInfoUitl.getInstance().saveActiveFamily(-2);
                        }
                    }
                }
                // A null lvBoState leaves the saved lvBo flag as it was; only true or false
                // overwrite it, with 1 or 0.
                if (rsp.lvBoState != null) {
                    if (rsp.lvBoState) {
                        AppUserInfoUitl.getInstance().saveLvBo(1);
                    } else {
                        AppUserInfoUitl.getInstance().saveLvBo(0);
                    }
                }
                // The card list is hidden and the ticket types shown on every successful config
                // load, before the remaining options are applied.
                view.hideCardList();
                view.showTicketTypes();
                view.setScanEnabled(rsp.WechatSkinUserSwitch);
                // The notice appears only when the template is non-empty, differs from the last
                // stored template and has not been shown by this instance. Storing the template
                // means the same text is not shown again on later launches; a new template shows
                // once.
                if (!TextUtils.isEmpty(rsp.popupTemplate) && !StringUtils.equals(SharePreferenceUtils.getString("tickNewCityTips"), rsp.popupTemplate) && !popupShown) {
                    view.showNotice(rsp.popupTemplate);
                    SharePreferenceUtils.putString("tickNewCityTips", rsp.popupTemplate);
                    popupShown = true;
                }
                // An empty colour removes the stored key, so a config without colours clears a
                // colour saved by an earlier config instead of keeping it.
                if (!TextUtils.isEmpty(rsp.qrCodeCol)) {
                    SharePreferenceColorUtils.putString("qr_foreground_color", rsp.qrCodeCol);
                } else {
                    SharePreferenceColorUtils.remove("qr_foreground_color");
                }
                if (!TextUtils.isEmpty(rsp.qrCodeBgCol)) {
                    SharePreferenceColorUtils.putString("qr_background_color", rsp.qrCodeBgCol);
                } else {
                    SharePreferenceColorUtils.remove("qr_background_color");
                }
                view.showSelectedPayChannel(rsp.qrCodeAreaPic, rsp.qrCodeBgPic, rsp.payChannelInfo);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    /**
     * Builds the key for the current card: index 0 returns the mobile number alone, any other
     * index appends the index, so index 3 gives mobile + "3". isDayTicketInactive builds its key
     * the same way for non-zero indices.
     */
    public String getCardKey() {
        int qrCodeIndex = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
        if (qrCodeIndex == 0) {
            return AppUserInfoUitl.getInstance().getMobile();
        } else {
            return AppUserInfoUitl.getInstance().getMobile() + qrCodeIndex;
        }
    }

    /**
     * Fills the otherCard format with "" for index 0 and the index as text otherwise, then appends
     * the nickname in parentheses when one is set. Index 2 with nickname "Mom" gives
     * format(otherCard, "2") + "(Mom)"; index 0 with no nickname gives format(otherCard, "").
     */
    public String getCardTitle(Context context) {
        int currentQrCode = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
        String cardTitle = AppUserInfoUitl.getInstance().getCardNickName();
        if (TextUtils.isEmpty(cardTitle)) {
            return String.format(context.getString(R.string.otherCard), currentQrCode == 0 ? "" : (currentQrCode + ""));
        }
        return String.format(context.getString(R.string.otherCard), currentQrCode == 0 ? "" : (currentQrCode + "")) + "(" + cardTitle + ")";
    }

    /**
     * Requests a QR code through getQrCode, used for day-ticket indices by loadPayChannelUrl and
     * as a fallback by loadDayTicketType. Both outcomes report the elapsed milliseconds through
     * requestConsuming and hide loading. "9999" hands the model to updateFamilyQrCode; other codes
     * open a station banner whose last argument is the code itself, so the view can react to the
     * button by code. Codes without a branch record the Error10012 failure point and show the
     * server message.
     */
    void loadQrCode(String token) {
        if (view == null) {
            return;
        }
        // Captured before the request so the callbacks can report duration; a start of 1000 ms and
        // an end of 1350 ms report "350".
        final Date startTime = new Date();
        LogUtil.d("getQrCodeInfo 开始调用接口");
        view.showLoading();
        dataService.getQrCode(token, new ResponseCallback<FamilyQrCodeRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                // Transport failures are recorded with the same Error10012 code as unrecognised
                // server codes.
                BuriedPointUtil.getInstance().initQrCode(
                        "fail",
                        BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                LogUtil.d("生码接口异常:" + errCode + "," + errMsg);
                final Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                }
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                    view.hideLoginTips();
                }
            }

            @Override
            protected void onSuccess(FamilyQrCodeRsp rsp) {
                FamilyQrCodeModel familyQrCodeModel = rsp.data;
                LogUtil.d("生码接口成功 code:" + rsp.getErrCode());
                final Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                }
                if (view != null) {
                    view.hideLoading();
                    // "9999" is the success code every callback in this presenter compares
                    // against.
                    if (TextUtils.equals(rsp.errCode, "9999")) {
                        if (familyQrCodeModel != null) {
                            LogUtil.d("生码接口成功数据:卡类型:" + familyQrCodeModel.cardType);
                        }
                        view.updateFamilyQrCode(familyQrCodeModel);
                    } else {
                        if (TextUtils.equals("3504", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.i_know), "3504");
                        } else if (TextUtils.equals("3301", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.wallet_go_pay), "3301");
                        } else if (TextUtils.equals("3506", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.wallet_go_pay), "3506");
                        } else if (TextUtils.equals("5007", rsp.errCode)) {
                            // For code 5007 the button depends on the pay type; any type other
                            // than the two named leaves no banner at all, only the hidden loading
                            // indicator.
                            if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.repayment_go_pay), "5007");
                            } else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.i_know), "5007");
                            }
                        } else if (TextUtils.equals("6001", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.iwanttopayback), "6001");
                        } else if (TextUtils.equals("5008", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.repayment_go_pay), "5008");
                        } else if (TextUtils.equals("3524", rsp.errCode)) {//日票过期
                            if (isDayTicketInactive(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex())) {
                                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98) {
                                    view.showCardNumber(String.format(view.context().getString(R.string.dayExpires), "一"));
                                } else {
                                    view.showCardNumber(String.format(view.context().getString(R.string.dayExpires), "三"));
                                }
                            } else {
                                view.hideLoginTips();
                            }
                        } else if (TextUtils.equals("3525", rsp.errCode)) {//未绑定设备
                            // Code 3525 shows a tip and leaves the login tips as they are.
                            view.showTips(view.context().getString(R.string.dayTickNoDevice));
                        } else if (TextUtils.equals("TRIVEL_QRCORD_BUSY", rsp.errCode)) {
                            // The busy code here is the text "TRIVEL_QRCORD_BUSY";
                            // loadFamilyQrCode and loadQrCodeInfo use "6000" for the same view
                            // call.
                            view.onQrCodeBusy();
                        } else if (TextUtils.equals("0028", rsp.errCode)) {
                            view.showMsg(rsp.errMsg);
                            view.hideLoginTips();
                        } else {
                            BuriedPointUtil.getInstance().initQrCode(
                                    "fail",
                                    BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                            view.showMsg(rsp.errMsg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Passes the server's day-ticket list to showPayChannels; no failure handler is overridden, so
     * failures go to BaseObserver's default handling.
     */
    public void loadDayTicketList() {
        dataService.getDayTicketActiveList(new BaseObserver<DayTicketActiveModel>(view) {
            @Override
            protected void onSuccess(DayTicketActiveModel result) {
                view.showPayChannels(result.list);

            }
        });
    }

    /**
     * Fallback code request used by loadQrCodeInfo when the server returns 0028 or the request
     * fails while the SDK is running. A null result hides the loading indicator and login tips and
     * shows nothing else; a failure records the Error10015 point and shows the message.
     */
    void loadEmergencyQrCode(String token) {
        dataService.getEmergencyQrCode(token, new BaseObserver<QrCodeModel>(view) {
            @Override
            protected void onSuccess(QrCodeModel result) {
                if (result != null) {
                    if (view != null) {
                        view.showQrCodeModel(result);
                        view.hideLoading();
                    }
                } else {
                    if (view != null) {
                        view.hideLoading();
                        view.hideLoginTips();
                    }
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                BuriedPointUtil.getInstance().initEmergencyQrCode("fail", BuriedPointUtil.ErrorCode.Error10015.getErrorCode());
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                    view.hideLoginTips();
                }
            }
        });
    }

    /**
     * Picks the first family account whose qrCodeState equals OPEN, stores its index and nickname
     * as the current card, shows the login tips and runs requireLogin. With no open account, or a
     * null list, nothing changes. loadPayChannelUrl calls this when the family page is active but
     * the current index is 0, 98 or 99.
     */
    public void selectFirstOpenFamilyCard() {
        dataService.getFamilyTicketList(new BaseObserver<FamilyTicketTicketModel>(view) {
            @Override
            protected void onSuccess(FamilyTicketTicketModel result) {
                if (result.familyTicketList != null) {
                    for (FamilyAccountModel model : result.familyTicketList) {
                        if (StringUtils.equals(HomeTicketState.OPEN.getState(), model.qrCodeState)) {
                            AppUserInfoUitl.getInstance().saveCurrentQrCodeMsg(model.qrCodeIndex, model.nickname);
                            view.showLoginTips();
                            requireLogin();
                            // Only the first open account is selected; the loop stops here.
                            break;
                        }
                    }
                }

            }
        });

    }

    /**
     * Drops every account whose state is not OPEN and passes the rest, or null, to
     * showFamilyAccounts. Removal goes through the iterator because removing from the list inside
     * a for-each loop would throw ConcurrentModificationException.
     */
    public void loadFamilyTicketList() {
        dataService.getFamilyTicketList(new BaseObserver<FamilyTicketTicketModel>(view) {
            @Override
            protected void onSuccess(FamilyTicketTicketModel result) {
                if (result.familyTicketList != null) {
                    Iterator<FamilyAccountModel> iterator = result.familyTicketList.iterator();
                    while (iterator.hasNext()) {
                        FamilyAccountModel model = iterator.next();
                        if (!StringUtils.equals(HomeTicketState.OPEN.getState(), model.qrCodeState)) {
                            iterator.remove();
                        }
                    }
                }
                view.showFamilyAccounts(result.familyTicketList);


            }
        });
    }

    /**
     * Same flow as loadQrCode but for the family card at qrCodeIndex through getFamilyQrCode;
     * success goes to showFamilyQrCode. The code table here has more entries: 5009 and 5004 get
     * banners, 6000 means busy, and 5005 or 5006 open a dialog. The view must be attached when
     * called, otherwise nothing is requested.
     */
    void loadFamilyQrCode(int qrCodeIndex, String token) {
        if (view == null) {
            return;
        }

        final Date startTime = new Date();
        LogUtil.d("getQrCodeInfo 开始调用接口");
        view.showLoading();
        dataService.getFamilyQrCode(qrCodeIndex, token, new ResponseCallback<FamilyQrCodeRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                BuriedPointUtil.getInstance().initQrCode(
                        "fail",
                        BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                LogUtil.d("生码接口异常:" + errCode + "," + errMsg);
                final Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                }
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                    view.hideLoginTips();
                }
            }

            @Override
            protected void onSuccess(FamilyQrCodeRsp rsp) {
                FamilyQrCodeModel data = rsp.data;
                LogUtil.d("生码接口成功 code:" + rsp.getErrCode());
                final Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                }
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals(rsp.errCode, "9999")) {
                        if (data != null) {
                            LogUtil.d("生码接口成功数据:卡类型:" + data.cardType);
                        }
                        view.showFamilyQrCode(data);
                    } else {
                        if (TextUtils.equals("3504", rsp.errCode)) {
                            // For 3504 the button text depends on pay type: "wechatmetropay" gets
                            // i_know, every other type gets wallet_go_pay.
                            String str;
                            if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                str = view.context().getString(R.string.i_know);
                            } else {
                                str = view.context().getString(R.string.wallet_go_pay);;

                            }
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, str, "3504");
                        } else if (TextUtils.equals("3301", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.repayment_go_pay), "3301");
                        } else if (TextUtils.equals("3506", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.repayment_go_pay), "3506");
                        } else if (TextUtils.equals("5007", rsp.errCode)) {
                            if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.repayment_go_pay), "5007");
                            } else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.i_know), "5007");
                            }
                        } else if (TextUtils.equals("6001", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.iwanttopayback), "6001");
                        } else if (TextUtils.equals("5008", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.repayment_go_pay), "5008");
                        } else if (TextUtils.equals("6003", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.repayment_go_pay), "5008");
                        } else if (TextUtils.equals("5009", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.i_know), "5009");
                        } else if (TextUtils.equals("5004", rsp.errCode)) {
                            view.showStationBanner(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.i_know), "5004");
                        } else if (TextUtils.equals("6000", rsp.errCode)) {
                            view.onQrCodeBusy();
                        } else if (TextUtils.equals("0028", rsp.errCode)) {
                            view.showMsg(rsp.errMsg);
                            view.hideLoginTips();
                        } else if (TextUtils.equals("5005", rsp.errCode)
                                || TextUtils.equals("5006", rsp.errCode)) {
                            // Codes 5005 and 5006 use a modal dialog rather than a station banner,
                            // so they carry no code tag back to the view.
                            view.showDialog(view.context().getString(R.string.pleasenotethat), rsp.errMsg, view.context().getString(R.string.i_know));
                        } else {
                            BuriedPointUtil.getInstance().initQrCode(
                                    "fail",
                                    BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                            view.showMsg(rsp.errMsg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches a page URL and passes it to showPaySecondTitle; the subscription is registered
     * through addSubscription. view.context() is read when the call is made, so the view must be
     * attached.
     */
    void loadWebUrl() {
        addSubscription(dataService.getWebUrl(new DataCallback<getUrlRes>(view.context()) {
            @Override
            protected void next(getUrlRes result) {
                if (view != null) {
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.showPaySecondTitle(result.url);
                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.showMsg(errMsg);
                }
            }
        }));

    }

    /**
     * Starts a fresh LocationHelper on each call and feeds each fix, together with the same
     * merchant list, to updateCityAndMerchant. view.context() is read at once, so the view must be
     * attached.
     */
    public void requestLocation(List<QrMarchant> qrMarchants) {
        LocationHelper locationHelper = new LocationHelper();
        locationHelper.startLocation(view.context(), aMapLocation -> updateCityAndMerchant(qrMarchants, aMapLocation));
    }

    /**
     * Main personal-card QR request. Success "9999" shows the code. For pay type "metropay" only
     * 0028 and 3524 are handled, and any other error passes the whole result to
     * showSwitchedQrCode. Other pay types go through a banner table like loadFamilyQrCode. Codes
     * 0028 and network errors fall back to loadEmergencyQrCode when the view reports its SDK is
     * running; the view is cast to TicketFragmentNew for that check, so it must be that class.
     */
    public void loadQrCodeInfo(String cardNo, String pid, String metroType, String token) {
        if (view == null) {
            return;
        }

        final Date startTime = new Date();
        LogUtil.d("getQrCodeInfo 开始调用接口");
        view.showLoading();
        addSubscription(dataService.getQrCodeInfo(cardNo, pid, metroType, token, new DataCallback<UQrCodeRes>(view.context()) {
            @Override
            protected void next(UQrCodeRes result) {
                LogUtil.d("生码接口成功 code:" + result.getErrCode());
                final Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                }
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        LogUtil.d("生码接口成功数据:卡类型:" + result.cardType);
                        view.showQrCode(result);
                    } else {
                        // The pay type is compared with equals on the stored value, so this branch
                        // expects getMetroPayType() to return a non-null string.
                        if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
                            if (TextUtils.equals("0028", result.errCode)) {
                                if (((TicketFragmentNew) view).isSdkRunning()) {
                                    loadEmergencyQrCode(token);
                                } else {
                                    view.showMsg(result.errMsg);
                                    view.hideLoginTips();
                                }
                            } else if (TextUtils.equals("3524", result.errCode)) {//日票过期
                                if (isDayTicketInactive(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex())) {
                                    if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98) {
                                        view.showCardNumber(String.format(view.context().getString(R.string.dayExpires), "一"));
                                    } else {
                                        view.showCardNumber(String.format(view.context().getString(R.string.dayExpires), "三"));
                                    }
                                } else {
                                    view.hideLoginTips();
                                }
                            } else {
                                // Under "metropay" every other error hands the response to
                                // showSwitchedQrCode; no message is shown and no failure point is
                                // recorded.
                                view.showSwitchedQrCode(result);
                            }

                        } else { //微信金融 银联金融
                            if (TextUtils.equals("3504", result.errCode)) {
                                String str = view.context().getString(R.string.i_know);
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, str, "3504");
                            } else if (TextUtils.equals("3301", result.errCode)) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.wallet_go_pay), "3301");
                            } else if (TextUtils.equals("3506", result.errCode)) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.wallet_go_pay), "3506");
                            } else if (TextUtils.equals("5007", result.errCode)) {
                                if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                    view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.repayment_go_pay), "5007");
                                } else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                                    view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.i_know), "5007");
                                }
                            } else if (TextUtils.equals("6001", result.errCode)) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.iwanttopayback), "6001");
                            } else if (TextUtils.equals("5008", result.errCode)) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.repayment_go_pay), "5008");
                            } else if (TextUtils.equals("6003", result.errCode)) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.repayment_go_pay), "6003");
                            } else if (TextUtils.equals("5009", result.errCode)) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.repayment_go_pay), "5009");
                            } else if (TextUtils.equals("5004", result.errCode)) {
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.repayment_go_pay), "5004");
                            } else if (TextUtils.equals("6000", result.errCode)) {
                                view.onQrCodeBusy();
                            } else if (TextUtils.equals("0028", result.errCode)) {
                                if (((TicketFragmentNew) view).isSdkRunning()) {
                                    loadEmergencyQrCode(token);
                                } else {
                                    view.showMsg(result.errMsg);
                                    view.hideLoginTips();
                                }
                            } else if (TextUtils.equals("5005", result.errCode)
                                    || TextUtils.equals("5006", result.errCode)) {
                                view.showDialog(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.i_know));
                            } else if (TextUtils.equals("8001", result.errCode)) {
                                // 8001 reuses the "3504" tag, so the view handles it exactly as a
                                // 3504 banner.
                                view.showStationBanner(view.context().getString(R.string.pleasenotethat), result.errMsg, view.context().getString(R.string.i_know), "3504");
                            } else {
                                BuriedPointUtil.getInstance().initQrCode(
                                        "fail",
                                        BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                                view.showMsg(result.errMsg);
                            }
                        }
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                BuriedPointUtil.getInstance().initQrCode(
                        "fail",
                        BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                LogUtil.d("生码接口异常:" + errCode + "," + errMsg);
                final Date endTime = new Date();
                if (startTime != null) {
                    BuriedPointUtil.getInstance().requestConsuming((endTime.getTime() - startTime.getTime()) + "");
                }
                // On a network error the emergency code is also tried while the SDK is running.
                // The view is checked for null before it is cast.
                if (view != null && ((TicketFragmentNew) view).isSdkRunning()) {
                    // In this branch hideLoading is not called here; the loading indicator stays
                    // up until loadEmergencyQrCode's callback hides it.
                    loadEmergencyQrCode(token);
                } else {
                    if (view != null) {
                        view.hideLoading();
                        view.showMsg(errMsg);
                        view.hideLoginTips();
                    }
                }
            }
        }));
    }

    /**
     * Maps the stored pay type to the numeric code MetroCore expects: "metropay" 1,
     * "wechatmetropay" 2, "unionmetropay" 3, and any other value also 1.
     */
    public int getMetroPayTypeCode() {
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            return 1;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
            return 2;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
            return 3;
        }
        return 1;
    }

    /**
     * Attaches run-time data to each station's first/last-train details. For every station, it
     * finds planTime entries with the same lineNo, then for each upDown direction sets the
     * run-time model whose upDown matches; a later match overwrites an earlier one. Example: a
     * station on line "1" with up and down details and a planTime entry for line "1" with both
     * directions gives each detail its own direction's model. The station info is shown whenever
     * planInfo and its stationName are non-null. Failures are ignored.
     */
    void loadStationPlan(String stationName) {
        dataService.getStationPlan(stationName, new ApiCallback<StationPlanInfoResp>(view) {
            @Override
            protected void onSuccess(StationPlanInfoResp stationPlanInfoResp) {
                if (stationPlanInfoResp.planInfo != null && stationPlanInfoResp.planInfo.stationModelList != null) {
                    // An exception during matching ends the matching early, but the code below
                    // still shows the station with whatever models were set before it.
                    try {
                        for (StationModel stationModel : stationPlanInfoResp.planInfo.stationModelList) {
                            String lineNo = stationModel.lineNo;
                            if (stationPlanInfoResp.planTime != null) {
                                for (StationPlanRunTimeRsp planRunTimeRsp : stationPlanInfoResp.planTime) {
                                    if (StringUtils.equals(lineNo, planRunTimeRsp.lineNo)) {
                                        for (StationFirstLastModel model : stationModel.stationFirstLastDetailModelList) {
                                            String unp = model.upDown;
                                            for (StationPlanRunTimeModel timeModel : planRunTimeRsp.stationPlanRunTimeModelList) {
                                                if (StringUtils.equals(unp, timeModel.upDown)) {
                                                    model.stationPlanRunTimeModel = timeModel;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception ex) {

                    }

                }

                if (stationPlanInfoResp.planInfo != null && stationPlanInfoResp.planInfo.stationName != null) {
                    view.showStationInfo(stationPlanInfoResp.planInfo);
                }

            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    /**
     * Hands the merchant list to showQrMarchants; ResultCallback handles errors, and nothing is
     * cached here, unlike loadMerchantList.
     */
    public void loadMerchants() {
        dataService.getQrMerchants(view.context(), new ResultCallback<List<QrMarchant>>(view) {
            @Override
            protected void onResult(List<QrMarchant> list) {
                view.showQrMarchants(list);

            }
        });
    }

    /**
     * Shows loading and lists the pay types with their limit message; a non-"9999" reply only
     * hides the loading indicator, with no message.
     */
    void loadMetroPayTypes() {
        view.showLoading();
        addSubscription(dataService.getMetroPayTypes(new DataCallback<MetropayTypeRes>(view.context()) {
            @Override
            protected void next(MetropayTypeRes result) {
                if (view != null) {
                    view.hideLoading();
                    if ("9999".equals(result.errCode)) {
                        view.showMetroPayTypes(result.metropayTypeList, result.limitMessage);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                }
            }
        }));
    }

    /**
     * Searches AMap for POIs of type "150500" with no keyword or city, within 2000 metres of the
     * fix, asking for page 0 with at most two items. The first POI's title is treated as the
     * station name and passed to loadStationPlan. LatLonPoint takes latitude first, the reverse of
     * the string built in updateCityAndMerchant. The search is asynchronous and result codes other
     * than success are ignored.
     */
    public void searchNearbyPoi(AMapLocation aMapLocation) {
        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        PoiSearch.Query query = new PoiSearch.Query("", "150500", "");
        // keyWord表示搜索字符串，
        // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，
        query.setPageSize(2);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(view.context(), query);
        // The bound is a circle of 2000 metres around the fix; POIs outside it are not returned.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        // Only the first POI is used, so when two come back the second is ignored.
                        String stationName = poiResult.getPois().get(0).getTitle();
                        loadStationPlan(stationName);

                    }
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }


    /**
     * Chooses which QR request to make. On the family page, an index of 0, 98 or 99 selects the
     * first open family card, and any other index loads that family card's code. Otherwise, when
     * the day-ticket open status is set, loadDayTicketType runs for every index. Without it, index
     * 98 or 99 calls loadQrCode and loadPayChannelModel, and other indices call loadQrCodeInfo.
     * Example: not family, index 0, day open false gives loadQrCodeInfo; the same with day open
     * true gives loadDayTicketType.
     */
    void loadPayChannelUrl(String cardNo, String pid, String metroType, String token) {
        int qrCodeIndex = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
        if (AppUserInfoUitl.getInstance().isCurrentFamilyPage) {//家人页面
            if (qrCodeIndex == 0 || qrCodeIndex == 98 || qrCodeIndex == 99) {
                selectFirstOpenFamilyCard();
            } else {
                loadFamilyQrCode(qrCodeIndex, token);
            }
        } else {

            // Indices 98 and 99 are the day-ticket slots: activateDayTicket stores 98 for card
            // type "01" and 99 for "03", and isDayTicketMode tests the same two values.
            if (qrCodeIndex == 98 || qrCodeIndex == 99) {
                if (AppUserInfoUitl.getInstance().getDayOpenStatus()) {
                    loadDayTicketType(token);
                } else {
                    loadQrCode(token);
                    loadPayChannelModel();
                }
            } else {
                if (AppUserInfoUitl.getInstance().getDayOpenStatus()) {
                    loadDayTicketType(token);
                } else {
                    loadQrCodeInfo(cardNo, pid, metroType, token);
                }
            }
        }

    }

    /**
     * Fetches the family notice with argument 1 and, on "9999" with data, sets the model's
     * qrCodeIndex to 1 before opening the confirmation page with it. Other codes and failures show
     * the message.
     */
    void loadFamilyNotify() {
        view.showLoading();
        dataService.getFamilyNotify(1, new ResponseCallback<FamilyNotifyRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.showMsg(errMsg);
            }

            @Override
            protected void onSuccess(FamilyNotifyRsp rsp) {
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    FamilyNotifyModel model = rsp.data;
                    if (model != null) {
                        model.qrCodeIndex = 1;
                        MetroNavigator.openHomeTicketSure(view.context(), rsp.data);
                    }
                } else {
                    view.showMsg(rsp.errMsg);
                }
            }
        });
    }

    /**
     * Loads merchants once and then starts location with them; later calls reuse the cached list.
     * A failure or a non-"9999" reply leaves the cache null, so the next call requests again.
     */
    public void loadMerchantList() {
        if (merchants == null) {
            dataService.getMerchantList(new ResponseCallback<MerchantListResp>(view) {
                @Override
                protected void onSuccess(MerchantListResp result) {
                    if ("9999".equals(result.errCode)) {
                        merchants = result.data;
                        requestLocation(result.data);
                    }

                }

                @Override
                protected void onFailure(String errCode, String errMsg) {

                }
            });
        } else {
            requestLocation(merchants);
        }
    }

    /**
     * Requests the union pay access page with type "register" and the user token, then shows the
     * returned unionPageUrl through showPaySecondTitle. Errors hide loading and go to
     * view.onError.
     */
    void registerUnionPay(String userToken) {
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl("register", userToken);
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(getUnionMetroPayAccessUrl, new DataCallback<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes result) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.showPaySecondTitle(result.unionPageUrl);

                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    public DataService getDataService() {
        return dataService;
    }

    /**
     * True only when the current index is 98 or 99, MetroCore still reports the ticket active, the
     * argument is non-null, and the present time is more than one calendar day past
     * MetroCore.getActiveTime(). A ticket activated on day D at 08:00 becomes overdue after 08:00
     * on day D+1. Any other case returns false.
     */
    public boolean isDayTicketOverdue(QrCodeManager metroCore) {
        boolean isDayTicket = (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) && !isDayTicketInactive(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
        if (isDayTicket && metroCore != null) {
            long m = MetroCore.getActiveTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(m);
            // Adding a DATE field keeps the same wall-clock time on the next day, which can differ
            // from a fixed 24 hours across a daylight-saving change.
            calendar.add(Calendar.DATE, 1);
            if (new Date().getTime() > calendar.getTimeInMillis()) return true;
        }
        return false;
    }

    /**
     * Shows the returned configUrl through showPaySecondTitle; failures are ignored.
     */
    public void loadConfigUrl() {
        dataService.getConfigUrl(new UncheckedApiCallback<getUrlRes>(view) {
            @Override
            protected void onSuccess(getUrlRes result) {
                view.showPaySecondTitle(result.configUrl);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
            }

        });
    }

    @Override
    public void resetMerchants() {
        this.merchants = null;
        super.resetMerchants();
    }

    /**
     * A null merchant is ignored. A merchant with state true switches city through the activity,
     * which must then be a MainActivity; a merchant with state false opens the third-city opening
     * page instead.
     */
    public void onMerchantClicked(QrMarchant qrMarchant, BaseActivity activity) {
        if (qrMarchant != null) {
            if (qrMarchant.state) {
                ((MainActivity) activity).switchCity(qrMarchant);
            } else {
                MetroNavigator.openThirdCityCommonOpen(activity, qrMarchant);
            }
        }

    }

    /**
     * Chooses pay type "002" when the package checked by isSuningInstalled is present and "001"
     * otherwise. On success it checks installation again: when present it starts a VIEW intent on
     * a custom-scheme URI carrying dataRsp.data as key, otherwise it opens dataRsp.data as an H5
     * page with a login check.
     */
    public void openPaymentApp() {
        String payType = isSuningInstalled(view.context()) ? "002" : "001";
        dataService.getPaymentAppData(payType, new ApiCallback<DataRsp>(view) {
            @Override
            protected void onSuccess(DataRsp dataRsp) {
                if (isSuningInstalled(view.context())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse("com.suning.jr://t.suning.cn?key=" + dataRsp.data);
                    intent.setData(uri);
                    view.context().startActivity(intent);
                } else {
                    MetroNavigator.openH5WithLoginCheck(view.context(), "", dataRsp.data);
                }
            }
        });
    }

    /**
     * Requests the union pay access page for the given type with empty extra fields and shows
     * unionPageUrl on "9999"; other codes show the message, errors go to view.onError. Unlike its
     * neighbours, this call is not passed to addSubscription.
     */
    void loadUnionPageUrl(String type) {
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl(type, "", "", "");
        view.showLoading();
        dataService.getUnionMetroPayAccessUrl(getUnionMetroPayAccessUrl, new DataCallback<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes result) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.showPaySecondTitle(result.unionPageUrl);

                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        });
    }

    /**
     * Same flow as loadUnionPageUrl with the fixed type "payOrder", and the subscription is
     * registered through addSubscription.
     */
    void loadPayOrderUrl() {
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl("payOrder", "", "", "");
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(getUnionMetroPayAccessUrl, new DataCallback<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes result) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.showPaySecondTitle(result.unionPageUrl);

                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * Same flow with type "payChannel" and the user's open code from AppUserInfoUitl.
     */
    void loadPayChannelModel2() {
        GetUnionMetroPayAccessUrl getUnionMetroPayAccessUrl = new GetUnionMetroPayAccessUrl("payChannel", AppUserInfoUitl.getInstance().getOpenCode());
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(getUnionMetroPayAccessUrl, new DataCallback<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes result) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.showPaySecondTitle(result.unionPageUrl);

                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * Fetches the app id and page path from the server, creates an IWXAPI for that app id and
     * sends a launch request for the mini program page. The request is only sent after the
     * signature call succeeds; a failure just hides loading.
     */
    public void requestWechatMiniProgram() {
        view.showLoading();
        dataService.getWechatSign(new ResponseCallback<WechatSignResp>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
            }

            @Override
            protected void onSuccess(WechatSignResp rsp) {
                view.hideLoading();
                String appID = rsp.appid;
                IWXAPI api = WXAPIFactory.createWXAPI(view.context(), appID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                req.path = rsp.path;
                // In the WeChat SDK's constants, 0 selects the release build of the mini program.
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    /**
     * Activates the day-ticket record on the server. On success it shows the success message,
     * stores the matching day-ticket index (98 for card type "01", 99 for "03"; other types store
     * none) with the record's account token, falls back to the token in the server response when
     * the record had none, and reloads user info so the screen follows the new state.
     */
    void activateDayTicket(DayTicketRecordModel model) {
        dataService.activateDayTicket(
                model.recordId,
                model.cardType,
                new BaseObserver<DayTicketActiveRsp>(view) {
                    @Override
                    protected void onSuccess(DayTicketActiveRsp result) {
                        view.showMsg(view.context().getString(R.string.dayActiveSuccess));
                        if (StringUtils.equals(model.cardType, "01")) {
                            AppUserInfoUitl.getInstance().saveDayTickQrCode(98, model.accountToken);
                        } else if (StringUtils.equals(model.cardType, "03")) {
                            AppUserInfoUitl.getInstance().saveDayTickQrCode(99, model.accountToken);
                        }
                        if (TextUtils.isEmpty(model.accountToken)) {
                            AppUserInfoUitl.getInstance().saveDayTickAccountToekn(result.accountToken);
                        }
                        // loadUserInfo reuses the cached user info when present, so this reload
                        // redraws from cached state rather than asking the server again.
                        loadUserInfo();

                    }
                }
        );
    }

    public void reportClick(BuryingPointModel buryingPointModel) {
        // Only a model with a non-empty click URL is reported; null models and empty URLs are
        // skipped.
        if (buryingPointModel != null && !TextUtils.isEmpty(buryingPointModel.getClickUrl())) {
            metroRepo.trackClick(buryingPointModel.getClickUrl());
        }
    }

    public void reportImpression(BuryingPointModel buryingPointModel) {
        // Same rule as reportClick, applied to the impression URL.
        if (buryingPointModel != null && !TextUtils.isEmpty(buryingPointModel.getImpUrl())) {
            metroRepo.trackImpression(buryingPointModel.getImpUrl());
        }
    }

    void addQrShortcut(Context context) {
        // The icon is looked up by the drawable name "icon_qrcode" at run time, and the label
        // comes from the Carcode string.
        createShortcut(context, MainActivity.class, context.getString(R.string.Carcode), ResourceUtil.getIdentifier(context, "drawable", "icon_qrcode"));
    }

    /**
     * Sends the new pay type to the server only while a view is attached. On "9999" it stores the
     * type, clears the QR index, resets the QR page to 0, hides the ticket types and closes the
     * dialog, so later calls such as getMetroPayTypeCode see the new type. A failure keeps the
     * dialog open and shows the message.
     */
    void switchMetroPayType(SwitchMetroPayTypeDialog dialog, String metroPayType) {
        if (view != null) {
            addSubscription(dataService.switchMetroPayType(metroPayType, new DataCallback<commonRes>(view.context()) {
                @Override
                protected void next(commonRes result) {
                    if (view != null) {

                        if (TextUtils.equals("9999", result.errCode)) {
                            AppUserInfoUitl.getInstance().setMetropayType(metroPayType);
                            AppUserInfoUitl.getInstance().clearQrCodeIndex();
                            AppUserInfoUitl.getInstance().saveCurrentQrPage(0);
                            view.hideTicketTypes();
                            dialog.dismiss();

                        } else {
                            view.showMsg(result.errMsg);
                        }
                    }
                }

                @Override
                protected void onError(String errCode, String errMsg) {
                    if (view != null) {
                        view.showMsg(errMsg);
                    }
                }
            }));
        }
    }

    /**
     * Checks the account before family ticket setup. A numeric balance below zero shows the
     * no_family_tips0 message and stops. Otherwise, including when the balance is missing, the
     * saved family flag decides: 0 loads the family notice, -2 opens the home-ticket page, and 1
     * or any other value does nothing. Example: balance "-3.50" parses to -3.5 and shows the tip;
     * "0" goes on to the flag check.
     */
    void loadMetroPayAccount() {
        view.showLoading();
        addSubscription(dataService.getMetroPayAccountInfo(null, new DataCallback<MetroPayAccountInfoRes>(view.context()) {
            @Override
            protected void next(MetroPayAccountInfoRes result) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        if (result.metroPayAccountInfo != null && !TextUtils.isEmpty((result.metroPayAccountInfo.accountBalance))) {
                            // The balance text must be numeric here; Double.valueOf throws
                            // NumberFormatException for anything else.
                            double number = Double.valueOf(result.metroPayAccountInfo.accountBalance);

                            if (number < 0) {
                                view.showMsg(view.context().getResources().getString(R.string.no_family_tips0));
                            } else {
                                if (AppUserInfoUitl.getInstance().getActiveFamily() == 0) {
                                    loadFamilyNotify();
                                } else if (AppUserInfoUitl.getInstance().getActiveFamily() == -2) {
                                    MetroNavigator.openHomeTicket(view.context());
                                }
                            }
                        } else {
                            if (AppUserInfoUitl.getInstance().getActiveFamily() == 0) {
                                loadFamilyNotify();
                            } else if (AppUserInfoUitl.getInstance().getActiveFamily() == -2) {
                                MetroNavigator.openHomeTicket(view.context());
                            }
                        }
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(errMsg);
                }
            }
        }));
    }

    /**
     * Asks the server for the merchant's current state and, on "9999", copies it into the given
     * merchant before showing it and saving today's date under "currentTime". The object is
     * changed in place, so when it comes from the cached merchants list the new state stays in the
     * cache. Non-"9999" replies and errors do nothing, leaving the daily check open.
     */
    public void loadMerchantState(QrMarchant qrMarchant) {
        dataService.getQrMerchantState(qrMarchant.merchantId, new PlainCallback<QrMerchantState>() {
            @Override
            protected void next(QrMerchantState result) {
                if (view != null && StringUtils.equals(result.errCode, "9999")) {
                    if (result.data != null) {
                        qrMarchant.state = result.data.state;
                    }
                    view.showQrMarchant(qrMarchant);
                    SharePreferenceUtils.putString("currentTime", DateUtils.getCurrentTime("yyyy-MM-dd"));
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
            }
        });
    }

    /**
     * Keeps one selected day-ticket channel in preferences under "payTypeModel", tagged with the
     * QR index it was saved for. It requests the list only when nothing is cached or the tag
     * differs from the current index. From the reply, ticket type "01" matches index 98 and "03"
     * matches 99; a match is tagged, saved and shown. Example: a model cached for 98 while the
     * index is now 99 triggers a request, and an "03" entry is saved with localQrIndex 99.
     */
    public void loadPayChannelModel() {
        PayChannelModel payChannelModel = SharePreferenceUtils.getObject("payTypeModel", PayChannelModel.class);
        if (payChannelModel == null || payChannelModel.localQrIndex != AppUserInfoUitl.getInstance().getCurrentQrCodeIndex()) {
            dataService.getDayTicketActiveList(new BaseObserver<DayTicketActiveModel>(view) {
                @Override
                protected void onSuccess(DayTicketActiveModel result) {
                    if (result.list != null) {
                        for (PayChannelModel model : result.list) {
                            if (StringUtils.equals(model.ticketType, "01")) {
                                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98) {
                                    model.localQrIndex = 98;
                                    SharePreferenceUtils.saveSharePerfence("payTypeModel", model);
                                    view.showSelectedPayChannel("", "", model);
                                }
                            } else if (StringUtils.equals(model.ticketType, "03")) {
                                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) {
                                    model.localQrIndex = 99;
                                    SharePreferenceUtils.saveSharePerfence("payTypeModel", model);
                                    view.showSelectedPayChannel("", "", model);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the day-ticket record for the current user. Failure code 8001 falls back to loadQrCode
     * with the same token; 8002 and 3524 show an empty record; 2, 4002 and 13 only hide the login
     * tips; anything else shows the message. Success shows the record and stores its account token
     * for later requests.
     */
    public void loadDayTicketType(String userToken) {
        dataService.getDayTicketType(new BaseObserver<getTicketTypeRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (StringUtils.equals(errCode, "8001")) {
                    loadQrCode(userToken);
                } else if (StringUtils.equals("8002", errCode)) {
                    view.showDayTicketRecord(null);
                } else if (TextUtils.equals("3524", errCode)) {//日票过期
                    view.showDayTicketRecord(null);
                } else if (StringUtils.equals(errCode, "2") || StringUtils.equals(errCode, "4002") || StringUtils.equals(errCode, "13")) {
                    view.hideLoginTips();
                } else {
                    view.showMsg(errMsg);
                }
            }

            @Override
            protected void onSuccess(getTicketTypeRsp result) {
                view.showDayTicketRecord(result.data);
                AppUserInfoUitl.getInstance().saveDayTickAccountToekn(result.data.accountToken);

            }
        });
    }

    /**
     * True only for the two day-ticket slots, 98 and 99.
     */
    public boolean isDayTicketMode() {
        return AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99;
    }

    /**
     * Shows the not-logged-in dialog when there is no login; otherwise shows the QR code view.
     * selectFirstOpenFamilyCard calls this after choosing a card.
     */
    void requireLogin() {
        if (!AppUserInfoUitl.getInstance().isLogin()) {
            view.showDialog(view.context().getString(R.string.user_not_login), view.context().getString(R.string.user_not_login_tip), view.context().getString(R.string.login));
        } else {
            view.showQrCodeView();
        }
    }

    /**
     * Keeps the day-ticket channel list for the switch-pay dialog cached under "switchPayDialog",
     * and only for indices 98 and 99. It requests the list when nothing is cached, or when the
     * cached ticket types lack "01" for index 98 or "03" for index 99. The check joins the types
     * with commas, so types "01" and "05" give "01,05,", which contains "01". A complete cache
     * sends no request.
     */
    public void refreshSwitchPayDialog() {
        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) {
            List<PayChannelModel> payChannelModels = SharePreferenceUtils.getList("switchPayDialog", PayChannelModel.class);
            if (payChannelModels == null) {
                dataService.getDayTicketActiveList(new BaseObserver<DayTicketActiveModel>(view) {
                    @Override
                    protected void onSuccess(DayTicketActiveModel result) {
                        SharePreferenceUtils.saveSharePerfence("switchPayDialog", result.list);
                    }
                });
            } else {
                String string = "";
                for (PayChannelModel model : payChannelModels) {
                    string = string + model.ticketType + ",";
                }
                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 && !string.contains("01")) {
                    dataService.getDayTicketActiveList(new BaseObserver<DayTicketActiveModel>(view) {
                        @Override
                        protected void onSuccess(DayTicketActiveModel result) {
                            SharePreferenceUtils.saveSharePerfence("switchPayDialog", result.list);
                        }
                    });
                } else if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99 && !string.contains("03")) {
                    dataService.getDayTicketActiveList(new BaseObserver<DayTicketActiveModel>(view) {
                        @Override
                        protected void onSuccess(DayTicketActiveModel result) {
                            SharePreferenceUtils.saveSharePerfence("switchPayDialog", result.list);
                        }
                    });
                }
            }
        }


    }

    /**
     * Uses cached user info when available, otherwise fetches it once and saves it. Either way: if
     * metropay is not open ("0"), it shows the empty notice when the cert flag is also "0" and the
     * open-failed dialog otherwise; if the help flag is set, it hides station info and clears the
     * flag so this happens once; else it runs the full load of config, merchants, switch-pay cache
     * and day-ticket list.
     */
    void loadUserInfo() {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null && view != null) {
            if ("0".equals(AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay)) {
                if ("0".equals(AppUserInfoUitl.getInstance().getUserInfo().isCertBody)) {
                    view.showNoticeEmpty();
                } else {
                    view.showDialog(view.context().getString(R.string.open_ride_failed), "", view.context().getString(R.string.continue_open_ride));
                }
                return;
            } else if (AppUserInfoUitl.getInstance().getUserInfo().isShowHelp) {
                view.hideStationInfo();
                AppUserInfoUitl.getInstance().getUserInfo().setShowHelp(false);
                return;
            } else {
                // These loads run in this order but each completes on its own, so the view may
                // receive their results in any order.
                loadTravelConfig();
                view.hideQrCodeView();
                loadMerchantList();
                refreshSwitchPayDialog();
                loadDayTicketList();
            }

        } else {
            if (view != null) {
                view.showLoading();
                addSubscription(dataService.getUserInfo(new DataCallback<GetUserInfoRes>(view.context()) {
                    @Override
                    protected void next(GetUserInfoRes result) {
                        if (view != null) {
                            view.hideLoading();
                            // Saving first matters: the help branch below clears the flag on the
                            // saved object from getUserInfo(), and later calls take the cached
                            // path.
                            AppUserInfoUitl.getInstance().saveUserInfo(result);
                            if ("0".equals(result.isOpenMetropay)) {
                                if ("0".equals(result.isCertBody)) {
                                    view.showNoticeEmpty();
                                } else {
                                    view.showDialog(view.context().getString(R.string.open_ride_failed), "", view.context().getString(R.string.continue_open_ride));
                                }
                            } else if (result.isShowHelp) {
                                view.hideStationInfo();
                                AppUserInfoUitl.getInstance().getUserInfo().setShowHelp(false);
                            } else {
                                loadTravelConfig();
                                view.hideQrCodeView();
                                loadMerchantList();
                                refreshSwitchPayDialog();
                                loadDayTicketList();
                            }

                        }
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        if (view != null) {
                            view.hideLoading();
                            view.showMsg(errMsg);
                        }
                    }
                }));
            }
        }
    }

    /**
     * Shows banners in two steps. The list cached under "tickBanner" is read on an IO thread and
     * shown on the main thread through showBanners, and a network request for page "qrcode" then
     * refreshes it. A reply saves its banner list under "tickBanner" before the error code is
     * checked. On "9999" it updates the picture cache and sorts the ads exactly as showBanners
     * does, so a new banner type must be added in both places.
     */
    void loadBanners() {
        addSubscription(Observable.create((ObservableOnSubscribe<List<BannerAd>>) emitter -> {
            List<BannerAd> bannerAds = SharePreferenceUtils.getList("tickBanner", BannerAd.class);
            if (bannerAds == null) {
                // A missing cache becomes an empty list, so showBanners returns without touching
                // the view.
                bannerAds = new ArrayList<>();
            }
            emitter.onNext(bannerAds);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerAds -> showBanners(bannerAds))
        );
        dataService.getBannerAds(
                "qrcode",
                "ad|bgimage|bgcolor|banner|citypass|wechatSkin",
                "",
                new ResponseCallback<BannerAdRes>(view) {
                    @Override
                    protected void onSuccess(BannerAdRes rsp) {
                        if (view != null) {
                            // This write happens for any reply while the view is attached,
                            // including non-"9999" ones, and the next cached read shows whatever
                            // was stored.
                            SharePreferenceUtils.saveSharePerfence("tickBanner", rsp.bannerList);
                            if ("9999".equals(rsp.errCode)) {
                                PictureCacheUtil.saveOrDeleteSplashPicture("qrcode", view.context(), rsp.bannerList );//缓存图片到本地空间
                                // A null banner list skips the view update, while the null list
                                // has already been written to the cache above.
                                if (rsp.bannerList != null) {
                                    BannerAd topAd = null; //头部广告
                                    BannerAd bottomAd = null; //底部广告
                                    BannerAd bgImageAd = null;//背景图
                                    BannerAd bgColorAd = null; //背景色
                                    BannerAd qrBottomAd = null; //展码后底部广告图
                                    BannerAd wechatSkinAd = null;
                                    List<BannerAd> bannerList = new ArrayList<>(); //插图
                                    List<BannerAd> cityFareRuleList = new ArrayList<>(); //城市卡
                                    for (BannerAd bannerAd : rsp.bannerList) {
                                        if (TextUtils.equals("top", bannerAd.showPosition) && TextUtils.equals("ad", bannerAd.showType)) {
                                            if (topAd == null) {
                                                topAd = bannerAd;
                                            }

                                        } else if (TextUtils.equals("bottom", bannerAd.showPosition) && TextUtils.equals("ad", bannerAd.showType)) {
                                            if (bottomAd == null) {
                                                bottomAd = bannerAd;
                                            }
                                        } else if (TextUtils.equals("bgimage", bannerAd.showType)) {
                                            if (bgImageAd == null) {
                                                bgImageAd = bannerAd;
                                            }
                                        } else if (TextUtils.equals("bgcolor", bannerAd.showType)) {
                                            if (bgColorAd == null) {
                                                bgColorAd = bannerAd;
                                            }

                                        } else if (TextUtils.equals("banner", bannerAd.showType)) {
                                            bannerList.add(bannerAd);

                                        } else if (TextUtils.equals("qrbottom", bannerAd.showPosition) && TextUtils.equals("ad", bannerAd.showType)) {
                                            if (qrBottomAd == null) {
                                                qrBottomAd = bannerAd;
                                            }
                                        } else if (TextUtils.equals("citypass", bannerAd.showType) && TextUtils.equals("bottom", bannerAd.showPosition)) {
                                            cityFareRuleList.add(bannerAd);
                                        } else if (TextUtils.equals("wechatSkin", bannerAd.showType)) {
                                            wechatSkinAd = bannerAd;
                                        }
                                    }

                                    // Same slot rules as showBanners: first match wins for single
                                    // slots, except wechatSkin, where the last one wins.
                                    view.showBanners(topAd, bottomAd, bgImageAd, bgColorAd, bannerList, qrBottomAd, cityFareRuleList, wechatSkinAd);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                    }
                }
        );

    }
}
