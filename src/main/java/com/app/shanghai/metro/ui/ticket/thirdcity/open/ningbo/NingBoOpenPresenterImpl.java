/*
 * Performs the network steps of opening the payment service through DataService and reports each
 * result to the attached view. The agreement path runs queryPaymentOrg, then requestTxHash
 * registers the user and queryOpenResult polls with the returned txHash until showOrgInfo. The
 * list path runs queryOrgInfo (or reuses that poll's result), then queryPayList and
 * bindPayChannel. openQrCode and queryOpenResult each cancel any running TimeCountUtil timer
 * before starting their own, and several failure handlers log through BuriedPointUtil tagged
 * "Ningbo".
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import android.graphics.Bitmap;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.ApiCallbackWithMessage;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;

import java.util.List;

public class NingBoOpenPresenterImpl extends NingBoOpenPresenter {
    /**
     * Supplied by NingBoOpenPresenterImpl_Factory; every request goes through it and needs
     * view.context(), so the view must be attached first.
     */
    private DataService dataService;

    public NingBoOpenPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }

    void queryPaymentOrg(String orgID) {
        // The returned string may be a URL or inline HTML; showHtmlContent decides which.
        dataService.queryOpenAgreement(view.context(), orgID, new ApiCallback<String>(view) {
            @Override
            protected void onSuccess(String tData) {
                view.showHtmlContent(tData);
            }
        });
    }

    void queryPayList(String orgID, String userID) {
        dataService.queryPayList(view.context(), orgID, userID, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    void queryOrgInfo(String orgID) {
        dataService.queryOrgInfo(view.context(), orgID, new ApiCallback<OrgBean>(view) {

            @Override
            protected void onFailure(String returnCode, String msg) {
                // Keeps the base failure handling and then also logs the failure.
                super.onFailure(returnCode, msg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", returnCode + msg,"Ningbo");
            }

            @Override
            protected void onSuccess(OrgBean orgBean) {
                view.showOrgInfo(orgBean);
            }
        });
    }

    public void openQrCode(String orgID) {
        // Loading is hidden only by an error on the tick numbered 2, not on the bitmap path.
        view.showLoading();
        // Cancelling first stops any earlier poll, including a queryOpenResult poll, before this
        // one starts.
        TimeCountUtil.cancel();
        // poll for the QR code; the timer stops at the second tick or once a code arrives
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // The final tick cancels the timer but still sends one more request below.
                if (number == 2) {
                    TimeCountUtil.cancel();
                }
                // Each callback captures this tick's number, so an error can tell whether it came
                // from the final tick.
                dataService.getQrCode(view.context(), orgID, "metro://com.app.shanghai.metro.thirdopen", new QRCode.GetQrCodeListener() {
                    @Override
                    public void onBimap(Bitmap bitmap, String qr) {
                        // A bitmap on any tick stops further ticks and reports success.
                        TimeCountUtil.cancel();
                        view.showOpenSuccess();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Every error shows its message, but only the final tick's error also
                        // hides loading.
                        if (number == 2) {
                            view.hideLoading();
                        }
                        view.showMsg(code + msg);
                    }
                }, new ApiCallback<QRCode>(view) {
                    @Override
                    protected void onSuccess(QRCode qrCode) {

                    }
                });
            }
        });
    }

    /**
     * Polls the open result for the txHash from requestTxHash on the same cancel-then-interval
     * timer as openQrCode.
     */
    void queryOpenResult(String orgID, String txHash) {
         if (view != null) {
            view.showLoading();
        }
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // The final tick cancels the timer and hides loading, yet still sends its request.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.queryOpenResult(view.context(), txHash, orgID, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onFailure(String returnCode, String msg) {
                        // Failures before the final tick are silent, with no super call, so
                        // polling goes on quietly; only the final tick shows the message and logs.
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(msg);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", returnCode + msg,"Ningbo");
                        }
                    }

                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // Success stops polling and hands the org to showOrgInfo, which requests
                        // the channel list.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(orgBean);
                        view.hideLoading();
                    }
                });
            }
        });
    }

    void bindPayChannel(String targetOrgID, String targetUserID, PayBean payBean) {
        // Channel, pay-info ID, pay type and card type all come from the tapped PayBean; the org
        // target IDs come from showOrgInfo.
        dataService.openPayChannel(view.context(), targetOrgID, targetUserID, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopen", payBean.getCardType(), new ApiCallback<ResultInterconModel>(view) {

            @Override
            protected void onFailure(String returnCode, String msg) {
                super.onFailure(returnCode, msg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", returnCode + msg,"Ningbo");
            }

            @Override
            protected void onSuccess(ResultInterconModel t) {
                // Only the code "1000" counts as opened; any other code shows the model's message
                // and logs it.
                if (StringUtils.equals(t.code, "1000")) {
                    view.showOpenSuccess();
                } else {
                    view.showMsg(t.getMessage());
                    BuriedPointUtil.getInstance().InterconnectionQrcode("fail", t.getMessage(),"Ningbo");
                }
            }
        });
    }

    void requestTxHash(String orgID) {
        view.showLoading();
        // Registration supplies the txHash that queryOpenResult polls with; loading shown above
        // stays up into that poll.
        dataService.registerUser(view.context(), orgID, new ApiCallbackWithMessage<UserRegBean>(view) {

            @Override
            protected void onFailure(String returnCode, String msg) {
                super.onFailure(returnCode, msg);
                view.hideLoading();
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", returnCode + msg,"Ningbo");
            }

            @Override
            protected void onSuccess(UserRegBean userRegBean) {
                // A null body ends the chain with no further call.
                if (userRegBean != null) {
                    queryOpenResult(orgID, userRegBean.getTxHash());
                }
            }
        });
    }
}
