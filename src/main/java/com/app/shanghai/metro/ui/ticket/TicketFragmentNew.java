/*
 * Runs the ride QR screen: a two-page pager (position 0 single ticket, position 1 peer ticket), a
 * top banner, a scrolling ad line, a row of city-service tiles and overlay layers for help,
 * notices and opening a ride account. TicketView callbacks, reached through ticketPresenter
 * (attached in createPresenter), either fill a QrCodeInfo from server fields and hand it to a
 * QrCodeManager, or put an error code on screen. That manager is built in startQrSdk, after
 * requestPermissions has settled storage and location access, and is torn down in showLoginTips,
 * so each page change, account switch or pause restarts the cycle through requireLogin. The shared
 * fields errorCode and payStatus, plus the AppUserInfoUitl singleton's current QR index, decide in
 * TicketPagerAdapter.instantiateItem whether a page shows the code or a notice. Because
 * getItemPosition returns POSITION_NONE, each notifyDataSetChanged rebuilds both pages from those
 * fields.
 */
package com.app.shanghai.metro.ui.ticket;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import abc.travel.DayTickGuard;
import app.util.DensityUtil2;
import app.util.ImageLoader2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import app.di.ViewInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import abc.listener.CheckListener;
import abc.listener.DisplayController;
import abc.listener.RefreshListener;
import abc.listener.StateListener;
import abc.model.QrCodeInfo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.common.logging.util.network.NetworkUtils;
import com.app.shanghai.library.guide.GuideBuilder;
import com.app.shanghai.library.guide.GuideController;
import com.app.shanghai.library.guide.GuideViewProvider;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.library.widget.tablayout.SlidingTabLayout;
import com.app.shanghai.library.widget.tablayout.listener.OnTabSelectListener;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.event.FamilyDialogDismissEvent;
import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.event.SkinChangeEvent;
import com.app.shanghai.metro.AppEvents.ToggleEvent;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.DayTickBean;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyQrCodeModel;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.PayChannelModel;
import com.app.shanghai.metro.output.QrCodeModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.ui.bom.BomActivity;
import com.app.shanghai.metro.ui.ticket.dialog.FamilyAccountSwitchDialog;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.dialog.SwitchMetroPayTypeDialog;
import com.app.shanghai.metro.ui.ticket.dialog.SwitchPayTypeDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.ALiMiniAppUtils;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PageChangeListener;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.WechatMiniUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.MessagePermissionDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.app.shanghai.metro.widget.WrapContentHeightViewPager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.shmetro.library.MetroConfig;
import com.shmetro.library.QrCodeManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新二维码
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TicketFragmentNew extends BaseFragment implements TicketView, StateListener, CheckListener, RefreshListener, DisplayController {
    /**
     * Filled by injectDependencies through ViewInjector; createPresenter and almost every handler
     * dereference it, so injection must happen before the presenter is created or any view
     * callback runs.
     */
    @Inject
    TicketPresenter ticketPresenter;

    @BindView(R.id.rlNear)
    RelativeLayout rlNear;
    //扫码二维码
    @BindView(R.id.layScan)
    View layScan;
    /**
     * Not bound by ButterKnife: TicketPagerAdapter.instantiateItem points it at the imgScanCode
     * view of whichever page is current, so it is null until the pager has built a page and it
     * moves when the user changes pages.
     */
    ImageView qrImageView;
    /**
     * Set together with qrImageView in instantiateItem to the current page's layScanCode
     * container.
     */
    LinearLayout qrScanLayout;
    @BindView(R.id.layHelp)
    View layHelp;
    //开通乘车提示
    @BindView(R.id.layOpen)
    View layOpen;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.ivLimit)
    ImageView ivLimit;
    @BindView(R.id.tvStName)
    TextView tvStName;
    @BindView(R.id.layAllLines)
    LinearLayout layAllLines;
    @BindView(R.id.layBoom)
    View layBoom;
    @BindView(R.id.ivStationOpen)
    ImageView ivStationOpen;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.layChangePayType)
    LinearLayout layChangePayType;
    @BindView(R.id.tvPaySecondTitle)
    TextView tvPaySecondTitle;
    @BindView(R.id.ivPayLogo)
    ImageView ivPayLogo;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    /**
     * Tip line under the code on the current page, assigned in instantiateItem; showQrCode checks
     * it for null before changing text or its left drawable.
     */
    TextView qrTipText;
    /**
     * True once showQrCode has drawn a code, false after showDialog or showNoticeLayer cover it;
     * the vMore click passes it to the ride menu through setShowQrCode.
     */
    private boolean qrShowing;
    @BindView(R.id.tvUseHelp)
    TextView tvUseHelp;
    @BindView(R.id.ivTipsLogo)
    ImageView ivTipsLogo;
    @BindView(R.id.ivDefaultPayLogo)
    ImageView ivDefaultPayLogo;

    /**
     * Inflated once from view_lay_scan_code on the first instantiateItem for position 0 and reused
     * on every rebuild; showStationBanner, showSwitchedQrCode and handleQrErrorCode look up child
     * views in it directly, so they require the pager to have built page 0.
     */
    View scanPageView;
    /**
     * Same layout as scanPageView but for position 1; showStationBanner and
     * handleFamilyQrErrorCode read from it when the peer page is current.
     */
    View familyPageView;
    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;

    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;

    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;

    @BindView(R.id.menuLayout)
    View menuLayout;

    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;

    @BindView(R.id.tvOneDayTips)
    TextView tvOneDayTips;

    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.ivScanBgc)
    ImageView ivScanBgc;

    @BindView(R.id.ivTickBgc)
    ImageView ivTickBgc;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.iv_authentication)
    ImageView iv_authentication;

    @BindView(R.id.tvCardEnter)
    TextView tvCardEnter;

    @BindView(R.id.tvChoseSkin)
    TextView tvChoseSkin;

    @BindView(R.id.ivLine)
    View ivShadow;

    @BindView(R.id.tvMyWallet)
    TextView tvMyWallet;

    @BindView(R.id.tvRideRecord)
    TextView tvRideRecord;

    @BindView(R.id.tvBuyTick)
    TextView tvBuyTick;

    @BindView(R.id.iv_citypass)
    ImageView iv_citypass;

    @BindView(R.id.cityPassRv)
    RecyclerView cityPassRv;
    @BindView(R.id.tvAuth)
    TextView tvAuth;

    /**
     * Created in initView; many callbacks call notifyDataSetChanged on it to rebuild both pages
     * from errorCode, payStatus and the singleton's state.
     */
    private TicketPagerAdapter pagerAdapter;

    SwitchPayTypeDialog switchPayTypeDialog;

    SwitchMetroPayTypeDialog switchMetroPayDialog;

    FamilyAccountSwitchDialog familyDialog;

    /**
     * Last status code that decides page content: showStationBanner stores the server code,
     * code-delivering callbacks store "9999" and hideLoginTips stores "0028"; instantiateItem
     * shows the notice layout when it matches one of nine listed codes and the code layout
     * otherwise.
     */
    private String errorCode;

    /**
     * 0 at start, 1 when a code arrives while the pay type is "metropay", 2 after
     * showSwitchedQrCode; instantiateItem reads it only for QR index 0 with "metropay", where 2
     * shows the notice and 0 or 1 show the code.
     */
    private int payStatus;

    @BindView(R.id.flSwitch)
    FrameLayout flSwitch;
    @BindView(R.id.tvSelectCardList)
    TextView tvSelectCardList;

    /**
     * Kept from showDayTicketRecord so that the "3526" handlers can offer to activate it; when it
     * is null those handlers open the card package instead.
     */
    private DayTicketRecordModel dayTicketRecord;
    /**
     * 设备基础信息
     */
    private String phoneModel;
    private String appVersion;
    private String osVersion;
    /**
     * Built once per start in startQrSdk with this fragment as all four listeners, set to null in
     * showLoginTips; every use is null-checked because callbacks can arrive while it is torn down.
     */
    private QrCodeManager qrCodeManager;
    private MessageDialog msgDialog;
    /**
     * Lazily built by checkNetwork and reused, so repeated offline checks show the same dialog
     * rather than stacking new ones.
     */
    private MessageDialog offlineDialog;
    private PageChangeListener pageListener;

    /**
     * Pay type number handed to MetroConfig.init: updatePayTypeView maps "metropay" to 1,
     * "wechatmetropay" to 2 and "unionmetropay" to 3; any other string keeps the previous value,
     * starting from 1.
     */
    private int payType = 1;
    /**
     * Its length is the pager's page count, so the pager has no pages until initView fills in the
     * two tab titles.
     */
    private String[] tabTitles = new String[0];
    /**
     * Built once in initView and reused by the Bluetooth callbacks, so show and dismiss always act
     * on the same dialog instance.
     */
    private MessageDialog bluetoothDialog;
    /**
     * Lazily created by checkPermissions and requestPermissions; openScanPage replaces it with a
     * new instance whenever the activity is present.
     */
    private RxPermissions permissionHelper;
    SwitchCityDialog switchCityDialog;
    /**
     * Last merchant list given to showQrMarchants, also handed to MerchantQrListDialog when it is
     * first built.
     */
    private List<QrMarchant> merchants;
    private RideMenuDialog rideMenuDialog;
    private MerchantQrListDialog qrMerchantDialog;


    /**
     * Built once in showBanners; later calls only swap in the refreshed cityPassList with
     * setNewData.
     */
    private BaseQuickAdapter<BannerAd, BaseViewHolder> cityPassAdapter;
    /**
     * Backing list of the city-service row; showBanners clears and refills it on each call, with a
     * blank BannerAd at index 0 that renders as the "more services" tile.
     */
    private List<BannerAd> cityPassList = new ArrayList<>();

    /**
     * Set by onRefreshRequest; hideLoginTips resumes the running manager when it is true and
     * clears its code info and checks day-ticket expiry when it is false.
     */
    private boolean useShMetroSdk;
    /**
     * True only while showBanners has an entrance ad; it picks the banner aspect ratio of 1.62
     * instead of 1.87 in every layout calculation here.
     */
    private boolean hasBannerAd = false;

    /**
     * Draws QR bytes that the manager produced and sets the tip line according to the scan phase;
     * scanCodeType 0 restores the default texts, while 1 and 2 show the in and out prompts with a
     * marker drawable.
     */
    @Override
    public void showQrCode(String accountToken, byte[] qrCodeUrl, int scanCodeType) {
        qrShowing = true;
        Handler handler = new Handler();
        // Restores the default title and entry tip and drops the marker drawable; it checks the
        // views for null because they may be gone when it runs.
        Runnable runnable = new Runnable() {
            // 3秒后恢复正常提示语，取消进站出站提示语，保证只出现3秒
            @Override
            public void run() {
                if (tvQrCodeTitle != null && qrTipText != null) {
                    tvQrCodeTitle.setText(formatText(activity.getResources().getString(R.string.scan_code_title)));
                    qrTipText.setText(formatText(getString(R.string.scan_code_tips_in)));
                    qrTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        };

        // Values other than 0, 1 and 2 leave the texts as they are; the image below is loaded in
        // every case.
        switch (scanCodeType) {
            case 0:
                if (tvQrCodeTitle != null && qrTipText != null) {
                    tvQrCodeTitle.setText(Html.fromHtml(activity.getResources().getString(R.string.scan_code_title)));
                    qrTipText.setText(formatText(getString(R.string.scan_code_tips_in)));
                    qrTipText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            case 1:
                if (tvQrCodeTitle != null && qrTipText != null) {
                    qrTipText.setText(formatText(getString(R.string.scan_code_tips_in_titile)));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_scan_tips_shape);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    qrTipText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                handler.removeCallbacks(runnable);
                break;
            // Only this branch schedules the reset runnable, so the out prompt reverts after 3
            // seconds while the in prompt stays until the next call.
            case 2:
                if (tvQrCodeTitle != null && qrTipText != null) {
                    qrTipText.setText(formatText(getString(R.string.scan_code_tips_out_titile)));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_scan_tips_shape);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    qrTipText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                handler.postDelayed(runnable, 3000);
                break;
            default:
                break;
        }

        try {
            if (qrImageView != null && activity != null) {
                // Glide decodes the byte array into a square of 200 dp on each side, e.g. 600 x
                // 600 px at density 3.0; if decoding fails the scan_ray placeholder is shown.
                DrawableTypeRequest requestBuilder = Glide.with(activity).load(qrCodeUrl);
                requestBuilder.override(DensityUtil2.dp2px(activity, 200), DensityUtil2.dp2px(activity, 200));
                requestBuilder.error(R.drawable.scan_ray);
                requestBuilder.into(qrImageView);
            } else {
                // When the page has not yet supplied qrImageView (or activity is null), the same
                // load is retried once after 300 ms; if the view is still missing then, nothing is
                // drawn for this code.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (qrImageView != null) {
                            DrawableTypeRequest requestBuilder = Glide.with(activity).load(qrCodeUrl);
                            requestBuilder.override(DensityUtil2.dp2px(activity, 200), DensityUtil2.dp2px(activity, 200));
                            requestBuilder.error(R.drawable.scan_ray);
                            requestBuilder.into(qrImageView);
                        }
                    }
                }, 300);
            }
        } catch (Exception e) {

        }
        //要优先执行上面二维码的显示
        checkNetwork();
    }

    /**
     * Umeng page tracking: b true ends the "ticket" page session, b false starts one, after the
     * base class has handled the flag.
     */
    @Override
    public void onPageTrack(boolean b) {
        super.onPageTrack(b);
        if (b) {
            MobclickAgent.onPageEnd("ticket");
        } else {
            MobclickAgent.onPageStart("ticket");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_new_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void injectDependencies() {
        // Must run before createPresenter, which calls attachView on the injected presenter.
        getComponent(ViewInjector.class).inject(this);
    }

    /**
     * Sets tab titles and styling, wires page changes, creates the adapter and the reusable
     * dialogs, and starts the banner load; the tab titles must exist before the adapter is created
     * because getCount reads their length.
     */
    @Override
    public void initView(View view) {
        tabTitles = new String[]{getString(R.string.singleCard), getString(R.string.peerCard)};
        // Chinese text uses narrower tabs: 100 wide with a 70 indicator for "zh", 130 and 80 for
        // every other language.
        if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "zh")) {
            slidingTab.setTabWidth(100);
            slidingTab.setIndicatorWidth(70);
        } else {
            slidingTab.setTabWidth(130);
            slidingTab.setIndicatorWidth(80);
        }
        slidingTab.setUnderlineHeight(2);
        slidingTab.setUnderlineColor(getResources().getColor(R.color.bg_white));
        slidingTab.setIndicatorColor(getResources().getColor(R.color.warm_pink));
        slidingTab.setIndicatorHeight(2);
        slidingTab.setTextSelectColor(getResources().getColor(R.color.watermalen_pink));
        slidingTab.setTextUnselectColor(getResources().getColor(R.color.font_black));
        slidingTab.setDividerWidth(1);
        slidingTab.setTextsize(15);
        slidingTab.setUnderlineGravity(Gravity.BOTTOM);

        // Every page change saves the position (onVisibilityChanged restores it), adjusts the
        // chrome for that page, then stops the current manager with showLoginTips and calls
        // requireLogin so the code for the new page is reloaded from scratch.
        viewPager.addOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
            @Override
            public void onPageSelectListener(int position) {
                AppUserInfoUitl.getInstance().saveCurrentQrPage(position);
                // The single page shows the pay-type row and tips logo; any other position is the
                // peer page, where the pay-type row is hidden.
                if (position == 0) {
                    ivTipsLogo.setVisibility(View.VISIBLE);
                    AppUserInfoUitl.getInstance().isCurrentFamilyPage = false;
                    layChangePayType.setVisibility(View.VISIBLE);
                } else {

                    // Removing the tab listener and re-enabling tab clicks and swiping undoes the
                    // lock that showStationBanner and showSwitchedQrCode put on page 0.
                    slidingTab.setOnTabSelectListener(null);
                    flSwitch.setVisibility(View.GONE);
                    viewPager.setNoScroll(false);
                    slidingTab.setClickChange(true);
                    ivTipsLogo.setVisibility(View.GONE);
                    AppUserInfoUitl.getInstance().isCurrentFamilyPage = true;
                    layChangePayType.setVisibility(View.GONE);
                }
                showLoginTips();
                ticketPresenter.requireLogin();
            }
        }));
        pagerAdapter = new TicketPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        slidingTab.setViewPager(viewPager, tabTitles);
        // showBanners answers this later and then recomputes the layout margins for the ratio it
        // selects.
        ticketPresenter.loadBanners();
        // First run with hasBannerAd false uses ratio 1.87; lastMarginRatio starts at 0, so this
        // call always applies the margins.
        updateLayoutMargins();
        // Underlines the "select card" link text and smooths its drawing.
        tvSelectCardList.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSelectCardList.getPaint().setAntiAlias(true);
        // Clears FLAG_SECURE on the host window, which lets the screen be captured while this
        // fragment is shown.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Menu taps are routed to onMenuItemClick by view id.
        rideMenuDialog = new RideMenuDialog(getContext(), this::onMenuItemClick);
        // Non-cancelable notice without a button action; the Bluetooth callbacks show and dismiss
        // this one instance.
        bluetoothDialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.bluetooth_needopen), false, null);

    }

    /**
     * Handles the ride menu: tvDesk asks the presenter to add a QR shortcut, tvHometick opens the
     * home ticket page, and vBom opens BomActivity unless DayTickGuard reports an unfinished trip,
     * in which case a message is shown instead.
     */
    private void onMenuItemClick(View view) {
        switch (view.getId()) {
            case R.id.tvDesk:
                ticketPresenter.addQrShortcut(activity);
                break;
            case R.id.tvHometick:
                MetroNavigator.openHomeTicket(activity);
                break;
            case R.id.vBom:
                if (DayTickGuard.hasIncompleteTravel(activity)) {
                    showMsg(getString(R.string.cifu_notice));
                } else {
                    startActivity(new Intent(getActivity(), BomActivity.class));
                }
                break;
            default:
                break;
        }
    }

    public void openRide() {
        MetroNavigator.openOpenRiding(activity);
    }

    public void openLogin() {
        MetroNavigator.openLoginOrPhonePermission(activity);
    }

    /**
     * Collects device model, app version and OS release once; onRefreshRequest sends them with
     * each pay-channel request.
     */
    @Override
    public void initData() {
        phoneModel = Build.MODEL;
        appVersion = AppInfoUtils.getVersionName(activity);
        osVersion = Build.VERSION.RELEASE;
    }

    /**
     * Resetting the flag when the fragment is hidden makes the next requestPermissions ask again
     * instead of going straight to startQrSdk.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            permissionRequested = false;
        }
    }

    /**
     * Subscribed so EventBus delivers skin changes on the main thread; the handler takes no
     * action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChangeSkinEvent(SkinChangeEvent changeEvent) {
    }

    /**
     * Reacts to payment authorization results, but only for events whose source equals the host
     * activity's simple class name; type 1 and 3 open the ride-opening flow with 1 or 2, type 2
     * registers "unionmetropayDay", any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(PayAuthEvent payAuthEvent) {
        String pageName = payAuthEvent.source;
        if (activity.getClass().getSimpleName().equals(pageName)) {
            if (payAuthEvent.type == 1) {
                MetroNavigator.openOpenRidingThrottled(activity, 1);
            } else if (payAuthEvent.type == 2) {
                ticketPresenter.registerUnionPay("unionmetropayDay");
            } else if (payAuthEvent.type == 3) {
                MetroNavigator.openOpenRidingThrottled(activity, 2);
            }
        }
    }

    /**
     * Lets other screens close the family account dialog via EventBus; nothing happens if it was
     * never created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FamilyDialogDismiss(FamilyDialogDismissEvent event) {
        if (familyDialog != null) {
            familyDialog.dismiss();
        }
    }

    /**
     * Guards requestPermissions: the first call asks for permissions, later calls go straight to
     * startQrSdk until onHiddenChanged resets it.
     */
    private boolean permissionRequested = false;
    /**
     * In-memory guard so showTicketGuideIfNeeded schedules the guides at most once per fragment
     * instance, in addition to the persisted flag from checkTicketTips.
     */
    private boolean ticketTipsShown = false;

    /**
     * 显示买票功能引导的条件检查：
     * 1. 用户登录成功
     * 2. 未展示过买票功能引导
     * 3. 存储权限已授权
     */
    private void showTicketGuideIfNeeded() {
        // The persisted flag is checked first; a true value from checkTicketTips means the guides
        // were already shown, set by saveTicketTips in showTicketGuides.
        if (AppUserInfoUitl.getInstance().checkTicketTips()) {
            return;
        }
        if (!AppUserInfoUitl.getInstance().isLogin()) {
            return;
        }
        if (ticketTipsShown) {
            return;
        }
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasStoragePermission) {
            return;
        }
        // Set before posting so that repeated showBanners calls within the 500 ms delay do not
        // queue a second guide sequence.
        ticketTipsShown = true;
        new Handler().postDelayed(() -> showTicketGuides(), 500);
    }

    /**
     * Configures MetroConfig and builds the QrCodeManager; returns early when sdkStarted is set,
     * and shows a storage notice and stops when write-storage access is missing, since the code
     * cannot be produced without it.
     */
    public void startQrSdk() {
        if (sdkStarted) {
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showDialog(getString(R.string.pleasenotethat), "请允许使用相关存储权限,否则无法使用乘车二维码。", "");
            return;
        }
        sdkStarted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MetroConfig.init runs on each start with the current card key, the payType chosen by
            // updatePayTypeView and whether the presenter is in day-ticket mode, so those must be
            // settled before this call.
            MetroConfig.init(activity, true, "systemsubw", ticketPresenter.getCardKey(), payType, null, null, ticketPresenter.isDayTicketMode(), MetroConfig.DEFAULT_PARAMS);
            // Only one manager is built per start; showLoginTips nulls it, so the next start
            // builds a fresh one registered with this fragment as state, check, refresh and
            // display listener.
            if (qrCodeManager == null) {
                QrCodeManager.Builder builder = QrCodeManager.create();
                builder.setStateListener(this);
                builder.setCheckListener(this);
                builder.setRefreshListener(this);
                builder.setDisplayController(this);
                qrCodeManager = builder.build();
            }
            if (qrCodeManager != null) {
                // Passes on the stored need-refresh flag; the code-delivering methods reset the
                // stored refresh state with setRefresh(false) once a code has been handed over.
                qrCodeManager.setNeedRefresh(AppUserInfoUitl.getInstance().getIsNeedRefresh());
            }
        } else {
            new MessageDialog(activity, getString(R.string.notice), getString(R.string.system_notice), false, null).show();
        }
    }

    private boolean sdkStarted;

    /**
     * False when no manager exists, e.g. between showLoginTips and the next startQrSdk.
     */
    public boolean isSdkRunning() {
        if (qrCodeManager == null) {
            return false;
        }
        return qrCodeManager.isRunning();
    }

    /**
     * Called back by the manager; stores which SDK is active for hideLoginTips, reloads banners
     * and requests pay channels, naming sdkType 1 "SHMETRO" and any other value "SMT".
     */
    @Override
    public void onRefreshRequest(int sdkType, boolean useShMetroSdk) {
        this.useShMetroSdk = useShMetroSdk;
        ticketPresenter.loadBanners();
        ticketPresenter.loadPayChannelUrl(phoneModel, appVersion, osVersion, sdkType == 1 ? "SHMETRO" : "SMT");
    }

    @Override
    public void showQrMarchant(QrMarchant merchant) {
        // The city-switch dialog is shown only while the fragment is visible. It is created once
        // and updated to the merchant of each later call.
        if (visible) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, merchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant selected) {
                        // The chosen merchant goes to the presenter together with the activity.
                        ticketPresenter.onMerchantClicked(selected, activity);
                    }
                });
            } else {
                switchCityDialog.update(merchant);
            }
            switchCityDialog.show();
        }
    }

    /**
     * Turns a server QR response into a QrCodeInfo for the manager. errorCode and the page rebuild
     * happen before the null check, so even a null response moves the pages out of the notice
     * state; payStatus becomes 1 only for "metropay".
     */
    @Override
    public void showQrCode(UQrCodeRes accountToken) {
        if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
            payStatus = 1;
        }
        errorCode = "9999";
        pagerAdapter.notifyDataSetChanged();
        if (accountToken == null) {
            return;
        }
        // On the single page the code layout replaces any notice, and swiping and tab clicks are
        // unlocked again by clearing the listener installed for error states.
        if (viewPager.getCurrentItem() == 0) {
            viewPager.setNoScroll(false);
            if (scanPageView != null) {
                scanPageView.findViewById(R.id.layNoOpen).setVisibility(View.GONE);
                scanPageView.findViewById(R.id.layScanCode).setVisibility(View.VISIBLE);
            }
            slidingTab.setClickChange(true);
            slidingTab.setOnTabSelectListener(null);
        }

        QrCodeInfo qrCodeInfo = new QrCodeInfo();
        // The Bluetooth address is the mobile field with "0" appended, e.g. "abc" becomes "abc0";
        // a null mobile becomes "null0" through string concatenation.
        qrCodeInfo.setBluetoothMac(accountToken.mobile + "0");
        qrCodeInfo.setIssuerMac(accountToken.channelMac);
        qrCodeInfo.setProcessMac(accountToken.dataMac);
        qrCodeInfo.setCardTypeCode(accountToken.cardType);
        qrCodeInfo.setAccountAuthCode(accountToken.accountCertCode);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric refreshInterval,
        // and nothing in this method catches it.
        qrCodeInfo.setRefreshInterval(Integer.parseInt(accountToken.refreshInterval));
        qrCodeInfo.setDispersionFactor(accountToken.factor);
        qrCodeInfo.setStationPosition("ffff");
        qrCodeInfo.setOsType((byte) 0);
        qrCodeInfo.setProcessKey(accountToken.processKey);
        qrCodeInfo.setAccountToken(accountToken.accountToken);
        // Empty or null optional fields get fixed zero strings: cardChildType becomes "00",
        // activeTime "00000000", vaildHours "0000"; non-empty values are passed through without
        // any length check.
        qrCodeInfo.setTicketSubType(!StringUtils.isEmpty(accountToken.cardChildType) ? accountToken.cardChildType : "00");
        qrCodeInfo.setEnableTime(!StringUtils.isEmpty(accountToken.activeTime) ? accountToken.activeTime : "00000000");
        qrCodeInfo.setLineMap(!StringUtils.isEmpty(accountToken.stationCode1) ? accountToken.stationCode1 : "00000000");
        qrCodeInfo.setStationMap2(!StringUtils.isEmpty(accountToken.stationCode2) ? accountToken.stationCode2 : "00000000");
        qrCodeInfo.setRangeFlag(!StringUtils.isEmpty(accountToken.rangeMark) ? accountToken.rangeMark : "00");
        qrCodeInfo.setValidUsageTime(!StringUtils.isEmpty(accountToken.vaildHours) ? accountToken.vaildHours : "0000");
        qrCodeInfo.setExtensionMac(!StringUtils.isEmpty(accountToken.extendMac) ? accountToken.extendMac : "00000000");
        // Without a running manager the built info is discarded, yet the refresh flag below is
        // still cleared.
        if (qrCodeManager != null) {
            qrCodeManager.setQrCodeInfo(qrCodeInfo);
        }
        AppUserInfoUitl.getInstance().setRefresh(false);
    }

    /**
     * Builds the peer ticket's QrCodeInfo with the same field mapping as showQrCode; unlike that
     * method it leaves payStatus, the page-0 layouts and the tab lock untouched.
     */
    @Override
    public void showFamilyQrCode(FamilyQrCodeModel accountToken) {
        errorCode = "9999";
        pagerAdapter.notifyDataSetChanged();
        if (accountToken == null) {
            return;
        }
        QrCodeInfo qrCodeInfo = new QrCodeInfo();
        qrCodeInfo.setBluetoothMac(accountToken.mobile + "0");
        qrCodeInfo.setIssuerMac(accountToken.channelMac);
        qrCodeInfo.setProcessMac(accountToken.dataMac);
        qrCodeInfo.setCardTypeCode(accountToken.cardType);
        qrCodeInfo.setAccountAuthCode(accountToken.accountCertCode);
        qrCodeInfo.setRefreshInterval(Integer.parseInt(accountToken.refreshInterval));
        qrCodeInfo.setDispersionFactor(accountToken.factor);
        qrCodeInfo.setStationPosition("ffff");
        qrCodeInfo.setOsType((byte) 0);
        qrCodeInfo.setProcessKey(accountToken.processKey);
        qrCodeInfo.setAccountToken(accountToken.accountToken);
        qrCodeInfo.setTicketSubType(!StringUtils.isEmpty(accountToken.cardChildType) ? accountToken.cardChildType : "00");
        qrCodeInfo.setEnableTime(!StringUtils.isEmpty(accountToken.activeTime) ? accountToken.activeTime : "00000000");
        qrCodeInfo.setLineMap(!StringUtils.isEmpty(accountToken.stationCode1) ? accountToken.stationCode1 : "00000000");
        qrCodeInfo.setStationMap2(!StringUtils.isEmpty(accountToken.stationCode2) ? accountToken.stationCode2 : "00000000");
        qrCodeInfo.setRangeFlag(!StringUtils.isEmpty(accountToken.rangeMark) ? accountToken.rangeMark : "00");
        qrCodeInfo.setValidUsageTime(!StringUtils.isEmpty(accountToken.vaildHours) ? accountToken.vaildHours : "0000");
        qrCodeInfo.setExtensionMac(!StringUtils.isEmpty(accountToken.extendMac) ? accountToken.extendMac : "00000000");
        if (qrCodeManager != null) {
            qrCodeManager.setQrCodeInfo(qrCodeInfo);
        }
        AppUserInfoUitl.getInstance().setRefresh(false);
    }

    /**
     * Same mapping as showFamilyQrCode, but after a non-null response it locks pager swiping with
     * setNoScroll(true) while keeping tab clicks enabled.
     */
    @Override
    public void updateFamilyQrCode(FamilyQrCodeModel accountToken) {
        errorCode = "9999";
        pagerAdapter.notifyDataSetChanged();
        if (accountToken == null) {
            return;
        }
        viewPager.setNoScroll(true);
        slidingTab.setClickChange(true);
        QrCodeInfo qrCodeInfo = new QrCodeInfo();
        qrCodeInfo.setBluetoothMac(accountToken.mobile + "0");
        qrCodeInfo.setIssuerMac(accountToken.channelMac);
        qrCodeInfo.setProcessMac(accountToken.dataMac);
        qrCodeInfo.setCardTypeCode(accountToken.cardType);
        qrCodeInfo.setAccountAuthCode(accountToken.accountCertCode);
        qrCodeInfo.setRefreshInterval(Integer.parseInt(accountToken.refreshInterval));
        qrCodeInfo.setDispersionFactor(accountToken.factor);
        qrCodeInfo.setStationPosition("ffff");
        qrCodeInfo.setOsType((byte) 0);
        qrCodeInfo.setProcessKey(accountToken.processKey);
        qrCodeInfo.setAccountToken(accountToken.accountToken);
        // Like showQrCode and showFamilyQrCode, empty optional fields are zero-filled to fixed
        // widths.
        qrCodeInfo.setTicketSubType(!StringUtils.isEmpty(accountToken.cardChildType) ? accountToken.cardChildType : "00");
        qrCodeInfo.setEnableTime(!StringUtils.isEmpty(accountToken.activeTime) ? accountToken.activeTime : "00000000");
        qrCodeInfo.setLineMap(!StringUtils.isEmpty(accountToken.stationCode1) ? accountToken.stationCode1 : "00000000");
        qrCodeInfo.setStationMap2(!StringUtils.isEmpty(accountToken.stationCode2) ? accountToken.stationCode2 : "00000000");
        qrCodeInfo.setRangeFlag(!StringUtils.isEmpty(accountToken.rangeMark) ? accountToken.rangeMark : "00");
        qrCodeInfo.setValidUsageTime(!StringUtils.isEmpty(accountToken.vaildHours) ? accountToken.vaildHours : "0000");
        qrCodeInfo.setExtensionMac(!StringUtils.isEmpty(accountToken.extendMac) ? accountToken.extendMac : "00000000");
        if (qrCodeManager != null) {
            qrCodeManager.setQrCodeInfo(qrCodeInfo);
        }
        AppUserInfoUitl.getInstance().setRefresh(false);
    }

    /**
     * Same flow as showQrCode(UQrCodeRes) for a QrCodeModel: payStatus 1 for "metropay", errorCode
     * "9999", page rebuild, unlock on page 0, then the field mapping with the same zero defaults.
     */
    @Override
    public void showQrCodeModel(QrCodeModel model) {
        if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
            payStatus = 1;
        }
        errorCode = "9999";
        pagerAdapter.notifyDataSetChanged();
        if (model == null) {
            return;
        }
        if (viewPager.getCurrentItem() == 0) {
            viewPager.setNoScroll(false);
            if (scanPageView != null) {
                scanPageView.findViewById(R.id.layNoOpen).setVisibility(View.GONE);
                scanPageView.findViewById(R.id.layScanCode).setVisibility(View.VISIBLE);
            }
            slidingTab.setClickChange(true);
            slidingTab.setOnTabSelectListener(null);
        }
        QrCodeInfo qrCodeInfo = new QrCodeInfo();
        qrCodeInfo.setBluetoothMac(model.mobile + "0");
        qrCodeInfo.setIssuerMac(model.channelMac);
        qrCodeInfo.setProcessMac(model.dataMac);
        qrCodeInfo.setCardTypeCode(model.cardType);
        qrCodeInfo.setAccountAuthCode(model.accountCertCode);
        qrCodeInfo.setRefreshInterval(Integer.parseInt(model.refreshInterval));
        qrCodeInfo.setDispersionFactor(model.factor);
        qrCodeInfo.setStationPosition("ffff");
        qrCodeInfo.setOsType((byte) 0);
        qrCodeInfo.setProcessKey(model.processKey);
        qrCodeInfo.setAccountToken(model.accountToken);
        qrCodeInfo.setTicketSubType(!StringUtils.isEmpty(model.cardChildType) ? model.cardChildType : "00");
        qrCodeInfo.setEnableTime(!StringUtils.isEmpty(model.activeTime) ? model.activeTime : "00000000");
        qrCodeInfo.setLineMap(!StringUtils.isEmpty(model.stationCode1) ? model.stationCode1 : "00000000");
        qrCodeInfo.setStationMap2(!StringUtils.isEmpty(model.stationCode2) ? model.stationCode2 : "00000000");
        qrCodeInfo.setRangeFlag(!StringUtils.isEmpty(model.rangeMark) ? model.rangeMark : "00");
        qrCodeInfo.setValidUsageTime(!StringUtils.isEmpty(model.vaildHours) ? model.vaildHours : "0000");
        qrCodeInfo.setExtensionMac(!StringUtils.isEmpty(model.extendMac) ? model.extendMac : "00000000");
        if (qrCodeManager != null) {
            qrCodeManager.setQrCodeInfo(qrCodeInfo);
        }
        AppUserInfoUitl.getInstance().setRefresh(false);
        // A success event is logged without the model contents.
        BuriedPointUtil.getInstance().initEmergencyQrCode("success", "");
    }

    /**
     * Manager advertising states 5 and 7 both show the bluetooth_notice text through the shared
     * error dialog; every other state is ignored.
     */
    @Override
    public void onAdvertiseStateChanged(int actionStateOff) {
        switch (actionStateOff) {
            case 5:
                showErrorMessage(getString(R.string.bluetooth_notice));
                break;
            case 7:
                showErrorMessage(getString(R.string.bluetooth_notice));
                break;
        }
    }

    /**
     * Shown through showErrorMessage, so repeated failures update one dialog instead of stacking
     * new ones.
     */
    @Override
    public void onQrCodeFailed() {
        showErrorMessage("二维码生成失败");
    }

    /**
     * The manager reports a wrong phone clock; confirming the dialog opens the system date
     * settings.
     */
    @Override
    public void onPhoneTimeError() {
        new MessageDialog(activity, getString(R.string.notice), getString(R.string.time_error), false, this::openDateSettings).show();
    }

    private void openDateSettings() {
        MetroNavigator.openDateSettings(getActivity());
    }

    /**
     * Maps manager check results to UI: 0 dismisses the Bluetooth dialog, 1 shows system_notice,
     * 2, 4 and 5 show not_support, 3 asks to enable Bluetooth, 6 asks to enable NFC; other values
     * do nothing.
     */
    @Override
    public void onCheckResult(int actionStateOff) {
        switch (actionStateOff) {
            case 0:
                if (bluetoothDialog != null && bluetoothDialog.isShowing()) {
                    bluetoothDialog.dismiss();
                }
                break;
            case 1:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.system_notice), false, null).show();
                break;
            case 2:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.not_support), false, null).show();
                break;
            case 3:
                // bluetoothRequested is set true when the user cancels the enable request
                // (onActivityResult), so later result 3 reports do not reopen the system prompt
                // until a RESULT_OK clears it.
                if (!bluetoothRequested) {
                    try {
                        if (isAdded()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // Request code 1 is matched in onActivityResult; isAdded guards
                            // against starting an activity from a detached fragment.
                            startActivityForResult(enableBtIntent, 1);
                            bluetoothRequested = false;
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 4:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.not_support), false, null).show();
                break;
            case 5:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.not_support), false, null).show();
                break;
            // The NFC dialog cannot be closed by back press or outside touch; its confirm opens
            // the NFC settings, and a failure to start that screen is swallowed.
            case 6:
                try {
                    if (isAdded() && activity != null) {
                        MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.nfc_notice), false, new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                try {
                                    activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                                } catch (Exception e) {

                                }
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Manager Bluetooth states: 1 closes the prompt, 2 reports the enable failure, 3 shows the
     * prompt unless its activity is finishing; the cast assumes the dialog was built with an
     * Activity context, which initView ensures.
     */
    @Override
    public void onBluetoothStateChanged(int state) {
        if (state == 1) {
            if (bluetoothDialog != null && bluetoothDialog.isShowing()) {
                bluetoothDialog.dismiss();
            }
        } else if (state == 2) {
            showErrorMessage(getString(R.string.bluetooth_openfail));
        } else if (state == 3) {
            try {
                if (bluetoothDialog != null && !bluetoothDialog.isShowing() && !((Activity) bluetoothDialog.getContext()).isFinishing()) {
                    bluetoothDialog.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Remembers that the user refused the Bluetooth enable prompt; see onCheckResult case 3.
     */
    private boolean bluetoothRequested;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads the merchant list only while the merchant dialog is open, so
        // it reflects whatever changed in the screen that returned.
        if (requestCode == 1000) {
            if (qrMerchantDialog != null && qrMerchantDialog.isShowing()) {
                ticketPresenter.loadMerchants();
            }
        }
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    bluetoothRequested = false;
                    break;
                // A refusal marks the prompt as refused, swaps the code image for the scan_ray
                // placeholder and shows the in-app Bluetooth notice instead of the system prompt.
                case Activity.RESULT_CANCELED:
                    bluetoothRequested = true;
                    clearQrCode();
                    if (bluetoothDialog != null && !bluetoothDialog.isShowing()) {
                        bluetoothDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ButterKnife click hub for the listed ids; unlisted ids never reach it.
     */
    @OnClick({R.id.tvSelectCardList, R.id.tvOpenRiding, R.id.rlNear, R.id.tvKnow, R.id.tvNoticeHandle, R.id.flChangePayType, R.id.ll_select_qrcode, R.id.tvNewCity,
            R.id.tvUseHelp, R.id.vMore, R.id.flSwitch, R.id.tvChoseSkin, R.id.tvRideRecord, R.id.tvMyWallet, R.id.tvBuyTick})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvChoseSkin:
                MetroNavigator.openMySkins(activity);
                break;
            case R.id.rlNear:
                MetroNavigator.openStationDetailsByName(activity, tvStName.getText().toString().trim());
                break;
            case R.id.tvKnow:
                // Clears the cached help flag before reloading user info, so the reload leads to
                // showing the code rather than the help layer again.
                AppUserInfoUitl.getInstance().getUserInfo().isShowHelp = false;
                LogUtil.d("TicketFragment", "点击帮助页的我知道了刷新二维码");
                ticketPresenter.loadUserInfo();
                break;
            case R.id.tvUseHelp:
                ticketPresenter.loadWebUrl();
                break;
            // Merchants load only when the cached user has isOpenMetropay "1"; the new-city hint
            // is hidden in every case.
            case R.id.ll_select_qrcode:
                if (StringUtils.equals(AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay, "1")) {
                    ticketPresenter.loadMerchants();
                }
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.flChangePayType:
                ticketPresenter.loadMetroPayTypes();
                break;
            case R.id.vMore:
                rideMenuDialog.setShowQrCode(qrShowing);
                rideMenuDialog.showDialog();
                break;
            // The same switch button opens the new card package on the single page and loads the
            // family ticket list (answered by showFamilyAccounts) on the peer page.
            case R.id.flSwitch:
                if (viewPager.getCurrentItem() == 0) {
                    MetroNavigator.openCardPackageNew(activity);
                } else if (viewPager.getCurrentItem() == 1) {
                    ticketPresenter.loadFamilyTicketList();
                }
                break;
            case R.id.tvSelectCardList:
                MetroNavigator.openCardPackage(activity);
                break;
            case R.id.tvNoticeHandle:
                onNoticeButtonClick(view);
                break;
            case R.id.tvOpenRiding:
                onNoticeButtonClick(view);
                break;
            case R.id.tvMyWallet:
                MetroNavigator.openMyWallet(activity);
                break;
            case R.id.tvBuyTick:
                MetroNavigator.openCardPackageNew(activity);
                break;
            case R.id.tvRideRecord:
                // Ride records are opened for CityCode.CityCodeSh's code turned into a string.
                MetroNavigator.openRidingRecord(activity, "" + CityCode.CityCodeSh.getCityCode());
                break;
            default:
                break;
        }
    }

    /**
     * Turns a completed gate pass into a TravelRecordModel, stores it with DayTickGuard and opens
     * the in or out success page after 200 ms; direction 1 means entry, any other value exit, in
     * which case the entry fields are filled too.
     */
    @Override
    public void onTripCompleted(String cardType, int timestamp, String stationName, String stationCode, String sno, String in, String outStationName, String outStationCode, String outNumberSuffix, String outTime, int direction, boolean patched) {
        TravelRecordModel record = new TravelRecordModel();
        record.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
        // The serial number is the current time in epoch milliseconds as text.
        record.setSerialNo("" + new Date().getTime());
        if (direction == 1) {
            record.setInNumber(stationCode + sno);
            // Patched passes show the station with a service-desk suffix instead of the gate
            // number; otherwise e.g. station "A", code "0123" and sno "05" give "A 012305".
            if (patched) {
                record.setInStationName(stationName + " (服务台补票)");
            } else {
                record.setInStationName(stationName + " " + stationCode + sno);
            }
            record.setInStationNameTemp(stationName);
            record.setInTime(in);
            // Entry records carry mark "01000000" and exit records "10000000"; the marks are fixed
            // strings.
            record.setMark("01000000");
            final Bundle bundle = new Bundle();
            bundle.putString("stName", stationName);
            bundle.putString("stationId", stationCode);
            new Handler().postDelayed(() -> openInRecord(bundle), 200);
        } else {
            record.setOutNumber(outStationCode + outNumberSuffix);
            if (patched) {
                record.setOutStationName(outStationName + " (服务台补票)");
            } else {
                record.setOutStationName(outStationName + " " + outStationCode + outNumberSuffix);
            }
            record.setOutStationNameTemp(outStationName);
            record.setOutTime(outTime);
            record.setMark("10000000");
            record.setInNumber(stationCode + sno);
            record.setInTime(in);
            record.setInStationName(stationName + " " + stationCode + sno);
            record.setInStationNameTemp(stationName);
            final Bundle bundle = new Bundle();
            bundle.putString("stName", outStationName);
            bundle.putString("stationId", outStationCode);
            new Handler().postDelayed(() -> openOutRecord(bundle), 200);
        }
        record.setCardType(cardType);
        // Each record is tagged with the current QR index and that code's account token from the
        // singleton.
        record.setIsFuKa(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
        record.setAccountToken(AppUserInfoUitl.getInstance().getCurrentQrCodeAccountToken());
        DayTickGuard.recordTravel(activity, record);
        // After recording, the station service is restarted if storage access is granted.
        openScanPage();
    }

    private void openInRecord(Bundle bundle) {
        MetroNavigator.openInSuccess(activity, bundle);
    }

    private void openOutRecord(Bundle bundle) {
        MetroNavigator.openOutSuccess(activity, bundle);
    }

    /**
     * Shows a server-supplied problem in place of the single-page code: payStatus 2 makes later
     * page rebuilds keep the notice for "metropay", a "msg" content type also stops the manager,
     * and the button, mention line and tab lock come from qrButtonModel.
     */
    @Override
    public void showSwitchedQrCode(UQrCodeRes result) {
        payStatus = 2;

        try {
            tvSelectCardList.setVisibility(View.GONE);
            flSwitch.setVisibility(View.VISIBLE);
            if (viewPager.getCurrentItem() == 0) {
                // Swiping is locked only for QR index 0; the tab listener below is what blocks
                // moving to the peer page by tab.
                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 0) {
                    viewPager.setNoScroll(true);
                }
                if (scanPageView != null) {
                    scanPageView.findViewById(R.id.layNoOpen).setVisibility(View.VISIBLE);
                    scanPageView.findViewById(R.id.layScanCode).setVisibility(View.GONE);
                }
                // Outside the null check: if scanPageView has not been built this throws, and the
                // catch ends the method before the page rebuild and tag update.
                ImageView ivQrStatus = scanPageView.findViewById(R.id.ivQrStatus);
                ivQrStatus.setImageResource(R.drawable.ic_warning);
                ((TextView) scanPageView.findViewById(R.id.tvTips)).setText(result.qrButtonModel.title);
                // The secondary tip line is shown only when the server sent a non-empty msg.
                if (TextUtils.isEmpty(result.qrButtonModel.msg)) {
                    ((TextView) scanPageView.findViewById(R.id.tvTips2)).setVisibility(View.GONE);
                } else {
                    ((TextView) scanPageView.findViewById(R.id.tvTips2)).setText(result.qrButtonModel.msg);
                    ((TextView) scanPageView.findViewById(R.id.tvTips2)).setVisibility(View.VISIBLE);
                }
                if (result.qrButtonModel.contentType.equals("msg")) {
                    if (qrCodeManager != null) {
                        qrCodeManager.stop();
                    }
                } else {
                    result.qrButtonModel.contentType.equals("qrcode");
                }
                if (result.qrButtonModel.qrCodeButtonModel != null) {
                    final UQrCodeRes.QrButtonModelBean.QrCodeButtonModelBean qrButton = result.qrButtonModel.qrCodeButtonModel;
                    TextView tvFamilyOpen = scanPageView.findViewById(R.id.tvFamilyOpen);
                    if (TextUtils.isEmpty(qrButton.buttonName)) {
                        tvFamilyOpen.setVisibility(View.GONE);
                        tvFamilyOpen.setText("");
                    } else {
                        tvFamilyOpen.setVisibility(View.VISIBLE);
                        tvFamilyOpen.setText(qrButton.buttonName);
                    }
                    // Mention text is shown only when present and only when a button model exists,
                    // because this block sits inside that check.
                    if (!TextUtils.isEmpty(result.qrButtonModel.mention)) {
                        scanPageView.findViewById(R.id.tvMention).setVisibility(View.VISIBLE);
                        ((TextView) scanPageView.findViewById(R.id.tvMention)).setText(result.qrButtonModel.mention);
                    } else {
                        scanPageView.findViewById(R.id.tvMention).setVisibility(View.GONE);
                    }
                    tvFamilyOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onQrButtonLinkClick(qrButton, v);
                        }
                    });
                    // With tab clicks disabled, tapping tab 1 shows a message instead of
                    // switching: codes "3301" and "3506" get no_family_tips0, any other code the
                    // generic "fix the single ticket first" text.
                    slidingTab.setClickChange(false);
                    slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            if (position == 1) {
                                if (StringUtils.equals("3301", result.errCode) || StringUtils.equals("3506", result.errCode)) {
                                    showMsg(getString(R.string.no_family_tips0));
                                } else {
                                    showMsg("单人票当前显示有误，请先按照提示处理完成后，再使用同行票功能");
                                }
                            }
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });
                }
            }
            pagerAdapter.notifyDataSetChanged();
            // The code is stored on the notice button so onNoticeButtonClick can route by it.
            tvNoticeHandle.setTag(result.errCode);
        } catch (Exception e) {

        }

    }

    /**
     * 点击弹窗的按钮执行
     *
     * @param view
     */
    public void onNoticeButtonClick(View view) {
        // Routing reads the error code from the button tag and the button's visible text; text
        // matches are checked before codes for login, ride opening and payment, so those buttons
        // act on their label whatever code is attached.
        String errorCode = (String) view.getTag();
        TextView handleTextView = (TextView) view;
        if (handleTextView.getText().toString().trim().equals(getString(R.string.login))) {
            openLogin();
            return;
        }
        if (handleTextView.getText().toString().trim().equals(getString(R.string.continue_open_ride))) {
            openRide();
            return;
        }
        if (handleTextView.getText().toString().trim().equals(getString(R.string.receive_open))) {
            openRide();
            return;
        }

        // "wallet_go_pay" opens the union balance page when the account is union-pay, otherwise
        // balance recharge with argument "0".
        if (handleTextView.getText().toString().trim().equals(getString(R.string.wallet_go_pay))) {
            if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
                ticketPresenter.loadUnionPageUrl("balance");
            } else {
                MetroNavigator.openBalanceRecharge(activity, "0");
            }
            return;
        }
        // Error codes map to presenter actions: "5007" to the WeChat mini program request, "5008",
        // "6003" and "6001" to union pages named "repay", "cmbMakeUpFare" and "cloudPayRefund",
        // "5009" to the payment app, "5004" to the config URL.
        if (StringUtils.equals("5007", errorCode)) {
            ticketPresenter.requestWechatMiniProgram();
            return;
        }
        if (StringUtils.equals("5008", errorCode)) {
            ticketPresenter.loadUnionPageUrl("repay");
            return;
        }
        if (StringUtils.equals("6003", errorCode)) {
            ticketPresenter.loadUnionPageUrl("cmbMakeUpFare");
            return;
        }
        if (StringUtils.equals("5009", errorCode)) {
            ticketPresenter.openPaymentApp();
            return;
        }
        if (StringUtils.equals("5004", errorCode)) {
            ticketPresenter.loadConfigUrl();
            return;
        }
        if (StringUtils.equals("6001", errorCode)) {
            ticketPresenter.loadUnionPageUrl("cloudPayRefund");
            return;
        }
        if (StringUtils.equals("5004", errorCode)) {
            ticketPresenter.loadConfigUrl();
            return;
        }
        // These two text checks come after the code checks, so a button labelled i_know but tagged
        // e.g. "5008" opens the repay page instead of hiding the notice.
        if (handleTextView.getText().toString().trim().equals(getString(R.string.i_know))) {
            layNotice.setVisibility(View.GONE);
            return;
        }
        if (StringUtils.equals(handleTextView.getText().toString().trim(), getString(R.string.changePayType))) {
            MetroNavigator.openCardPackage(activity);
            return;
        }
        // For "3526" the dialog offers activation: cardType "01" yields "24" for the hours
        // placeholder and any other type "72"; confirming calls activateDayTicket, and without a
        // stored record the card package opens instead.
        if (StringUtils.equals("3526", errorCode)) {
            // 显日票对话框
            if (dayTicketRecord != null) {
                new MessageDialog(activity, getString(R.string.notice), String.format(getString(R.string.activeDayTickTips2), dayTicketRecord.cardName, StringUtils.equals(dayTicketRecord.cardType, "01") ? "24" : "72"), true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        ticketPresenter.activateDayTicket(dayTicketRecord);
                    }
                }).showDialog().setCancelValue(getString(R.string.ithink)).setSureValue(getString(R.string.activeDayTickTips3));
            } else {
                MetroNavigator.openCardPackage(activity);
            }
            return;
        }
        // "8002" is the code showDayTicketRecord uses when no record exists, and leads to the card
        // package.
        if (StringUtils.equals("8002", errorCode)) {
            MetroNavigator.openCardPackage(activity);
        }
    }


    /**
     * Maps the stored pay type to payType and adjusts the pay header: on the peer page the title
     * comes from the presenter and the logo from the QR index parity, on the single page only the
     * second title is made visible.
     */
    public void updatePayTypeView() {
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            payType = 1;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
            payType = 2;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
            payType = 3;
        }
        if (viewPager.getCurrentItem() != 0) {
            tvName.setText(ticketPresenter.getCardTitle(activity));
            // Odd indexes get icon_fu and even ones icon_fu2, e.g. index 3 shows icon_fu and index
            // 2 icon_fu2.
            if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() % 2 == 1) {
                ivPayLogo.setImageResource(R.drawable.icon_fu);
            } else {
                ivPayLogo.setImageResource(R.drawable.icon_fu2);
            }
            tvPaySecondTitle.setText("");
            hideCardList();
            tvPaySecondTitle.setVisibility(View.GONE);
        } else {
            tvPaySecondTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first link of the button model is used: "native" goes to the shortcut handler, "h5"
     * opens a web page when the URL starts with "http" and otherwise passes it to
     * ALiMiniAppUtils.startApp; a non-null but empty list throws at links.get(0).
     */
    private void onQrButtonLinkClick(UQrCodeRes.QrButtonModelBean.QrCodeButtonModelBean qrButton, View view) {
        List<UQrCodeRes.QrButtonModelBean.QrCodeButtonModelBean.LinksBean> links = qrButton.links;
        if (links != null) {
            if (links.get(0).linkType.equals("native")) {//根据不同的链接类型处理下一步动作
                MetroNavigator.handleShortcutCode(activity, links.get(0).linkUrl);
            }
            if (links.get(0).linkType.equals("h5")) {//根据不同的链接类型处理下一步动作
                if (links.get(0).linkUrl.startsWith("http")) {
                    MetroNavigator.openH5WithLoginCheck(activity, "", links.get(0).linkUrl);
                } else {
                    ALiMiniAppUtils.startApp(activity, links.get(0).linkUrl);
                }
            }
        }
    }

    /**
     * Stops the current manager and reloads user info, which starts a new round of code loading.
     */
    @Override
    public void hideTicketTypes() {
        showLoginTips();
        ticketPresenter.loadUserInfo();
    }

    /**
     * 生成认证标志
     */
    @Override
    public void showTicketTypes() {
        // The authentication badge needs getLvBoStatus 1; with "metropay" it appears only for QR
        // index 0, with other pay types always, and a visible scrolling ad line hides it in every
        // case.
        if (1 == AppUserInfoUitl.getInstance().getLvBoStatus()) {
            if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 0) {
                    iv_authentication.setVisibility(View.VISIBLE);
                } else {
                    iv_authentication.setVisibility(View.GONE);
                }
            } else {
                iv_authentication.setVisibility(View.VISIBLE);
            }
            if (scrollTextView.getVisibility() == View.VISIBLE) {
                iv_authentication.setVisibility(View.GONE);
            }
        } else {
            iv_authentication.setVisibility(View.GONE);
        }
    }

    /***
     * 单人票支付按钮设置
     */
    @Override
    public void hideQrCodeView() {
        // Indexes 98 and 99 are day-ticket codes: tabs are hidden, the day-ticket label shown and
        // swiping locked; for any other index the tabs and swiping return.
        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 98 &&
                AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 99) {
            viewPager.setNoScroll(false);
            slidingTab.setVisibility(View.VISIBLE);
            tvOneDayTips.setVisibility(View.GONE);
        } else {
            slidingTab.setVisibility(View.GONE);
            tvOneDayTips.setVisibility(View.VISIBLE);
            viewPager.setNoScroll(true);
        }

        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            // The empty source makes the request fail, so the error drawable set next, the icon
            // for the current pay type, is what appears; unknown pay types leave the old icon.
            DrawableTypeRequest requestBuilder = Glide.with(activity).load("");
            requestBuilder.error(R.drawable.ic_change_alipay);
            requestBuilder.into(ivDefaultPayLogo);
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
            DrawableTypeRequest requestBuilder = Glide.with(activity).load("");
            requestBuilder.error(R.drawable.ic_change_wx);
            requestBuilder.into(ivDefaultPayLogo);
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
            DrawableTypeRequest requestBuilder = Glide.with(activity).load("");
            requestBuilder.error(R.drawable.ic_change_union);
            requestBuilder.into(ivDefaultPayLogo);
        }

        // Rebuilds the pages, then clears all overlay layers before showing the scan layer, so
        // only the code area stays visible.
        pagerAdapter.notifyDataSetChanged();
        vMore.setVisibility(View.VISIBLE);
        hideAllLayers();
        // ToggleEvent(true) is broadcast to EventBus subscribers elsewhere before the permission
        // round begins.
        EventBus.getDefault().post(new ToggleEvent(true));
        layScan.setVisibility(View.VISIBLE);
        updatePayTypeView();
        // Ends in startQrSdk, directly or after the permission prompt.
        requestPermissions();
    }

    /**
     * Shows a message whose confirm button, labelled changePayType, opens the card package.
     */
    @Override
    public void showTips(String message) {
        new MessageDialog(activity, getString(R.string.notice), message, false, new MessageDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                MetroNavigator.openCardPackage(activity);
            }
        }).showDialog().setSureValue(getString(R.string.changePayType));
    }

    @Override
    public void onMaglevNotSupported() {
        showTips(getString(R.string.dayTickNoCiFu));
    }

    /**
     * Uses the i_know label, which makes the notice button simply hide the layer in
     * onNoticeButtonClick.
     */
    @Override
    public void onQrCodeExpiring() {
        showNoticeLayer(getString(R.string.notice), getString(R.string.qrtime_out), getString(R.string.i_know));
    }

    /**
     * Clears the other overlays first so the open-ride prompt is the only layer shown.
     */
    @Override
    public void showNoticeEmpty() {
        hideAllLayers();
        layOpen.setVisibility(View.VISIBLE);
    }

    /**
     * Codes "3526" (record present) and "8002" (no record) are not in showStationBanner's inline
     * list, so both appear on the notice layer, and the button then routes through
     * onNoticeButtonClick by that code.
     */
    @Override
    public void showDayTicketRecord(DayTicketRecordModel dayTicketRecord) {
        if (dayTicketRecord != null) {
            this.dayTicketRecord = dayTicketRecord;
            showStationBanner(getString(R.string.pleasenotethat), getString(R.string.dayNoActiveTips), getString(R.string.goactived), "3526");
        } else {
            showStationBanner(getString(R.string.pleasenotethat), getString(R.string.dayNoActiveTips), getString(R.string.goactived), "8002");
        }
        // Runs after showStationBanner, which hides the card-list link, so the link ends up
        // visible.
        tvSelectCardList.setVisibility(View.VISIBLE);
    }

    /**
     * Nine codes ("3301", "3506", "3504", "5007", "6001", "5008", "6003", "5009", "5004") are
     * shown inside the current page with a button that routes to the page's error handler; every
     * other code goes to the notice layer via showDialog.
     */
    @Override
    public void showStationBanner(String title, String msg, String buttonText, String errCode) {
        // Outside the try block, so the pager must already have built page 0 before this is
        // called.
        scanPageView.findViewById(R.id.tvMention).setVisibility(View.GONE);
        try {
            tvSelectCardList.setVisibility(View.GONE);
            flSwitch.setVisibility(View.VISIBLE);
            errorCode = errCode;
            if (StringUtils.equals("3301", errCode) || StringUtils.equals("3506", errCode)
                    || StringUtils.equals("3504", errCode) || StringUtils.equals("5007", errCode)
                    || StringUtils.equals("6001", errCode) || StringUtils.equals("5008", errCode)
                    || StringUtils.equals("6003", errCode) || StringUtils.equals("5009", errCode)
                    || StringUtils.equals("5004", errCode)
            ) {
                // The single page stops the manager, sets the texts and locks the tabs; the peer
                // page stops the manager and hides the switch button, with no tab lock.
                if (viewPager.getCurrentItem() == 0) {
                    if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 0) {
                        viewPager.setNoScroll(true);
                    } else {
                        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 0) {
                            viewPager.setNoScroll(false);
                        }
                    }
                    scanPageView.findViewById(R.id.tvTips2).setVisibility(View.GONE);
                    // Stopping the manager leaves the notice in place until a later code delivery
                    // or requireLogin cycle restarts it.
                    if (qrCodeManager != null) {
                        qrCodeManager.stop();
                    }
                    ((TextView) scanPageView.findViewById(R.id.tvFamilyOpen)).setText(buttonText);
                    ((TextView) scanPageView.findViewById(R.id.tvTips)).setText(msg);
                    // An empty button text hides the button, so codes without an action show only
                    // the message.
                    TextView tvFamilyOpen = scanPageView.findViewById(R.id.tvFamilyOpen);
                    if (TextUtils.isEmpty(buttonText)) {
                        tvFamilyOpen.setVisibility(View.GONE);
                    } else {
                        tvFamilyOpen.setVisibility(View.VISIBLE);
                    }
                    tvFamilyOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleQrErrorCode(errCode, v);
                        }
                    });
                    // Same tab lock as in showSwitchedQrCode: tab 1 answers with a message instead
                    // of switching pages.
                    slidingTab.setClickChange(false);
                    slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            if (position == 1) {
                                if (StringUtils.equals("3301", errCode) || StringUtils.equals("3506", errCode)) {
                                    showMsg(getString(R.string.no_family_tips0));
                                } else {
                                    showMsg("单人票当前显示有误，请先按照提示处理完成后，再使用同行票功能");
                                }
                            }
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });
                } else {
                    flSwitch.setVisibility(View.GONE);
                    familyPageView.findViewById(R.id.tvTips2).setVisibility(View.GONE);
                    if (qrCodeManager != null) {
                        qrCodeManager.stop();
                    }
                    ((TextView) familyPageView.findViewById(R.id.tvFamilyOpen)).setText(buttonText);
                    ((TextView) familyPageView.findViewById(R.id.tvTips)).setText(msg);
                    TextView tvFamilyOpen = familyPageView.findViewById(R.id.tvFamilyOpen);
                    if (TextUtils.isEmpty(buttonText)) {
                        tvFamilyOpen.setVisibility(View.GONE);
                    } else {
                        tvFamilyOpen.setVisibility(View.VISIBLE);
                    }
                    tvFamilyOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleFamilyQrErrorCode(errCode, v);
                        }
                    });
                }
                // The rebuild lets instantiateItem read the new errorCode, which is in the inline
                // list, so the affected page shows its notice layout.
                pagerAdapter.notifyDataSetChanged();
            } else {
                // Codes outside the list use the full notice layer, which also clears the
                // manager's code info.
                showDialog(title, msg, buttonText);
            }
            // Stored on the notice button for onNoticeButtonClick, in both branches.
            tvNoticeHandle.setTag(errCode);
        } catch (Exception e) {

        }
    }

    /**
     * On the single page, asks the presenter whether the day ticket behind the manager is overdue;
     * if so it reports the switch to the single ticket, drops the stored open bean and the
     * "switchPayDialog" preference, stops the manager and reloads user info.
     */
    public void handleExpiredTicket() {
        try {
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                boolean isExpired = ticketPresenter.isDayTicketOverdue(qrCodeManager);
                if (isExpired) {
                    // Index 98 fills the message with 一 and any other index with 三; any exception
                    // in this method is swallowed.
                    MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), String.format("当前%s日票已失效，已为您切换成单人票", AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 ? "一" : "三"), false, null);
                    dialog.showDialog().setSureValue(getString(R.string.i_know));
                    AppUserInfoUitl.getInstance().removeOpenBean();
                    showLoginTips();
                    SharePreferenceUtils.remove("switchPayDialog");
                    ticketPresenter.loadUserInfo();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Button action for the inline notice on the single page; the code was captured when
     * showStationBanner set up the listener, not read from errorCode.
     */
    private void handleQrErrorCode(String errorCode, View view) {
        // For "3504", "metropay" users go to balance recharge; for other pay types the page flips
        // back to its code layout locally, without reloading anything.
        if (StringUtils.equals("3504", errorCode)) {
            if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
                MetroNavigator.openBalanceRecharge(activity, "0");
            } else {
                scanPageView.findViewById(R.id.layNoOpen).setVisibility(View.GONE);
                scanPageView.findViewById(R.id.layScanCode).setVisibility(View.VISIBLE);
            }
        } else if (StringUtils.equals("3301", errorCode) || StringUtils.equals("3506", errorCode)) {
            // "3301" and "3506" lead to balance recharge for "metropay" and the union balance page
            // for "unionmetropay"; other pay types get no action.
            if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
                MetroNavigator.openBalanceRecharge(activity, "0");
            } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
                ticketPresenter.loadUnionPageUrl("balance");
            }
        } else {
            // "5007" depends on the pay type: recharge for "metropay", the mini program request
            // for "wechatmetropay", the wallet for every other type.
            if (StringUtils.equals("5007", errorCode)) {
                if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
                    MetroNavigator.openBalanceRecharge(activity, "0");
                } else if (AppUserInfoUitl.getInstance().getMetroPayType().equals("wechatmetropay")) {
                    ticketPresenter.requestWechatMiniProgram();
                } else {
                    MetroNavigator.openMyWallet(activity);
                }
            } else if (StringUtils.equals("5008", errorCode)) {
                ticketPresenter.loadUnionPageUrl("repay");
            } else if (StringUtils.equals("6003", errorCode)) {
                ticketPresenter.loadUnionPageUrl("cmbMakeUpFare");
            } else if (StringUtils.equals("5009", errorCode)) {
                ticketPresenter.openPaymentApp();
            } else if (StringUtils.equals("5004", errorCode)) {
                ticketPresenter.loadConfigUrl();
            } else if (StringUtils.equals("6001", errorCode)) {
                ticketPresenter.loadUnionPageUrl("cloudPayRefund");
            } else if (StringUtils.equals("5004", errorCode)) {
                ticketPresenter.loadConfigUrl();
            } else if (StringUtils.equals("3526", errorCode)) {
                if (dayTicketRecord != null) {
                    new MessageDialog(activity, getString(R.string.notice), String.format(getString(R.string.activeDayTickTips2), dayTicketRecord.cardName, StringUtils.equals(dayTicketRecord.cardType, "01") ? "24" : "72"), true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            ticketPresenter.activateDayTicket(dayTicketRecord);
                        }
                    }).showDialog().setCancelValue(getString(R.string.ithink)).setSureValue(getString(R.string.activeDayTickTips3));
                } else {
                    MetroNavigator.openCardPackage(activity);
                }
            } else if (StringUtils.equals("8002", errorCode)) {
                MetroNavigator.openCardPackage(activity);
            }
        }
    }

    /**
     * Same routing as handleQrErrorCode but for the peer page; only the "3504" fallback differs,
     * flipping the family page's layouts instead of the single page's.
     */
    private void handleFamilyQrErrorCode(String errorCode, View view) {
        if (StringUtils.equals("3504", errorCode)) {
            if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
                MetroNavigator.openBalanceRecharge(activity, "0");
            } else {
                familyPageView.findViewById(R.id.layNoOpen).setVisibility(View.GONE);
                familyPageView.findViewById(R.id.layScanCode).setVisibility(View.VISIBLE);
            }
        } else if (StringUtils.equals("3301", errorCode) || StringUtils.equals("3506", errorCode)) {
            if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
                MetroNavigator.openBalanceRecharge(activity, "0");
            } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
                ticketPresenter.loadUnionPageUrl("balance");
            }
        } else {
            if (StringUtils.equals("5007", errorCode)) {
                if (AppUserInfoUitl.getInstance().getMetroPayType().equals("metropay")) {
                    MetroNavigator.openBalanceRecharge(activity, "0");
                } else if (AppUserInfoUitl.getInstance().getMetroPayType().equals("wechatmetropay")) {
                    ticketPresenter.requestWechatMiniProgram();
                } else {
                    MetroNavigator.openMyWallet(activity);
                }
            } else if (StringUtils.equals("5008", errorCode)) {
                ticketPresenter.loadUnionPageUrl("repay");
            } else if (StringUtils.equals("6003", errorCode)) {
                ticketPresenter.loadUnionPageUrl("cmbMakeUpFare");
            } else if (StringUtils.equals("5009", errorCode)) {
                ticketPresenter.openPaymentApp();
            } else if (StringUtils.equals("5004", errorCode)) {
                ticketPresenter.loadConfigUrl();
            } else if (StringUtils.equals("6001", errorCode)) {
                ticketPresenter.loadUnionPageUrl("cloudPayRefund");
            } else if (StringUtils.equals("5004", errorCode)) {
                ticketPresenter.loadConfigUrl();
            } else if (StringUtils.equals("3526", errorCode)) {
                if (dayTicketRecord != null) {
                    new MessageDialog(activity, getString(R.string.notice), String.format(getString(R.string.activeDayTickTips2), dayTicketRecord.cardName, StringUtils.equals(dayTicketRecord.cardType, "01") ? "24" : "72"), true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            ticketPresenter.activateDayTicket(dayTicketRecord);
                        }
                    }).showDialog().setCancelValue(getString(R.string.ithink)).setSureValue(getString(R.string.activeDayTickTips3));
                } else {
                    MetroNavigator.openCardPackage(activity);
                }
            } else if (StringUtils.equals("8002", errorCode)) {
                MetroNavigator.openCardPackage(activity);
            }
        }
    }

    /**
     * Shows the notice layer with an optional button; unlike showNoticeLayer it also clears the
     * manager's code info, so no code is produced while the notice is up.
     */
    @Override
    public void showDialog(String title, String msg, String buttonText) {
        qrShowing = false;
        hideCardList();
        if (!TextUtils.isEmpty(buttonText)) {
            tvNoticeHandle.setVisibility(View.VISIBLE);
        } else {
            tvNoticeHandle.setVisibility(View.GONE);
        }
        layNotice.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText(title);
        tvNoticeTips.setText(msg);
        tvNoticeHandle.setText(buttonText);
        if (qrCodeManager != null) {
            qrCodeManager.setQrCodeInfo(null);
        }
    }

    /**
     * Notice layer without touching the manager, used for expiring codes, where the code keeps
     * refreshing underneath.
     */
    public void showNoticeLayer(String title, String msg, String buttonText) {
        qrShowing = false;
        hideCardList();
        if (!TextUtils.isEmpty(buttonText)) {
            tvNoticeHandle.setVisibility(View.VISIBLE);
        } else {
            tvNoticeHandle.setVisibility(View.GONE);
        }
        layNotice.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText(title);
        tvNoticeTips.setText(msg);
        tvNoticeHandle.setText(buttonText);
    }

    /**
     * Only the single page shows pay channels, and only the last entry is used, e.g. a list of
     * three fills the header from index 2; a null or empty list leaves it unchanged.
     */
    @Override
    public void showPayChannels(List<PayChannelModel> availablePayChannels) {
        if (viewPager.getCurrentItem() != 0) {
            return;
        }
        if (availablePayChannels == null || availablePayChannels.size() == 0) {
            return;
        }

        PayChannelModel last = availablePayChannels.get(availablePayChannels.size() - 1);
        ImageLoader2.loadImage(activity, ivPayLogo, last.entranceLogo, 0, 0);
        ImageLoader2.loadImage(activity, ivTipsLogo, last.entranceTipsLogo, 0, 0);
        tvName.setText(last.entranceName);
        tvPaySecondTitle.setText(last.entranceDesc);
    }

    /**
     * Both backgrounds accept either a color string or an image URL; the selected channel only
     * affects the day-ticket label on the single page.
     */
    @Override
    public void showSelectedPayChannel(String scanEntranceBgImg, String bgImgUrl, PayChannelModel selectedPayChannel) {
        if (!TextUtils.isEmpty(scanEntranceBgImg)) {
            try {
                // Values starting with "#" go through Color.parseColor (#RRGGBB or #AARRGGBB); a
                // malformed color throws IllegalArgumentException, which the catch swallows,
                // leaving the background unchanged.
                if (scanEntranceBgImg.startsWith("#")) {
                    ivScanBgc.setBackgroundColor(Color.parseColor(scanEntranceBgImg));
                } else {
                    // The scan background is loaded as a bitmap and cropped to the view by
                    // blurScanBackground instead of being set directly.
                    Glide.with(getContext()).load(scanEntranceBgImg).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            blurScanBackground(resource, ivScanBgc);
                        }
                    });
                }

            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(bgImgUrl)) {
            try {
                if (bgImgUrl.startsWith("#")) {
                    ivTickBgc.setBackgroundColor(Color.parseColor(bgImgUrl));
                } else {
                    Glide.with(activity).load(bgImgUrl).into(ivTickBgc);
                }

            } catch (Exception e) {

            }

        }
        if (selectedPayChannel != null) {
            if (viewPager.getCurrentItem() == 0) {
                // Index 98 labels the ticket with the stored payTypeModel's name when that model
                // also has localQrIndex 98 and a non-empty name, else oneticket; index 99 follows
                // the same rule with threeticket.
                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98) {
                    PayChannelModel model = SharePreferenceUtils.getObject("payTypeModel", PayChannelModel.class);
                    if (model != null && model.localQrIndex == 98) {
                        tvOneDayTips.setText(StringUtils.isEmpty(model.name) ? getString(R.string.oneticket) : model.name);
                    } else {
                        tvOneDayTips.setText(getString(R.string.oneticket));

                    }
                } else if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) {
                    PayChannelModel model = SharePreferenceUtils.getObject("payTypeModel", PayChannelModel.class);

                    if (model != null && model.localQrIndex == 99) {
                        tvOneDayTips.setText(StringUtils.isEmpty(model.name) ? getString(R.string.threeticket) : model.name);
                    } else {
                        tvOneDayTips.setText(getString(R.string.threeticket));
                    }


                }

            }
        }
    }

    /**
     * Resets to the same scan_ray placeholder that showLoginTips uses.
     */
    @Override
    public void clearQrCode() {
        if (qrImageView != null) {
            qrImageView.setImageResource(R.drawable.scan_ray);
        }
    }

    /**
     * Shows the nearest station: one colored circle per line, a limit icon and an open icon;
     * response.lines must be non-null.
     */
    @Override
    public void showStationInfo(StationSimpleRsp response) {
        ((View) rlNear.getParent()).setVisibility(View.VISIBLE);
        rlNear.setVisibility(View.VISIBLE);
        ivShadow.setVisibility(View.VISIBLE);
        tvStName.setText(response.stationName);
        // Comma-separated line ids, e.g. "1,2,10" yields three circles, each 22 dp square with a 6
        // dp left gap, numbered by ResourceUtils.getLineNo and tinted with that line's color.
        String[] lines = response.lines.split(",");
        if (lines != null) {
            // Old circles are removed first so repeated calls do not append duplicates.
            layAllLines.removeAllViews();
            for (String num : lines) {
                // A fresh drawable is fetched for each circle before tinting.
                Drawable circle = getResources().getDrawable(R.drawable.circle_gray_18);

                TextView textView = new TextView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dp2px(activity, 22), DensityUtil2.dp2px(activity, 22));
                params.leftMargin = DensityUtil2.dp2px(activity, 6);

                textView.setBackgroundResource(R.drawable.circle_gray_18);
                textView.setTextColor(getResources().getColor(R.color.bg_white));
                textView.setText(ResourceUtils.getLineNo(num));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setBackground(DrawableTintUtil.tintDrawable(circle, getResources().getColor(ResourceUtils.getLineColor(num))));
                layAllLines.addView(textView);
            }
        }
        // The limit text "封站" selects the blocking icon, any other non-empty text the crowd icon,
        // and an empty one the in-out icon; the icon is visible in all three cases.
        if (!TextUtils.isEmpty(response.limit)) {
            ivLimit.setVisibility(View.VISIBLE);
            if ("封站".equals(response.limit)) {
                ivLimit.setImageResource(R.drawable.ic_blocking);
            } else {
                ivLimit.setImageResource(R.drawable.ic_corwed);
            }
        } else {
            ivLimit.setVisibility(View.VISIBLE);
            ivLimit.setImageResource(R.drawable.ic_inout);
        }
        // Any non-empty open value shows the all-entrances icon, an empty one the some-entrances
        // icon.
        if (!TextUtils.isEmpty(response.open)) {
            ivStationOpen.setImageResource(R.drawable.ic_allcan);
        } else {
            ivStationOpen.setImageResource(R.drawable.ic_somecan);
        }
    }

    /**
     * Leaves only the help layer visible.
     */
    @Override
    public void hideStationInfo() {
        hideAllLayers();
        layHelp.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all four overlays; callers make one of them visible again afterwards.
     */
    public void hideAllLayers() {
        layHelp.setVisibility(View.GONE);
        layOpen.setVisibility(View.GONE);
        layNotice.setVisibility(View.GONE);
        layScan.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the code's layout space while the gate is talking to the phone, so nothing
     * shifts, and onGateInteractionEnd shows it again.
     */
    @Override
    public void onGateConnected() {
        if (qrImageView != null) {
            qrImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGateInteractionEnd() {
        if (qrImageView != null) {
            qrImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is built once; switching accounts stops the manager and calls requireLogin so the
     * new account's code is loaded. It is shown before the list is set.
     */
    @Override
    public void showFamilyAccounts(List<FamilyAccountModel> list) {
        if (familyDialog == null) {
            familyDialog = new FamilyAccountSwitchDialog(activity, new FamilyAccountSwitchDialog.OnAccountSwitchListener() {
                @Override
                public void onAccountSwitched() {
                    showLoginTips();
                    ticketPresenter.requireLogin();
                }
            });
        }
        familyDialog.show();
        familyDialog.setData(list);
    }

    @Override
    public void hideCardList() {
        pagerAdapter.notifyDataSetChanged();
        // Switch button rules: always shown on the single page; on the peer page hidden when
        // getActiveFamily is 0 or -2, otherwise shown only while the scan layer is visible.
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            flSwitch.setVisibility(View.VISIBLE);
        } else if (AppUserInfoUitl.getInstance().getActiveFamily() == 0 || AppUserInfoUitl.getInstance().getActiveFamily() == -2) {
            flSwitch.setVisibility(View.GONE);
        } else {
            if (layScan.getVisibility() == View.VISIBLE) {
                flSwitch.setVisibility(View.VISIBLE);
            } else {
                flSwitch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The card number argument is not used; the method does the same day-ticket expiry reset as
     * handleExpiredTicket without asking the presenter first.
     */
    @Override
    public void showCardNumber(String cardNumber) {
        MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), String.format("当前%s日票已失效，已为您切换成单人票", AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 ? "一" : "三"), false, null);
        dialog.showDialog().setSureValue(getString(R.string.i_know));
        AppUserInfoUitl.getInstance().removeOpenBean();
        showLoginTips();
        SharePreferenceUtils.remove("switchPayDialog");
        ticketPresenter.loadUserInfo();
    }

    /**
     * A single dialog is reused: the first call builds it with msg, later calls show it if hidden
     * and in every case replace its text, so the latest message wins.
     */
    public void showErrorMessage(String msg) {
        if (msgDialog == null) {
            msgDialog = new MessageDialog(activity, getString(R.string.notice), msg, false, null);
        }
        if (!msgDialog.isShowing()) {
            msgDialog.showDialog();
        }
        msgDialog.setMsgValue(msg);
    }

    /**
     * Errors from the presenter appear as a failure toast, not a dialog.
     */
    @Override
    public void onError(String msg) {
        showFailToast(msg);
    }

    /**
     * After 200 ms, and only if still attached, moves the scan layer under the banner and shows
     * the new-city hint with noticeString.
     */
    @Override
    public void showNotice(String noticeString) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                double ratio;
                if (hasBannerAd) {
                    ratio = 1.62;
                } else {
                    ratio = 1.87;
                }
                // Example: screen width 1080 px without an entrance ad gives 1080 / 1.87 = 577 px;
                // at density 3.0 the top margin is 577 - 60 = 517 px.
                int height = (int) (displayMetrics.widthPixels / ratio);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layScan.getLayoutParams();
                layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 20);
                layScan.setLayoutParams(layoutParams);
                updateNewCityPosition();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(noticeString);
            }
        }, 200);
    }

    /**
     * The dialog and its listener are built on the first call; each call shows it and then passes
     * in the current list of pay types.
     */
    @Override
    public void showMetroPayTypes(ArrayList<MetropayType> availableTypes, String title) {
        if (switchMetroPayDialog == null) {
            switchMetroPayDialog = new SwitchMetroPayTypeDialog(activity, new SwitchMetroPayTypeDialog.PayTypeSwitchListener() {
                @Override
                public void onSequenceSelected() {
                    // The sequence entry leads to a per-type page: union loads the pay order URL,
                    // wechat loads a pay channel model, any other type opens the charge-back page.
                    if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
                        ticketPresenter.loadPayOrderUrl();
                    } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
                        ticketPresenter.loadPayChannelModel2();
                    } else {
                        MetroNavigator.openChargeBack(activity);
                    }

                }

                @Override
                public void onPayTypeSelected(MetropayType type) {
                    // Picking the current pay type does nothing; an unfinished trip blocks
                    // switching, and a non-empty title is shown as a message instead of switching.
                    if (StringUtils.equals(type.code, AppUserInfoUitl.getInstance().getMetroPayType())) {
                        return;
                    }
                    if (DayTickGuard.hasIncompleteTravel(activity)) {
                        new MessageDialog(activity, activity.getString(R.string.notice), activity.getString(R.string.payset_nocompletetravel_tips), false, null).show();
                    } else if (!TextUtils.isEmpty(title)) {
                        new MessageDialog(activity, getString(R.string.notice), title, false, null).showDialog().setSureValue(getString(R.string.i_know));
                    } else {
                        // The stored DayTickBean is looked up by mobile in shared preferences
                        // first and in ACache as a fallback; a failure reading the cache is
                        // ignored.
                        DayTickBean bean = SharePreferenceUtils.getObject(AppUserInfoUitl.getInstance().getMobile(), DayTickBean.class);
                        if (bean == null) {
                            try {
                                bean = (DayTickBean) ACache.get(MyApp.getInstance()).getAsObject(AppUserInfoUitl.getInstance().getMobile());
                            } catch (Exception e) {

                            }
                        }
                        // With an active day ticket (index 98 or 99) the user must confirm; the
                        // button labelled 再想想 only closes the dialog, while the cancel button
                        // labelled 继续切换 performs the switch.
                        if (bean != null && (bean.qrCodeIndex == 98 || bean.qrCodeIndex == 99)) {
                            String msg;
                            if (bean.qrCodeIndex == 98) {
                                msg = "当前渠道有使用中一日票，切换支付方式后将无法使用当前支付方式日票继续乘车。";
                            } else {
                                msg = "当前渠道有使用中三日票，切换支付方式后将无法使用当前支付方式日票继续乘车。";
                            }
                            new MessageDialog(activity, getString(R.string.notice), msg, true, null).showDialog().setSureValue("再想想").setCancelValue("继续切换").setOnCancelListener(new MessageDialog.OnCancelListener() {
                                @Override
                                public void OnCancelClick() {
                                    ticketPresenter.switchMetroPayType(switchMetroPayDialog, type.code);
                                }
                            });
                        } else {
                            ticketPresenter.switchMetroPayType(switchMetroPayDialog, type.code);
                        }
                    }
                }
            });
        }
        // Shown before the data is set, as in showFamilyAccounts.
        switchMetroPayDialog.show();
        switchMetroPayDialog.setPayTypes(availableTypes);
    }

    @Override
    public void showLoginTips() {
        // Tears down the code cycle: clears the start flag, pauses and stops the manager, drops
        // the reference so startQrSdk builds a new one, and puts the placeholder back.
        sdkStarted = false;
        if (qrCodeManager != null) {
            qrCodeManager.pause();
        }
        if (qrCodeManager != null) {
            qrCodeManager.stop();
            qrCodeManager = null;
        }
        if (qrImageView != null) {
            qrImageView.setImageResource(R.drawable.scan_ray);
        }
    }

    @Override
    public void hideLoginTips() {
        // "0028" is not in the notice code list, so the rebuilt pages show the code layout.
        errorCode = "0028";
        if (qrCodeManager != null) {
            // The SH metro SDK keeps its state and simply resumes; the other SDK has its code info
            // cleared and the day ticket checked for expiry.
            if (useShMetroSdk) {
                qrCodeManager.resume();
            } else {
                qrCodeManager.setQrCodeInfo(null);
                handleExpiredTicket();
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQrCodeView() {
        checkPermissions();
    }

    /**
     * Every path ends in loadUserInfo, either directly or through the permission dialog's confirm
     * or cancel; the dialog appears when storage or phone-state access is missing, or when only
     * fine location is missing and the "locationPermission" preference is still 0, unless
     * isShowPermissionDialog is set.
     */
    public void checkPermissions() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(activity);
        }
        if (permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            if (!permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (SharePreferenceUtils.getInt("locationPermission") == 0) {
                    if (!AppUserInfoUitl.getInstance().isShowPermissionDialog) {
                        new MessagePermissionDialog(activity, getString(R.string.warm_notice), "", true, () -> refreshAfterPermissionDenied()).showDialog().setMsgValueNoHtml(getString(R.string.permissionTips)).setMsgLeft().setOnCancelListener(new MessagePermissionDialog.OnCancelListener() {
                            @Override
                            public void OnCancelClick() {
                                //刷新二维码
                                ticketPresenter.loadUserInfo();
                            }
                        });
                    } else {
                        ticketPresenter.loadUserInfo();
                    }
                } else {
                    ticketPresenter.loadUserInfo();
                }
            } else {
                ticketPresenter.loadUserInfo();
            }
        } else {
            if (!AppUserInfoUitl.getInstance().isShowPermissionDialog) {
                new MessagePermissionDialog(activity, getString(R.string.warm_notice), "", true, () -> refreshAfterLocationDenied()).showDialog().setMsgValueNoHtml(getString(R.string.permissionTips)).setMsgLeft().setOnCancelListener(new MessagePermissionDialog.OnCancelListener() {
                    @Override
                    public void OnCancelClick() {
                        //刷新二维码
                        ticketPresenter.loadUserInfo();
                    }
                });
            } else {
                ticketPresenter.loadUserInfo();

            }
        }
    }

    /**
     * Starts the station service when storage access is granted; a new RxPermissions is created on
     * each call while the activity is present.
     */
    public void openScanPage() {
        if (activity != null) {
            permissionHelper = new RxPermissions(activity);
        }

        if (permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MetroNavigator.startStationService(getActivity());
        }
    }

    private void refreshAfterLocationDenied() {
        ticketPresenter.loadUserInfo();
    }

    private void refreshAfterPermissionDenied() {
        ticketPresenter.loadUserInfo();
    }

    /**
     * Decides which runtime permissions to request before startQrSdk; every grant callback calls
     * startQrSdk whatever the answer, and startQrSdk checks storage access again itself.
     */
    public void requestPermissions() {
        if (permissionRequested) {
            startQrSdk();
            return;
        }

        // Set before the prompt so a second call during the prompt goes straight to startQrSdk
        // rather than requesting again.
        permissionRequested = true;
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(activity);
        }
        // With both storage and location missing, the first round (preference 0) records 1 and
        // asks for both; later rounds ask for storage only, so location is requested together with
        // storage just once.
        if (!permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (SharePreferenceUtils.getInt("locationPermission") == 0) {
                SharePreferenceUtils.putInt("locationPermission", 1);
                permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        startQrSdk();
                    }
                });
            } else {
                permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        startQrSdk();
                    }
                });
            }
        } else if (!permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // RxPermissions emits one combined Boolean for the request; the consumer ignores it.
            permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    startQrSdk();
                }
            });
        } else if (!permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Location alone is requested only while the preference is still 0; otherwise the SDK
            // starts without it.
            if (SharePreferenceUtils.getInt("locationPermission") == 0) {
                permissionHelper.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        startQrSdk();
                    }
                });
            } else {
                startQrSdk();
            }
        } else {
            startQrSdk();
        }
    }

    /**
     * Stops the manager when the fragment is destroyed; the field keeps its reference.
     */
    @Override
    public void onDestroy() {
        LogUtil.d("TicketFragment", "乘车界面 Destroy");
        super.onDestroy();
        if (qrCodeManager != null) {
            qrCodeManager.stop();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Requires injectDependencies to have run, since it attaches this view to the injected
     * presenter and returns it.
     */
    @Override
    public BasePresenter createPresenter() {
        ticketPresenter.attachView(this);
        return ticketPresenter;
    }

    /**
     * Offline is reported only on the single page while a day-ticket index (98 or 99) is active;
     * the expiry check at the end runs whatever the network state is.
     */
    public void checkNetwork() {
        try {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                if (viewPager != null && viewPager.getCurrentItem() == 0
                        && (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99)) {
                    if (offlineDialog == null) {
                        offlineDialog = new MessageDialog(activity, getString(R.string.notice), "您已处于离线状态，为保证二维码可有效进站，请保持网络通畅", false, null);
                    }
                    offlineDialog.showDialog();
                }
            }
        } catch (Exception e) {

        }
        handleExpiredTicket();
    }


    /**
     * Sizes the banner to screen width / ratio and places the scan and notice layers under it; the
     * work is skipped when the ratio matches the last applied one.
     */
    public void updateLayoutMargins() {

        Log.d("initMargin()", "layScan.getHeight() = " + layScan.getHeight());
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        double ratio;
        if (hasBannerAd) {
            ratio = 1.62;
        } else {
            ratio = 1.87;
        }
        if (lastMarginRatio == ratio) {
            return;
        }
        lastMarginRatio = ratio;
        // Example: 1080 px width with an entrance ad gives 1080 / 1.62 = 666 px of banner height;
        // without it, 577 px.
        int height = (int) (displayMetrics.widthPixels / ratio);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        if (tickBanner != null) {
            tickBanner.setLayoutParams(lp);
        }

        if (layScan != null) {
            // With an entrance ad the scan layer overlaps the banner by the ticket-type bar's
            // height, which is 0 if the bar has not been measured yet; without an ad it overlaps
            // by 40 dp.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layScan.getLayoutParams();
            if (hasBannerAd) {
                layoutParams.topMargin = height - lyChooseTicketType.getHeight();
            } else {
                layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
            }
            layScan.setLayoutParams(layoutParams);
        }
        if (layNotice != null) {
            FrameLayout.LayoutParams layoutParams;
            layoutParams = (FrameLayout.LayoutParams) layNotice.getLayoutParams();
            layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
            layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 20);
            layNotice.setLayoutParams(layoutParams);
        }
    }

    /**
     * Ratios last applied by updateLayoutMargins and resetScanSize; both start at 0 so the first
     * call of each always runs.
     */
    private double lastMarginRatio = 0;
    private double lastResetRatio = 0;

    /**
     * Adjusts the scan and notice margins from the measured scan layer height, 70 ms after the
     * call; skipped when the ratio has not changed or the scan layer is GONE.
     */
    public void resetScanSize() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        double ratio;
        if (hasBannerAd) {
            ratio = 1.62;
        } else {
            ratio = 1.87;
        }
        if (lastResetRatio == ratio) {
            return;
        }
        if (layScan.getVisibility() == View.GONE) {
            return;
        }
        // The ratio is recorded before the delayed work runs, so a second call with the same ratio
        // returns at the check above.
        lastResetRatio = ratio;
        int height = (int) (displayMetrics.widthPixels / ratio);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layScan == null) {
                        return;
                    }
                    int layScanHeight = layScan.getHeight();
                    Log.d("resetSize()", "layScan.getHeight() = " + layScanHeight);
                    Log.d("resetSize()", "550dp = " + DensityUtil2.dp2px(activity, 550));
                    if (layScanHeight == 0) {
                        // 布局尚未测量完成，重新计算
                        resetScanSize();
                    } else {
                        int bannerHeight = lyChooseTicketType.getHeight();

                        if (layNotice != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layNotice.getLayoutParams();

                            // Layers taller than 550 dp (1650 px at density 3.0) are treated as
                            // tall screens: without an ad the top overlap is 40 dp instead of 80
                            // dp, and the scan layer's bottom margin is 57 dp instead of 20 dp.
                            if (hasBannerAd) {
                                layoutParams.topMargin = height - bannerHeight;
                                if (layScanHeight < DensityUtil2.dp2px(activity, 550)) {
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 20);
                                } else {
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 20);
                                }
                            } else {
                                if (layScanHeight < DensityUtil2.dp2px(activity, 550)) {
                                    layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 80);
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 20);
                                } else {
                                    layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 20);
                                }
                            }
                            layNotice.setLayoutParams(layoutParams);
                        }
                        if (layScan != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layScan.getLayoutParams();
                            if (hasBannerAd) {
                                layoutParams.topMargin = height - bannerHeight;
                                if (layScanHeight < DensityUtil2.dp2px(activity, 550)) {
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 20);
                                } else {
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
                                }
                            } else {
                                if (layScanHeight < DensityUtil2.dp2px(activity, 550)) {
                                    layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 80);
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 20);
                                } else {
                                    layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
                                }
                            }
                            layScan.setLayoutParams(layoutParams);
                        }
                        // Marks that margins have been applied from a measured scan layer height.
                        layoutReady = true;
                    }
                } catch (Exception e) {
                }
            }
        }, 70);
    }

    /**
     * An entrance ad takes priority: it becomes the only banner page and switches the header to
     * white text and icons; otherwise a non-empty banner list supplies the pages with dark
     * styling. With neither, hasBannerAd and the banner pages are left as they were.
     */
    @Override
    public void showBanners(BannerAd scanAd, BannerAd scanBottomAd, BannerAd centerTopAd, BannerAd contentAd, List<BannerAd> banners, BannerAd clearAd, List<BannerAd> menuItems, BannerAd entranceAd) {
        tickBanner.setVisibility(View.VISIBLE);
        contentLayout.setBackgroundResource(R.color.tick_bgc);
        List<BannerAd> bannerAds = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        if (entranceAd != null) {
            hasBannerAd = true;
            urls.add(entranceAd.imageUrl);
            bannerAds.add(entranceAd);
            lyChooseTicketType.setBackground(getResources().getDrawable(R.drawable.bg_scan_top_title_white));
            tvQrCodeTitle.setTextColor(getResources().getColor(R.color.white));
            tvBuyTick.setTextColor(getResources().getColor(R.color.white));
            tvBuyTick.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_buy_tick_white), null, null);

            tvRideRecord.setTextColor(getResources().getColor(R.color.white));
            tvRideRecord.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_record_white), null, null);

            tvMyWallet.setTextColor(getResources().getColor(R.color.white));
            tvMyWallet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_wallet_white), null, null);

            tvUseHelp.setTextColor(getResources().getColor(R.color.white));
            tvChoseSkin.setTextColor(getResources().getColor(R.color.white));
            tvChoseSkin.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_skin_white), null, null);
            ivSj.setImageResource(R.drawable.arrow_down__qrcode_white);

        } else if (banners != null && banners.size() > 0) {

            hasBannerAd = false;

            bannerAds.addAll(banners);
            for (BannerAd ad : banners) {
                urls.add(ad.imageUrl);
            }

            lyChooseTicketType.setBackground(getResources().getDrawable(R.drawable.bg_scan_top_title_gray));
            tvQrCodeTitle.setTextColor(getResources().getColor(R.color.black_9A));
            tvBuyTick.setTextColor(getResources().getColor(R.color.font_light_black));
            tvBuyTick.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_buy_tick), null, null);

            tvRideRecord.setTextColor(getResources().getColor(R.color.font_light_black));
            tvRideRecord.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_record), null, null);

            tvMyWallet.setTextColor(getResources().getColor(R.color.font_light_black));
            tvMyWallet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_wallet), null, null);

            tvUseHelp.setTextColor(getResources().getColor(R.color.font_light_black));
            tvChoseSkin.setTextColor(getResources().getColor(R.color.font_light_black));
            tvChoseSkin.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_skin), null, null);
            ivSj.setImageResource(R.drawable.ic_register_arrow_down);

        }
        // The margins are recomputed only when pages exist, since hasBannerAd may have just
        // changed the ratio.
        if (urls.size() > 0) {
            resetScanSize();
            updateLayoutMargins();
            // The page listener is added once; it reads bannerAds captured from the first call,
            // and on each page change reports exposure and analytics for the current item,
            // ignoring any failure.
            if (pageListener == null) {
                pageListener = new PageChangeListener(new PageChangeListener.onPageSelectListener() {
                    @Override
                    public void onPageSelectListener(int position) {
                        try {
                            JiCeUtil.getInstance().exposureStatistics(activity, bannerAds.get(tickBanner.getCurrentItem()));
                            ticketPresenter.reportImpression(bannerAds.get(tickBanner.getCurrentItem()).buryingPointModel);
                            MobUtil.onQrTopBannerAdvEvent(activity, bannerAds.get(tickBanner.getCurrentItem()).title);
                        } catch (Exception e) {

                        }
                    }
                });
                tickBanner.setOnPageChangeListener(pageListener);
            }


            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, urls);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener(position -> onBannerClick(bannerAds, position));
            // Looping is enabled only with more than one page; a single page gets transparent
            // indicator dots instead.
            tickBanner.setCanLoop(urls.size() > 1);
            LinearLayout linearLayout = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            // Indicator dots sit above the ticket-type bar plus 5 dp with an entrance ad, or 45 dp
            // from the bottom without one.
            if (hasBannerAd) {
                layoutParams.bottomMargin = lyChooseTicketType.getHeight() + DensityUtil2.dp2px(activity, 5);
            } else {
                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 45);
            }
            linearLayout.setLayoutParams(layoutParams);


            if (urls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.shape_circle_whitebg, R.drawable.shape_circle_pinkbg});
            } else {
                tickBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            }

        }

        // A scan ad fills the scrolling text line, which is clickable only when the ad has a URL;
        // showTicketTypes then hides the badge, because the line is now visible.
        if (scanAd != null) {
            scrollTextView.setText(scanAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scanAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> onTopAdClick(scanAd, v));
            }
            updateNewCityPosition();
            showTicketTypes();
        }

        if (contentAd != null) {
            try {
                // The content ad's tinyTitle doubles as a background color when it starts with
                // "#"; parse errors are caught.
                if (!TextUtils.isEmpty(contentAd.tinyTitle) && contentAd.tinyTitle.startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(contentAd.tinyTitle));
                }
                if (!TextUtils.isEmpty(contentAd.clickUrl)) {
                    contentLayout.setOnClickListener(v -> onContentAdClick(contentAd, v));
                }
            } catch (Exception e) {
            }
        }

        // menuItems is changed in place: items past index 3 are removed, e.g. six items become
        // four, then a blank placeholder is inserted at index 0, giving five tiles.
        if (menuItems.size() > 0) {
            if (menuItems.size() > 4) {
                int index = 0;
                Iterator<BannerAd> iterator = menuItems.iterator();
                while (iterator.hasNext()) {
                    if (index > 3) {
                        iterator.remove();
                    }
                    index++;
                }
            }
            cityPassList.clear();
            menuLayout.setVisibility(View.VISIBLE);
            BannerAd bannerAd = new BannerAd();
            menuItems.add(0, bannerAd);
            cityPassList.addAll(menuItems);
            if (cityPassAdapter == null) {
                cityPassAdapter = new BaseQuickAdapter<BannerAd, BaseViewHolder>(R.layout.item_ticket_citypass, cityPassList) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, BannerAd bannerAd) {
                        ImageView itemCityPassIv = (ImageView) baseViewHolder.getView(R.id.itemCityPassIv);
                        TextView itemCityPassTv = (TextView) baseViewHolder.getView(R.id.itemCityPassTv);
                        // Position 0 is the placeholder and shows the local "more" icon with the
                        // text 更多城市服务; other positions show only the ad image.
                        if (baseViewHolder.getAdapterPosition() == 0) {
                            itemCityPassTv.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(R.drawable.citypass_more).into(itemCityPassIv);
                            itemCityPassTv.setText("更多城市服务");
                        } else {
                            itemCityPassTv.setVisibility(View.GONE);
                            Glide.with(activity).load(bannerAd.imageUrl).into(itemCityPassIv);
                        }
                    }
                };

                cityPassAdapter.setOnItemClickListener((adapter, view, position2) -> onCityPassItemClick(adapter, view, position2));
                cityPassRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                cityPassRv.setAdapter(cityPassAdapter);
                cityPassRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every tile after the first gets a 12 dp left gap.
                        if (parent.getChildAdapterPosition(view) > 0) {
                            outRect.left = DensityUtil2.dp2px(activity, 12);
                        }
                    }
                });
            } else {
                cityPassAdapter.setNewData(cityPassList);
            }
            // Guides are considered only when the service row is shown, after its data is in
            // place.
            showTicketGuideIfNeeded();
        } else {
            // INVISIBLE keeps the row's space, so the layout below does not move.
            menuLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A popup flag of "1" asks for confirmation first; either way the action is chosen in order:
     * redirectParam JSON with "userName" and "path" opens the mini program, else clickUrl opens a
     * web page, else tinyContent is shown as HTML. Click analytics are sent only for the first
     * two.
     */
    private void onBannerClick(List<BannerAd> bannerAds, int position) {
        if (StringUtils.equals("1", bannerAds.get(position).is_popup)) {//需要弹出对话框
            new MessageDialog(activity, getString(R.string.notice), "即将离开Metro大都会，打开其他应用", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    if (!TextUtils.isEmpty(bannerAds.get(position).redirectParam)) {
                        Map map = JsonUtil.jsonToObject(bannerAds.get(position).redirectParam, Map.class);
                        WechatMiniUtil.callWxMiNiProgram(activity, (String) map.get("userName"), (String) map.get("path"));
                        MobUtil.onQrTopBannerEvent(activity, bannerAds.get(position).title);
                        JiCeUtil.getInstance().clickStatistics(activity, bannerAds.get(position));
                        if (bannerAds.get(position) != null) {
                            ticketPresenter.reportClick(bannerAds.get(position).buryingPointModel);
                        }
                    } else if (!TextUtils.isEmpty(bannerAds.get(position).clickUrl)) {
                        MetroNavigator.openH5WithLoginCheck(activity, bannerAds.get(position).title, bannerAds.get(position).clickUrl);
                        MobUtil.onQrTopBannerEvent(activity, bannerAds.get(position).title);
                        JiCeUtil.getInstance().clickStatistics(activity, bannerAds.get(position));
                        if (bannerAds.get(position) != null) {
                            ticketPresenter.reportClick(bannerAds.get(position).buryingPointModel);
                        }
                    } else if (!TextUtils.isEmpty(bannerAds.get(position).tinyContent)) {
                        HtmlBean htmlBean = new HtmlBean(bannerAds.get(position).tinyTitle, bannerAds.get(position).tinyContent);
                        MetroNavigator.openHtml(activity, htmlBean);
                    }
                }
            }).showDialog().setCancelValue("取消").setSureValue("确认");
        } else {
            if (!TextUtils.isEmpty(bannerAds.get(position).redirectParam)) {
                Map map = JsonUtil.jsonToObject(bannerAds.get(position).redirectParam, Map.class);
                WechatMiniUtil.callWxMiNiProgram(activity, (String) map.get("userName"), (String) map.get("path"));
                MobUtil.onQrTopBannerEvent(activity, bannerAds.get(position).title);
                JiCeUtil.getInstance().clickStatistics(activity, bannerAds.get(position));
                if (bannerAds.get(position) != null) {
                    ticketPresenter.reportClick(bannerAds.get(position).buryingPointModel);
                }
                return;
            }
            if (!TextUtils.isEmpty(bannerAds.get(position).clickUrl)) {
                MetroNavigator.openH5WithLoginCheck(activity, bannerAds.get(position).title, bannerAds.get(position).clickUrl);
                MobUtil.onQrTopBannerEvent(activity, bannerAds.get(position).title);
                JiCeUtil.getInstance().clickStatistics(activity, bannerAds.get(position));
                if (bannerAds.get(position) != null) {
                    ticketPresenter.reportClick(bannerAds.get(position).buryingPointModel);
                }
                return;
            }

            if (!TextUtils.isEmpty(bannerAds.get(position).tinyContent)) {
                HtmlBean htmlBean = new HtmlBean(bannerAds.get(position).tinyTitle, bannerAds.get(position).tinyContent);
                MetroNavigator.openHtml(activity, htmlBean);
            }
        }
    }

    /**
     * Opens the scan ad URL with a login check and records the click event.
     */
    private void onTopAdClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);

        MobUtil.onQrTopEvent(activity, ad.title);
    }

    private void onContentAdClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);

    }

    /**
     * Position 0 is the placeholder tile and does nothing; tiles with an empty imageUrl are
     * ignored too. The action order is native clickType, then clickUrl, then tinyContent, behind
     * the same optional confirm as banners.
     */
    private void onCityPassItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position > 0) {
            if (TextUtils.isEmpty(cityPassAdapter.getItem(position).imageUrl)) {
                return;
            }
            final BannerAd banner = cityPassAdapter.getItem(position);
            if (StringUtils.equals("1", banner.is_popup)) {//需要弹出对话框
                new MessageDialog(activity, getString(R.string.notice), "即将离开Metro大都会，打开其他应用", true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        if (StringUtils.equals(banner.clickType, "native")) {
                            MetroNavigator.handleShortcutCode(activity, banner.clickUrl);
                        } else if (!TextUtils.isEmpty(banner.clickUrl)) {
                            MetroNavigator.openH5WithLoginCheck(activity, "", banner.clickUrl);
                            MobUtil.onQrCityPassEvent(activity, banner.title);
                        } else if (!TextUtils.isEmpty(banner.tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(banner.tinyTitle, banner.tinyContent);
                            MetroNavigator.openHtml(activity, htmlBean);
                        }

                    }
                }).showDialog().setCancelValue("取消").setSureValue("确认");
            } else {
                if (StringUtils.equals(banner.clickType, "native")) {
                    MetroNavigator.handleShortcutCode(activity, banner.clickUrl);
                } else if (!TextUtils.isEmpty(banner.clickUrl)) {
                    MetroNavigator.openH5WithLoginCheck(activity, "", banner.clickUrl);
                    MobUtil.onQrCityPassEvent(activity, banner.title);
                } else if (!TextUtils.isEmpty(banner.tinyContent)) {
                    HtmlBean htmlBean = new HtmlBean(banner.tinyTitle, banner.tinyContent);
                    MetroNavigator.openHtml(activity, htmlBean);
                }

            }


        }
    }

    /**
     * Passes the flag to the ride menu's BOM entry; the menu exists from initView onwards.
     */
    @Override
    public void setBannerVisible(boolean hide) {
        if (rideMenuDialog != null) {
            rideMenuDialog.setBomGone(hide);
        }
    }

    /**
     * The flag controls only the skin entry's visibility.
     */
    @Override
    public void setScanEnabled(boolean visible) {
        tvChoseSkin.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is built once with the presenter's data service and this fragment; each call
     * replaces its data before showing it.
     */
    @Override
    public void showQrMarchants(List<QrMarchant> list) {
        merchants = list;
        if (qrMerchantDialog == null) {
            qrMerchantDialog = new MerchantQrListDialog(activity, merchants, ticketPresenter.getDataService(), this);
        }
        qrMerchantDialog.setData(merchants);
        qrMerchantDialog.show();
    }

    /**
     * An empty URL does nothing.
     */
    @Override
    public void showPaySecondTitle(String url) {
        if (!TextUtils.isEmpty(url)) {
            MetroNavigator.openH5WithLoginCheck(getActivity(), "", url);
        }
    }

    /**
     * Shows the busy layer; this method never hides it.
     */
    @Override
    public void onQrCodeBusy() {
        layBoom.setVisibility(View.VISIBLE);
    }

    private boolean layoutReady;


    /**
     * Shows six highlight guides on top of each other; saveTicketTips runs first, so the guides
     * never appear again even if showing them fails.
     */
    private void showTicketGuides() {
        AppUserInfoUitl.getInstance().saveTicketTips();

        // 1. Title guide
        GuideBuilder builder1 = new GuideBuilder();
        // Each guide highlights one view (title, buy ticket, QR image, pay-type row, switch
        // button, scan layer) with its own layout and offsets.
        builder1.setTargetView(tvQrCodeTitle);
        builder1.setOffsetX(200);
        builder1.setRadius(10);
        builder1.setOffsetY(0);
        builder1.setOverlayClickable(true);
        builder1.setViewProvider(new GuideViewProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.view_ticket_title_guide, null);
            }

            @Override
            public int getCornerRadius() {
                return 16;
            }

            @Override
            public int getOffsetX() {
                return 20;
            }

            @Override
            public int getOffsetY() {
                return -10;
            }

            @Override
            public int getAnchor() {
                return 5;
            }
        });
        GuideController guide1 = builder1.build();
        guide1.show(activity);

        // 2. Buy ticket guide
        GuideBuilder builder2 = new GuideBuilder();
        builder2.setTargetView(tvBuyTick);
        builder2.setOffsetX(0);
        builder2.setRadius(10);
        builder2.setOffsetY(0);
        builder2.setOverlayClickable(true);
        builder2.setViewProvider(new GuideViewProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.view_buy_ticket_guide, null);
            }

            @Override
            public int getCornerRadius() {
                return 16;
            }

            @Override
            public int getOffsetX() {
                return 40;
            }

            @Override
            public int getOffsetY() {
                return 0;
            }

            @Override
            public int getAnchor() {
                return 5;
            }
        });
        GuideController guide2 = builder2.build();
        guide2.show(activity);

        // 3. QR code guide
        GuideBuilder builder3 = new GuideBuilder();
        builder3.setTargetView(qrImageView);
        builder3.setOffsetX(0);
        builder3.setRadius(10);
        builder3.setOffsetY(0);
        builder3.setOverlayClickable(true);
        builder3.setViewProvider(new GuideViewProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.view_qr_code_guide, null);
            }

            @Override
            public int getCornerRadius() {
                return 32;
            }

            @Override
            public int getOffsetX() {
                return 0;
            }

            @Override
            public int getOffsetY() {
                return 0;
            }

            @Override
            public int getAnchor() {
                return 5;
            }
        });
        GuideController guide3 = builder3.build();
        guide3.show(activity);

        // 4. Pay way guide
        GuideBuilder builder4 = new GuideBuilder();
        builder4.setTargetView(layChangePayType);
        builder4.setOffsetX(0);
        builder4.setRadius(0);
        builder4.setOffsetY(0);
        builder4.setOverlayClickable(true);
        builder4.setViewProvider(new GuideViewProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.view_pay_way_guide, null);
            }

            @Override
            public int getCornerRadius() {
                return 32;
            }

            @Override
            public int getOffsetX() {
                return 0;
            }

            @Override
            public int getOffsetY() {
                return 0;
            }

            @Override
            public int getAnchor() {
                return 5;
            }
        });
        GuideController guide4 = builder4.build();
        guide4.show(activity);

        // 5. Ticket switch guide
        GuideBuilder builder5 = new GuideBuilder();
        builder5.setTargetView(flSwitch);
        builder5.setOffsetX(0);
        builder5.setRadius(0);
        builder5.setOffsetY(0);
        builder5.setOverlayClickable(true);
        builder5.setViewProvider(new GuideViewProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.view_ticket_type_view, null);
            }

            @Override
            public int getCornerRadius() {
                return 32;
            }

            @Override
            public int getOffsetX() {
                return 0;
            }

            @Override
            public int getOffsetY() {
                return 0;
            }

            @Override
            public int getAnchor() {
                return 5;
            }
        });
        GuideController guide5 = builder5.build();
        guide5.show(activity);

        // 6. Sure tip guide
        GuideBuilder builder6 = new GuideBuilder();
        builder6.setTargetView(layScan);
        builder6.setOffsetX(0);
        builder6.setRadius(0);
        builder6.setOffsetY(0);
        builder6.setOverlayClickable(true);
        builder6.setViewProvider(new GuideViewProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.view_ticket_sure_guide, null);
            }

            @Override
            public int getCornerRadius() {
                return 32;
            }

            @Override
            public int getOffsetX() {
                return 0;
            }

            @Override
            public int getOffsetY() {
                return 10;
            }

            @Override
            public int getAnchor() {
                return 4;
            }
        });
        // Only the last guide, shown on top, has a dismiss listener; closing it closes the other
        // five in reverse order.
        builder6.setOnDismissListener(new GuideBuilder.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (guide5 != null) {
                    guide5.dismiss();
                }
                if (guide4 != null) {
                    guide4.dismiss();
                }
                if (guide3 != null) {
                    guide3.dismiss();
                }
                if (guide2 != null) {
                    guide2.dismiss();
                }
                if (guide1 != null) {
                    guide1.dismiss();
                }
            }

            @Override
            public void onSkip() {

            }
        });
        GuideController guide6 = builder6.build();
        guide6.show(activity);
    }

    /**
     * After 200 ms positions the new-city hint 45 dp above the QR title, summing the tops of the
     * title, its bar and the scan layer, and starts it at half the screen width.
     */
    public void updateNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = TicketFragmentNew.this.getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    params.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    params.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(params);
                } catch (Exception e) {

                }
            }
        }, 200);

    }

    /**
     * Fits the downloaded bitmap to the scan background view on an IO thread and sets it on the
     * main thread; the subscription is registered with the presenter through addSubscription.
     */
    private void blurScanBackground(final Bitmap resource, ImageView view) {
        ticketPresenter.addSubscription(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap scaledBitmap = resource;
                float bitmapWidth = scaledBitmap.getWidth();
                float bitmapHeight = scaledBitmap.getHeight();
                float canvasWidth = view.getWidth();
                float canvasHeight = view.getHeight();

                // Only bitmaps narrower than the view are scaled, by the smaller of the two
                // view/bitmap ratios, e.g. 500 x 2000 into 1000 x 1000 uses min(2.0, 0.5) = 0.5
                // and gives 250 x 1000.
                if (bitmapWidth < canvasWidth) {
                    float widthPercent = canvasWidth / bitmapWidth;
                    float heightPercent = canvasHeight / bitmapHeight;

                    LogUtil.d("widthPercent = " + widthPercent + " --- heightPercent = " + heightPercent);

                    float finalPercent = Math.min(widthPercent, heightPercent);
                    LogUtil.d("finalPercent = " + finalPercent);

                    Matrix matrix = new Matrix();
                    matrix.postScale(finalPercent, finalPercent);

                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                            (int) bitmapWidth, (int) bitmapHeight, matrix, true);
                }

                // The crop keeps the bottom part: e.g. a 1200 x 1500 bitmap in a 1080 x 600 view
                // starts at y = 900 and keeps 600 rows; a bitmap shorter than the view is passed
                // on whole.
                float detalMargin = scaledBitmap.getHeight() - canvasHeight;
                bitmapWidth = scaledBitmap.getWidth();
                bitmapHeight = scaledBitmap.getHeight();

                //根据自身变量的大小来截取适当的size
                if (bitmapHeight < canvasHeight) {
                    e.onNext(scaledBitmap);
                } else {
                    e.onNext(Bitmap.createBitmap(scaledBitmap, 0, (int) detalMargin, (int) bitmapWidth, (int) (canvasHeight)));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                setScanBackground(bitmap);
            }
        }));
    }

    /**
     * Sets the processed bitmap on ivScanBgc; a null bitmap leaves the background unchanged.
     */
    private void setScanBackground(Bitmap blurredBitmap) {
        if (blurredBitmap != null) {
            ivScanBgc.setImageBitmap(blurredBitmap);
        }
    }

    /**
     * Two-page adapter that reuses the cached page views; its decisions read errorCode, payStatus
     * and the singleton state at the moment the pager instantiates a page.
     */
    private class TicketPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Zero pages until initView fills tabTitles, two afterwards.
            return tabTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                // The page view is inflated once and re-added on every rebuild, since destroyItem
                // only detaches it.
                if (scanPageView == null) {
                    scanPageView = LayoutInflater.from(activity).inflate(R.layout.view_lay_scan_code, null);
                }
                View layNoOpen = scanPageView.findViewById(R.id.layNoOpen);
                ImageView ivQrStatus = scanPageView.findViewById(R.id.ivQrStatus);
                ivQrStatus.setImageResource(R.drawable.icon_qr_qianfei);
                View layScanCode = scanPageView.findViewById(R.id.layScanCode);
                // The shared QR fields follow the current page only, so after a page change they
                // point at the newly current page's views once it is re-instantiated.
                if (viewPager.getCurrentItem() == position) {
                    qrScanLayout = ((LinearLayout) scanPageView.findViewById(R.id.layScanCode));
                    qrImageView = ((ImageView) scanPageView.findViewById(R.id.imgScanCode));
                    qrTipText = ((TextView) scanPageView.findViewById(R.id.tvQrCodeTip));
                }
                // For QR index 0 with "metropay" only payStatus counts; for other pay types, and
                // for any non-zero index, the nine notice codes in errorCode select the notice
                // layout and all other values the code layout.
                if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 0) {
                    if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
                        if (payStatus == 2) {
                            ivQrStatus.setImageResource(R.drawable.ic_warning);
                            layScanCode.setVisibility(View.GONE);
                            layNoOpen.setVisibility(View.VISIBLE);
                        }
                        if (payStatus == 1 || payStatus == 0) {
                            layScanCode.setVisibility(View.VISIBLE);
                            layNoOpen.setVisibility(View.GONE);
                        }
                    } else if (!StringUtils.equals("3301", errorCode)
                            && !StringUtils.equals("3506", errorCode)
                            && !StringUtils.equals("3504", errorCode)
                            && !StringUtils.equals("5007", errorCode)
                            && !StringUtils.equals("6001", errorCode)
                            && !StringUtils.equals("5008", errorCode)
                            && !StringUtils.equals("6003", errorCode)
                            && !StringUtils.equals("5009", errorCode)
                            && !StringUtils.equals("5004", errorCode)
                    ) {
                        layScanCode.setVisibility(View.VISIBLE);
                        layNoOpen.setVisibility(View.GONE);
                    } else {
                        layScanCode.setVisibility(View.GONE);
                        layNoOpen.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!StringUtils.equals("3301", errorCode)
                            && !StringUtils.equals("3506", errorCode)
                            && !StringUtils.equals("3504", errorCode)
                            && !StringUtils.equals("5007", errorCode)
                            && !StringUtils.equals("6001", errorCode)
                            && !StringUtils.equals("5008", errorCode)
                            && !StringUtils.equals("6003", errorCode)
                            && !StringUtils.equals("5009", errorCode)
                            && !StringUtils.equals("5004", errorCode)
                    ) {
                        layScanCode.setVisibility(View.VISIBLE);
                        layNoOpen.setVisibility(View.GONE);
                    } else {
                        layScanCode.setVisibility(View.GONE);
                        layNoOpen.setVisibility(View.VISIBLE);
                    }
                }
                container.addView(scanPageView);
                return scanPageView;
            } else {
                if (familyPageView == null) {
                    familyPageView = LayoutInflater.from(activity).inflate(R.layout.view_lay_scan_code, null);
                }
                View layNoOpen = familyPageView.findViewById(R.id.layNoOpen);
                View layScanCode = familyPageView.findViewById(R.id.layScanCode);
                TextView tvFamilyOpen = familyPageView.findViewById(R.id.tvFamilyOpen);
                TextView tvTips = familyPageView.findViewById(R.id.tvTips);
                TextView tvTips2 = familyPageView.findViewById(R.id.tvTips2);
                ImageView ivQrStatus = familyPageView.findViewById(R.id.ivQrStatus);
                // The peer page uses its own status icon and, for getActiveFamily 0 or -2, always
                // shows the open prompt whatever errorCode holds.
                ivQrStatus.setImageResource(R.drawable.icon_open_hometick);
                if (viewPager.getCurrentItem() == position) {
                    qrScanLayout = ((LinearLayout) familyPageView.findViewById(R.id.layScanCode));
                    qrImageView = ((ImageView) familyPageView.findViewById(R.id.imgScanCode));
                    qrTipText = ((TextView) familyPageView.findViewById(R.id.tvQrCodeTip));
                }
                // 0 shows has_no_open_tick and -2 has_no_open_tick_use; both buttons load the
                // metro pay account.
                if (AppUserInfoUitl.getInstance().getActiveFamily() == 0) {
                    layNoOpen.setVisibility(View.VISIBLE);
                    layScanCode.setVisibility(View.GONE);
                    tvTips.setText(getString(R.string.has_no_open_tick));
                    tvTips2.setVisibility(View.VISIBLE);
                    tvFamilyOpen.setText(getText(R.string.goactived));
                    tvFamilyOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFamilyTicketOpen(v);
                        }
                    });
                } else if (AppUserInfoUitl.getInstance().getActiveFamily() == -2) {
                    layNoOpen.setVisibility(View.VISIBLE);
                    layScanCode.setVisibility(View.GONE);
                    tvTips.setText(getString(R.string.has_no_open_tick_use));
                    tvTips2.setVisibility(View.VISIBLE);
                    tvFamilyOpen.setText(getText(R.string.goactived));
                    tvFamilyOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onActiveTicketOpen(v);
                        }
                    });
                } else if (!StringUtils.equals("3301", errorCode)
                        && !StringUtils.equals("3506", errorCode)
                        && !StringUtils.equals("3504", errorCode)
                        && !StringUtils.equals("5007", errorCode)
                        && !StringUtils.equals("6001", errorCode)
                        && !StringUtils.equals("5008", errorCode)
                        && !StringUtils.equals("6003", errorCode)
                        && !StringUtils.equals("5009", errorCode)
                        && !StringUtils.equals("5004", errorCode)
                ) {
                    layNoOpen.setVisibility(View.GONE);
                    layScanCode.setVisibility(View.VISIBLE);
                } else {
                    layNoOpen.setVisibility(View.VISIBLE);
                    layScanCode.setVisibility(View.GONE);
                }
                container.addView(familyPageView);
                return familyPageView;
            }
        }

        private void onFamilyTicketOpen(View v) {
            ticketPresenter.loadMetroPayAccount();
        }

        private void onActiveTicketOpen(View v) {
            ticketPresenter.loadMetroPayAccount();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate both
            // pages, which is how state changes reach the page layouts.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view only; the cached field keeps it for the next instantiateItem.
            container.removeView((View) object);
        }
    }

    /**
     * Pausing stops and drops the manager through showLoginTips and stops the banner's
     * auto-scroll; failures are printed and ignored.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        try {
            showLoginTips();
            if (tickBanner != null) {
                tickBanner.stopTurning();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Restores the page saved by the page listener, e.g. the peer page if the user left from
        // there.
        if (AppUserInfoUitl.getInstance().getCurrentQrPage() != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(AppUserInfoUitl.getInstance().getCurrentQrPage());
        }
        // Starts a new code round and resumes banner turning every 4500 ms.
        ticketPresenter.requireLogin();
        tickBanner.startTurning(4500);

        // An open family dialog on the peer page gets a fresh list, and an open metro pay dialog
        // on the single page gets fresh pay types; an open pay-type switch dialog needs no reload.
        if (viewPager.getCurrentItem() == 1 && familyDialog != null && familyDialog.isShowing()) {
            ticketPresenter.loadFamilyTicketList();
            return;
        }
        if (viewPager.getCurrentItem() == 0 && switchPayTypeDialog != null && switchPayTypeDialog.isShowing()) {
            return;
        }
        if (viewPager.getCurrentItem() == 0 && switchMetroPayDialog != null && switchMetroPayDialog.isShowing()) {
            ticketPresenter.loadMetroPayTypes();
        }
    }
}
