/*
 * Talks to the GZQRLib library through GzPresenter calls and to the app backend through
 * DataService, and sends results back to GuangZhouPayView. When no app user id is held,
 * loadPayList first initializes the library, and the init callback stores the id and calls
 * loadPayList again. Signing runs in stages: startSign launches external signing for a channel and
 * records payChannelType. Later, checkOpenStatus on an ACTIVE status calls activateCity, whose
 * success calls finishSign, which saves payChannelType and reloads the list. Each GzPresenter call
 * shows loading in onStart and hides it in onFinish, null-checking the view because it may be
 * detached by then.
 */
package com.app.shanghai.metro.ui.payset.other.guangzhou;

import android.content.Intent;
import android.net.Uri;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ApiCallback;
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

public class GuangZhouPayListPresenter extends GuangZhouPayBasePresenter {
    private DataService dataService;

    /**
     * The city code number, turned into a string by concatenation with an empty string; sent to
     * activateThirdCity.
     */
    private String cityCode = CityCode.CityCodeGz.getCityCode() + "";
    /**
     * Null until initQrLib gets result code 10000. loadPayList tests it for emptiness, while the
     * other calls send it as it is.
     */
    private String appUserId;
    /**
     * Filled by initQrLib from one of two AppConstants sets, chosen by workspace, together with
     * the key and secret below.
     */
    private String gzAppId = "";
    private String gzAppKey = "";
    private String gzAppSecret = "";
    /**
     * Empty until startSign sets it for channel "1" or "2", and finishSign needs it non-empty. For
     * example, after startSign("2") it holds "wechatmetropay", which finishSign sends to
     * updatePayChannel.
     */
    private String payChannelType="";

