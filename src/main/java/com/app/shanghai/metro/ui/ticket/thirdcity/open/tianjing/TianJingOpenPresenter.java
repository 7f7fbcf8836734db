/*
 * Drives the opening flow through DataService and TJMetroSdk and reports back to the attached
 * view. fetchOpenData gets an open model, and its non-empty data string goes to authorize.
 * authorize stores openId and token and registers them with TianJinSdkRegisterUser. It then runs
 * queryQrStatus, which loads pay channels or first calls requestQrCode. signPayChannel4 maps a
 * payWay code to an SDK channel name and signs through signPayChannel or signUnionYSF, submitting
 * the result when signing succeeds. setView must run before any request, since callbacks reach the
 * view through mView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetTJAuthorizeInfo;
import com.app.shanghai.metro.output.TJOpenModel;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TianJinSdkRegisterUser;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnGetAllPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.entity.PayChannelEntity;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class TianJingOpenPresenter extends TianJingOpenBasePresenter {

    private DataService dataService;
    /**
     * Kept by setView alongside the base attachView; the methods below call the view through the
     * base mView instead.
     */
    private TianJingOpenView view;
    /**
     * Both are assigned only in authorize's success callback, so getOpenId returns null until
     * then.
     */
    private String openId, token;
    /**
     * Kept so detachView can unregister exactly the instance that bindAuthorization added.
     */
    private TianJinSdkRegisterUser.ResultCallback resultCallback;

    public TianJingOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Both callbacks are empty, so the registration outcome is not acted on.
     */
    private void bindAuthorization(String openid, String token) {
        TianJinSdkRegisterUser.getInstance()
                .setOpenId(openid)
                .setToken(token).addResultCallBack(resultCallback = new TianJinSdkRegisterUser.ResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String msg) {

            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregistering stops the TianJinSdkRegisterUser singleton from keeping this presenter's
        // callback after the view detaches.
        TianJinSdkRegisterUser.getInstance().removeCallBack(resultCallback);
    }

    public void setView(TianJingOpenView baseView) {
        super.attachView(baseView);
        this.view = baseView;
    }

    public String getOpenId() {
        return openId;
    }

    public void loadPayChannels() {

        TJMetroSdk.getInstance().getAllPayChannelList(new OnGetAllPayChannelListCallBack() {
            @Override
            public void success(List<PayChannelEntity> list) {
                // mView is checked because the SDK answer can arrive after the view has detached.
                if (mView != null) {
                    mView.showPayChannels(list);
                }
            }

            @Override
            public void error(String s, String s1) {
                LogUtil.d(TianJingOpenPresenter.class.getSimpleName(), "getAllPayChannelList ------ s = " + s + " s1 = " + s1);
                if (mView != null) {
                    mView.onError(s1);
                }
            }
        });
    }

    public void authorize(String url) {
        dataService.getTJAuthorizeInfo(url, new BaseObserver<GetTJAuthorizeInfo>(mView) {
            @Override
            protected void onSuccess(GetTJAuthorizeInfo data) {
                openId = data.openId;
                token = data.token;
                // queryQrStatus runs right after registering, without waiting for the registration
                // callbacks.
                bindAuthorization(openId, token);
                queryQrStatus();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * 开通业务
     */
    public void requestQrCode() {
        TJMetroSdk.getInstance().openQrCodeBusiness(new OnOpenQrCodeBusinessCallBack() {
            @Override
            public void success() {
                // The empty channel name makes submitOpenResult skip showOpenSuccess; the channels
                // are then loaded so the user can pick one.
                submitOpenResult("",openId);
                loadPayChannels();
            }

            @Override
            public void error(String s, String s1) {
                LogUtil.d(TianJingOpenPresenter.class.getSimpleName(), "openQrCodeBusiness ------ s = " + s + " s1 = " + s1);
                if (mView != null) {
                    mView.onError(s1);
                }
            }
        });
    }

    /**
     * 查询乘车码开通状态
     */
    public void queryQrStatus() {
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean b, String s) {
                // true goes straight to the channel list; false first opens the business through
                // requestQrCode.
                if (b) {
                    loadPayChannels();
                } else {
                    requestQrCode();
                }
            }

            @Override
            public void error(String s, String s1) {
                LogUtil.d(TianJingOpenPresenter.class.getSimpleName(), "queryQrCodeStatus ------ s = " + s + " s1 = " + s1);
                if (mView != null) {
                    mView.onError(s1);
                }
            }
        });
    }

    /**
     * 签约支付渠道
     *
     * @param payChannel 支付方式
     */
    public void signPayChannel4(String payChannel, String url) {
        // Maps 102 to metropay, 103 to wechatmetropay and 106 to unionmetropay; any other code
        // leaves the name empty.
        String sdkChannle = "";
        if (StringUtils.equals(payChannel, "102")) {
            sdkChannle = "metropay";
        } else if (StringUtils.equals(payChannel, "103")) {
            sdkChannle = "wechatmetropay";
        }else if (StringUtils.equals(payChannel, "106")) {
            sdkChannle = "unionmetropay";
        }
        // Only 102 and 103 use signPayChannel with the url. 106 and any unknown code take the
        // signUnionYSF path. An unknown code submits an empty name, so showOpenSuccess is not
        // called.
        if (StringUtils.equals(payChannel, "102") || StringUtils.equals(payChannel, "103")) {
            String finalSdkChannle = sdkChannle;
            TJMetroSdk.getInstance().signPayChannel(payChannel, url, new OnSignPayChannelResultCallBack() {
                @Override
                public void success() {
                    submitOpenResult(finalSdkChannle, openId);
                }

                @Override
                public void error(String s, String s1) {
                    if (mView != null) {
                        mView.onError(s1);
                    }
                    LogUtil.d(TianJingOpenPresenter.class.getSimpleName(), "signAliPayPayChannel ------ s = " + s + " s1 = " + s1);
                }
            });
        } else {
            String finalSdkChannle1 = sdkChannle;
            // signUnionYSF takes the view's context; the fragment forwards every result code other
            // than 1000 to signUnionYSFResult.
            TJMetroSdk.getInstance().signUnionYSF(mView.context(), new OnSignPayChannelResultCallBack() {
                @Override
                public void success() {
                    submitOpenResult(finalSdkChannle1, openId);
                }

                @Override
                public void error(String s, String s1) {
                    if (mView != null) {
                        mView.onError(s1);
                    }
                    LogUtil.d(TianJingOpenPresenter.class.getSimpleName(), "signYSFPayChannel ------ s = " + s + " s1 = " + s1);
                }
            });
        }
    }

    /**
     * Success shows the success screen only for a non-empty channel. The fragment passes the raw
     * payWay code and signPayChannel4 passes the mapped SDK name, and either counts.
     * requestQrCode's empty call stays silent.
     */
    public void submitOpenResult(String sdkChannle, String openId) {
        dataService.submitTJOpenResult(sdkChannle, openId, new BaseObserver<BaseResponse2>(mView) {
            @Override
            protected void onSuccess(BaseResponse2 data) {
                if (!TextUtils.isEmpty(sdkChannle)) {
                    mView.showOpenSuccess();
                }
            }
        });
    }

    public void fetchOpenData() {
        dataService.getTJOpenModel(new BaseObserver<TJOpenModel>(mView) {
            @Override
            protected void onSuccess(TJOpenModel data) {
                // An empty data string ends the flow quietly, with no authorize call.
                if (!TextUtils.isEmpty(data.data)) {
                    authorize(data.data);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
