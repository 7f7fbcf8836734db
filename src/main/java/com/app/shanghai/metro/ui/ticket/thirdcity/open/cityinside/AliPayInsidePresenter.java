/*
 * Runs the network steps of opening interconnection payment and reports each result to the
 * attached AliPayInsideOpenView. The confirmed flow is startOpenFlow, which registers the user and
 * passes the returned tx hash to loadOpenOrg; that polls the open result and on success hands the
 * org to the view, which then calls loadPayList. openWithPay opens a chosen channel, and
 * openQrCode polls for a QR code as a second route to success. Both polls use the static
 * TimeCountUtil, calling cancel before each new interval and again to stop. Failures in
 * loadOrgInfo, loadOpenOrg, openWithPay and startOpenFlow are also recorded through
 * BuriedPointUtil.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside;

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

public class AliPayInsidePresenter extends AliPayInsideBasePresenter {
    private DataService dataService;

    public AliPayInsidePresenter(DataService dataSer) {
        this.dataService = dataSer;
    }


    /**
     * Fetches the authorization page for the org; the view decides whether the string is a URL or
     * inline HTML, and failures keep ApiCallback's default handling.
     */
    void loadPayHtml(String orgid) {
        this.dataService.getPayAuthHtml(mView.context(), orgid, new ApiCallback<String>(mView) {

            @Override
            protected void onSuccess(String data) {
                mView.showHtml(data);
            }
        });
    }

    /**
     * The fragment passes the org's target org ID and target user ID here; the list reaches the
     * view unchanged.
     */
    void loadPayList(String nodeId, String tx) {
        this.dataService.getPayList(mView.context(), nodeId, tx, new ApiCallback<List<PayBean>>(mView) {

            @Override
            protected void onSuccess(List<PayBean> url) {
                mView.showPayList(url);
            }
        });
    }

    /**
     * Used when the merchant's status is not 0; success makes the view call loadPayList, and
     * failure runs the default handling and then records the error code and message joined into
     * one string.
     */
    void loadOrgInfo(String orgId) {
        this.dataService.getOrgInfo(mView.context(), orgId, new ApiCallback<OrgBean>(mView) {
            @Override
            protected void onSuccess(OrgBean url) {
                mView.showOrgInfo(url);
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMessage, "Hangzhou");
            }
        });
    }

    /**
     * Polls for a QR code and treats any bitmap as proof that opening succeeded.
     */
    public void openQrCode(final String orgId) {
        this.mView.showLoading();
        // Stops any running interval first so this poll does not run alongside one that was
        // started earlier.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            public void doNext(final long number) {
                // The tick numbered 2 cancels the timer, so polling stops after it, but that tick
                // still sends its request below.
                if (number == 2) {
                    TimeCountUtil.cancel();

                }

                // Results arrive through the QRCode listener; the ApiCallback's onSuccess is left
                // empty, so it adds nothing on success.
                dataService.getQrCode(mView.context(), orgId, "metro://com.app.shanghai.metro.thirdopen", new QRCode.GetQrCodeListener() {

                    // A bitmap ends the poll and shows success.
                    public void onBimap(Bitmap bitmap, String ruleDesc) {
                        TimeCountUtil.cancel();
                        mView.showOpenSuccess();
                    }

                    // Each failed try hides loading and shows the code and message joined, so an
                    // error can appear while later ticks are still polling.
                    public void onError(String code, String message) {
                        mView.hideLoading();
                        mView.showMsg(code + message);

                    }
                }, new ApiCallback<QRCode>(mView) {

                    @Override
                    protected void onSuccess(QRCode data) {

                    }
                });
            }
        });
    }


    /**
     * startOpenFlow calls this with its nodeId as userId and the registration tx hash as tx; it
     * polls until a result arrives or the tick numbered 2 ends it.
     */
    void loadOpenOrg(final String userId, final String tx) {
        if (mView != null) {
            mView.showLoading();
        }
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            public void doNext(final long number) {
                // The final tick stops the timer and hides loading, whatever its request returns.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    mView.hideLoading();
                }
                // Each tick's callback keeps its own number, so the failure branch can tell
                // whether it belongs to the final tick.
                dataService.getOpenResult(mView.context(), tx, userId, new ApiCallbackWithMessage<OrgBean>(mView) {

                    @Override
                    protected void onFailure(String errorCode, String errorMessage) {
                        // The override skips super, so failures on earlier ticks are silent and
                        // polling goes on; only the final tick's failure is shown and recorded.
                        if (number == 2) {
                            mView.hideLoading();
                            mView.showMsg(errorMessage);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMessage, "Hangzhou");
                        }
                    }

                    @Override
                    protected void onSuccess(OrgBean response) {
                        // Any success ends the poll and moves the view on to the pay list through
                        // showOrgInfo.
                        TimeCountUtil.cancel();
                        mView.showOrgInfo(response);
                        mView.hideLoading();
                    }
                });

            }
        });
    }


    /**
     * Opens the chosen channel with the bean's channel, pay info ID, pay type and card type, plus
     * the same fixed return address that openQrCode uses.
     */
    void openWithPay(String userId, String tx, PayBean bean) {
        dataService.openInterconnection(mView.context(), userId, tx, bean.getPayChannel(),
                bean.getPayInfoID(), bean.getPayType(), "metro://com.app.shanghai.metro.thirdopen", bean.getCardType(), new ApiCallback<ResultInterconModel>(mView) {

                    @Override
                    protected void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMessage, "Hangzhou");
                    }

                    @Override
                    protected void onSuccess(ResultInterconModel data) {
                        // Only code "1000" counts as opened; any other code shows the server
                        // message and records it as a failure.
                        if (StringUtils.equals(data.code, "1000")) {
                            mView.showOpenSuccess();
                        } else {
                            mView.showMsg(data.getMessage());
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", data.getMessage(), "Hangzhou");
                        }
                    }
                });

    }


    /**
     * Starts the flow behind tvSure: registers the user on this node and, on success, starts the
     * open-result poll with the returned tx hash.
     */
    void startOpenFlow(final String nodeId) {
        mView.showLoading();
        dataService.registerUser(mView.context(), nodeId, new ApiCallbackWithMessage<UserRegBean>(mView) {
            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                mView.hideLoading();
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMessage, "Hangzhou");
            }

            @Override
            protected void onSuccess(UserRegBean data) {
                // A null body starts no poll and does not hide the loading shown above.
                if (data != null) {
                    loadOpenOrg(nodeId, data.getTxHash());
                }
            }
        });
    }
}
