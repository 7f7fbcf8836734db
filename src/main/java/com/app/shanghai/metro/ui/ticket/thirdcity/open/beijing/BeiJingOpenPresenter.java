/*
 * Drives opening a Beijing QR-code payment through the RPSDK service and the app's DataService.
 * verifyCityCode leads to requestAuth, which initialises the SDK with server-supplied credentials
 * and user identity and then loads the channel list for the view. Opening a channel runs
 * signChannel, then openBusiness, then onOpenSuccess: openBusiness maps the channel type to a
 * platform name, and onOpenSuccess reports it to the server before the view shows success.
 * openActivePayChannels repeats the channel query and opens every channel whose status is "2".
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing;

import android.content.Context;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;

public class BeiJingOpenPresenter extends BeiJingOpenBasePresenter {

    private DataService dataService;
    /**
     * Last authentication response, stored when requestAuth succeeds.
     */
    private BeiJIngAuthRsp authRsp;

    public BeiJingOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadPayChannels() {
        RPSDK.getInstance().getService().getAllPayChannelList(new GetAllPayChannelListCallBack() {
            @Override
            public void onFailure(int code, String message) {
                // SDK callbacks can arrive after the view is detached, so they only touch mView
                // when it is still set.
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void onSuccess(ArrayList<RPPayChannelBean> originalList, ArrayList<RPPayChannelBean> allChannelList) {
                if (mView != null) {
                    mView.hideLoading();
                    // Appends the second list to the first in place, e.g. 2 + 3 channels reach the
                    // view as 5. A null first list is passed on as null and the second list is
                    // dropped.
                    if (originalList != null)
                        originalList.addAll(allChannelList);
                    mView.showPayChannels(originalList);
                }
            }
        });
    }

    //    载北京二维码网络认证(internet authentication)
    void requestAuth() {
        mView.showLoading();
        dataService.getBeiJingAuth(new BaseObserver<BeiJIngAuthRsp>(mView) {
            @Override
            protected void onSuccess(BeiJIngAuthRsp data) {
                authRsp = data;
                // The service is initialised before the user identity is set and before the
                // channel query below.
                RPSDK.getInstance().getService().initWithAppId(data.appId, data.appSecret, data.cityCode, data.industryCode);
                RPSDK.getInstance().getService().setUserOpenId(data.openId, data.token);
                //网络认证成功后，再调用二维码列表查询
                loadPayChannels();
            }
        });
    }

    void verifyCityCode(String cityCode) {
        dataService.checkCityOpen(cityCode, new ResponseCallback<commonRes>(mView) {
            @Override
            protected void onFailure(String code, String message) {
                mView.hideLoading();
                mView.showMsg(message);
            }

            @Override
            protected void onSuccess(commonRes data) {
                // Only errCode "9999" counts as the city being open; any other code shows errMsg
                // and the flow stops there.
                if ("9999".equals(data.errCode)) {
                    requestAuth();
                } else {
                    mView.showMsg( data.errMsg);
                }
            }
        });
    }

    //    //开通二维码业务
    void openBusiness(String payChannelId, final String channelType) {
        RPSDK.getInstance().getService().openQrCodeBusiness(payChannelId, new OpenBusinessCallBack() {
            @Override
            public void onFailure(int code, String message) {
                if (mView != null) {
                    mView.showMsg(message);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    // The string "null" is reported when the type is not 31, 41 or 61.
                    String platform = "null";
                    if (StringUtils.equals(channelType, "31")) {//支付宝：31
                        platform = "metropay";
                    } else if (StringUtils.equals(channelType, "41")) {//微信：41
                        platform = "wechatmetropay";
                    } else if (StringUtils.equals(channelType, "61")) {//银联：61
                        platform = "unionmetropay";
                    }
                    onOpenSuccess(platform);
                }
            }
        });
    }

    /**
     * 重新查询通道，对状态为 "2" 的通道开通二维码业务
     */
    void openActivePayChannels() {
        RPSDK.getInstance().getService().getAllPayChannelList(new GetAllPayChannelListCallBack() {
            @Override
            public void onFailure(int code, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void onSuccess(ArrayList<RPPayChannelBean> originalList, ArrayList<RPPayChannelBean> allChannelList) {
                if (mView != null) {
                    mView.hideLoading();
                    if (originalList != null)
                        originalList.addAll(allChannelList);
                    // Every status "2" channel gets its own openBusiness call, so two such
                    // channels cause two server reports.
                    if (originalList != null) {
                        for (RPPayChannelBean channelBean : originalList) {
                            if (StringUtils.equals(channelBean.getStatus(), "2")) {
                                openBusiness("" + channelBean.getPayChannelId(), channelBean.getPayChannelType());
                            }
                        }
                    }
                }
            }
        });
    }

    void signChannel(Context context, final String channelType) {
        RPSDK.getInstance().getService().signPayChannel(context, channelType, new SignPayChannelCallBack() {
            @Override
            public void onFailure(int code, String message) {
                if (mView != null) {
                    mView.showMsg(message);
                }
            }

            @Override
            public void onSuccess(String payChannelId) {
                if (mView != null) {
                    // The channel id returned by signing is the one whose business is opened.
                    openBusiness(payChannelId, channelType);
                }
            }
        });
    }

    void onOpenSuccess(String payPlat) {
        // The view switches to its success layout only after the server accepts the platform.
        dataService.openPayPlatform(payPlat, new BaseObserver<BaseResponse2>(mView) {
            @Override
            protected void onSuccess(BaseResponse2 data2) {
                mView.showSuccessView();
            }
        });
    }

}
