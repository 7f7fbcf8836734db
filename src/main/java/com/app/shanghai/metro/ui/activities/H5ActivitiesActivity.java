/*
 * Hosts one H5 container page in a native screen and connects that page to native features such as
 * login, location, scanning, sharing, image saving and several payment and signing SDKs. initView
 * reads the target URL and flags from the launch bundle. initData then calls loadPage, which
 * creates the page and registers two plugins: JsBridgePlugin answers named bridge actions from the
 * page, and PageEventPlugin keeps the title, progress bar and back button in step with page
 * loading. Many actions store their H5BridgeContext in the shared bridgeContext field, so replies
 * that arrive later still reach the page. Those late replies come from activity results, EventBus
 * events, SDK listeners and new intents, and each one goes to whichever action stored the field
 * most recently.
 */
package com.app.shanghai.metro.ui.activities;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.share.ShareContent;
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
import com.alipay.mobile.nebula.webview.APHitTestResult;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.lead.LeadActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.scan.ScanHelper;
import com.app.shanghai.metro.ui.sharebike.ShareBikeWebClient;
import com.app.shanghai.metro.ui.ticket.open.PayTypeFragment;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.Base64BitmapUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.ReleaseUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.ViewSavePicutreUtil;
import com.app.shanghai.metro.utils.WechatMiniUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.jdpaysdk.author.JDPayAuthor;
import com.out.UPAuthStart;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the long-click listener on the page view, which offers image saving. It also takes the
 * share callbacks that report a weibo share result, the open-failure callback that shows a dialog,
 * and the CMBEventHandler whose onResp returns a payment response to the page.
 */
public class H5ActivitiesActivity extends BaseActivity implements View.OnLongClickListener, WbShareCallback, OpenFailureCallback, CMBEventHandler {
    /**
     * Set as the activity result by the closePage and unionRealNameAuthentication actions just
     * before finishing, so the launching screen can tell that the page itself asked to close.
     */
    public static int closeResultCode = 1999;

    /**
     * The views below are bound by ButterKnife from R.layout.activity_activities_content. The web
     * page's content view is added into mContentLayout, or the error view is added there when
     * offline.
     */
    @BindView(R.id.mContentLayout)
    FrameLayout mContentLayout;

    @BindView(R.id.webViewProgressBar)
    ProgressBar webViewProgressBar;