    public GuangZhouPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Asks for the open status with force set to "Y". Only an ACTIVE status moves on to
     * activateCity; any other parsed status ends here with nothing shown.
     */
    public void checkOpenStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", appUserId);
        params.put("force", "Y");
        GzPresenter.with(view.context()).call(GzApi.GET_GZ_OPEN_STATUS, params, new GzCallBack() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) view.hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) view.showLoading();
            }

            @Override
            public void onSuccess(APIResult resultBean) {
                super.onSuccess(resultBean);
                // A null result here means the data didn't parse, so the server's message is shown
                // instead.
                GuangZhouOpenBean guangZhouOpenBean = JsonUtil.jsonToObject(resultBean.getData(), GuangZhouOpenBean.class);
                if (guangZhouOpenBean!=null){
                    if (StringUtils.equals(guangZhouOpenBean.status, "ACTIVE")) {//已开通
                        activateCity(appUserId);
                    }
                }else {
                    //返回数据解析失败
                    view.showMsg(resultBean.getMessage());
                }
            }
        });
    }

    /**
     * Requests the link stored under the H5_AGREEMENT_URL key and hands its "url" entry to the
     * view. If the data doesn't parse, the view gets an empty string.
     */
    public void fetchAgreement() {
        Map<String, Object> params = new HashMap<>();
        params.put("url", "H5_AGREEMENT_URL");
        GzPresenter.with(view.context()).call(GzApi.GET_HYPER_LINK, params, new GzCallBack() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) view.hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) view.showLoading();
            }

            @Override
            public void onSuccess(APIResult resultBean) {
                super.onSuccess(resultBean);
                Map resDatas = JsonUtil.jsonToObject(resultBean.getData(), Map.class);
                if (view!=null){
                    if (resDatas!=null){
                        view.openAgreementPage((String)resDatas.get("url"));
                    }else {
                        view.openAgreementPage("");
                        //返回数据解析失败
                    }
                }
            }
        });
    }

    /**
     * Two-pass load: with no app user id it only starts initQrLib, whose success calls back here
     * with the id set, so the second pass makes the list request.
     */
    public void loadPayList() {
        if (StringUtils.isEmpty(appUserId)) {
            initQrLib();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("appUserId", appUserId);
            GzPresenter.with(view.context()).call(GzApi.GET_PAYMENT_STATUS_LIST, params, new GzCallBack() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (view != null) view.hideLoading();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (view != null) view.showLoading();
                }

                @Override
                public void onSuccess(APIResult resultBean) {
                    super.onSuccess(resultBean);
                    // The parsed list goes to the view even when it is null; showPayList handles
                    // that case.
                    List<GuangZhouPayBean> guangZhouPayBeans = JsonUtil.jsonToList(resultBean.getData(), GuangZhouPayBean.class);
                    if (view!=null){
                        view.showPayList(guangZhouPayBeans);
                    }
                }
            });
        }
    }

    /**
     * Picks credentials and mode from the workspace: the default workspace gets the DEFAULT set
     * and mode 1, any other gets the OTHER set and mode 0. The user's mobile number and user id
     * come from AppUserInfoUitl.
     */
    public void initQrLib() {
        if (view != null) view.showLoading();
        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
             gzAppId = AppConstants.GZ_APP_ID_DEFAULT;
             gzAppKey = AppConstants.GZ_APP_KEY_DEFAULT;
            gzAppSecret= AppConstants.GZ_APP_SECRET_DEFAULT;
        } else {
             gzAppId = AppConstants.GZ_APP_ID_OTHER;
             gzAppKey = AppConstants.GZ_APP_KEY_OTHER;
             gzAppSecret=AppConstants.GZ_APP_SECRET_OTHER;
        }
        GZQRLib.init(view.context(), gzAppId, gzAppKey, gzAppSecret,
                AppUserInfoUitl.getInstance().getMobile(), AppUserInfoUitl.getInstance().getUserId(), null,
                AppInfoUtils.isDefaultWorkSpace(view.context()) ? 1 : 0
                , new GZQRLib.OnGZQRLibListener() {
                    @Override
                    public void onResult(GZQRLibResult gzqrLibResult) {
                        // Only code 10000 counts as success, and the id is also written to
                        // AppUserInfoUitl's guangZhouAppuserId. Any other code just hides loading
                        // and leaves the list unloaded.
                        if (gzqrLibResult.getCode() == 10000) {
                            appUserId = gzqrLibResult.getAppUserId();
                            AppUserInfoUitl.getInstance().guangZhouAppuserId = appUserId;

                            loadPayList();
                        } else {
                            if (view != null) view.hideLoading();
                        }
                    }
                });
    }

    public void activateCity(String appUserId) {
        // Sends the request on the io scheduler and delivers the result on the main thread;
        // success hands over to finishSign.
        dataService.activateThirdCity(cityCode, appUserId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<commonRes>(view) {
            @Override
            protected void onSuccess(commonRes commonRes) {
                finishSign();
            }
        });
    }

    /**
     * Asks for sign parameters for the channel and uses the "param" entry. For channel "1" it is
     * parsed as a URI and opened with an ACTION_VIEW intent. For channel "2" it becomes the
     * pre_entrustweb_id of a WeChat open-business webview request. Other channels launch nothing
     * and leave payChannelType unchanged.
     */
    public void startSign(String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", appUserId);
        params.put("channel", channel);
        GzPresenter.with(view.context()).call(GzApi.GET_SIGN_PARAM, params, new GzCallBack() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) view.hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) view.showLoading();
            }

            @Override
            public void onSuccess(APIResult resultBean) {
                super.onSuccess(resultBean);
                if (view != null) {
                    Map resultMap = GsonUtils.toMap(resultBean.getData());
                    if (resultMap != null) {
                        String param = resultMap.get("param").toString();
                        if ("1".equals(channel)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(param);
                            intent.setData(content_url);
                            view.context().startActivity(intent);
                            // Recorded after launching so that finishSign, reached later through
                            // checkOpenStatus, knows which channel type to save.
                            payChannelType = "metropay";
                        } else if ("2".equals(channel)) {
                            IWXAPI api = WXAPIFactory.createWXAPI(view.context(), "YOUR_WECHAT_APP_ID");
                            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                            req.businessType = 12;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("pre_entrustweb_id", param);
                            req.queryInfo = map;
                            api.sendReq(req);
                            payChannelType = "wechatmetropay";
                        }

                    } else {
                        view.showMsg(resultBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Only has an effect after startSign has run on this presenter; while payChannelType is still
     * empty it asks the user to choose a payment method again and stops.
     */
    public void finishSign() {
        if (view != null) {
            if (StringUtils.isEmpty(payChannelType)){
                view.showMsg("请重新选择支付方式");
                return;
            }
            dataService.updatePayChannel(payChannelType,new BaseObserver<BaseResponse2>(view) {
                @Override
                protected void onSuccess(BaseResponse2 resp) {
                    loadPayList();//更新列表
                }
            });
        }
    }

    /**
     * Requests cancellation of the channel. A 20003 result code shows the server's message in a
     * notice dialog, and every successful response reloads the list to show the new status.
     */
    public void terminateChannel(String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", appUserId);
        params.put("channel", channel);
        GzPresenter.with(view.context()).call(GzApi.TERMINATE_CHANNEL, params, new GzCallBack() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) view.hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) view.showLoading();
            }

            @Override
            public void onSuccess(APIResult resultBean) {
                super.onSuccess(resultBean);
                if (resultBean.getCode()==20003){
                    if (view!=null){
                        view.showNotice(resultBean.getMessage());
                    }
                }
                loadPayList();//更新列表
            }
        });
    }
}
