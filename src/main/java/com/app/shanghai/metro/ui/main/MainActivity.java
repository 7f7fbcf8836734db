/*
 * Hosts the app's bottom-tab screens in one container, building each tab's fragment on first
 * selection and afterwards switching by hiding every tagged fragment and showing the chosen one.
 * Tab changes arrive from the navigation view's listener into selectTab, which also drives
 * analytics, the offline tip and screen brightness; the ticket tab's fragment is picked by the
 * current city and is torn down and rebuilt by removeTicketFragment and switchCity. Incoming
 * intents, deep-link URIs, EventBus login, push and brightness events, network changes and
 * presenter callbacks all end up in that same tab state. The fields currentTab, pendingUri and
 * pendingHost carry state between these paths, so a deep link that needs login can finish after a
 * later login event.
 */
package com.app.shanghai.metro.ui.main;

import abc.util.ActivityBinder;
import app.util.DateUtils;
import abc.util.ToastUtil;
import app.component.HasComponent;
import app.di.ViewInjector;
import app.model.AdvertItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
import butterknife.BindView;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.AppEvents.LoginEvent;
import com.app.shanghai.metro.AppEvents.ToggleEvent;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.service.NotificationHelper;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.home.HomeFragmentNew;
import com.app.shanghai.metro.ui.mine.MineFragmentNew;
import com.app.shanghai.metro.ui.shopping.ShoppingFragment;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsdeTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.chongqing.ChongQingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DaLianTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuhan.WuHanTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment;
import com.app.shanghai.metro.utils.ActivityManagerA;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.LoginOutDialog;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MainBottomNavigationView;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.MessagePermissionDialog;
import com.app.shanghai.metro.widget.PopBannerDialog;
import com.app.shanghai.metro.widget.PushDialog;
import com.app.shanghai.metro.widget.update.UpdateDialog;
import com.mpaas.mas.adapter.api.MPLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView, HasComponent<ViewInjector> {

    /**
     * Injected in initInjector and used from initView onward; setPresenter attaches this activity
     * as its view.
     */
    @Inject
    MainPresenter presenter;
    @Inject
    AppBaseInfoUtil baseInfoUtil;
    @BindView(R.id.rl_fragment_content)
    FrameLayout rlContent;
    @BindArray(R.array.main_tabs)
    String[] mTabArray;
    @BindView(R.id.main_bv)
    MainBottomNavigationView mNavigationView;
    @BindView(R.id.main_tip_network)
    TextView mTvNetwork;
    @BindView(R.id.guide1)
    LinearLayout guide1;
    @BindView(R.id.guide2)
    LinearLayout guide2;
    @BindView(R.id.tv_mine_count)
    TextView tv_mine_count;
    /**
     * Each tab's fragment stays null until its tab is first selected; a null field is what makes
     * selectTab create and add it rather than show it.
     */
    private BaseFragment homeFragment, tripFragment, ticketFragment, shoppingFragment, mineFragment;
    /**
     * Index of the visible tab, or -1 when none is; selectTab returns early when asked for this
     * same index, so callers that must rebuild a tab reset it to -1 first.
     */
    public int currentTab = -1;
    /**
     * isScreenBright follows the last ToggleEvent and decides whether the brightness observer may
     * clear the window's brightness override.
     */
    private boolean hasDateRange, isScreenBright;
    private String startDate, endDate;
    private ViewInjector injector;
    private RxPermissions permissionChecker;
    private String stationName;
    /**
     * Set in initView; getPictureCache returns null until it is set.
     */
    public static MainActivity instance;
    private AdvertItem pictureCache;
    private String currentCityCode;
    /**
     * Starts true and is never changed here, so isWithinPushWindow's result depends on
     * hasDateRange and the dates.
     */
    private boolean pushEnabled = true;
    private NotificationHelper notificationHelper;
    /**
     * The URI and host of a deep link waiting to be handled; pendingHost is cleared to "" once the
     * link has been acted on, so openPendingLottery does not repeat it.
     */
    private Uri pendingUri;
    private String pendingHost;
    /**
     * Banner titles already shown by this activity instance, kept only in memory; this is what
     * limits "everytime" banners to once per launch.
     */
    private ArrayList<String> shownBannerTitles = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language saved under "language", so resources load in
        // that language from the start.
        String lan = SharePreferenceUtils.getString("language");
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, lan));
    }
    /**
     * Gates push messages: false when pushes are disabled, true when no date range is set, and
     * otherwise decided by comparing the current date against startDate and endDate.
     */
    private boolean isWithinPushWindow() {
        boolean dateEffective;
            if (pushEnabled) {
                if (hasDateRange) {
                    //当前日期
                    String currentDate = DateUtils.getCurrentDate();
                    if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                        if (DateUtils.compareDate(startDate, endDate) > 0) {
                            dateEffective = DateUtils.compareDate(currentDate, startDate) > 0 || DateUtils.compareDate(currentDate, endDate) < 0;
                        } else {
                            dateEffective = DateUtils.compareDate(currentDate, startDate) < 0 && DateUtils
                                    .compareDate(currentDate, endDate) > 0;
                        }
                    } else {
                        dateEffective = false;
                    }
                } else {
                    dateEffective = true;
                }
            } else {
                dateEffective = false;
            }
         return dateEffective;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushMsg(PushMsgBean msgBean) {
        // Messages whose id contains "pushLogout" are dropped before any other check.
        if(msgBean.getId().contains("pushLogout")){
            return;
        }
        // 未在有效期内
        if (!isWithinPushWindow()) {
            return;
        }

        // Each accepted message gives both an in-app dialog and a system notification; the
        // notification helper is created once and reused.
        if (msgBean != null) {
            new PushDialog(this,msgBean).show();
            if (notificationHelper == null) {
                notificationHelper = new NotificationHelper(this);
            }
            notificationHelper.showNotification(msgBean.getTitle(), msgBean.getContent(), MetroNavigator.createPushPendingIntent(this,msgBean));
        }
    }


    /**
     * Runs for every tab selection from the navigation view, and is also called directly by
     * switchCity.
     */
    public void selectTab(int position) {
        ActivityBinder.setStatusBarColor(this,R.color.transparent);
        // Clears FLAG_SECURE even when the same tab is reselected, since this runs before the
        // early returns below.
        clearSecureFlag();
        // Tab 2 is refused below Lollipop; currentTab is left unchanged, so the previous tab stays
        // current.
        if(position == 2&& Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            new MessageDialog(this, getString(R.string.warm_notice), getString(R.string.notes_android_5_0), false, null).show();
            return;
        }
        if (currentTab == position) {
            return;
        }
        currentTab = position;
        //无网时 乘车、发现、我的页面不显示网络问题提示
        if (!mNetStatus) {
            if (position == 2 || position == 3 || position == 4) {
                mTvNetwork.setVisibility(View.GONE);
            } else {
                mTvNetwork.setVisibility(View.VISIBLE);
            }
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Hides every fragment found by a tab tag so that only the one shown below stays visible;
        // tags come from the main_tabs array in tab order.
        for (String tag : mTabArray) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                ft.hide(fragment);
            }
        }

        switch (position) {
            case 0: // 首页
                MobUtil.onHome(this, "首页");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Home.getPositionCode());
                if (homeFragment == null) {
                    homeFragment = new HomeFragmentNew();
                    ft.add(R.id.containerLayout, homeFragment, mTabArray[0]);
                } else
                    ft.show(homeFragment);
                //恢复系统亮度
                resetScreenBrightness();
                break;
            case 1://出行
                MobUtil.onTrip(this, "出行");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Trip.getPositionCode());
                if (tripFragment == null) {
                    tripFragment = TripFragmentNewSDK.newInstance(stationName);
                    ft.add(R.id.containerLayout, tripFragment, mTabArray[1]);
                } else
                    ft.show(tripFragment);

                // Called on every selection of tab 1, including the first, after the fragment has
                // been added to the transaction.
                presenter.onTripTabSelected(tripFragment, this, rlContent);
                //恢复系统亮度
                resetScreenBrightness();
                break;
            case 2://票务
                MobUtil.onTick(this, "乘车");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Ride.getPositionCode());
                QrMarchant markerCity = AppUserInfoUitl.getInstance().getCurrentCity();
                // With no saved city the Shanghai code is used, which falls through every city
                // branch below and gives TicketFragmentNew.
                String code = markerCity == null ? CityCode.CityCodeSh.getCityCode() : markerCity.merchantId;
                if (ticketFragment == null) {
                    // The fragment class is chosen by matching the merchant id against each city
                    // code; an unmatched city marked isInterconnection gets
                    // AliPayInsdeTicketFragment built from that city, and any other city gets
                    // TicketFragmentNew.
                    if (StringUtils.equals(code, CityCode.CityCodeXm.getCityCode())) {
                        ticketFragment = new XiaMenTicketFragment();
                    } else if (StringUtils.equals(code, CityCode.CityCodeHf.getCityCode())) {
                        ticketFragment = new HeFeiTicketFragment();
                    } else if (StringUtils.equals(code, CityCode.CityCodeNj.getCityCode())) {
                        ticketFragment = new NanJingTicketFragment();
                    } else if (StringUtils.equals(code, CityCode.CityCodeSz.getCityCode())) {
                        ticketFragment = new SuZhouTicketFragment();
                    } else if (StringUtils.equals(code, CityCode.CityCodeWx.getCityCode())) {
                        ticketFragment = new WuXiTicketFragment();
                    } else if (StringUtils.equals(code, CityCode.CityCodeCz.getCityCode())) {
                        ticketFragment = new ChangZhouTicketFragment();
                    } else if (StringUtils.equals(code, CityCode.CityCodeBj.getCityCode())) {
                        ticketFragment = new BeiJingTicketFragment();
                    }
                    else if (StringUtils.equals(code, CityCode.CityCodeDl.getCityCode())) {
                        ticketFragment = new DaLianTicketFragment();
                    }else if (StringUtils.equals(code, CityCode.CityCodeGz.getCityCode())) {
                        ticketFragment = new GuangZhouTicketFragment();
                    }else if (StringUtils.equals(code, CityCode.CityCodeCq.getCityCode())) {
                        ticketFragment = new ChongQingTicketFragment();
                    }else if (StringUtils.equals(code, CityCode.CityCodeTj.getCityCode())) {
                        ticketFragment = new TianJingTicketFragment();
                    }else if (StringUtils.equals(code, CityCode.CityCodeHHHT.getCityCode())) {
                        ticketFragment = new HuHeHaoTeTicketFragment();
                    }
                    else if (StringUtils.equals(code, CityCode.CityCodeWh.getCityCode())) {
                        ticketFragment = new WuHanTicketFragment();
                    } else if (markerCity != null && markerCity.isInterconnection) {
                        ticketFragment = AliPayInsdeTicketFragment.newInstance(markerCity);
                    }
                    else {
                        ticketFragment = new TicketFragmentNew();
                    }
                    // Remembers which city the ticket fragment was built for; switchCity compares
                    // against this to skip a rebuild for the same city.
                    currentCityCode = code;
                    ft.add(R.id.containerLayout, ticketFragment, mTabArray[2]);
                } else
                    ft.show(ticketFragment);
                break;
            case 3://发现
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Found.getPositionCode());
                MobUtil.onExplore(this, "发现");
                //恢复系统亮度
                resetScreenBrightness();
                if (shoppingFragment == null) {
                    shoppingFragment = new ShoppingFragment();
                    ft.add(R.id.containerLayout, shoppingFragment, mTabArray[3]);
                } else
                    ft.show(shoppingFragment);
                break;
            case 4://我的
                MobUtil.onMine(this, "我的");
                JiCeUtil.getInstance().exposureStatistics(this, JiCeUtil.JiCePositionCode.Mine.getPositionCode());
                //恢复系统亮度
                resetScreenBrightness();
                if (mineFragment == null) {
                    mineFragment = new MineFragmentNew();
                    ft.add(R.id.containerLayout, mineFragment, mTabArray[4]);
                } else
                    ft.show(mineFragment);
                presenter.onMineTabSelected(this, rlContent);
                break;
            default:
                break;
        }
        // Runs on every tab change, whichever tab was chosen, once the trip fragment exists.
        if (tripFragment != null) {
            ((TripFragmentNewSDK) tripFragment).clearMapView();
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, at the cost of losing it if the state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 移除门票Fragent
     */
    public void removeTicketFragment() {
        // Removing and nulling the fragment makes the next selection of tab 2 build a new one for
        // the current city.
        if (ticketFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(ticketFragment);
            ticketFragment = null;
            transaction.commitAllowingStateLoss();
        }
        // currentTab is reset to -1 first because selectTab ignores a request for the tab that is
        // already current.
        if (currentTab == 2) {
            currentTab = -1;
            selectTicketTab();
        }
    }

    @Override
    public void showCouponCount(int couponCount) {
        // The count is stored before the badge is updated, because updateCouponBadge reads it back
        // from AppUserInfoUitl.
        AppUserInfoUitl.getInstance().saveUserCoupon(couponCount);
        updateCouponBadge();

    }

    @Override
    public void showUpdateDialog(final ClientUpgradeRes mClientUpgradeRes) {
        // Any exception from building or showing the update dialog is swallowed, so a failed
        // prompt leaves the rest of startup running.
        try {
            new UpdateDialog(this, mClientUpgradeRes).show();
        } catch (Exception e) {
            //忽略弹窗异常
        }

    }

    public AppBaseInfoUtil getBaseInfoUtil() {
        return baseInfoUtil;
    }

    @Override
    public ViewInjector getComponent() {
        return injector;
    }

    public AdvertItem getPictureCache() {
        // Returns null until initView has set the static instance, even if a cached item would
        // otherwise be available.
        if (instance != null) {
            return pictureCache;
        } else {
            return null;
        }
    }

    @Override
    public void initData() {
        // 启动数据打点
        MPLogger.reportLaunchTime(this);
        // 判断是否为二维码进入
        if (!handleDeepLinkIntent(getIntent())){
            mNavigationView.setSelectTab(0);
        }

        //删除SD卡上的metro目录
        RxPermissions permissionChecker = new RxPermissions(this);
        //判断是否有存储权限
        boolean hasPermission = permissionChecker.isGranted("android.permission.WRITE_EXTERNAL_STORAGE");

        // Deletes the "metro" folder under the SD card base directory only when storage write
        // permission is already granted; a failed delete is only logged.
        if (hasPermission) {

            File file = new File(SDCardHelper.getSDCardBaseDir()
                    + File.separator + "metro");
            try {
                SDCardHelper.removeFilesFromSDCard(file);
            } catch (Exception e) {
                com.elvishew.xlog.XLog.Log.d("TicketFragment", "删除metro目录失败:" + e.getMessage());
            }
        }

        // Sets the initial offline tip from the current network state.
        if (mNetStatus) {
            mTvNetwork.setVisibility(View.GONE);
        } else {
            mTvNetwork.setVisibility(View.VISIBLE);
        }
        // Starts the card service and fires the presenter's startup requests, whose results come
        // back through showUpdateDialog, showPopBanners and the other view callbacks.
        MetroNavigator.startCardService(this);
        presenter.checkAppUpdate();
        presenter.requestPopBanners();
        presenter.requestAppConfig();
        presenter.requestMessages();

        // 注册屏幕亮度变化监听器
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
        presenter.onContentReady(this, rlContent);
        // A data URI is kept as the pending deep link and handled at once; without one, the
        // navigation view is asked to select currentTab again.
        Uri uri = getIntent().getData();
        pendingUri = uri;
        if (uri != null){
            pendingHost = pendingUri.getHost();
            handlePendingDeepLink();
        }else {
            mNavigationView.setSelectTab(currentTab);
        }
    }

    @Override
    public void initInjector() {
        // Must run before initView, because presenter and baseInfoUtil are only set by this
        // injection.
        injector = getDataServiceComponent();
        injector.inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The presenter is registered here and unregistered in onDestroy.
        presenter.handleIntent(getIntent(), this);
        presenter.register(this);
        permissionChecker = new RxPermissions(this);
        // Publishes this activity through the static field and loads the picture cache saved under
        // "PICTUREKEY".
        instance = this;
        pictureCache = SharePreferenceUtils.getObject("PICTUREKEY",AdvertItem.class);
        // Every tab the navigation view selects goes through selectTab.
        mNavigationView.setOnTabSelectListener(this::selectTab);
        // 注册语言变化广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeReceiver, intentFilter);
        showPermissionDialog();

    }


    /**
     * Returns true when it has asked for the ticket tab, either for a "qrcode" host or when the
     * "page" preference is 0, so initData skips selecting the home tab.
     */
    public boolean handleDeepLinkIntent(Intent intent) {
        Uri data = intent.getData();
        if (data!=null && data.getHost().equals("qrcode")){
            selectTicketTab();
            return true;
        }
        int page = SharePreferenceUtils.getInt("page");
        if (page==0){
            selectTicketTab();
            return true;
        }

        return false;
    }

    @Override
    public void showPopBanners(ArrayList<BannerAd> alipayBannerAdList) {
        // An empty list only dismisses a banner dialog that is showing.
        if (alipayBannerAdList.size() == 0) {
            if (popBannerDialog != null && popBannerDialog.isShowing())
                popBannerDialog.dismiss();
            return;
        }
        for (final BannerAd banner : alipayBannerAdList) {
            // The stored value under each banner's title is its display marker: "1" for "first"
            // rules and the last shown date for "everyday-first" rules.
            String sps = SharedPrefUtils.getSpInstance().getProp(this, banner.title);
            boolean shouldShow = false;
            // 判断是否需要显示
            if (TextUtils.equals("first", banner.displayRule)) {
                // 首次显示
                if (TextUtils.isEmpty(sps)) {
                    shouldShow = true;
                    SharedPrefUtils.getSpInstance().putProp(this, banner.title, "1");
                }
            } else if (TextUtils.equals("everyday-first", banner.displayRule)) {
                // 每日首次显示
                if (!TextUtils.equals(DateUtils.getCurrentTime("yyyy-MM-dd"), sps)) {
                    shouldShow = true;
                    SharedPrefUtils.getSpInstance().putProp(this, banner.title, DateUtils.getCurrentTime("yyyy-MM-dd"));
                }
            } else if (TextUtils.equals("everytime", banner.displayRule)) {
                // 每次启动时显示
               if (!shownBannerTitles.contains(banner.title)) {
                   shouldShow = true;
                   shownBannerTitles.add(banner.title);
               }
            }
            // 弹出广告
            if(shouldShow){
                // The dialog is built once, with the image, click URL and listener of the first
                // banner shown; later banners call show on that same dialog.
                if (popBannerDialog == null) {
                    popBannerDialog = new PopBannerDialog(this, banner.imageUrl, banner.clickUrl, new PopBannerDialog.OnSelectListener() {
                        @Override
                        public void OnImageClick() {
                            // Clicks do nothing when the URL is empty or the literal text "null";
                            // otherwise the page opens behind a login check and the click is
                            // counted.
                            if (!TextUtils.isEmpty(banner.clickUrl) && !banner.clickUrl.equals("null")) {
                                MetroNavigator.openH5WithLoginCheck(MainActivity.this, banner.title, banner.clickUrl);
                                MobUtil.onHomePopEvent(MainActivity.this, banner.title);
                                JiCeUtil.getInstance().clickStatistics(MainActivity.this,banner);
                            }

                        }
                    });

                }
                popBannerDialog.show();
            }
        }

    }

    /**
     * Shared across calls to showPopBanners, so an empty list can dismiss the dialog an earlier
     * list created.
     */
    PopBannerDialog popBannerDialog;

    @Override
    public void keepScreenOn() {
        // Keeps the display on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void clearSecureFlag(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to every attached fragment as well.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment frag : fragments) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    // 退出时间
    private long mExitTime;
    @Override
    public void onBackPressed() {
        // Exit needs two back presses within two seconds.
        if (confirmExit()){
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (homeFragment != null) {
            ((HomeFragmentNew) homeFragment).resizeBanners();
            homeFragment.refreshData();
        }
        // Only TicketFragmentNew has its scan area resized; city-specific ticket fragments are
        // left as they are.
        if (ticketFragment != null && ticketFragment instanceof TicketFragmentNew) {
            ((TicketFragmentNew) ticketFragment).resetScanSize();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases services, the brightness observer and the presenter registration, and clears
        // the permission-dialog flag so a new instance may show it again.
        MetroNavigator.invokeCardService(this);
        MetroNavigator.invokeAppService(this);
        getContentResolver().unregisterContentObserver(brightnessObserver);
        AppUserInfoUitl.getInstance().isShowPermissionDialog = false;
        presenter.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        // A failed login clears the quick-login flag, drops the ticket fragment and any pending
        // deep link, and shows the logout dialog unless the event is silent.
        if (!event.success) {
            SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "");
            removeTicketFragment();
            if (!event.silent) {
                LoginOutDialog.getInstance().showDialog(this);
            }
            pendingHost = "";
        } else {
            // A successful login finishes a lottery deep link that handlePendingDeepLink deferred.
            openPendingLottery();
        }
        // Runs for both outcomes, but only requests coupons when logged in.
        refreshLoginState();
    }

    /**
     * Same lottery handling as handlePendingDeepLink without the login check, since it only runs
     * after a successful login.
     */
    private void openPendingLottery() {
        if (!TextUtils.isEmpty(pendingHost)){
            if ("com.app.shanghai.metro.lotteries".equals(pendingHost)) {
                String page = pendingUri.getQueryParameter("page");
                int index = 0;
                if (!TextUtils.isEmpty(page)) {
                    // The page query parameter is 1-based and the index 0-based, e.g. page=3 gives
                    // index 2; a missing page gives index 0.
                    index = Integer.parseInt(page) - 1;
                }
                MetroNavigator.openMyRightsInterestsWithCode(this, index);
                pendingHost = "";
            }
            // Any open permission dialog is closed, and its flag cleared, once a pending host was
            // present.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
                AppUserInfoUitl.getInstance().isShowPermissionDialog = false;
            }
        }
    }

    private void refreshLoginState() {
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.requestUserCoupon();
        }
    }

    private boolean confirmExit() {
        // Example: a press at 0 ms shows the toast and stores the time; a press at 1500 ms differs
        // by 1500, not above 2000, so it returns true; a press at 2500 ms would toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2 * 1000) {
            ToastUtil.show(getString(R.string.Onemoreexitprogram));
            mExitTime = System.currentTimeMillis();
            return false;
        } else
            return true;

    }

    /**
     * 处理外部链接跳转
     */
    private void handlePendingDeepLink(){
        // Does nothing when no host is pending or it was already handled.
        if (!TextUtils.isEmpty(pendingHost)){
            if ("com.app.shanghai.metro.lotteries".equals(pendingHost)) {

                // Without login the host stays pending and the login flow opens; onLoginSuccess
                // then calls openPendingLottery to finish it.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    String page = pendingUri.getQueryParameter("page");
                    int index = 0;
                    if (!TextUtils.isEmpty(page)) {
                        index = Integer.parseInt(page) - 1;
                    }
                    MetroNavigator.openMyRightsInterestsWithCode(this, index);
                    pendingHost = "";
                } else {
                    MetroNavigator.openLoginOrPhonePermission(this);
                }
            } else{
                // Any other host is read for a "station" parameter, which starts route planning
                // from the user's location to that station; stationName is also kept for the trip
                // tab if that fragment is first created later.
                stationName = pendingUri.getQueryParameter("station");
                if (!TextUtils.isEmpty(stationName)) {
                    MetroNavigator.startRoutePlanning(this,new RoutePlaningReq(getString(R.string.my_location),"",stationName,""));
                    pendingHost = "";
                }
            }
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
                AppUserInfoUitl.getInstance().isShowPermissionDialog = false;
            }
        }
    }

    // 创建一个ContentObserver来监听屏幕亮度变化
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 当屏幕亮度发生变化时触发
            if(!isScreenBright &&  currentTab != 0) {
                resetScreenBrightness();
            }
        }
    };


    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On Android N and later a system locale change makes ActivityManagerA exit.
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                 ActivityManagerA.getInstance().exit();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenBrightnessMax(ToggleEvent event) {
        // Maximum brightness is applied only when the event enables it and the ticket tab is
        // current; any other case drops the override.
        isScreenBright = event.enabled;
        if (isScreenBright&& currentTab == 2) {
            // 设置屏幕为最亮
            setMaxScreenBrightness();
        } else {
            // 恢复屏幕亮度到系统默认设置
            resetScreenBrightness();
        }
    }
    private void resetScreenBrightness() {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE makes the window follow the system brightness setting
            // again.
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(layoutParams);
    }

    private void setMaxScreenBrightness() {
        // Also sets the flag, so the brightness observer does not undo the override.
        isScreenBright = true;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Created by showPermissionDialog and dismissed by the deep-link handlers.
     */
    public MessagePermissionDialog permissionDialog;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reports launch timing once the window first has focus.
            MPLogger.monitorLauncherTime(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The float view is reset and shown again each time the activity resumes.
        FloatViewManager.getInstance().reset();
        // 悬浮泡泡 标签显示
        FloatViewManager.getInstance().show(MainActivity.this);
        // Re-checks login on each resume, so the coupon count is requested again after returning
        // from other screens.
        refreshLoginState();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        // Online: hides the tip and refreshes every fragment that exists and has finished
        // initialising; fragments not yet created are skipped.
        if (mNetStatus) {
            mTvNetwork.setVisibility(View.GONE);
            if (homeFragment != null){
                if (homeFragment.isInitialized){
                    homeFragment.refreshData();
                }
            }
            if (ticketFragment != null){
                if (ticketFragment.isInitialized){
                    ticketFragment.refreshData();
                }
            }
            if (tripFragment != null){
                if (tripFragment.isInitialized){
                    tripFragment.refreshData();
                }
            }
            if (shoppingFragment != null){
                if (shoppingFragment.isInitialized){
                    shoppingFragment.refreshData();
                }
            }
            if (mineFragment != null){
                if (mineFragment.isInitialized){
                    mineFragment.refreshData();
                }
            }
        } else {
            mTvNetwork.setVisibility(View.VISIBLE);
        }
        // Tabs 2 and 4 never show the tip, whatever the network state.
        if (currentTab == 2 || currentTab == 4) {
            mTvNetwork.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-zero "tabIndex" extra selects that tab; 0 or a missing extra falls back to the
        // intent's data URI, or to reselecting the current tab.
        int position = intent.getIntExtra("tabIndex", 0);
        if (position != 0) {
            mNavigationView.setSelectTab(position);
        } else{
            pendingUri = intent.getData();
            if (pendingUri != null) {
                pendingHost = pendingUri.getHost();
                handlePendingDeepLink();
            }else {
                mNavigationView.setSelectTab(currentTab);
            }
        }
        // Runs for every new intent after the branch above, so a "qrcode" host or a stored page of
        // 0 still opens the ticket tab.
        handleDeepLinkIntent(intent);
        presenter.handleIntent(intent, this);
    }

    public void switchCity(QrMarchant city) {
        // The city is saved even when it matches the current one; the rebuild is skipped only when
        // its merchant id equals the code the ticket fragment was built for.
        if (city != null) {
            AppUserInfoUitl.getInstance().saveCurrentCity(city);
            if (StringUtils.equals(currentCityCode, city.merchantId)) {
                return;
            }
            presenter.changeCity(city.merchantId);
        }
        // A null city skips saving and the presenter call but still rebuilds the ticket fragment
        // for whichever city is stored.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ticketFragment != null) {
            ft.remove(ticketFragment);
            ticketFragment.onDestroy();
            ticketFragment = null;
        }
        ft.commitAllowingStateLoss();
        // currentTab is reset so that selectTab(2) rebuilds the ticket fragment even when tab 2 is
        // already showing.
        currentTab = -1;
        selectTab(2);
    }

    public void selectTicketTab() {
        // Goes through the navigation view, which selects tab 2 for the ticket screen.
        mNavigationView.setSelectTab(2);
    }

    /**
     * The badge shows only when logged in with a non-zero stored coupon count.
     */
    private void updateCouponBadge() {
        if (AppUserInfoUitl.getInstance().isLogin()) {
            if(AppUserInfoUitl.getInstance().getUserCoupon() == 0){
                tv_mine_count.setVisibility(View.GONE);
            }else {
                tv_mine_count.setVisibility(View.VISIBLE);
            }
        } else {
            tv_mine_count.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
    }
    public void showPermissionDialog(){
        // Logged-in users never see this dialog.
        if (AppUserInfoUitl.getInstance().isLogin()){
            return;
        }
        // With storage and phone-state permissions granted, the dialog appears only if location is
        // not granted, the "locationPermission" preference is 0 and no dialog is flagged as shown.
        if (permissionChecker.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")&&
                permissionChecker.isGranted("android.permission.READ_PHONE_STATE")){
            if (!permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")&&SharePreferenceUtils.getInt("locationPermission")==0 &&!AppUserInfoUitl.getInstance().isShowPermissionDialog) {
                permissionDialog = new MessagePermissionDialog(this, getString(R.string.warm_notice), "", true,()->{})
                        .showDialog()
                        .setMsgValueNoHtml(getString(R.string.permissionTips))
                        .setMsgLeft()
                        .setOnCancelListener(new MessagePermissionDialog.OnCancelListener() {
                            @Override
                            public void OnCancelClick() {

                            }
                        });
            }
        }else if(!AppUserInfoUitl.getInstance().isShowPermissionDialog){
            permissionDialog = new MessagePermissionDialog(this, getString(R.string.warm_notice), "", true,()->{})
                    .showDialog()
                    .setMsgValueNoHtml(getString(R.string.permissionTips))
                    .setMsgLeft()
                    .setOnCancelListener(new MessagePermissionDialog.OnCancelListener() {
                        @Override
                        public void OnCancelClick() {

                        }
                    });
        }
    }

}
