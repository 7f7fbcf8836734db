/*
 * Drives Tianjin payment-channel setup through the TJMetroSdk singleton and DataService, reporting
 * results to the attached view. requestOpenModel starts a chain. It fetches a code, then
 * fetchAuthorizeInfo turns that code into openId and token and registers them with
 * TianJinSdkRegisterUser. queryQrCodeStatus2 then either loads both channel lists or first opens
 * the QR-code business. The sign, unsign and set-default calls each answer through the view, and
 * successful signs are reported to the backend with reportSignedPayWay. openId stays null until
 * fetchAuthorizeInfo succeeds.
 */
package com.app.shanghai.metro.ui.payset.other.tianjin;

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
import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.bwtinterface.OnSetDefaultPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnUnSignPayChannelResultCallBack;
import com.torderix.tjsdk.entity.PayChannelEntity;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class TianJinPayListPresenter extends TianJinPayListBasePresenter {

    /**
     * Backend access for the open model, the authorization info and pay-way reports.
     */
    private DataService dataService;
    /**
     * Stored by bindView; the callbacks below use the inherited mView instead.
     */
    private TianJinPayListView view;
    /**
     * Kept so detachView can unregister exactly the callback added in registerSdkUser.
     */
    private TianJinSdkRegisterUser.ResultCallback resultCallback;
    /**
     * Set by fetchAuthorizeInfo; read by getOpenId and sent with pay-way reports.
     */
    private String openId;
    private String token;

    public TianJinPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Passes openid and token to the TianJinSdkRegisterUser singleton through chained setters, and
     * registers a callback that is kept in resultCallback.
     */
    private void registerSdkUser(String openid, String token) {
        TianJinSdkRegisterUser.getInstance().setOpenId(openid).setToken(token)
                .addResultCallBack(resultCallback =
                        new TianJinSdkRegisterUser.ResultCallback() {
                            @Override
                            public void onError(String code, String message) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });

    }

    @Override
    public void detachView() {
        super.detachView();
        // Removes this presenter's callback from the singleton after detach.
        TianJinSdkRegisterUser.getInstance().removeCallBack(resultCallback);
    }

    public void bindView(TianJinPayListView view) {
        // Attaches through the base class and also keeps a reference of its own.
        super.attachView(view);
        this.view = view;
    }

    public String getOpenId() {
        return openId;
    }

    public void queryAllPayChannels() {
        // Loads every channel. Success goes to onAllPayChannelsLoaded; failure is logged and
        // passed to onPayChannelError.
        TJMetroSdk.getInstance().getAllPayChannelList(new OnGetAllPayChannelListCallBack() {
            @Override
            public void error(String s, String s1) {
                LogUtil.d("TianJinPayListOpenListPresenter", "getAllPayChannelList ------ s = "
                        + s + " s1 = " + s1);
                mView.onPayChannelError(s, s1);
            }

            @Override
            public void success(List<PayChannelEntity> list) {
                mView.onAllPayChannelsLoaded(list);
            }
        });
    }

    public void queryPayChannels() {
        // Loads the default-method list; success goes to onPayChannelsLoaded.
        TJMetroSdk.getInstance().getPayChannelList(new OnGetPayChannelListCallBack() {
            @Override
            public void success(List<PayChannelEntity> list) {
                mView.onPayChannelsLoaded(list);
            }

            @Override
            public void error(String s, String s1) {
            }
        });

    }

    /**
     * Exchanges the code from requestOpenModel for openId and token and stores both. It then
     * registers them with the SDK user and checks the QR-code status. Errors go to BaseObserver's
     * own handling.
     */
    public void fetchAuthorizeInfo(String code) {
        DataService manager = dataService;
        manager.getTJAuthorizeInfo(code,
                new BaseObserver<GetTJAuthorizeInfo>(mView) {
                    @Override
                    protected void onSuccess(GetTJAuthorizeInfo getAnXinAuthorizeInfo) {
                        openId = getAnXinAuthorizeInfo.openId;
                        token = getAnXinAuthorizeInfo.token;
                        registerSdkUser(openId, token);
                        queryQrCodeStatus2();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void requestQrCode() {
        // Opens the QR-code business. On success it reports an empty pay way with openId, so
        // reportSignedPayWay skips onRefreshRequested, and it reloads both lists.
        TJMetroSdk.getInstance().openQrCodeBusiness(new OnOpenQrCodeBusinessCallBack() {
            @Override
            public void error(String s, String s1) {
                LogUtil.d("TianJinPayListOpenListPresenter", "openQrCodeBusiness ------ s = "
                        + s + " s1 = " + s1);
                mView.onPayChannelError(s, s1);
            }

            @Override
            public void success() {
                reportSignedPayWay("", openId);
                queryAllPayChannels();
                queryPayChannels();
            }
        });
    }

    public void queryQrCodeStatus2() {
        // Branches on the SDK's boolean. true reloads both lists directly; false calls
        // requestQrCode, which reloads them after opening the business.
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void error(String s, String s1) {
                LogUtil.d("TianJinPayListOpenListPresenter", "queryQrCodeStatus ------ s = "
                        + s + " s1 = " + s1);
                mView.onPayChannelError(s, s1);
            }

            @Override
            public void success(boolean b, String s) {
                if (b) {
                    queryAllPayChannels();
                    queryPayChannels();
                } else {
                    requestQrCode();
                }
            }
        });
    }

    // 默认支付方式
    public void setDefaultPayChannel2(String payChannel) {
        // payChannel is the pwId the fragment picked; success calls onDefaultPaySet.
        TJMetroSdk.getInstance().setDefaultPayChannel(payChannel, new OnSetDefaultPayChannelResultCallBack() {
            @Override
            public void error(String s, String s1) {
                LogUtil.d("TianJinPayListOpenListPresenter", "setDefaultPayWay ------ s = " + s
                        + " s1 = " + s1);
                mView.onPayChannelError(s, s1);
            }

            @Override
            public void success() {
                mView.onDefaultPaySet();
            }
        });
    }

    // 签约充值通道
    public void signPayChannel3(String mPayWay, String s) {
        // Maps the pay-way code to the name reported to the backend. "102" gives "metropay", "103"
        // gives "wechatmetropay", "106" gives "unionmetropay", and any other code gives an empty
        // name.
        String payName = "";
        if (StringUtils.equals(mPayWay, "102")) {// 支付宝
            payName = "metropay";
        } else if (StringUtils.equals(mPayWay, "103")) {// 微信
            payName = "wechatmetropay";
        } else if (StringUtils.equals(mPayWay, "106")) {// 银联云闪付
            payName = "unionmetropay";
        }
        // Copied into an effectively final local so the anonymous callbacks can capture it.
        String finalPayName = payName;
        // Codes "102" and "103" sign through signPayChannel, with s as its second argument. Every
        // other code, "106" included, goes to signUnionYSF with the view's context and does not
        // use s. Example: "106" yields "unionmetropay" and takes the signUnionYSF branch. Inside
        // the callbacks, s and s1 are the SDK's error values and shadow the parameter.
        if (StringUtils.equals(mPayWay, "102")
                || StringUtils.equals(mPayWay, "103")) {
            TJMetroSdk.getInstance().signPayChannel(mPayWay, s, new OnSignPayChannelResultCallBack() {
                @Override
                public void error(String s, String s1) {
                    LogUtil.d("TianJinPayListOpenListPresenter", "signAliPayPayChannel ------ s = "
                            + s + " s1 = " + s1);
                    mView.onPayChannelError(s, s1);
                }

                @Override
                public void success() {
                    // The report is sent before onSignSuccess; a non-empty name also makes the
                    // report's success call onRefreshRequested.
                    reportSignedPayWay(finalPayName, openId);
                    mView.onSignSuccess();
                }
            });
        } else {
            TJMetroSdk.getInstance().signUnionYSF(mView.context(), new OnSignPayChannelResultCallBack() {
                @Override
                public void error(String s, String s1) {
                    LogUtil.d("TianJinPayListOpenListPresenter", "signYSFPayChannel ------ s = "
                            + s + " s1 = " + s1);
                    mView.onPayChannelError(s, s1);
                }

                @Override
                public void success() {
                    reportSignedPayWay(finalPayName, openId);
                    mView.onSignSuccess();
                }
            });
        }

    }

    /**
     * Saves mPayWay and openId to the backend. onRefreshRequested runs only when the save succeeds
     * and mPayWay is non-empty, so the empty report from requestQrCode never triggers it.
     */
    public void reportSignedPayWay(String mPayWay, String openId) {
        com.app.shanghai.metro.data.DataService manager = dataService;
        manager.saveTJPayWay(mPayWay, openId,
                new BaseObserver<BaseResponse2>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse2 baseResponse2) {
                        if (!TextUtils.isEmpty(mPayWay)) {
                            mView.onRefreshRequested();
                        }
                    }
                });
    }

    /**
     * First step of the chain. It fetches the open model and, when data is non-empty, passes it as
     * the code to fetchAuthorizeInfo; null or empty data ends the chain here.
     */
    public void requestOpenModel() {
        DataService manager = dataService;
        manager.getTJOpenModel(new BaseObserver<TJOpenModel>(mView) {
            @Override
            protected void onSuccess(TJOpenModel tjOpenModel) {
                if (!TextUtils.isEmpty(tjOpenModel.data)) {
                    fetchAuthorizeInfo(tjOpenModel.data);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });
    }

    public void unsignPayChannel(String payWay, String signId) {
        // The fragment passes a channel's payWay and pwId; success calls onUnsignSubmitted.
        TJMetroSdk.getInstance().unSignPayChannel(payWay, signId, new OnUnSignPayChannelResultCallBack() {
            @Override
            public void error(String s, String s1) {
                LogUtil.d("TianJinPayListOpenListPresenter", "unSignPayChannel ------ s = "
                        + s + " s1 = " + s1);
                mView.onPayChannelError(s, s1);
            }

            @Override
            public void success() {
                mView.onUnsignSubmitted();
            }
        });
    }
}
