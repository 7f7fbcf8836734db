/*
 * Shows a discovery screen made of two parts: a web page hosted in an H5 container and a scrolling
 * list of discount offers near a chosen metro station or the current location. The web page talks
 * to native code through a bridge plugin. That plugin answers token, login, location, scan,
 * version and preference requests, and keeps one login-gated token request pending until onResume
 * can answer it. The list is filled through ShoppingPresenter callbacks such as showDiscounts,
 * onError and the purchase and Alipay-auth results. A scroll listener tracks the list's offset and
 * uses it to fade the toolbar from transparent to opaque. Station changes, pull-to-refresh and new
 * results all scroll the list back to the top first, which keeps that offset consistent.
 */
package com.app.shanghai.metro.ui.shopping;

import app.di.ViewInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import abc.util.ActivityCloser;

import app.util.ImageLoader2;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.alipay.sdk.app.AuthTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.AppEvents.LoginEvent;
import com.app.shanghai.metro.AppEvents.StationChoiceEvent;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.scan.ScanActivity;
import com.app.shanghai.metro.ui.scan.ScanHelper;
import com.app.shanghai.metro.ui.sharebike.ShareBikeWebClient;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends BaseFragment implements ShoppingView, View.OnClickListener {
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.mImgClear)
    ImageView mImgClear;
    @BindView(R.id.mRbHotel)
    RadioButton mRbHotel;
    @BindView(R.id.mRbCatering)
    RadioButton mRbCatering;
    @BindView(R.id.mRbPlay)
    RadioButton mRbPlay;
    @BindView(R.id.mRbScenic)
    RadioButton mRbScenic;
    @BindView(R.id.mTabRadioGroup)
    RadioGroup mTabRadioGroup;
    @BindView(R.id.mBottomLine)
    View mBottomLine;
    @BindView(R.id.mToolBarLayout)
    LinearLayout mToolBarLayout;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mSearchLayout)
    LinearLayout mSearchLayout;
    @BindView(R.id.mTvPosition)
    TextView mTvPosition;
    @BindView(R.id.mImgDown)
    ImageView mImgDown;
    @BindView(R.id.mTopLine)
    View mTopLine;
    @BindView(R.id.progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    /**
     * Looked up by id in initView rather than bound, because the header view and adapter are
     * attached to it there.
     */
    RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    ShoppingPresenter presenter;
    /**
     * The list the adapter shows and that item clicks index into; showDiscounts replaces it and
     * onError empties it in place.
     */
    private ArrayList<Discount> discounts;
    /**
     * Assigned the same list object as discounts in showDiscounts, so clearing or editing one is
     * seen through the other.
     */
    private ArrayList<Discount> cachedDiscounts;
    private ImageView shoppingImage;
    /**
     * Vertical distance in pixels from the toolbar to the header image, measured once in initView;
     * when scrollOffset reaches it the toolbar becomes fully opaque.
     */
    private int scrollThreshold;
    /**
     * Running sum of every dy the list has scrolled, so it equals the current distance from the
     * top; code that resets the list scrolls by its negative.
     */
    private int scrollOffset;
    private RadioButton headCateringRadio;
    private RadioButton headHotelRadio;
    private RadioButton headScenicRadio;
    private RadioButton headPlayRadio;
    private Station selectedStation;
    /**
     * Names a bridge request that is waiting for login; only the value "token" is completed, in
     * onResume.
     */
    private String pendingAction;
    /**
     * Bridge context of the waiting getToken call, kept so the token can be sent back to the page
     * after login.
     */
    private H5BridgeContext pendingBridgeContext;
    /**
     * Last URL loaded through openUrl or passed by the page's login action; isFirstIntoPage uses
     * it as its preference key.
     */
    private String currentUrl;
    /**
     * Set in initWebView; stays null if setup threw, which is why later uses are wrapped in try
     * blocks.
     */
    private H5Page h5Page;
    private List<H5Plugin> plugins = new ArrayList<>();

    @Override
    public void injectDependencies() {
        ViewInjector injector = getComponent(ViewInjector.class);
        injector.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    /**
     * The presenter field has no initializer in this class, so it must already be set when this
     * runs; it is attached to this view before being handed to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    /**
     * Builds the web content, the header with its four category buttons, and the discount list. It
     * then wires scrolling and pull-to-refresh, which both rely on scrollOffset and
     * scrollThreshold set up here.
     */
    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        initWebView();
        mImgDown.setImageResource(R.drawable.ic_down_white);
        // The starting state matches the list at its top: category tabs hidden, white search box
        // and arrow, and a transparent toolbar with white position text.
        mTabRadioGroup.setVisibility(View.GONE);
        mSearchLayout.setBackgroundResource(R.drawable.shape_white_bg);

        mToolBarLayout.getBackground().setAlpha(0);
        mTvPosition.setTextColor(getResources().getColor(R.color.font_white));
        View headView = activity.getLayoutInflater().inflate(R.layout.include_shopping_head, (ViewGroup)
                recyclerView.getParent(), false);
        shoppingImage = headView.findViewById(R.id.imgShopping);

        headCateringRadio = headView.findViewById(R.id.rbHeadCatering);
        headHotelRadio = headView.findViewById(R.id.rbHeadHotel);
        headScenicRadio = headView.findViewById(R.id.rbHeadScenic);
        headPlayRadio = headView.findViewById(R.id.rbHeadPlay);
        headCateringRadio.setOnClickListener(this);
        headHotelRadio.setOnClickListener(this);
        headScenicRadio.setOnClickListener(this);
        headPlayRadio.setOnClickListener(this);

        // Must run after the header image is found; the result is the scroll distance over which
        // the toolbar fades in.
        scrollThreshold = ActivityCloser.getViewY(shoppingImage) - ActivityCloser.getViewY(mToolBarLayout);

        (adapter = new BaseQuickAdapter<Discount, BaseViewHolder>(R.layout.item_shopping_info_view, discounts) {
            // Fills one offer row; the type string decides what the amount, unit and rule fields
            // show.
            @Override
            protected void convert(BaseViewHolder helper, Discount item) {
                helper.setText(R.id.tvSellerName, item.itemName);
                helper.setText(R.id.tvSellerAddress, item.distance);
                // Cash offers show the price with the yuan unit. The usage rule is shown only when
                // it is present and is not the literal text "null".
                if (TextUtils.equals("cash", item.type)) {
                    helper.setText(R.id.tvSellerDiscount, item.price);
                    helper.setText(R.id.tvDiscountType, getString(R.string.yuan));
                    if (!TextUtils.isEmpty(item.applyCondition) && !TextUtils.equals("null", item.applyCondition)) {
                        helper.setText(R.id.tvUseRule, item.applyCondition);
                    } else {
                        helper.setText(R.id.tvUseRule, "");
                    }
                } else if (TextUtils.equals("discount", item.type)) {
                    // The discount string is a fraction scaled by ten for display, so "0.85"
                    // becomes 8.5 and is shown as "8.5" with the zhe unit. If parsing fails, the
                    // 1.0 default is shown as "1.0".
                    double discount = 1.0;
                    try {
                        discount = Double.parseDouble(item.discount) * 10;
                    } catch (Exception e) {

                    }
                    helper.setText(R.id.tvSellerDiscount, String.format("%.1f", discount));
                    helper.setText(R.id.tvDiscountType, getString(R.string.zhe));
                    helper.setText(R.id.tvUseRule, "");
                } else if (TextUtils.equals("exchange", item.type)) {
                    helper.setText(R.id.tvSellerDiscount, "");
                    helper.setText(R.id.tvDiscountType, "");
                    helper.setText(R.id.tvUseRule, "");
                } else if (TextUtils.equals("limit_reduce_cash", item.type)) {
                    helper.setText(R.id.tvSellerDiscount, item.price);
                    helper.setText(R.id.tvDiscountType, getString(R.string.yuan));
                    helper.setText(R.id.tvUseRule, String.format(getString(R.string.cost_price), item.originalPrice));
                }
                // Only the get-coupon button reports clicks, through the child-click listener set
                // below.
                helper.addOnClickListener(R.id.tvGetCoupon);

                ImageView imgSellerIcon = (ImageView) helper.getView(R.id.imgSellerIcon);
                ImageLoader2.load(activity, imgSellerIcon, item.imageUrl);
            }
        }).setOnItemChildClickListener((adapter, view, position) -> {
            // Forwards the row's position, which onDiscountItemClicked uses as an index into
            // discounts.
            onDiscountItemClicked(adapter,view,position);
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The header holding the image and the category buttons scrolls with the list as its first
        // row.
        adapter.addHeaderView(headView);

        recyclerView.setAdapter(adapter);
        // Must be added after the adapter so every later scroll, including the reset scrolls,
        // updates scrollOffset.
        recyclerView.addOnScrollListener(new ToolbarScrollListener());


        mPullToRefresh.setRefreshListener(new PullRefreshListener() {

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                // A refresh resets both category button sets to catering and scrolls back to the
                // top before reloading.
                mRbCatering.setChecked(true);
                headCateringRadio.setChecked(true);
                recyclerView.scrollBy(0, 0 - scrollOffset);
                // Uses the position text to choose the source. If it reads as my-location, the
                // device is located again; otherwise the selected station is searched. When no
                // station has been chosen and the text is not my-location, nothing is requested
                // here.
                if (TextUtils.equals(getString(R.string.my_location), mTvPosition.getText().toString())) {
                    presenter.locate();
                } else {
                    if (selectedStation != null) {
                        presenter.searchStation(selectedStation.stName);
                    }
                }
            }
        });
    }


    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Creates the H5 page with container options, registers the progress and bridge plugins, and
     * adds its view to flContent. It then loads the last saved discovery URL. Any exception is
     * swallowed, leaving h5Page possibly null.
     */
    public void initWebView() {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showTitleBar", true);
            bundle.putBoolean("showToolBar", true);
            bundle.putBoolean("showLoading", false);
            bundle.putBoolean("pullRefresh", true);
            bundle.putBoolean("showOptionMenu", false);
            bundle.putBoolean("canPullDown", true);
            bundle.putBoolean("readTitle", true);
            bundle.putString("backBehavior", "back");

            //加载进度
            plugins.add(new ProgressPlugin());
            //添加jsapi
            plugins.add(new JsBridgePlugin(getContext()));

            H5Bundle h5Bundle = new H5Bundle();
            h5Bundle.setParams(bundle);
            H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());

            // Registers a user-agent provider that appends "app/metro" directly to the string it
            // is given, with no separator added, so pages can recognise this app.
            h5Service.getProviderManager().setProvider(H5UaProvider.class.getName(), new H5UaProvider() {
                @Override
                public String getUa(String s) {
                    return s + "app/metro";
                }
            });

            // Plugins must already be in the list, because it is registered as a whole right after
            // the page is created.
            h5Page = h5Service.createPage(getActivity(), h5Bundle);
            h5Page.getPluginManager().register(plugins);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            flContent.addView(h5Page.getContentView(), params);

            // A finished page load hides the loading indicator. URLs the client hands to
            // onUrlOverride are opened through the navigator's login check instead of in this
            // page.
            h5Page.getWebView().setWebViewClient(new ShareBikeWebClient(new ShareBikeWebClient.PageLoadListener() {
                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onUrlOverride(String url) {
                    MetroNavigator.openH5WithLoginCheck(activity, "", url);
                }
            }));
            final APWebSettings settings = h5Page.getWebView().getSettings();
            // The first load prefers cached content so a saved page can show quickly; openUrl
            // switches to no-cache for fresh URLs.
            settings.setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK);


            // Loads the URL that openUrl last saved under "foundUrl"; on the very first run this
            // is whatever the preference helper returns for a missing key.
            h5Page.getWebView().loadUrl(SharePreferenceUtils.getString("foundUrl"));

            settings.setDomStorageEnabled(true);

            settings.setDatabaseEnabled(true);

            settings.setAppCacheEnabled(true);

            // The app cache goes under a webcache folder in the app's private files directory.
            String appCachePath = activity.getFilesDir().getAbsolutePath() + "/webcache";
            settings.setAppCachePath(appCachePath);
        } catch (Exception e) {
        }
    }

    //订阅事件
    public class JsBridgePlugin extends H5SimplePlugin {
        /**
         * Context passed in at creation; it is used to open the login flow and to read the version
         * name.
         */
        private Context context;
        /**
         * Action names this plugin registers for in onPrepare. Events outside this list are not
         * delivered to handleEvent.
         */
        public List<String> allowedActions = new ArrayList<>();

        public JsBridgePlugin(Context context) {
            super();
            allowedActions.add("phonePay");
            allowedActions.add("getToken");
            allowedActions.add("isFirstInto");
            allowedActions.add("getLocation");
            allowedActions.add("login");
            allowedActions.add("getShareContent");
            allowedActions.add("unionRealNameAuthentication");
            allowedActions.add("phonePayInfo");
            allowedActions.add("checkTravelStatus");
            allowedActions.add("closePage");
            allowedActions.add("isBluetoothOpen");
            allowedActions.add("getVersion");
            allowedActions.add("startNativePage");
            allowedActions.add("isLogin");
            allowedActions.add("isFirstIntoPage");
            allowedActions.add("getDistance");
            allowedActions.add("startScan");
            allowedActions.add("loadMiaoZhenRequest");
            allowedActions.add("authtokenInvalidNotif");
            allowedActions.add("callSaveWebDomainList");
            allowedActions.add("callReadWebDomainList");
            this.context = context;
        }

        /**
         * Compares the action with each name in turn; because the names differ, at most one branch
         * runs. Listed actions without a branch here still return true and send no result.
         */
        @Override
        public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {

            String action = event.getAction();
            // With no type or an empty type, the token is sent straight away whatever the login
            // state. With any other type, login is required first.
            if ("getToken".equals(action)) {
                String type = event.getParam().getString("type");
                if (type == null || type.equals("")) {
                    JSONObject object = new JSONObject();
                    object.put("token", AppUserInfoUitl.getInstance().getAuthToken());
                    h5BridgeContext.sendBridgeResult(object);
                    return true;
                }
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    JSONObject object = new JSONObject();
                    object.put("token", AppUserInfoUitl.getInstance().getAuthToken());
                    h5BridgeContext.sendBridgeResult(object);
                } else {
                    // Keeps the context so onResume can send the token once the user is back and
                    // logged in.
                    pendingAction = "token";
                    pendingBridgeContext = h5BridgeContext;
                    MetroNavigator.openLoginOrPhonePermission(context);
                }
            }
            // Global first-visit flag: an empty stored value answers "1" and stores "false", so
            // every later call answers "0".
            if ("isFirstInto".equals(action)) {
                if (SharedPrefUtils.getSpInstance().getProp(getContext(), "isFirstInto").equals("")) {
                    JSONObject object = new JSONObject();
                    object.put("isFirstInto", "1");
                    h5BridgeContext.sendBridgeResult(object);
                    SharedPrefUtils.getSpInstance().putProp(getContext(), "isFirstInto", "false");
                } else {
                    JSONObject object = new JSONObject();
                    object.put("isFirstInto", "0");
                    h5BridgeContext.sendBridgeResult(object);
                }
            }
            if ("getLocation".equals(action)) {
                // Each request makes a new LocationHelper. The reply is sent from its callback
                // when a fix arrives, so the bridge answers asynchronously.
                LocationHelper locationHelper = new LocationHelper();
                locationHelper.startLocation(getContext(), new LocationHelper.LocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        JSONObject object = new JSONObject();
                        object.put("latitude", aMapLocation.getLatitude());
                        object.put("longitude", aMapLocation.getLongitude());
                        //定位精度
                        object.put("accuracy", aMapLocation.getAccuracy());
                        //手机当前的前进速度
                        object.put("speed", aMapLocation.getSpeed());
                        //市
                        object.put("city", aMapLocation.getCity());
                        //区域编码
                        object.put("adcode", aMapLocation.getAdCode());
                        //城镇编码
                        object.put("citycode", aMapLocation.getCityCode());
                        //省
                        object.put("province", aMapLocation.getProvince());
                        //地址
                        object.put("address", aMapLocation.getAddress());
                        //兴趣点名称
                        object.put("aoiname", aMapLocation.getAoiName());
                        //国家
                        object.put("country", aMapLocation.getCountry());
                        // Sends the fix only while a bridge context exists.
                        if (h5BridgeContext != null) {
                            h5BridgeContext.sendBridgeResult(object);
                        }
                    }
                });
            }
            // The "url" type loads the given URL into this page, and "scan" opens the scanner;
            // both happen only when the user is already logged in.
            if ("login".equals(action)) {
                currentUrl = event.getParam().getString("url");
                String specialValue = event.getParam().getString("type");
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if ("url".equals(specialValue)) {
                        h5Page.getWebView().loadUrl(currentUrl);
                    }
                    if ("scan".equals(specialValue)) {
                        startActivity(new Intent(getContext(), ScanActivity.class));
                    }
                } else {
                    // Records the type, but no bridge context is kept, and onResume acts only on
                    // "token", so these actions are not resumed after login.
                    pendingAction = specialValue;
                    MetroNavigator.openLoginOrPhonePermission(context);
                }
            }
            // Passes the page-supplied domain to the presenter; no result goes back to the page.
            if (StringUtils.equals("loadMiaoZhenRequest", action)) {
                presenter.loadMiaoZhen(event.getParam().getString("mzDomain"));
            }

            // The page reporting an invalid auth token logs the user out natively.
            if (StringUtils.equals("authtokenInvalidNotif", action)) {
                AppUserInfoUitl.getInstance().loginOut();
            }
            // Answers true only when the adapter state is STATE_ON, as isBluetoothEnabled
            // describes.
            if ("isBluetoothOpen".equals(action)) {
                JSONObject object = new JSONObject();
                object.put("isOpen", isBluetoothEnabled());
                h5BridgeContext.sendBridgeResult(object);
            }
            if ("getVersion".equals(action)) {
                JSONObject object = new JSONObject();
                object.put("version", AppInfoUtils.getVersionName(context));
                // The numeric version removes every dot from the version name, so "3.2.1" is sent
                // as "321".
                object.put("versionNum", AppInfoUtils.getVersionName(context).replaceAll("\\.", ""));
                h5BridgeContext.sendBridgeResult(object);
            }
            // Opens an activity by the class name the page supplies, resolved against this app's
            // package.
            if ("startNativePage".equals(action)) {
                String path = event.getParam().getString("path");
                Intent intent = new Intent();
                intent.setClassName(getActivity(), path);
                startActivity(intent);
            }
            // Per-page first visit keyed by currentUrl. The first call for a URL answers true and
            // stores "1", and later calls answer false.
            if ("isFirstIntoPage".equals(action)) {
                String isFirst = SharePreferenceUtils.getString(currentUrl);
                JSONObject object = new JSONObject();
                if (!"1".equals(isFirst)) {
                    object.put("isFirst", true);
                    SharePreferenceUtils.putString(currentUrl, "1");
                } else {
                    object.put("isFirst", false);

                }
                h5BridgeContext.sendBridgeResult(object);
            }
            if ("isLogin".equals(action)) {
                JSONObject object = new JSONObject();
                boolean login = AppUserInfoUitl.getInstance().isLogin();
                object.put("isLogin", login);
                h5BridgeContext.sendBridgeResult(object);
            }
            // All four coordinates arrive as strings and are parsed with Double.valueOf.
            if ("getDistance".equals(action)) {
                String latitude1 = event.getParam().getString("latitude1");
                String longitude1 = event.getParam().getString("longitude1");

                LatLng start = new LatLng(Double.valueOf(latitude1), Double.valueOf(longitude1));

                String latitude2 = event.getParam().getString("latitude2");
                String longitude2 = event.getParam().getString("longitude2");

                LatLng end = new LatLng(Double.valueOf(latitude2), Double.valueOf(longitude2));

                // Straight-line distance between the two points from the AMap utility, sent back
                // as a float.
                float distance = AMapUtils.calculateLineDistance(start, end);
                JSONObject object = new JSONObject();
                object.put("distance", distance);
                h5BridgeContext.sendBridgeResult(object);
            }
            // The camera permission is requested first; the scan and its reply happen only in
            // onPermissionResult.
            if ("startScan".equals(action)) {
                RxPermissions permissionChecker = new RxPermissions(getActivity());
                permissionChecker.request(Manifest.permission.CAMERA)
                        .subscribe(isGranted -> onPermissionResult(isGranted, h5BridgeContext));
            }

            // Writes the page's value into preferences under the given key, and nothing is sent
            // back.
            if (StringUtils.equals("callReadWebDomainList", action)) {
                String domainKey = event.getParam().getString("domainKey");
                String domainValue = event.getParam().getString("domainValue");
                SharePreferenceUtils.putString(domainKey, domainValue);
            }
            // Reads the stored value for the key and returns it to the page as domainValue.
            if (StringUtils.equals("callSaveWebDomainList", action)) {
                String domainKey = event.getParam().getString("domainKey");
                String domainValue = SharePreferenceUtils.getString(domainKey);
                JSONObject object = new JSONObject();
                object.put("domainValue", domainValue);
                h5BridgeContext.sendBridgeResult(object);
            }
            // Returning true marks every delivered event as handled by this plugin.
            return true;
        }

        /**
         * Subscribes the plugin to exactly the names in allowedActions.
         */
        @Override
        public void onPrepare(H5EventFilter h5EventFilter) {
            h5EventFilter.setEventsList(allowedActions);
        }

        /** The scanned code goes back to the page that asked, as H5ActivitiesActivity answers it. */
        private void onPermissionResult(Boolean isGranted, H5BridgeContext h5BridgeContext) {
            // A denied permission sends nothing back to the page. A cancelled scan or one with no
            // data also sends nothing.
            if (isGranted) {
                ScanHelper.getInstance().startScan(getActivity(), (isConfirmed, data) -> {
                    if (isConfirmed && data != null && data.getData() != null) {
                        JSONObject object = new JSONObject();
                        object.put("url", data.getData().toString());
                        h5BridgeContext.sendBridgeResult(object);
                    }
                });
            }
        }
    }

    //判断蓝牙是否打开
    private boolean isBluetoothEnabled() {
        // A missing Bluetooth service or adapter is logged and counts as off.
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
            return false;
        }

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e("BluetoothAdapter is null");
            return false;
        }

        // Only STATE_ON counts as open, so an adapter that is still turning on reports false.
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * Mirrors the page's load progress in the fragment's progress bar.
     */
    public class ProgressPlugin extends H5SimplePlugin {
        /**
         * Returning false lets the progress event go on to other handlers after the bar is
         * updated.
         */
        @Override
        public boolean interceptEvent(H5Event event, H5BridgeContext bc) {
            if ("h5PageProgress".equals(event.getAction())) {
                int progress = event.getParam().getIntValue("progress");
                webViewProgressBar.setProgress(progress);
                // The bar stays visible at every value below 100 and hides only at exactly 100.
                if (progress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    webViewProgressBar.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }

        @Override
        public void onPrepare(H5EventFilter filter) {
            // Registers only for the page-progress action.
            filter.addAction("h5PageProgress");
        }
    }

    /**
     * Reached from the login-expired dialog in onPurchaseFailed.
     */
    private void openLoginPageAfterExpiry() {
        MetroNavigator.openLoginOrPhonePermission(activity);
    }

    /**
     * Starts the Alipay login by asking the presenter for sign info; onSignReady is the view
     * callback that continues it.
     */
    private void startAlipayLogin() {
        presenter.fetchSignInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a deferred getToken. It needs the "token" marker, a saved context and a
        // logged-in user; otherwise the request stays pending for a later resume.
        if ("token".equals(pendingAction) && pendingBridgeContext != null && AppUserInfoUitl.getInstance().isLogin()) {
            JSONObject object = new JSONObject();
            object.put("token", AppUserInfoUitl.getInstance().getAuthToken());
            pendingBridgeContext.sendBridgeResult(object);
            // Both are cleared so the same bridge call is not answered twice.
            pendingAction = null;
            pendingBridgeContext = null;
        }
    }

    @Override
    public void onLazyLoad() {
        // Asks the presenter for the discovery URL; openUrl receives it.
        presenter.fetchUrl("discovery");
    }

    /**
     * Claiming an offer needs login. A logged-out user gets a dialog whose confirm action opens
     * the login page.
     */
    private void onDiscountItemClicked(BaseQuickAdapter adapter, View view, int position) {
        boolean isLogin = AppUserInfoUitl.getInstance().isLogin();
        if (isLogin) {
            // The position reported by the adapter is used directly as the index into discounts.
            Discount discount = discounts.get(position);
            presenter.purchase(discount);
        } else {
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.un_login_notice), true, () -> {
                openLoginPage();
            });
            dialog.show();
        }
    }

    private void openLoginPage() {
        MetroNavigator.openLoginOrPhonePermission(activity);
    }

    //领取发货品
    @Override
    public void onAuthCodeReceived() {
        // Binds the account using the delivery token held in the user info singleton.
        String order = AppUserInfoUitl.getInstance().getDeliveryToken();
        presenter.bindAccount(order);
    }

    @Override
    public void onSignReady() {
        // The AuthTask is built on the hosting activity and passed to the presenter to run the
        // Alipay authorization.
        AuthTask authTask = new AuthTask(activity);
        presenter.authAlipay(authTask);
    }

    @Override
    public void onPurchaseSucceeded() {
        showToast(getString(R.string.receive_success));
    }

    @Override
    public void onAuthSucceeded() {
        showToast(getString(R.string.authorization_success));
    }

    @Override
    public void onPurchaseFailed(String errCode, String msg) {
        // Codes 2007, 2008 and 2009 are handled as an expired login. A logged-out LoginEvent is
        // posted, and a dialog offers to log in again.
        if (TextUtils.equals("2007", errCode) || TextUtils.equals("2008", errCode) || TextUtils.equals("2009", errCode)) {
            EventBus.getDefault().post(new LoginEvent(false));
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.login), getString(R.string.login_overdue), true, () -> {
                openLoginPageAfterExpiry();
            });
            dialog.show();
        } else if (TextUtils.equals("ALIPAY_NOT_LOGIN", errCode) || TextUtils.equals("2024", errCode)) {
            // An Alipay not-logged-in error or code 2024 leads to a dialog whose confirm starts
            // the Alipay login. Any other code only shows the message.
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.use_alipay_login), true, () -> {
                startAlipayLogin();
            });
            dialog.show();
        } else {
            showToast(msg);
        }

    }

    /**
     * Runs on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoiceStation(StationChoiceEvent event) {
        selectedStation = event.station;
        mTvPosition.setText(selectedStation.stName);
        mRbCatering.setChecked(true);
        headCateringRadio.setChecked(true);
        // Scrolls back by the accumulated offset; the scroll listener then subtracts that same dy,
        // which brings scrollOffset back to zero.
        recyclerView.scrollBy(0, 0 - scrollOffset);
        // A station entry named my-location means "use the device position", so the location is
        // requested instead of a station search.
        if (TextUtils.equals(getString(R.string.my_location), selectedStation.stName)) {
            presenter.locate();
        } else {
            presenter.searchStation(selectedStation.stName);
        }
    }

    @Override
    public void showDiscounts(DiscountRes res) {
        // Stops the refresh spinner and returns the list to the top before the data is swapped.
        mPullToRefresh.finishRefresh();
        recyclerView.scrollBy(0, 0 - scrollOffset);
        ArrayList<Discount> newDiscounts = res.discountList;
        cachedDiscounts = newDiscounts;
        discounts = newDiscounts;

        // Each item's distance text gets the current position text and the around string put in
        // front. For example, a position "A" and a distance "300m" give "A" + around + "300m".
        // Items are edited in place, so each call to this method prefixes only the list it was
        // given.
        if (discounts != null&&discounts.size()>0) {
            for (Discount item : discounts) {
                item.distance = mTvPosition.getText().toString() + getString(R.string.around) + item.distance;
            }
        }

        adapter.setNewData(discounts);
    }

    @Override
    public void onPageTrack(boolean visible) {
        super.onPageTrack(visible);
        if (visible) {
            MobclickAgent.onPageEnd("found");
        } else {
            MobclickAgent.onPageStart("found");
        }
    }


    /**
     * The position row opens the station picker for the discount screen. Every other click resets
     * the tabs to catering and shows a notice.
     */
    @OnClick({R.id.positionLayout, R.id.rbCatering})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.positionLayout:
                MetroNavigator.openChoiceStation(activity, "discount");
                break;
            // There is no break here, so the catering tab also runs the default branch and ends
            // with the same reset and notice.
            case R.id.rbCatering:
                headCateringRadio.setChecked(true);
            default:
                mRbCatering.setChecked(true);
                headCateringRadio.setChecked(true);
                showToast("敬请期待");
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // The current list is emptied in place, and the adapter is given it again so the rows
        // disappear.
        if (discounts != null) {
            discounts.clear();
            adapter.setNewData(discounts);
        }
        mPullToRefresh.finishRefresh();
        showToast(msg);
    }

    @Override
    public void openUrl(String discoveryUrl) {
        try {
            // Saves the URL so the next start preloads it in initWebView, then loads it bypassing
            // the cache. If h5Page is null, the exception is swallowed after the URL is already
            // stored.
            currentUrl = discoveryUrl;
            showLoading();
            SharePreferenceUtils.putString("foundUrl", currentUrl);
            h5Page.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            h5Page.getWebView().loadUrl(currentUrl);
        } catch (Exception e) {
        }
    }

    @Override
    public void showLocationTip(Tip tip) {

    }

    @Override
    public void onClick(View v) {
        // Each header category click, catering included by fall-through, ends in the default
        // branch, which checks catering in both button sets and shows a notice.
        switch (v.getId()) {
            case R.id.rbHeadCatering:
                mRbCatering.setChecked(true);
            default:
                mRbCatering.setChecked(true);
                headCateringRadio.setChecked(true);
                showToast("敬请期待");
                break;
        }
    }


    /**
     * Fades the toolbar in proportion to how far the list has scrolled, and switches it to its
     * solid style once the header image has scrolled under it.
     */
    class ToolbarScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Accumulates the signed change, so scrolling up subtracts again and the total always
            // tracks the distance from the top.
            scrollOffset += dy;
            if (scrollOffset < scrollThreshold) {
                mImgDown.setImageResource(R.drawable.ic_down_white);
                mTopLine.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
                mTabRadioGroup.setVisibility(View.GONE);
                mSearchLayout.setBackgroundResource(R.drawable.shape_white_bg);

                // Opacity grows linearly with the offset. For example, a threshold of 300 and an
                // offset of 150 give 255 * 150 / 300 = 127.5, truncated to 127.
                int alpha = (int) (255.0f * scrollOffset / scrollThreshold);

                mToolBarLayout.getBackground().setAlpha(alpha);

                // Text brightness falls as opacity rises. At alpha 127 each channel is 255 - 127 =
                // 128, a mid grey, moving from white at the top toward black.
                mTvPosition.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
            } else {
                // At or past the threshold the toolbar is fully opaque with a dark arrow, visible
                // divider lines and category tabs, a theme-colored search box and grey position
                // text.
                mImgDown.setImageResource(R.drawable.ic_down_black);
                mTopLine.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
                mTabRadioGroup.setVisibility(View.VISIBLE);
                mToolBarLayout.getBackground().setAlpha(255);
                mSearchLayout.setBackgroundResource(R.drawable.shape_theme_bg);

                mTvPosition.setTextColor(getResources().getColor(R.color.font_gray_3));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Destroys the page's web view when the fragment's view goes away. Any failure,
            // including a page that was never created, is ignored.
            h5Page.getWebView().destroy();
        } catch (Exception e) {

        }
    }
}
