/*
 * Drives the Beijing pay-channel flows through the RPSDK service and the app's DataService.
 * loadAuthStatus checks city auth, and on the success code initSdkAndLoad fetches credentials
 * once, initialises the SDK and lists the channels. Signing chains signPayChannel2 to
 * checkQrCodeStatus, which either changes channel or opens the QR business and saves the setting.
 * cancelAgreement, changePayChannel2 and the setting save all end by reloading the list. Each SDK
 * callback checks mView before touching the view.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import abc.util.ToastUtil;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CancelPayChannelAgreementCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.ChangePayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryQrCodeBusinessStatusCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;

public class BeiJingPayListOpenListPresenter extends BeiJingPayListOpenListContract.Presenter {

    private DataService dataService;
    /**
     * Credentials from getBeiJingAuth, cached after the first success so later reloads skip both
     * the auth request and SDK initialisation; null until then.
     */
    private BeiJIngAuthRsp authInfo;


    
    public BeiJingPayListOpenListPresenter(DataService dataService) {
        this.dataService = dataService;
    }


    void loadPayChannels() {
        RPSDK.getInstance().getService().getAllPayChannelList(new GetAllPayChannelListCallBack() {
            @Override
            public void onFailure(int i, String s) {
                if (mView == null) return;
                mView.hideLoading();
                mView.showMsg(s);
            }

            @Override
            public void onSuccess(ArrayList<RPPayChannelBean> arrayList, ArrayList<RPPayChannelBean> arrayList1) {
                if (mView == null) return;
                mView.hideLoading();
                if (arrayList != null) {
                    arrayList.addAll(arrayList1);
                }

                mView.showPayChannelList(arrayList);
            }
        });
    }


    void signPayChannel2(String payChannelType) {
        // mView.context() is read before any null check, so this must be called while the view is
        // attached.
        RPSDK.getInstance().getService().signPayChannel(mView.context(), payChannelType, new SignPayChannelCallBack() {
            @Override
            public void onFailure(int i, String s) {
                // The toast is shown even after the view is gone; if the view is attached, the
                // message also goes to it.
                ToastUtil.show(s);
                if (mView == null) return;
                mView.showMsg(s);
            }

            @Override
            public void onSuccess(String s) {
                if (mView == null) return;
                // The string from a successful sign becomes the business code for the status query
                // and the calls that follow.
                checkQrCodeStatus(payChannelType, s);
            }
        });
    }

    public void checkQrCodeStatus(String payChannelType, String businessCode) {
        RPSDK.getInstance().getService().queryQrCodeBusinessStatus(new QueryQrCodeBusinessStatusCallBack() {
            @Override
            public void onFailure(int i, String s) {
                if (mView == null) return;
                mView.showMsg(s);
            }

            @Override
            public void onSuccess(boolean b) {
                if (mView == null) return;

                // True leads straight to a channel change; false opens the QR business first and
                // then saves the setting.
                if (b) {
                    changePayChannel2(businessCode);
                } else {
                    openQrCodeBusiness2(businessCode, payChannelType);

                }
            }
        });
    }



    
    void openQrCodeBusiness2(String businessCode, String payChannelType) {
        RPSDK.getInstance().getService().openQrCodeBusiness(businessCode, new OpenBusinessCallBack() {
            @Override
            public void onFailure(int i, String s) {
                if (mView == null) return;
                mView.showMsg(s);
            }

            @Override
            public void onSuccess() {
                if (mView == null) return;
                // Maps the channel type to a setting name: for example 41 selects the second name,
                // and any code other than 31, 41 or 61 yields an empty string, which is still
                // sent.
                String chantype = StringUtils.equals(payChannelType, "31") ? "metropay" : StringUtils.equals(payChannelType, "41") ? "wechatmetropay" : StringUtils.equals(payChannelType, "61") ? "unionmetropay" : "";
                updatePayChannelSetting(chantype);

            }
        });
    }

    
     void changePayChannel2(String businessCode) {
         RPSDK.getInstance().getService().changePayChannel(businessCode, new ChangePayChannelCallBack() {
             @Override
             public void onFailure(int i, String s) {
                     if (mView == null) return;
                     mView.showMsg(s);
             }

             @Override
             public void onSuccess() {
                 if (mView == null) return;
                 // Reloads the list, reusing the cached credentials when they exist.
                 initSdkAndLoad();
             }
         });
     }

    void cancelAgreement(String payChannelId) {
        RPSDK.getInstance().getService().cancelPayChannelAgreement(payChannelId, new CancelPayChannelAgreementCallBack() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (mView == null) return;
                mView.showMsg(errorMsg);

            }

            @Override
            public void onSuccess() {
                if (mView == null) return;
                mView.showMsg("解约成功");
                initSdkAndLoad();
            }
        });

    }


    
    void updatePayChannelSetting(String payChannelType) {

        // Only onSuccess is overridden, so failures get whatever handling BaseObserver gives them.
        dataService.setPayChannel(payChannelType, new BaseObserver<BaseResponse2>(mView) {
            @Override
            protected void onSuccess(BaseResponse2 response2) {

                initSdkAndLoad();

            }

        });

    }


    void initSdkAndLoad() {
        // The first call fetches credentials, then initialises the SDK, sets the user identity and
        // lists channels, in that order; later calls go straight to listing.
        if (authInfo == null) {
            // The loading view shown here is hidden by loadPayChannels' callbacks; the cached path
            // shows none.
            mView.showLoading();
            dataService.getBeiJingAuth(new BaseObserver<BeiJIngAuthRsp>(mView) {
                @Override
                protected void onSuccess(BeiJIngAuthRsp response2) {
                    authInfo = response2;
                    RPSDK.getInstance().getService().initWithAppId(response2.appId, response2.appSecret, response2.cityCode, response2.industryCode);
                    RPSDK.getInstance().getService().setUserOpenId(response2.openId, response2.token);
                    loadPayChannels();
                }

            });
        } else {
            loadPayChannels();
        }
    }

    public void loadAuthStatus() {
        dataService.checkCityAuthStatus(CityCode.CityCodeBj.getCityCode(), new ResponseCallback<commonRes>(mView) {
            @Override
            protected void onFailure(String response2, String err) {
                mView.hideLoading();
                mView.showMsg(err);
            }

            @Override
            protected void onSuccess(commonRes response2) {
                // Only errCode 9999 continues to initSdkAndLoad; any other code shows errMsg and
                // leaves the current list in place.
                if ("9999".equals(response2.errCode)) {
                    initSdkAndLoad();
                } else {
                    mView.showMsg(response2.errMsg);
                }
            }
        });
    }

}