    /**
     * Despite its type, this is the back control. setActionBar makes it finish the activity, and
     * page-finished events show it only while the web view can go back.
     */
    @BindView(R.id.ivBack)
    TextView mTvLeft2Title;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.ivCollection)
    ImageView ivCollection;

    @BindView(R.id.ivZan)
    ImageView ivZan;

    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;

    /**
     * Starts as an empty string so the contains() checks in initView work even without a launch
     * bundle. The login action can replace it, and it doubles as the preference key for
     * isFirstIntoPage.
     */
    private String pageUrl = "";
    /**
     * Read from the "unionCode" intent extra. A value starting with "http" is loaded straight into
     * the page; any other non-empty value is sent to the server to look up a page URL.
     */
    private String unionCode;//银联无感通行
    /**
     * Tag passed to UPAuthStart.LaunchUPActivity by the unionPaySign action.
     */
    private String unionUserTag = "upapi_user";
    private DataService dataService;

    /**
     * Has no initializer. initInjector fills it through the injection component, and setPresenter
     * dereferences it, so injection has to run before setPresenter.
     */
    H5ActivitiesPresenter presenter;
    private H5Page webPage;//h5 page
    private View errorView;// 无网络view
    /**
     * Holds the most recent bridge context stored by an action. Every asynchronous reply goes
     * through this one field, so a later action that stores its own context takes over the replies
     * still pending for an earlier one.
     */
    private H5BridgeContext bridgeContext; // 交互上下文
    /**
     * Used only to answer the "pay_result" extra in onActivityResult. It is set by the phonePay
     * and callUPPay actions before they start a payment.
     */
    private H5BridgeContext phonePayContext; // 交互上下文
    /**
     * Read from the bundle key "type". A value of 1 makes every onPause open the start page.
     */
    private int pageType;
    /**
     * Records what onLoginSuccess should do after a login: "url" reloads pageUrl, "scan" starts
     * the scanner, and "token" sends the token. getToken and login overwrite it, and nothing
     * resets it afterwards.
     */
    private String loginAction = "url";
    private H5Service h5Service;
    /**
     * Holds the plugin instances registered with the page in loadPage, so that onDestroy can
     * unregister the same instances.
     */
    private List<H5Plugin> plugins = new ArrayList<>();
    /**
     * Set by the dayTicketBuyResultCallBack action. While it is non-empty, each onPause saves
     * day-ticket state and posts a DayBuyEvent carrying this value.
     */
    private String dayTicketResult;//支付成功时调回

    /**
     * True when pageUrl contains "weixin" or "tenchii". A back press then finishes the activity,
     * and onResume reloads the page.
     */
    private boolean finishOnBack;
    /**
     * Set for 3000 ms after a resume, so that resumes within that window skip the reload done for
     * finishOnBack pages.
     */
    private boolean resumeGuard;
    /**
     * Read in onActivityResult once an auth code arrives. unionPaySign sets it to true and
     * startUnionSigning sets it to false.
     */
    private boolean isUnionLogin = true; //是否是登录 true-登录 false-签约
    /**
     * Static reference to the live instance. initView sets it and onDestroy clears it back to
     * null.
     */
    public static H5ActivitiesActivity activeInstance;

    //建行支付结果回调
    CcbPayResultListener ccbPayListener = new CcbPayResultListener() {
        // Payment result listener for CcbPayPlatform. On success, every entry of the result map is
        // copied into a JSON object and sent through bridgeContext. On failure, only a message is
        // shown and the page gets no reply.
        @Override
        public void onSuccess(Map<String, String> map) {
            Log.d("H5ActivitiesActivity", "接口请求成功 --" + map);
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Concatenating with an empty string turns a null key into the text "null" rather
                // than putting a null key into the JSON.
                object.put("" + entry.getKey(), entry.getValue());
                Log.d("H5ActivitiesActivity", "key --" + entry.getKey() + "  value --" + entry.getValue());
            }
            if (bridgeContext != null) {
                bridgeContext.sendBridgeResult(object);
            }
        }

        @Override
        public void onFailed(String msg) {
            showMsg(msg);
            Log.d("H5ActivitiesActivity", "接口请求失败 --" + msg);
        }
    };

    /**
     * Runs before initData. It hides the floating view, registers this instance, prepares the
     * offline error view with its retry handler, and reads the page type and URL from the bundle.
     * It then derives finishOnBack and title visibility from substrings of the URL.
     */
    @Override
    public void initView() {
        FloatViewManager.getInstance().hide();
        activeInstance = this;
        errorView = LayoutInflater.from(H5ActivitiesActivity.this).inflate(R.layout.layout_error, null);
        errorView.findViewById(R.id.tvRefresh).setOnClickListener(this::onRetryClick);
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        if (bundle != null) {
            pageType = bundle.getInt("type");
            pageUrl = bundle.getString("url");
            // finish() only asks the system to close the activity; the rest of initView still runs
            // after it.
            if (pageUrl.startsWith("metro")) {
                finish();
            }
        }
        unionCode = getIntent().getStringExtra("unionCode");
        // Example: a URL containing "weixin" sets finishOnBack, so a back press closes the whole
        // screen instead of stepping back through web history.
        if (pageUrl.contains("weixin") || pageUrl.contains("tenchii")) {
            finishOnBack = true;
        }
        // Pages whose URL contains "apift" get no centered native title.
        if (pageUrl.contains("apift")) {
            tvCenterTitle.setVisibility(View.GONE);
        }
    }

    /**
     * loadPage runs first so that webPage exists before unionCode is used. When offline, loadPage
     * creates no page and webPage may still be null, and the surrounding catch absorbs the
     * resulting exception.
     */
    @Override
    public void initData() {
        loadPage();
        try {
            if (!TextUtils.isEmpty(unionCode)) {
                // A code that already starts with "http" is loaded directly. Any other non-empty
                // code triggers queryUnionPayUrl, which loads the returned URL only when the
                // server replies with errCode "9999".
                if (unionCode.startsWith("http")) {
                    //直接是银联请求返回的url
                    webPage.getWebView().loadUrl(unionCode);
                } else {
                    queryUnionPayUrl(unionCode); //银联无感通行
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 无网络重试加载
     */
    private void onRetryClick(View view) {
        // Called from the error view's refresh button. loadPage checks mNetStatus again, so the
        // page is built only once the network is available.
        loadPage();
    }


    /**
     * Attaches this view to the injected presenter and hands it to the base class.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_activities_content;
    }

    /**
     * Clears the native title and wires the back and share icons. The share icon reads the tag set
     * by the isMuseumShare action: "2" asks the page to run shareAchievementAction, and any other
     * tag falls back to shareWebPage(null), which asks the top page for share content.
     */
    @Override
    public void setActionBar() {
        setActivityTitle("");
        mTvLeft2Title.setOnClickListener(v -> finish());
        ivShare.setImageResource(R.drawable.h5_share);
        ivShare.setOnClickListener(v -> {
            String isMuseumShare = (String) v.getTag();
            if (StringUtils.equals("2", isMuseumShare)) {
                if (webPage != null) {
                    webPage.getBridge().sendDataWarpToWeb("shareAchievementAction", null, null);
                }
            } else {
                shareWebPage(null);
            }
        });
    }

    /**
     * Handles several SDK returns in one place. The CMB API sees the intent first, even when data
     * is null. After that, a null data ends the method, and the remaining steps read the auth
     * result, then any "pay_result" extra, then the result-code 1024 payload, in that order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (CMBApiFactory.getCMBApi() != null) {
            CMBApiFactory.getCMBApi().handleIntent(data, this);
        }
        if (null == data) {
            return;
        }
        //接收银联认证返回结果
        HashMap<String, String> resultMap = UPAuthStart.UPAuthActivityResult(data);
        if (resultMap != null) {
            String status_code = resultMap.get("status_code");  //status_code:00，成功；02，失败。
            switch (status_code) {
                case "00"://成功
                    String authCode = resultMap.get("authcode");
                    // In login mode the auth code goes to presenter.handleAuthCode. In signing
                    // mode the page gets userId and authCode only when a user is logged in, and
                    // receives an empty object otherwise.
                    if (isUnionLogin) {
                        //银联登录
                        presenter.handleAuthCode(authCode);
                    } else {
                        //银联签约
                        JSONObject object = new JSONObject();
                        if (AppUserInfoUitl.getInstance().isLogin()) {
                            //已登录，返回authCode,userId
                            object.put("userId", AppUserInfoUitl.getInstance().getUserId());
                            object.put("authCode", authCode);
                        }
                        if (bridgeContext != null) {
                            bridgeContext.sendBridgeResult(object);
                        }
                    }
                    break;
                case "02"://失败
                    String errormsg = resultMap.get("errormsg");
                    String errormsgCode = resultMap.get("errorcode");
                    // Only the error message is shown; the error code is read but not sent back to
                    // the page.
                    showMsg(errormsg);
                    break;
            }
        }
        // The result is compared without regard to case, so "SUCCESS" is reported as "success". A
        // value other than success, fail or cancel still sends an empty object to phonePayContext.
        if (data != null) {
            String pay_result = data.getStringExtra("pay_result");
            if (!TextUtils.isEmpty(pay_result)) {
                JSONObject object = new JSONObject();
                if (pay_result.equalsIgnoreCase("success")) {
                    object.put("result", "success");
                } else if (pay_result.equalsIgnoreCase("fail")) {
                    object.put("result", "fail");
                } else if (pay_result.equalsIgnoreCase("cancel")) {
                    object.put("result", "cancel");
                }
                if (phonePayContext != null) {
                    phonePayContext.sendBridgeResult(object);
                }
            }
        }
        //京东Pay
        if (data != null && 1024 == resultCode) {
            // For result code 1024, the "jdpay_Result" extra is parsed as JSON, and the activity
            // closes only when payStatus is "JDP_PAY_SUCCESS".
            JSONObject json = JSON.parseObject(data.getStringExtra("jdpay_Result"));
            String status = json.getString("payStatus");
            if (StringUtils.equals(status, "JDP_PAY_SUCCESS")) {
                finish();
            }
        }
    }

    /**
     * Decides in order. A finishOnBack page calls finish, yet the checks below still run. A web
     * view with no URL closes, and so does a URL containing "MB_OSNPSign_OK". Otherwise, if
     * history exists, it goes back; with no history or no page, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (webPage != null) {
            if (finishOnBack) {
                finish();
            }
            if (webPage.getWebView() != null) {
                if (webPage.getWebView().getUrl() == null) {
                    finish();
                } else {
                    if (webPage.getWebView().getUrl().contains("MB_OSNPSign_OK")) {
                        finish();
                        return;
                    }
                    if (webPage.getWebView().canGoBack()) {
                        webPage.getWebView().goBack();
                        // After going back, the page is reloaded unless its URL contains
                        // "whrtmpay".
                        if (!webPage.getWebView().getUrl().contains("whrtmpay")) {
                            webPage.getWebView().reload();
                        }
                        // The menu icons are hidden on each back step; the previous page has to
                        // send the menu action again to show them.
                        ivZan.setVisibility(View.GONE);
                        ivShare.setVisibility(View.GONE);
                        ivCollection.setVisibility(View.GONE);
                    } else {
                        super.onBackPressed();
                    }
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Destroys the web view, then unregisters the plugins and exits the page. webPage is set to
     * null only inside the plugin-manager branch, and activeInstance is always cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webPage != null) {
            if (webPage.getWebView() != null) {
                webPage.getWebView().destroy();
            }
            if (plugins != null && webPage.getPluginManager() != null) {
                webPage.getPluginManager().unregister(plugins);
                webPage.exitPage();
                webPage = null;
            }
        }
        activeInstance = null;
    }

    /**
     * Delivered by EventBus on the main thread after a login attempt. On success it first tells
     * the stored context {"isLogin":true}, then acts on loginAction. A null loginAction matches
     * none of the three branches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent event) {
        if (event.success) {
            JSONObject object = new JSONObject();
            object.put("isLogin", true);
            if (bridgeContext != null) {
                bridgeContext.sendBridgeResult(object);
            }
            if (!TextUtils.isEmpty(loginAction) && loginAction.equals("url")) {
                if (webPage != null) {
                    webPage.getWebView().loadUrl(pageUrl);
                }
            }
            if (!TextUtils.isEmpty(loginAction) && loginAction.equals("scan")) {
                // The scan result goes back to the page as {"url":...} through
                // handleLoginScanResult.
                ScanHelper.getInstance().startScan(this, (success, data) -> {
                    handleLoginScanResult(success, data);
                });
            }
            if (!TextUtils.isEmpty(loginAction) && loginAction.equals("token")) {
                JSONObject token = new JSONObject();
                token.put("token", AppUserInfoUitl.getInstance().getAuthToken());
                if (bridgeContext != null) {
                    bridgeContext.sendBridgeResult(token);
                }
            }
        }
    }

    /**
     * Ignores cancelled scans and intents without a data URI. Otherwise it sends the data URI as
     * text under "url" to the stored bridge context.
     */
    private void handleLoginScanResult(boolean isConfirmed, Intent data) {
        if (!isConfirmed) {
            return;
        }
        if (data != null && data.getData() != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("url", data.getData().toString());
                if (bridgeContext != null) {
                    bridgeContext.sendBridgeResult(result);
                }
            } catch (Exception mE) {
                mE.printStackTrace();
            }
        }
    }

    /**
     * For image hit types it opens the save-image menu with the hit's extra value, which is the
     * image address. Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        APHitTestResult hitTestResult = webPage.getWebView().getHitTestResult();
        int hitType;
        if (hitTestResult != null) {
            hitType = hitTestResult.getType();
            // 5: 图片, 8: 带链接的图片
            if (hitType == 5 || hitType == 8) {
                showImageMenu(hitTestResult.getExtra());
            }
        }
        return false;
    }

    /**
     * Forwards a connectivity change to the page as an "onNetChange" event with no data, after the
     * base class has updated its own state.
     */
    @Override
    public void onNetChange() {
        super.onNetChange();
        if (webPage != null) {
            webPage.getBridge().sendToWeb("onNetChange", null, null);
        }
    }

    /**
     * Runs when the activity is reopened with a new intent. If a bridge context is stored and the
     * intent has a data URI, its query parameters are sent back as one JSON object and also pushed
     * to the page as "suningH5SignCallback". Example: query "a=1&b=2" becomes {"a":"1","b":"2"}.
     * The CMB API then sees the intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (bridgeContext != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                JSONObject result = new JSONObject();
                Map<String, Object> params = parseQueryParams(uri.getQuery());
                if (params != null && params.size() > 0) {
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        result.put(key, params.get(key));
                    }
                }
                bridgeContext.sendBridgeResult(result);
                if (webPage != null) {
                    webPage.getBridge().sendDataWarpToWeb("suningH5SignCallback", result, null);
                }
            }
        }
        if (CMBApiFactory.getCMBApi() != null) {
            CMBApiFactory.getCMBApi().handleIntent(intent, this);
        }
    }

    /**
     * For page type 1, each pause opens the start page. Once a day-ticket result is set, open code
     * "01" saves QR index 98 and "03" saves 99; other codes leave the index alone. The DayBuyEvent
     * is posted on every pause while the result stays set.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pageType == 1) {
            navigateToStartPage();
        }
        if (!TextUtils.isEmpty(dayTicketResult)) {
            if (StringUtils.equals(AppUserInfoUitl.getInstance().dayTickOpenCode, "01")) {
                AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(98);
            } else if (StringUtils.equals(AppUserInfoUitl.getInstance().dayTickOpenCode, "03")) {
                AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(99);
            }
            if (PayTypeFragment.instance != null) {
                AppUserInfoUitl.getInstance().saveDayOpenStatus();
            }
            EventBus.getDefault().post(new AppEvents.DayBuyEvent(dayTicketResult));
        }
    }

    /**
     * Only the first resume in any 3000 ms window gets through the guard. That resume reloads the
     * page when finishOnBack is set, and the delayed runnable reopens the guard afterwards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!resumeGuard) {
            resumeGuard = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resumeGuard = false;
                }
            }, 3000);
            if (finishOnBack) {
                if (webPage != null) {
                    webPage.getWebView().reload();
                }
            }
        }
    }

    /**
     * Forwards a scanned URL, received through EventBus on the main thread, to the stored bridge
     * context as {"url":...}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanCodeResult(AppEvents.ScanCodeEvent event) {
        JSONObject object = new JSONObject();
        object.put("url", event.url);
        if (bridgeContext != null) {
            bridgeContext.sendBridgeResult(object);
        }
    }

    /**
     * Receives the CMB SDK response passed in by handleIntent and sends its code and message to
     * the context stored by callCMBAppPay.
     */
    @Override
    public void onResp(CMBResponse response) {
        JSONObject result = new JSONObject();
        result.put("code", response.respCode);
        result.put("msg", response.respMsg);
        bridgeContext.sendBridgeResult(result);
    }

    /**
     * 分享操作
     *
     * @param event
     */
    private void shareWebPage(H5Event event) {
        // With an event, it builds URL-type share content from the event's content, title, img and
        // url fields and shows the share dialog, whose choice returns as share and channel.
        // Without an event, it asks the top page for "getShareContent"; a getShareContent bridge
        // call from the page is routed to shareWithCallback.
        if (webPage != null) {

            if (event != null) {
                JSONObject jsonParam = event.getParam();

                ShareContent shareContent = new ShareContent();
                shareContent.setContent(jsonParam.getString("content"));
                shareContent.setContentType("url");
                shareContent.setTitle(jsonParam.getString("title"));
                shareContent.setImgUrl(jsonParam.getString("img"));
                shareContent.setUrl(jsonParam.getString("url"));
                // The same img value serves as both the image URL and the icon URL.
                shareContent.setIconUrl(jsonParam.getString("img"));

                abc.m1.ShareDialog shareDialog = new abc.m1.ShareDialog(this, shareContent);
                shareDialog.setShareListener(new abc.m1.ShareDialog.ShareListener() {
                    @Override
                    public void shareListener(boolean share, String channel) {
                        JSONObject object = new JSONObject();
                        object.put("share", share);
                        object.put("channel", channel);
                        if (bridgeContext != null) {
                            bridgeContext.sendBridgeResult(object);
                        }
                    }
                });
                shareDialog.show();
            } else {
                if (webPage != null) {
                    h5Service.getTopH5Page().getBridge().sendToWeb("getShareContent", null, null);
                }
            }
        }
    }

    /**
     * Splits on "&" and then on "=", keeping only pairs that yield exactly two parts, and does no
     * decoding. Example: "a=1&b&c=x=y" gives {"a":"1"}. An empty query gives an empty map.
     */
    public static Map<String, Object> parseQueryParams(String queryStr) {
        Map<String, Object> params = new HashMap<String, Object>(0);
        if (StringUtils.isEmpty(queryStr)) {
            return params;
        }

        String[] pairs = queryStr.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] parts = pairs[i].split("=");
            if (parts.length == 2) {
                params.put(parts[0], parts[1]);
            }
        }
        return params;
    }

    /**
     * 分享操作带操作结果
     *
     * @param event
     */
    private void shareWithCallback(H5Event event, H5BridgeContext bridge) {
        // Works like shareWebPage, but replies to the bridge context it is given rather than to
        // the field. If the event carries a non-empty "img64", the whole job goes to
        // shareBase64Image instead, which shares image bytes.
        if (webPage != null) {

            if (event != null) {
                JSONObject jsonParam = event.getParam();

                ShareContent shareContent = new ShareContent();
                if (!TextUtils.isEmpty(jsonParam.getString("img64"))) {
                    shareBase64Image(event, bridge);
                    return;
                }
                shareContent.setContent(jsonParam.getString("content"));
                shareContent.setContentType("url");
                shareContent.setTitle(jsonParam.getString("title"));
                shareContent.setImgUrl(jsonParam.getString("img"));
                shareContent.setUrl(jsonParam.getString("url"));
                shareContent.setIconUrl(jsonParam.getString("img"));

                abc.m1.ShareDialog shareDialog = new abc.m1.ShareDialog(this, shareContent);
                shareDialog.setShareListener(new abc.m1.ShareDialog.ShareListener() {
                    @Override
                    public void shareListener(boolean share, String channel) {
                        JSONObject object = new JSONObject();
                        object.put("share", share);
                        object.put("channel", channel);
                        if (bridge != null) {
                            bridge.sendBridgeResult(object);
                        }
                    }
                });
                shareDialog.show();
            } else {
                if (webPage != null) {
                    h5Service.getTopH5Page().getBridge().sendToWeb("getShareContent", null, null);
                }
            }
        }
    }

    /**
     * 分享操作
     *
     * @param event
     */
    private void shareBase64Image(H5Event event, H5BridgeContext bridge) {
        // Builds the content in a reactive chain because fillShareContent may block while
        // downloading. An empty ShareContent is emitted, filled in the map step, and then shown in
        // the share dialog. The loading indicator appears when the filled content arrives and
        // hides on completion. Errors reach an empty onError.
        if (webPage != null) {

            if (event != null) {
                Observable.create(new ObservableOnSubscribe<ShareContent>() {
                    @Override
                    public void subscribe(ObservableEmitter<ShareContent> subscriber) {
                        ShareContent shareContent = new ShareContent();
                        subscriber.onNext(shareContent);
                        subscriber.onComplete();
                    }
                }).map(shareContent -> buildShareContent(event, shareContent))
                        .compose(applySchedulersObserval())
                        .doOnNext(new Consumer<ShareContent>() {
                            @Override
                            public void accept(ShareContent strings) throws Exception {
                                showLoading();
                            }
                        }).compose(applySchedulersObserval())
                        .subscribe(new Observer<ShareContent>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ShareContent shareContent) {
                                abc.m1.ShareDialog shareDialog = new abc.m1.ShareDialog(H5ActivitiesActivity.this, shareContent);
                                shareDialog.setShareListener(new abc.m1.ShareDialog.ShareListener() {
                                    @Override
                                    public void shareListener(boolean share, String channel) {
                                        JSONObject object = new JSONObject();
                                        object.put("share", share);
                                        object.put("channel", channel);
                                        if (bridge != null) {
                                            bridge.sendBridgeResult(object);
                                        }
                                    }
                                });
                                shareDialog.show();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }
                        });
            } else {
                if (webPage != null) {
                    h5Service.getTopH5Page().getBridge().sendToWeb("getShareContent", null, null);
                }
            }
        }
    }

    /**
     * Fills image-type share content. An "img64" that contains "base64" is decoded from the text
     * after its last comma; example: "data:image/png;base64,AAAA" decodes "AAAA". One that
     * contains "http" is downloaded as bytes by Glide. Any other value leaves no image bytes.
     */
    private ShareContent fillShareContent(H5Event event, ShareContent shareContent) throws InterruptedException, ExecutionException {
        final JSONObject jsonParam = event.getParam();

        shareContent.setContent(jsonParam.getString("content"));
        shareContent.setContentType("image");
        shareContent.setTitle(jsonParam.getString("title"));
        shareContent.setImgUrl(jsonParam.getString("img"));
        shareContent.setUrl(jsonParam.getString("url"));
        shareContent.setIconUrl(jsonParam.getString("img"));
        final String imgBase64 = jsonParam.getString("img64");
        if (!TextUtils.isEmpty(imgBase64) && imgBase64.contains("base64")) {
            shareContent.setImage(Base64BitmapUtil.base64ToBytes(imgBase64.substring(imgBase64.lastIndexOf(",") + 1, imgBase64.length())));
        } else if (!TextUtils.isEmpty(imgBase64) && imgBase64.contains("http")) {
            // Glide's future get() blocks until the bytes are loaded, so this method must run off
            // the main thread.
            byte[] bitmap = Glide.with(this)
                    .load(imgBase64)
                    .asBitmap()
                    .toBytes()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            shareContent.setImage(bitmap);
        }
        return shareContent;
    }

    /**
     * Fills the given object in place and returns that same object, which fits the map step in
     * shareBase64Image.
     */
    public ShareContent buildShareContent(H5Event event, ShareContent shareContent) throws InterruptedException, ExecutionException {
        fillShareContent(event, shareContent);
        return shareContent;
    }

    /**
     * Rebuilds the content area. When offline, only the error view is shown. Otherwise it installs
     * a user-agent provider, creates the page from bundle parameters, sets the web view's
     * JavaScript and file access, registers the two plugins and adds the page view. Exceptions
     * thrown during creation are absorbed, which leaves the area empty.
     */
    private void loadPage() {
        mContentLayout.removeAllViews();
        if (!mNetStatus) {
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mContentLayout.addView(this.errorView, frameLayoutParams);
        } else {
            h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
            h5Service.getProviderManager().setProvider(H5UaProvider.class.getName(), new H5UaProvider() {
                @Override
                public String getUa(String currentUa) {
                    // The suffix is appended with no separator. Example: a UA ending in
                    // "Safari/537.36" becomes "Safari/537.36app/metro".
                    return currentUa + "app/metro";
                }
            });
            Bundle bundle = new Bundle();
            // These keys are read by the H5 container when createPage builds the page from this
            // bundle.
            bundle.putString("url", pageUrl);
            bundle.putBoolean("showTitleBar", true);
            bundle.putBoolean("showToolBar", true);
            bundle.putBoolean("showLoading", false);
            bundle.putBoolean("pullRefresh", true);
            bundle.putBoolean("showOptionMenu", true);
            bundle.putBoolean("canPullDown", true);
            bundle.putBoolean("readTitle", true);
            bundle.putString("backBehavior", "back");
            H5Bundle h5Bundle = new H5Bundle();
            h5Bundle.setParams(bundle);
            try {
                webPage = h5Service.createPage(this, h5Bundle);
                webPage.getWebView().getSettings().setJavaScriptEnabled(true);// 开启js
                webPage.getWebView().getSettings().setSavePassword(false);
                webPage.getWebView().getSettings().setAllowFileAccess(false);

                if (null != pageUrl && pageUrl.startsWith("file://")) {
                    webPage.getWebView().getSettings().setJavaScriptEnabled(false);
                } else {
                    webPage.getWebView().getSettings().setAllowFileAccess(true);
                }
                // Remote web-contents debugging is turned on only in debug builds, and only from
                // KitKat on, where the API exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (ReleaseUtil.isApkInDebug(this)) {
                        webPage.getWebView().setWebContentsDebuggingEnabled(true);
                    }
                }
                // New plugin instances are appended to the shared list, and the whole list is then
                // registered on this page.
                PageEventPlugin pageEventPlugin = new PageEventPlugin();
                JsBridgePlugin bridgePlugin = new JsBridgePlugin(this);
                plugins.add(pageEventPlugin);
                plugins.add(bridgePlugin);
                webPage.getPluginManager().register(plugins);
                // Long clicks on the page view go to onLongClick, which offers saving for images.
                webPage.getContentView().setOnLongClickListener(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                mContentLayout.addView(webPage.getContentView(), layoutParams);
                //拦截自行车地图
                if (pageUrl.equals("https://sharebike-map.example/index.html")) {
                    // The share-bike map URL gets a custom web client, matched by exact string
                    // equality, so its page-finished and URL-override events are handled here.
                    webPage.getWebView().setWebViewClient(new ShareBikeWebClient(new ShareBikeWebClient.PageLoadListener() {
                        // After loading, it hides the loading indicator, shows the back control
                        // only while history exists, and asks the page for "isShareShow". Any
                        // failure in that last call is ignored.
                        @Override
                        public void onFinished() {
                            hideLoading();
                            //添加分享按钮
                            if (webPage != null) {
                                if (webPage.getWebView().canGoBack()) {
                                    mTvLeft2Title.setVisibility(View.VISIBLE);
                                } else {
                                    mTvLeft2Title.setVisibility(View.GONE);
                                }
                            }
                            if (webPage != null) {
                                try {
                                    webPage.getBridge().sendToWeb("isShareShow", null, null);
                                } catch (Exception e) {
                                }
                            }
                        }

                        // Known bike URLs open native screens through MetroNavigator, and one app
                        // link opens the mini app. Every other URL is loaded in this same web
                        // view.
                        @Override
                        public void onUrlOverride(String url) {
                            //拦截Url
                            if (url.equals("https://common.ofo.so/newdist/")) {
                                MetroNavigator.openShareBike(H5ActivitiesActivity.this, "https://common.ofo.so/newdist/");
                            } else if (url.contains("h5.mobike")) {
                                MetroNavigator.openShareBike(H5ActivitiesActivity.this, "https://h5.mobike.com/#/mobike-map?platform=122");
                            } else if (url.contains("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID")) {
                                MetroNavigator.openAlipayMiniApp(H5ActivitiesActivity.this);
                            } else {
                                webPage.getWebView().loadUrl(url);
                            }
                        }
                    }));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Index 0 is the only menu entry, save picture. saving runs on a new thread because saveImage
     * may block on a download.
     */
    private void onSaveImageChoice(String imagePath, DialogInterface dialog, int which) {
        if (which == 0) {
            new Thread(() -> saveImage(imagePath)).start();
        }
    }

    /**
     * Decodes a data URI after its last comma, or downloads an "http" address with Glide. Either
     * way the bitmap is saved under the current date as its name. An address matching neither
     * leaves isSave false. The page is told the outcome through "saveImgCallBack" with result true
     * or false.
     */
    private void saveImage(String url) {
        boolean isSave = false;
        if (url.contains("base64")) {
            Bitmap bitmap = Base64BitmapUtil.base64ToBitmap(url.substring(url.lastIndexOf(",") + 1, url.length()));
            isSave = ViewSavePicutreUtil.savePicture(H5ActivitiesActivity.this, bitmap, app.util.DateUtils.getCurrentDate());
        } else if (url.contains("http")) {
            try {
                Bitmap bitmap = Glide.with(this)
                        .load(url)
                        .asBitmap()
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                isSave = ViewSavePicutreUtil.savePicture(H5ActivitiesActivity.this, bitmap, app.util.DateUtils.getCurrentDate());
            } catch (InterruptedException e) {
                e.printStackTrace();
                isSave = false;
            } catch (ExecutionException e) {
                e.printStackTrace();
                isSave = false;
            }
        }
        if (isSave) {
            // On success, the page callback is posted to the UI thread because this method runs on
            // a worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    object.put("result", true);
                    if (webPage != null) {
                        webPage.getBridge().sendDataWarpToWeb("saveImgCallBack", object, null);
                    }
                }
            });
            showMsg(getString(R.string.Savethesuccesspleasegotothealbumtocheck));
        } else {
            JSONObject object = new JSONObject();
            object.put("result", false);
            if (webPage != null) {
                webPage.getBridge().sendDataWarpToWeb("saveImgCallBack", object, null);
            }
        }
    }

    /**
     * The three share callbacks each show a message and send share (true only for success) with
     * channel "weibo" to the stored bridge context.
     */
    @Override
    public void onWbShareSuccess() {
        showMsg(getString(R.string.shareSuccess));
        JSONObject params = new JSONObject();
        params.put("share", true);
        params.put("channel", "weibo");
        if (bridgeContext != null) {
            bridgeContext.sendBridgeResult(params);
        }
    }

    @Override
    public void onWbShareCancel() {
        showMsg(getString(R.string.Cancellationofsharing));
        JSONObject params = new JSONObject();
        params.put("share", false);
        params.put("channel", "weibo");
        if (bridgeContext != null) {
            bridgeContext.sendBridgeResult(params);
        }
    }

    @Override
    public void onWbShareFail() {
        showMsg(getString(R.string.shareFail));
        JSONObject params = new JSONObject();
        params.put("share", false);
        params.put("channel", "weibo");
        if (bridgeContext != null) {
            bridgeContext.sendBridgeResult(params);
        }
    }

    /**
     * Sends {"result":a} to the stored bridge context, if one is set.
     */
    public void sendSuccessResult(boolean a) {
        if (bridgeContext != null) {
            JSONObject result = new JSONObject();
            result.put("result", a);
            bridgeContext.sendBridgeResult(result);
        }
    }

    /**
     * Sends {"share":a} to the stored bridge context, if one is set.
     */
    public void sendShareResult(boolean a) {
        JSONObject result = new JSONObject();
        result.put("share", a);
        if (bridgeContext != null) {
            bridgeContext.sendBridgeResult(result);
        }
    }

    /**
     * Unlike the two helpers above, it pushes the result to the page as the
     * "screenShotShareImageCallBack" event rather than as a bridge reply.
     */
    public void sendScreenShotResult(boolean a) {
        JSONObject result = new JSONObject();
        result.put("result", a);
        if (webPage != null) {
            webPage.getBridge().sendDataWarpToWeb("screenShotShareImageCallBack", result, null);
        }
    }

    /**
     * Shows a one-item dialog. The tapped index and the image address are passed to
     * onSaveImageChoice.
     */
    public void showImageMenu(String imagePath) {
        String[] selections = new String[]{getString(R.string.savePicture)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notice))
                .setItems(selections, (dialog, which) -> onSaveImageChoice(imagePath, dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 建行支付
     */
    public void startCcbPay(String orderStr) {
        // Starts an app-or-H5 payment with the given order string. The outcome arrives at
        // ccbPayListener, which replies through the bridgeContext field, so callers store their
        // context before calling.
        CcbPayPlatform.Builder builder = new CcbPayPlatform.Builder();
        builder.setActivity(this);
        builder.setListener(ccbPayListener);
        builder.setParams(orderStr);
        builder.setPayStyle(Platform.PayStyle.APP_OR_H5_PAY);
        builder.build().pay();
    }

    /**
     * 银联无感通行：查询开通页地址
     */
    void queryUnionPayUrl(String unionCode) {
        // Posts the code to the server with three empty extra fields. Loading shows until a reply
        // or an error arrives. Only errCode "9999", and only while the page exists, loads the
        // returned unionPageUrl; any other reply just hides loading.
        dataService = new DataService(this);
        GetUnionMetroPayAccessUrl request = new GetUnionMetroPayAccessUrl(unionCode, "", "", "");
        showLoading();
        addResource(dataService.getUnionMetroPayAccessUrl(request, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(this) {
            @Override
            protected void next(UnionMetropayAccessUrlRes res) {
                hideLoading();
                if (TextUtils.equals("9999", res.errCode) && webPage != null) {
                    webPage.getWebView().loadUrl(res.unionPageUrl);
                }
            }

            @Override
            protected void onError(String errCode, String msg) {
                hideLoading();
            }
        }));
    }

    /**
     * The message argument is not used; the same fixed dialog is shown every time.
     */
    @Override
    public void onOpenFailed(String msg) {
        showOpenFailedDialog();
    }

    /**
     * Both JD helpers start JDPayAuthor flows with the page's parameters. The only handling of a
     * JD result is the result-code 1024 branch in onActivityResult.
     */
    public void openJdAccount(String merchant, String appId, String bizType, String bizParam) {
        new JDPayAuthor().openAccount(this, merchant, appId, bizType, bizParam);
    }

    public void signJdPay(String orderId, String merchant, String appId, String signData, String extraInfo) {
        new JDPayAuthor().author(this, orderId, merchant, appId, signData, extraInfo);
    }

    /**
     * Required by OpenFailureCallback; it has no body.
     */
    @Override
    public void onError(String msg) {
    }

    /**
     * Switches to signing mode before launching, so that onActivityResult returns the auth code to
     * the page instead of the presenter.
     */
    @Override
    public void startUnionSigning() {
        isUnionLogin = false;
        UPAuthStart.nonSecertSigning(this, AppConstants.UNION_APP_ID, "upapi_contract", AppConstants.UNION_PLAN_ID);
    }

    /**
     * Shows a fixed failure message; the confirm callback runs no extra action.
     */
    private void showOpenFailedDialog() {
        MessageDialog dialog = new MessageDialog(this, "开通失败",
                "大都会端实名信息与云闪付端实名信息不一致，请重新登录。如有疑问，请致电客服021-55501234转8转1",
                "我知道了", false, () -> {

        });
        dialog.show();
    }

    /**
     * 相关h5方法在plugin中调用
     */
    public class JsBridgePlugin extends H5SimplePlugin {
        /**
         * Passed to the event filter in onPrepare, so only the actions named here reach
         * handleEvent.
         */
        public List<String> allowedActions = new ArrayList();
        private Context context;

        /**
         * The context kept here is used for login navigation, version lookup and the sign-in
         * launcher.
         */
        public JsBridgePlugin(Context context) {
            //h5交互接口
            allowedActions.add("phonePay");
            allowedActions.add("getToken");
            allowedActions.add("isFirstInto");
            allowedActions.add("getLocation");
            allowedActions.add("getLocationNew");
            allowedActions.add("getNearStation");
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
            allowedActions.add("isMuseumShare");
            allowedActions.add("unionPaySign");
            allowedActions.add("jDPaySign");
            allowedActions.add("jDPayOpen");
            allowedActions.add("refresh");
            allowedActions.add("shareImage");
            allowedActions.add("getNetType");//获取手机网络状态
            allowedActions.add("menu");
            allowedActions.add("setTitle");
            allowedActions.add("loadMiaoZhenRequest");
            allowedActions.add("authtokenInvalidNotif");//登录过期
            allowedActions.add("callCCBNetPay");
            allowedActions.add("alipayChecksStand");
            allowedActions.add("callWechatMiniProgram");
            allowedActions.add("alipayChecksStand");// 唤起alipay官方框架打开支付订单页面
            allowedActions.add("getAvatar");//获取用户头像
            allowedActions.add("judgeCanOpenSuning");//判断用户是否开启了苏宁金融
            allowedActions.add("signSuningBankCard");//签约绑定用户的苏宁银行卡
            allowedActions.add("getUserId");//向h5提供userId
            allowedActions.add("isCMBAppInstalled");//判断是否安装招行客户端，返回结果到前端
            allowedActions.add("callCMBApp");//招行一网通
            allowedActions.add("callCMBAppPay");//招行App支付功能
            allowedActions.add("callUPPay");//云闪付支付
            allowedActions.add("pushDayTicket"); //跳转至日票支付页
            allowedActions.add("unionPushDayTicket"); //云闪付-跳转至日票支付页
            allowedActions.add("dayTicketBuyResultCallBack");  //日票购票页跳回时调用的接口修正按钮显示
            allowedActions.add("getAppLanguageEnvironment");
            allowedActions.add("callReadWebDomainList");
            allowedActions.add("callSaveWebDomainList"); //向h5提供当前主机域名
            this.context = context;
        }

        /**
         * Each action is checked in its own if block, and the method reports every event as
         * handled by returning true. Inside this method, bridgeContext names the parameter, not
         * the field; actions that reply later store it in the field first.
         */
        @Override
        public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {

            final String action = event.getAction();

            // With a non-empty type, a logged-out user is sent to login with loginAction set to
            // "token", and onLoginSuccess later sends the token. Without a type, the current token
            // is sent at once, with no login check.
            if ("getToken".equals(action)) {
                //获取当前用户的token
                final String cardTypeId = event.getParam().getString("type");
                if (cardTypeId != null && !cardTypeId.equals("")) {
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        JSONObject result = new JSONObject();
                        result.put("token", AppUserInfoUitl.getInstance().getAuthToken());
                        bridgeContext.sendBridgeResult(result);
                    } else {
                        loginAction = "token";
                        MetroNavigator.openLoginOrPhonePermission(context);
                    }
                } else {
                    JSONObject result = new JSONObject();
                    result.put("token", AppUserInfoUitl.getInstance().getAuthToken());
                    bridgeContext.sendBridgeResult(result);
                }
            }

            // An empty stored value counts as the first entry: the page gets "1" and "false" is
            // then stored. Every later call gets "0".
            if ("isFirstInto".equals(action)) {
                String isFirst = SharedPrefUtils.getSpInstance().getProp(H5ActivitiesActivity.this.getApplicationContext(), "isFirstInto");
                if (isFirst.equals("")) {
                    JSONObject result = new JSONObject();
                    result.put("isFirstInto", "1");
                    bridgeContext.sendBridgeResult(result);
                    SharedPrefUtils.getSpInstance().putProp(H5ActivitiesActivity.this.getApplicationContext(), "isFirstInto", "false");
                } else {
                    JSONObject result = new JSONObject();
                    result.put("isFirstInto", "0");
                    bridgeContext.sendBridgeResult(result);
                }
            }

            // Replies to this call's own context with the position, accuracy, speed and address
            // fields. A null location sends {"location":"fail"}.
            if ("getLocation".equals(action)) {
                LocationHelper locationHelper = new LocationHelper();
                locationHelper.startLocation(H5ActivitiesActivity.this, new LocationHelper.LocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        JSONObject result = new JSONObject();
                        if (aMapLocation != null) {
                            result.put("latitude", aMapLocation.getLatitude());
                            result.put("longitude", aMapLocation.getLongitude());
                            result.put("accuracy", aMapLocation.getAccuracy());
                            result.put("speed", aMapLocation.getSpeed());
                            result.put("city", aMapLocation.getCity());
                            result.put("adcode", aMapLocation.getAdCode());
                            result.put("citycode", aMapLocation.getCityCode());
                            result.put("province", aMapLocation.getProvince());
                            result.put("address", aMapLocation.getAddress());
                            result.put("aoiname", aMapLocation.getAoiName());
                            result.put("country", aMapLocation.getCountry());
                        } else {
                            result.put("location", "fail");
                        }
                        if (bridgeContext != null) {
                            bridgeContext.sendBridgeResult(result);
                        }
                    }
                });
            }

            // Same behavior and reply keys as getLocation.
            if ("getLocationNew".equals(action)) {
                LocationHelper locationHelper = new LocationHelper();
                locationHelper.startLocation(H5ActivitiesActivity.this, new LocationHelper.LocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        JSONObject result = new JSONObject();
                        if (aMapLocation != null) {
                            result.put("latitude", aMapLocation.getLatitude());
                            result.put("longitude", aMapLocation.getLongitude());
                            result.put("accuracy", aMapLocation.getAccuracy());
                            result.put("speed", aMapLocation.getSpeed());
                            result.put("city", aMapLocation.getCity());
                            result.put("adcode", aMapLocation.getAdCode());
                            result.put("citycode", aMapLocation.getCityCode());
                            result.put("province", aMapLocation.getProvince());
                            result.put("address", aMapLocation.getAddress());
                            result.put("aoiname", aMapLocation.getAoiName());
                            result.put("country", aMapLocation.getCountry());
                        } else {
                            result.put("location", "fail");
                        }
                        if (bridgeContext != null) {
                            bridgeContext.sendBridgeResult(result);
                        }
                    }
                });
            }

            // Asks for both location permissions. When granted, the presenter answers this call's
            // context; when denied, only a message is shown and the page gets no reply.
            if ("getNearStation".equals(action)) {
                new com.tbruyelle.rxpermissions2.RxPermissions(H5ActivitiesActivity.this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    presenter.queryNearStation(bridgeContext);
                                } else {
                                    showMsg("请允许使用该权限");
                                }
                            }
                        });
            }

            // Stores the context for the post-login reply and may replace pageUrl with the "url"
            // parameter. A logged-in user gets the typed action and an immediate {"isLogin":true}.
            // Otherwise the type is kept in loginAction and the login screen opens.
            if ("login".equals(action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                if (!TextUtils.isEmpty(event.getParam().getString("url"))) {
                    pageUrl = event.getParam().getString("url");
                }
                String type = event.getParam().getString("type");
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (!TextUtils.isEmpty(type) && type.equals("url")) {
                        webPage.getWebView().loadUrl(pageUrl);
                    }
                    if (!TextUtils.isEmpty(type) && type.equals("scan")) {
                        ScanHelper.getInstance().startScan(H5ActivitiesActivity.this, (success, data) -> {
                            handleScanResult(success, data);
                        });
                    }
                    JSONObject result = new JSONObject();
                    result.put("isLogin", AppUserInfoUitl.getInstance().isLogin());
                    bridgeContext.sendBridgeResult(result);
                } else {
                    loginAction = type;
                    MetroNavigator.openLoginOrPhonePermission(context);
                }
            }

            // Both share actions store the context and pass it on, so the share result reaches
            // this call.
            if ("getShareContent".equals(action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                shareWithCallback(event, bridgeContext);
            }

            if ("shareImage".equals(action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                shareBase64Image(event, bridgeContext);
            }

            // Finishes with closeResultCode, like closePage.
            if ("unionRealNameAuthentication".equals(action)) {
                H5ActivitiesActivity.this.setResult(closeResultCode);
                H5ActivitiesActivity.this.finish();
            }

            // Stores phonePayContext and starts UPPayAssistEx with the page's tn and mode. The
            // result comes back as the "pay_result" extra in onActivityResult.
            if ("phonePay".equals(action)) {
                phonePayContext = bridgeContext;
                UPPayAssistEx.startPay(H5ActivitiesActivity.this, null, null, event.getParam().getString("tn"), event.getParam().getString("mode"));
            }

            // Both callbacks fill one shared object. Errors add errorCode and errorDesc, results
            // add cardNumbers, and both include SEName and seType.
            if ("phonePayInfo".equals(action)) {
                JSONObject info = new JSONObject();
                UPPayAssistEx.getSEPayInfo(H5ActivitiesActivity.this, new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onError(String vendorName, String resultCode, String errCode, String errDesc) {
                        info.put("SEName", vendorName);
                        info.put("seType", resultCode);
                        info.put("errorCode", errCode);
                        info.put("errorDesc", errDesc);
                        bridgeContext.sendBridgeResult(info);
                    }

                    @Override
                    public void onResult(String vendorName, String resultCode, int aidSize, Bundle bundle) {
                        info.put("SEName", vendorName);
                        info.put("seType", resultCode);
                        info.put("cardNumbers", aidSize);
                        bridgeContext.sendBridgeResult(info);
                    }
                });
            }

            // A true hasIncompleteTravel result gives status "0", and false gives "1".
            if ("checkTravelStatus".equals(action)) {
                boolean isNotInTravelStatus = abc.travel.DayTickGuard.hasIncompleteTravel(H5ActivitiesActivity.this);
                JSONObject result = new JSONObject();
                result.put("status", isNotInTravelStatus ? "0" : "1");
                bridgeContext.sendBridgeResult(result);
            }

            if ("closePage".equals(action)) {
                H5ActivitiesActivity.this.setResult(closeResultCode);
                H5ActivitiesActivity.this.finish();
            }

            if ("isBluetoothOpen".equals(action)) {
                JSONObject result = new JSONObject();
                result.put("isOpen", isBluetoothEnabled());
                bridgeContext.sendBridgeResult(result);
            }

            // versionNum is the version name with its dots removed. Example: "3.1.2" gives "312".
            if ("getVersion".equals(action)) {
                JSONObject result = new JSONObject();
                result.put("version", AppInfoUtils.getVersionName(context));
                result.put("versionNum", AppInfoUtils.getVersionName(context).replaceAll("\\.", ""));
                bridgeContext.sendBridgeResult(result);
            }

            // path is used as a class name within this app's package to start that activity.
            if ("startNativePage".equals(action)) {
                String path = event.getParam().getString("path");
                Intent intent = new Intent();
                intent.setClassName(H5ActivitiesActivity.this, path);
                startActivity(intent);
            }

            // Keyed by the current pageUrl. The first call for a URL returns true and stores "1";
            // every later call returns false.
            if ("isFirstIntoPage". equals(action)) {
                String isFirstIntoPage = SharePreferenceUtils.getString(pageUrl);
                JSONObject result = new JSONObject();
                if (!"1".equals(isFirstIntoPage)) {
                    result.put("isFirst", true);
                    SharePreferenceUtils.putString(pageUrl, "1");
                } else {
                    result.put("isFirst", false);
                }
                bridgeContext.sendBridgeResult(result);
            }

            if ("isLogin".equals(action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                JSONObject result = new JSONObject();
                result.put("isLogin", AppUserInfoUitl.getInstance().isLogin());
                bridgeContext.sendBridgeResult(result);
            }

            // Parses two coordinate pairs from strings and returns the straight-line distance from
            // AMapUtils. A missing or non-numeric value makes Double.valueOf throw.
            if ("getDistance".equals(action)) {
                String latitude1 = event.getParam().getString("latitude1");
                String longitude1 = event.getParam().getString("longitude1");
                LatLng startPoint = new LatLng(Double.valueOf(latitude1) , Double.valueOf(longitude1));

                String latitude2 = event.getParam().getString("latitude2");
                String longitude2 = event.getParam().getString("longitude2");
                LatLng endPoint = new LatLng(Double.valueOf(latitude2) , Double.valueOf(longitude2));

                JSONObject result = new JSONObject();
                result.put("distance", AMapUtils.calculateLineDistance(startPoint, endPoint));
                bridgeContext.sendBridgeResult(result);
            }

            // Stores the context and asks for the camera permission. The scan result is returned
            // through the field by the plugin's startScan.
            if ("startScan".equals(action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                new com.tbruyelle.rxpermissions2.RxPermissions(H5ActivitiesActivity.this).request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            startScan(granted);
                        });
            }

            // The tag set here is read by the share icon's click handler. "0" hides the icon and
            // any other value shows it.
            if ("isMuseumShare".equals(action)) {
                String isMuseumShare = event.getParam().getString("isMuseumShare");
                ivShare.setTag(isMuseumShare);
                if ("0".equals(isMuseumShare)) {
                    ivShare.setVisibility(View.GONE);
                } else {
                    ivShare.setVisibility(View.VISIBLE);
                }
            }
            // Sets login mode, so the returned auth code goes to presenter.handleAuthCode rather
            // than back to the page.
            if (StringUtils.equals("unionPaySign", action)) {
                //银联签约
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                isUnionLogin = true;
                UPAuthStart.LaunchUPActivity(context, AppConstants.UNION_APP_ID, unionUserTag);
            }

            // Passes the five order fields straight to signJdPay.
            if (StringUtils.equals("jDPaySign", action)) {
                //京东pay签约
                String orderId = event.getParam().getString("orderId");
                String merchant = event.getParam().getString("merchant");
                String appId = event.getParam().getString("appId");
                String signData = event.getParam().getString("signData");
                String extraInfo = event.getParam().getString("extraInfo");
                signJdPay(orderId, merchant, appId, signData, extraInfo);
            }

            // Passes the four account fields straight to openJdAccount.
            if (StringUtils.equals("jDPayOpen", action)) {
                //京东pay 联机开通接口
                String merchant = event.getParam().getString("merchant");
                String appId = event.getParam().getString("appId");
                String bizType = event.getParam().getString("bizType");
                String bizParam = event.getParam().getString("bizParam");
                openJdAccount(merchant, appId, bizType, bizParam);
            }
            // Reloads the current page in place, with no reply.
            if (StringUtils.equals("refresh", action)) {
                webPage.getWebView().reload();
            }

            // Sets the native title, and re-wires the back control through setPageTitle as well.
            if (StringUtils.equals("setTitle", action)) {
                String title = event.getParam().getString("title");
                setPageTitle(title);
            }
            if (StringUtils.equals("getNetType", action)) {
                JSONObject result = new JSONObject();
                result.put("netType", NetUtil.getNetWorkStatus(H5ActivitiesActivity.this));
                bridgeContext.sendBridgeResult(result);
            }

            // Passes mzDomain to the presenter; the page gets no reply.
            if (StringUtils.equals("loadMiaoZhenRequest", action)) {
                presenter.loadMiaoZhen(event.getParam().getString("mzDomain"));
            }

            // Logs the user out locally; the page gets no reply.
            if (StringUtils.equals("authtokenInvalidNotif", action)) {
                AppUserInfoUitl.getInstance().loginOut();
            }

            // The context must be stored before payment starts, because ccbPayListener replies
            // through the field.
            if (StringUtils.equals("callCCBNetPay", action)) {
                //建行支付
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                String orderStr = event.getParam().getString("orderStr");
                startCcbPay(orderStr);
            }

            // Sends orderStr to startCcbPay. The same action also matches the equalsIgnoreCase
            // block further down, which runs PayTask with orderInfo.
            if (StringUtils.equals("alipayChecksStand", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                String orderStr = event.getParam().getString("orderStr");
                startCcbPay(orderStr);
            }

            // Replies whether the package checked by isSuningInstalled is found among installed
            // packages.
            if (StringUtils.equals("judgeCanOpenSuning", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                JSONObject object = new JSONObject();
                object.put("result", isSuningInstalled(H5ActivitiesActivity.this));
                H5ActivitiesActivity.this.bridgeContext.sendBridgeResult(object);
            }

            // Opens a VIEW intent whose URI ends with the page's signKey. Any data URI later
            // delivered back through onNewIntent is returned to the context stored here.
            if (StringUtils.equals("signSuningBankCard", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                String signKey = event.getParam().getString("signKey");
                Uri content_url = Uri.parse("com.suning.jr://t.suning.cn?key=" + signKey);
                intent.setData(content_url);
                startActivity(intent);
            }

            // Starts the mini program named by userName at path. The page gets no direct reply
            // here.
            if (StringUtils.equals("callWechatMiniProgram", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                String userName = event.getParam().getString("userName");
                String path = event.getParam().getString("path");
                WechatMiniUtil.callWxMiNiProgramH5(H5ActivitiesActivity.this, userName, path);
            }

            if (StringUtils.equals("getUserId", action)) {
                JSONObject object = new JSONObject();
                object.put("userId", AppUserInfoUitl.getInstance().getUserId());
                bridgeContext.sendBridgeResult(object);
            }

            // Builds a resized avatar URL unless the stored avatar is empty or contains "null".
            // Glide loads it asynchronously and sends it through the field as a
            // "data:img/jpg;base64," URI. With no URL, the default head drawable is sent at once
            // in the same format.
            if (StringUtils.equals("getAvatar", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                String userIconUrl = "";
                if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().avatar) && !AppUserInfoUitl.getInstance().getUserInfo().avatar.contains("null")) {
                    userIconUrl = AppUserInfoUitl.getInstance().getUserInfo().avatar+"?x-oss-process=image/resize,m_lfit,h_100,w_100";
                }

                if (!TextUtils.isEmpty(userIconUrl)) {
                    Glide.with(H5ActivitiesActivity.this).load(userIconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                            String avatar = Base64BitmapUtil.bitmapToBase64(resource);
                            JSONObject object = new JSONObject();
                            object.put("avatar", "data:img/jpg;base64," + avatar);
                            H5ActivitiesActivity.this.bridgeContext.sendBridgeResult(object);
                        }
                    });
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_normal_head);
                    JSONObject object = new JSONObject();
                    object.put("avatar", "data:img/jpg;base64," + Base64BitmapUtil.bitmapToBase64(bitmap));
                    bridgeContext.sendBridgeResult(object);
                }
            }

            // PayTask.payV2 blocks until payment ends, so it runs on a new thread. Its result map
            // is converted to JSON and sent through the stored bridge context.
            if ("alipayChecksStand".equalsIgnoreCase(action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                final String orderInfo = event.getParam().getString("orderInfo");

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(H5ActivitiesActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result));
                        H5ActivitiesActivity.this.bridgeContext.sendBridgeResult(jsonObject);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
            if (StringUtils.equals("getAppLanguageEnvironment", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                JSONObject params = new JSONObject();

                // Any language other than "zh" counts as English. Example: "ja" gives isEnglish
                // true.
                boolean isEnglish = !StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "zh");

                params.put("isEnglish", isEnglish);
                H5ActivitiesActivity.this.bridgeContext.sendBridgeResult(params);
            }

            // Replies whether the package checked by isCmbInstalled is found among installed
            // packages.
            if (StringUtils.equals("isCMBAppInstalled", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                JSONObject params = new JSONObject();
                params.put("result", isCmbInstalled(mActivity));
                H5ActivitiesActivity.this.bridgeContext.sendBridgeResult(params);
            }

            // Opens the bank app with a fixed function link and appends jsonRequestData unencoded.
            // If no app handles the link, the exception is only logged and the page gets no reply.
            if (StringUtils.equals("callCMBApp", action)) {
                try {
                    Intent intent = new Intent();
                    String jsonRequestData = event.getParam().getString("jsonRequestData");
                    intent.setData(Uri.parse("cmbmobilebank://CMBLS/FunctionJump?"
                            + "action=gofuncid&funcid=0027013&requesttype=post"
                            + "&cmb_app_trans_parms_start=here&jsonRequestData=" + jsonRequestData));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("H5ActivitiesActivity", "Exception", e);
                }
            }

            // Creates the CMB API with the page's appId and lets it read the current intent before
            // sending the request. The response comes back through onResp, which handleIntent
            // triggers in onActivityResult or onNewIntent.
            if (StringUtils.equals("callCMBAppPay", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                //回调注册
                CMBApiFactory.createCMBAPI(mActivity, event.getParam().getString("appId"));
                if (CMBApiFactory.getCMBApi() != null) {
                    CMBApiFactory.getCMBApi().handleIntent(getIntent(), H5ActivitiesActivity.this);
                }

                CMBRequest payReq = new CMBRequest();
                payReq.requestData = event.getParam().getString("requestData");
                payReq.CMBJumpAppUrl = event.getParam().getString("jumpUrl");
                payReq.CMBH5Url = event.getParam().getString("h5Url");
                payReq.method = event.getParam().getString("method");
                payReq.isShowNavigationBar = true;
                CMBApiFactory.getCMBApi().sendReq(payReq);
            }

            // Works like phonePay, but also stores the context in bridgeContext.
            if (StringUtils.equals("callUPPay", action)) {
                H5ActivitiesActivity.this.bridgeContext = bridgeContext;
                phonePayContext = bridgeContext;
                UPPayAssistEx.startPay(H5ActivitiesActivity.this, null, null, event.getParam().getString("tn"), event.getParam().getString("mode"));
            }

            // Type "01" opens the day-ticket detail with "01"; any other type uses "03". The open
            // code recorded here is read by onPause, which runs as this screen finishes.
            if (StringUtils.equals("pushDayTicket", action)) {
                if (StringUtils.equals("01", event.getParam().getString("type"))) {
                    MetroNavigator.openDayTicketDetail(H5ActivitiesActivity.this, "01", "wechatmetropay");
                    AppUserInfoUitl.getInstance().dayTickOpenCode = "01";
                } else {
                    MetroNavigator.openDayTicketDetail(H5ActivitiesActivity.this, "03", "wechatmetropay");
                    AppUserInfoUitl.getInstance().dayTickOpenCode = "03";
                }
                H5ActivitiesActivity.this.finish();
            }

            // Same flow as pushDayTicket, with a different channel string.
            if (StringUtils.equals("unionPushDayTicket", action)) {
                if (StringUtils.equals("01", event.getParam().getString("type"))) {
                    MetroNavigator.openDayTicketDetail(H5ActivitiesActivity.this, "01", "unionmetropay");
                    AppUserInfoUitl.getInstance().dayTickOpenCode = "01";
                } else {
                    MetroNavigator.openDayTicketDetail(H5ActivitiesActivity.this, "03", "unionmetropay");
                    AppUserInfoUitl.getInstance().dayTickOpenCode = "03";
                }
                H5ActivitiesActivity.this.finish();
            }

            // Storing a non-empty result makes each later onPause save day-ticket state and post
            // it.
            if (StringUtils.equals("dayTicketBuyResultCallBack", action)) {
                dayTicketResult = event.getParam().getString("result");
            }

            // type lists the icons to show, joined by "_". Icons not named are hidden first, then
            // each named icon is shown. Example: "praise_share" hides collection and shows praise
            // and share.
            if (StringUtils.equals("menu", action)) {
                String type = event.getParam().getString("type");
                if (!type.contains("share")) {
                    ivShare.setVisibility(View.GONE);
                }
                if (!type.contains("collection")) {
                    ivCollection.setVisibility(View.GONE);
                }
                if (!type.contains("praise")) {
                    ivZan.setVisibility(View.GONE);
                }
                String[] ss = type.split("_");
                for (String s : ss) {
                    switch (s) {
                        case "praise":  //点赞
                            String praise = event.getParam().getString("praise");
                            ivZan.setVisibility(View.VISIBLE);
                            // A state of "1" shows the filled icon; any other value shows the
                            // empty one.
                            if (StringUtils.equals("1", praise)) {
                                ivZan.setImageResource(R.drawable.ic_praiseed);
                            } else {
                                ivZan.setImageResource(R.drawable.ic_praise);
                            }
                            // Tapping sends {"click":"praise"} to the top page as a "menuFunction"
                            // event.
                            ivZan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    H5Page h5Page = h5Service.getTopH5Page();
                                    if (h5Page != null) {
                                        JSONObject object = new JSONObject();
                                        object.put("click", "praise");
                                        h5Page.getBridge().sendDataWarpToWeb("menuFunction", object, null);
                                    }
                                }
                            });
                            break;
                        case "collection":   //收藏
                            String collection = event.getParam().getString("collection");
                            ivCollection.setVisibility(View.VISIBLE);
                            if (StringUtils.equals("1", collection)) {
                                ivCollection.setImageResource(R.drawable.ic_h5collectioned);
                            } else {
                                ivCollection.setImageResource(R.drawable.ic_h5collection);
                            }
                            // Tapping sends {"click":"collection"} to the top page as a
                            // "menuFunction" event.
                            ivCollection.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    H5Page h5Page = h5Service.getTopH5Page();
                                    if (h5Page != null) {
                                        JSONObject object = new JSONObject();
                                        object.put("click", "collection");
                                        h5Page.getBridge().sendDataWarpToWeb("menuFunction", object, null);
                                    }
                                }
                            });
                            break;
                        case "share":   //分享
                            ivShare.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            if (StringUtils.equals("callReadWebDomainList", action)) {
                // Stores domainValue under domainKey in shared preferences; the page gets no
                // reply.
                SharePreferenceUtils.putString(event.getParam().getString("domainKey"), event.getParam().getString("domainValue"));
            }

            if (StringUtils.equals("callSaveWebDomainList", action)) {
                    // Reads the value stored under domainKey and returns it as domainValue.
                    String domainValue = SharePreferenceUtils.getString(event.getParam().getString("domainKey"));
                    JSONObject info = new JSONObject();
                    info.put("domainValue", domainValue);
                    bridgeContext.sendBridgeResult(info);
            }
            return true;
        }

        /**
         * Serves the login action's scan. It replies through the field, since the scan finishes
         * after handleEvent has returned.
         */
        private void handleScanResult(boolean isConfirmed, Intent data) {
            if (!isConfirmed) {
                return;
            }
            if (data != null && data.getData() != null) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("url", data.getData().toString());
                    if (bridgeContext != null) {
                        bridgeContext.sendBridgeResult(result);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }
        }

        /**
         * Does nothing when the permission is denied. Otherwise it sends a confirmed scan's data
         * URI to the stored context.
         */
        private void startScan(Boolean granted) {
            if (granted) {
                ScanHelper.getInstance().startScan(H5ActivitiesActivity.this, new ScanHelper.ScanResultCallback() {
                    @Override
                    public void onScanResult(boolean isConfirmed, Intent data) {
                        if (!isConfirmed) {
                            return;
                        }
                        if (data != null && data.getData() != null) {
                            try {
                                JSONObject result = new JSONObject();
                                result.put("url", data.getData().toString());
                                if (bridgeContext != null) {
                                    bridgeContext.sendBridgeResult(result);
                                }
                            } catch (Exception mE) {
                                mE.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Registers the allowed action list as the events this plugin receives.
         */
        @Override
        public void onPrepare(H5EventFilter filter) {
            filter.setEventsList(allowedActions);
        }
    }

    /**
     * 处理h5页面事件
     */
    public class PageEventPlugin extends H5SimplePlugin {

        /**
         * Listens only to three page lifecycle events. interceptEvent returns false, so these
         * events are not consumed here.
         */
        @Override
        public void onPrepare(H5EventFilter filter) {
            filter.addAction("h5PageFinished");
            filter.addAction("h5PageReceivedTitle");
            filter.addAction("h5PageProgress");
        }

        @Override
        public boolean interceptEvent(H5Event event, H5BridgeContext h5BridgeContext) {
            final String action = event.getAction();

            // A new title hides all menu icons until the page sends menu again. A title containing
            // "http" is not shown.
            if ("h5PageReceivedTitle".equals(action)) {
                ivZan.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                ivCollection.setVisibility(View.GONE);
                if (!webPage.getTitle().contains("http")) {
                    setPageTitle(webPage.getTitle());
                }
            }

            // Sets the title, hides loading, and shows the back control only while history exists.
            // It then asks the top page for "isMuseumShare"; any failure there is ignored.
            if ("h5PageFinished".equals(action)) {
                setPageTitle(webPage.getTitle());
                hideLoading();
                if (webPage != null) {
                    if (webPage.getWebView().canGoBack()) {
                        mTvLeft2Title.setVisibility(View.VISIBLE);
                    } else {
                        mTvLeft2Title.setVisibility(View.GONE);
                    }
                }
                if (webPage != null) {
                    try {
                        if (webPage != null) {
                            h5Service.getTopH5Page().getBridge().sendToWeb("isMuseumShare", null, null);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // The bar shows the reported progress and hides once it reaches 100.
            if ("h5PageProgress".equals(action)) {
                int progress = event.getParam().getIntValue("progress");
                webViewProgressBar.setProgress(progress);
                if (progress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    webViewProgressBar.setVisibility(View.VISIBLE);
                }
            }

            return false;
        }
    }

    /**
     * A stored isFirstLead of 0 opens LeadActivity; any other value opens MainActivity.
     */
    private void navigateToStartPage() {
        Intent intent;
        int isFirstLead = SharePreferenceUtils.getInt("isFirstLead");
        if (isFirstLead == 0) {
            intent = new Intent(H5ActivitiesActivity.this, LeadActivity.class);
        } else {
            intent = new Intent(H5ActivitiesActivity.this, MainActivity.class);
        }
        startActivity(intent);
    }


    /**
     * Sets the title and a back handler that follows the same order as onBackPressed. The one
     * difference is that, with no history, it finishes instead of using the default back handling.
     */
    private void setPageTitle(String title) {
        setActivityTitle(title);
        setActivityLeft(getResources().getDrawable(R.drawable.ic_back), getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webPage != null) {
                    if (finishOnBack) {
                        finish();
                    }
                    if (webPage.getWebView() != null) {
                        if (webPage.getWebView().getUrl().contains("MB_OSNPSign_OK")) {
                            finish();
                            return;
                        }
                        if (webPage.getWebView().canGoBack()) {
                            webPage.getWebView().goBack();
                            if (!webPage.getWebView().getUrl().contains("whrtmpay")) {
                                webPage.getWebView().reload();
                            }
                            ivZan.setVisibility(View.GONE);
                            ivShare.setVisibility(View.GONE);
                            ivCollection.setVisibility(View.GONE);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Returns false when the manager or the adapter is missing. It returns true only in STATE_ON,
     * so an adapter that is still turning on counts as off.
     */
    private boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
            return false;
        }

        BluetoothAdapter btAdapter = bluetoothManager.getAdapter();
        if (btAdapter == null) {
            LogUtil.e("BluetoothAdapter is null");
            return false;
        }

        return btAdapter.getState() == BluetoothAdapter.STATE_ON ? true : false;
    }

    /**
     * Walks the full installed-package list and returns true on an exact package-name match. A
     * null context or an empty list gives false.
     */
    public static boolean isSuningInstalled(Context context){
        String packageName = "com.suning.mobile.epa";
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        if (pInfo == null || pInfo.isEmpty()) {
            return false;
        }
        for (int i = 0; i < pInfo.size(); i++) {

            if (pInfo.get(i) != null && packageName.equals(pInfo.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否安装了招商银行app
     *
     * @param context
     * @return
     */
    public boolean isCmbInstalled(Context context) {
        // Uses the same package-list scan as isSuningInstalled, with a different package name.
        String packageName = "cmb.pb";
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        if (pInfo == null || pInfo.isEmpty()) {
            return false;
        }
        for (int i = 0; i < pInfo.size(); i++) {

            if (pInfo.get(i) != null && packageName.equals(pInfo.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }
}
