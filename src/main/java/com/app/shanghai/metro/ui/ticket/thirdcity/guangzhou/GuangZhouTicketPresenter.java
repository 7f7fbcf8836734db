/*
 * Drives the Guangzhou QR ticket screen. It initializes GZQRLib with credentials that depend on
 * the workspace, obtains a per-user appUserId, and then sends that id in the payment-status and
 * finish-trip calls made through GzPresenter. appUserId is the state shared across methods: only a
 * successful initialization sets it, and it is copied into the AppUserInfoUitl singleton. Loading
 * indicators and messages go to the inherited mView, while screen-specific callbacks go to view,
 * which attachView sets to the attached view cast to GuangZhouTicketView. attachView must come
 * before any other call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GuangZhouPayBean;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuangZhouTicketPresenter extends QrCodePresenter {

    /**
     * These fields start empty until initQrLib picks the credential set for the current workspace,
     * and they are reassigned on every call.
     */
    private String qrAppId = "";
    private String qrAppKey = "";
    private String qrAppSecret = "";
    /**
     * Null until GZQRLib reports success. Once set, initQrLib skips re-initialization and takes
     * the ready path directly.
     */
    private String appUserId;

	private GuangZhouTicketView view;

	public GuangZhouTicketPresenter(DataService dataService) {
		super(dataService);
		String cityCode = "" + CityCode.CityCodeGz.getCityCode();
	}

	@Override
	public void detachView() {
        this.view = null;
        super.detachView();
    }

	/**
	 * The attached view must implement GuangZhouTicketView. Otherwise the cast throws
	 * ClassCastException after the base class has already attached it.
	 */
	public void attachView(ThirdCityOpenView baseView) {
		super.attachView(baseView);
		this.view = (GuangZhouTicketView) baseView;
	}

    /**
     * Sends appUserId, which only initQrLib's success path fills, so call this after
     * initialization. Only failures reach the UI, shown as a message.
     */
    public void finishTrip() {
        Map<String, Object> map = new HashMap<>();
        map.put("colorStr", "#ffffff");
        map.put("appUserId", appUserId);
        String apiName = GzApi.FINISH_TRIP;
        if (mView != null) {
            GzPresenter.with(mView.context()).call(apiName, map, new GzCallBack() {
                @Override
                public void onFail(int retcode, String errormsg) {
                    super.onFail(retcode, errormsg);
                    if (mView != null) {
                        mView.showMsg(errormsg);
                    }
                }
            });
        }
    }
    /**
     * Loading is shown first. On success, loadPaymentStatus's onFinish hides it, and on any other
     * result code the listener hides it directly.
     */
    public void initQrLib() {
        if (mView != null) {
            mView.showLoading();
        }

        if (AppInfoUtils.isDefaultWorkSpace(mView.context())) {
            qrAppId = AppConstants.GZ_QR_APP_ID_DEFAULT_WORKSPACE;
            qrAppKey = AppConstants.GZ_QR_APP_KEY_DEFAULT_WORKSPACE;
            qrAppSecret = AppConstants.GZ_QR_APP_SECRET_DEFAULT_WORKSPACE;
        } else {
            qrAppId = AppConstants.GZ_QR_APP_ID;
            qrAppKey = AppConstants.GZ_QR_APP_KEY;
            qrAppSecret = AppConstants.GZ_QR_APP_SECRET;
        }


        if (StringUtils.isEmpty(appUserId)) {
            // The default workspace uses the _DEFAULT_WORKSPACE credentials and passes 1 as the
            // last flag, while any other workspace uses the plain set and passes 0.
            GZQRLib.init(mView.context(), qrAppId, qrAppKey, qrAppSecret, AppUserInfoUitl.getInstance().getMobile(), AppUserInfoUitl.getInstance().getUserId(), null, AppInfoUtils.isDefaultWorkSpace(mView.context()) ? 1 : 0,
                    new GZQRLib.OnGZQRLibListener() {
                        @Override
                        public void onResult(GZQRLibResult result) {
                            // Only code 10000 counts as success. Any other code hides the loading
                            // and does not notify the view.
                            if (result.getCode() == 10000) {
                                // The id is copied into the AppUserInfoUitl singleton so code
                                // outside this presenter can read it. Later requests here send the
                                // local field.
                                appUserId = result.getAppUserId();
                                AppUserInfoUitl.getInstance().guangZhouAppuserId = appUserId;
                                if (view != null) {
                                    view.onQrLibReady();
                                }
                                // 加载支付状态信息
                                loadPaymentStatus();
                            } else if (mView != null) {
                                mView.hideLoading();
                            }
                        }
                    });
        } else {
            // With an id already cached the library is not initialized again. The view is told it
            // is ready and payment status is reloaded at once.
            if (view != null) {
                view.onQrLibReady();
            }

            // 加载支付状态信息
            loadPaymentStatus();
        }
    }

    /**
     * Returns without a request while appUserId is empty, so nothing is sent before initialization
     * has succeeded.
     */
    public void loadPaymentStatus() {
        Map<String, Object> map = new HashMap<>();

        if (!StringUtils.isEmpty(appUserId)) {
            map.put("appUserId", appUserId);
        } else {
            return;
        }

        String apiName = GzApi.GET_PAYMENT_STATUS_LIST;

        if (mView != null) {
            GzPresenter.with(mView.context()).call(apiName, map, new GzCallBack() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (mView != null) {
                        mView.showLoading();
                    }
                }

                @Override
                public void onSuccess(APIResult result) {
                    super.onSuccess(result);

                    if (mView != null) {
                        // An entry with isdefault "Y" and channel "1" maps to the Alipay pay code,
                        // and channel "2" maps to the WeChat code. Other channels are skipped.
                        // Every default entry calls the view, in list order: [{Y,1,A},{Y,2,B}]
                        // gives setDefaultPayment(Alipay, A) and then setDefaultPayment(WeChat,
                        // B).
                        List<GuangZhouPayBean> payBeanList = JsonUtil.jsonToList(result.getData(), GuangZhouPayBean.class);

                        if (payBeanList != null) {
                            for (GuangZhouPayBean bean : payBeanList) {
                                if (StringUtils.equals(bean.isdefault, "Y")) {
                                    if (StringUtils.equals(bean.channel, "1")) {
                                        view.setDefaultPayment(CityPayType.CityPayCodeAlipay.getCityPayCode(), bean.name);
                                    } else if (StringUtils.equals(bean.channel, "2")) {
                                        view.setDefaultPayment(CityPayType.CityPayCodeWechat.getCityPayCode(), bean.name);
                                    }
                                }
                            }

                        }
                    }
                }

            });
        }
    }

    /**
     * Asks the hyperlink API for the entry keyed H5_HELP_URL and hands its url to the view. A null
     * parsed map yields an empty string, and a map without a url key yields null.
     */
    public void loadHelpUrl() {

        Map<String, Object> map = new HashMap<>();
        map.put("url", "H5_HELP_URL");

        String apiName = GzApi.GET_HYPER_LINK;

        GzPresenter.with(mView.context()).call(apiName, map, new GzCallBack() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onSuccess(APIResult result) {
                super.onSuccess(result);

                Map map = JsonUtil.jsonToObject(result.getData(), Map.class);
                if (view != null) {
                    if (map != null) {
                        view.showHelpUrl((String) map.get("url"));
                    } else {
                        view.showHelpUrl("");
                    }
                }
            }

        });
    }

    public String getAppUserId() {
        return appUserId;
    }
}
