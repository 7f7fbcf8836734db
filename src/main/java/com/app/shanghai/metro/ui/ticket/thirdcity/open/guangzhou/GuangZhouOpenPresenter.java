/*
 * Drives opening the city payment account through a metro SDK and the app's own DataService.
 * loadPayList initialises the SDK when no appUserId is held, stores the id it returns and reloads,
 * then fetches the channel list. fetchAgreementUrl and requestSignParam serve the fragment's click
 * and confirm steps; the latter launches the chosen payment app and records payChannel.
 * queryOpenStatus, called afterwards, activates the account on an ACTIVE status, and
 * submitOpenRequest then uses payChannel to open the channel. Each of the four SDK calls shows
 * loading on start and hides it on finish.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GuangZhouOpenBean;
import com.app.shanghai.metro.output.GuangZhouPayBean;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.bean.GZQRLibResult;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuangZhouOpenPresenter extends GuangZhouBasePresenter {
    private DataService dataService;
    /**
     * String form of the city code, sent with activateCityAccount.
     */
    private String cityCode = CityCode.CityCodeGz.getCityCode() + "";
    /**
     * Issued by the SDK on a successful init. While empty, loadPayList initialises first; it is
     * also sent with the status, list and sign requests.
     */
    private String appUserId;

    /**
     * Credentials picked by initGzSdk according to the workspace and read only there.
     */
    private String appId = "";
    private String appKey = "";
    private String appSecret = "";
    /**
     * Set by requestSignParam only after a payment app was launched; submitOpenRequest will not
     * call the server while it is empty.
     */
    private String payChannel = "";

    public GuangZhouOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }


    private boolean isAlipayInstalled() {
        if (view != null) {
            PackageManager pm = view.context().getPackageManager();
            Intent alipay = new Intent(Intent.ACTION_VIEW);
            alipay.setData(Uri.parse("alipays://"));
            List<ResolveInfo> ie = pm.queryIntentActivities(alipay, PackageManager.GET_RESOLVED_FILTER);
            return ie != null && ie.size() > 0;
        } else {
            return true;
        }

    }

    /**
     * Linear scan of installed packages for com.tencent.mm. It returns true when no view is
     * attached, and false when the package list is null or lacks the name.
     */
    private boolean isWechatInstalled() {

        if (view != null) {
            List<PackageInfo> packageInfos = view.context().getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public void queryOpenStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", appUserId);
        params.put("force", "Y");//强制查询
        GzPresenter.with(view.context()).call(GzApi.GET_GZ_OPEN_STATUS, params, new GzCallBack() {
            @Override
            public void onSuccess(APIResult response) {
                super.onSuccess(response);
                // A null parse shows the response message. A parsed status other than ACTIVE does
                // nothing, so the list stays on screen.
                GuangZhouOpenBean bean = JsonUtil.jsonToObject(response.getData(), GuangZhouOpenBean.class);
                if (bean != null) {
                    if (StringUtils.equals(bean.status, "ACTIVE")) {//查询结果是 激活 直接激活
                        // Passes the stored field, so the id obtained during SDK init is the one
                        // activated.
                        activateAccount(appUserId);
                    }
                } else {
                    view.showMsg(response.getMessage());
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void fetchAgreementUrl() {
        Map<String, Object> params = new HashMap<>();
        // Asks the SDK to resolve the link key H5_AGREEMENT_URL; the data is parsed into a raw Map
        // and its url entry is read.
        params.put("url", "H5_AGREEMENT_URL");
        GzPresenter.with(view.context()).call(GzApi.GET_HYPER_LINK, params, new GzCallBack() {
            @Override
            public void onSuccess(APIResult response) {
                super.onSuccess(response);
                Map bean = JsonUtil.jsonToObject(response.getData(), Map.class);
                if (view != null) {
                    if (bean != null) {
                        view.openUrl((String) bean.get("url"));
                    } else {
                        // A missing or unparsable body still reaches the view, as an empty URL;
                        // nothing is delivered once the view has detached.
                        view.openUrl("");
                    }

                }

            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * With no appUserId the SDK is initialised first, and its success callback stores the id and
     * calls back here; that second pass fetches the list.
     */
    public void loadPayList() {
        if (StringUtils.isEmpty(appUserId)) {
            initGzSdk();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("appUserId", appUserId);
            GzPresenter.with(view.context()).call(GzApi.GET_PAYMENT_STATUS_LIST, params, new GzCallBack() {
                @Override
                public void onSuccess(APIResult response) {
                    super.onSuccess(response);
                    // The parsed list goes to the view as is, replacing whatever the adapter held.
                    List<GuangZhouPayBean> bean = JsonUtil.jsonToList(response.getData(), GuangZhouPayBean.class);
                    if (view != null) {
                        view.showPayList(bean);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public void initGzSdk() {
        if (view != null) {
            // Shown here because SDK init has no onStart callback; on success, loadPayList's own
            // callbacks take over the indicator.
            view.showLoading();
        }
        // The same workspace check selects production or development credentials here, and the 1/0
        // environment flag passed to init below.
        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
            appId = AppConstants.GZ_APP_ID;
            appKey = AppConstants.GZ_APP_KEY;
            appSecret = AppConstants.GZ_APP_SECRET;
        } else {
            appId = AppConstants.GZ_DEV_APP_ID;
            appKey = AppConstants.GZ_DEV_APP_KEY;
            appSecret = AppConstants.GZ_DEV_APP_SECRET;
        }

        GZQRLib.init(view.context(), appId, appKey, appSecret, AppUserInfoUitl.getInstance().getMobile(),
                AppUserInfoUitl.getInstance().getUserId(),
                null,
                AppInfoUtils.isDefaultWorkSpace(view.context()) ? 1 : 0,
                new GZQRLib.OnGZQRLibListener() {

                    @Override
                    public void onResult(GZQRLibResult libResult) {
                        int codeRet = libResult.getCode();
                        // Only code 10000 stores the id and reloads; any other result hides the
                        // loading indicator and shows the library's message.
                        if (codeRet == 10000) {
                            appUserId = libResult.getAppUserId();
                            // Mirrored into the AppUserInfoUitl singleton as well as kept in this
                            // presenter.
                            AppUserInfoUitl.getInstance().guangZhouAppuserId = appUserId;
                            loadPayList();
                        } else if (view != null) {
                            view.hideLoading();
                            view.showMsg(libResult.getMessage());
                        }
                    }

                });
    }

    /**
     * The parameter shadows the appUserId field. The call runs on the io scheduler and delivers on
     * the main thread, and on success it chains into submitOpenRequest.
     */
    public void activateAccount(String appUserId) {
        dataService.activateCityAccount(cityCode, appUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<commonRes>(view) {
                    @Override
                    protected void onSuccess(commonRes openBean) {
                        submitOpenRequest();
                    }
                });
    }

    /**
     * The parameter carries the channel code, not a URL. Codes other than "1" and "2" get the
     * response parsed but do nothing further.
     */
    public void requestSignParam(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", appUserId);
        params.put("channel", url);
        GzPresenter.with(view.context()).call(GzApi.GET_SIGN_PARAM, params, new GzCallBack() {
            @Override
            public void onSuccess(APIResult response) {
                super.onSuccess(response);
                if (view != null) {
                    Map map = GsonUtils.toMap(response.getData());
                    if (map != null) {
                        // For channel "1" this value is parsed as a URI and opened; for channel
                        // "2" it is sent as the pre_entrustweb_id.
                        String signUrl = map.get("param").toString();
                        if ("1".equals(url)) {
                            if (!isAlipayInstalled()) {
                                view.showMsg("请先安装支付宝");
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(signUrl));
                                view.context().startActivity(intent);
                                // Recorded only after startActivity returns, so a launch that
                                // throws leaves payChannel untouched.
                                payChannel = "metropay";
                            }
                        } else if ("2".equals(url)) {

                            if (!isWechatInstalled()) {
                                view.showMsg("请先安装微信");
                            } else {
                                // Sends the business-webview request through the WeChat SDK and,
                                // after sending, records the channel name used by
                                // submitOpenRequest.
                                IWXAPI api = WXAPIFactory.createWXAPI(view.context(), "YOUR_WECHAT_APP_ID");
                                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                                req.businessType = 12;
                                HashMap<String, String> queryInfo = new HashMap<>();
                                queryInfo.put("pre_entrustweb_id", signUrl);
                                req.queryInfo = queryInfo;
                                api.sendReq(req);
                                payChannel = "wechatmetropay";
                            }
                        }
                    } else {
                        view.showMsg(response.getMessage());
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });

    }

    /**
     * Final step after activation: without a recorded channel it asks the user to choose a payment
     * method again. Otherwise it opens the channel on the server and, on success, switches the
     * view to the open-success state.
     */
    public void submitOpenRequest() {
        if (view != null) {
            if (StringUtils.isEmpty(payChannel)) {
                view.showMsg("请重新选择支付方式");
                return;
            }
            dataService.openPayChannel(payChannel,
                    new BaseObserver<BaseResponse2>(view) {
                        @Override
                        protected void onSuccess(BaseResponse2 resp) {
                            view.showOpenSuccess();
                        }

                    });
        }
    }

}
