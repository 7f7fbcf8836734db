/*
 * Drives the Hangzhou opening screen: each method sends one DataService request and hands the
 * result to the attached HangZhouOpenView, and several failure paths are recorded through
 * BuriedPointUtil under "Hangzhou". fetchUserRegistration feeds its transaction hash into
 * verifyOpenAccount, whose success calls showOrg and so leads the view to loadPayList.
 * openPayChannel and generateQrCode can each end in showOpenSuccess. The two polling methods share
 * the static TimeCountUtil timer and cancel it before starting, so a new poll replaces any running
 * one; they stop on success or on the tick numbered 2.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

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

public class HangZhouOpenPresenter extends HangZhouOpenBasePresenter {

    private DataService dataService;

    public HangZhouOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadQrCode(String orgId) {
        dataService.getQrCode(view.context(), orgId, new ApiCallback<String>(view) {
            @Override
            protected void onSuccess(String s) {
                // The returned text is either a URL or HTML markup; the fragment decides which by
                // its prefix.
                view.showWebContent(s);
            }
        });
    }

    void loadPayList(String orgId, String userId) {
        dataService.getPayList(view.context(), orgId, userId, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> res) {
                view.showPayList(res);
            }
        });
    }

    void loadOrgInfo(String orgId) {
        dataService.getOrgInfo(view.context(), orgId, new ApiCallback<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean res) {
                view.showOrg(res);
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // Besides the default failure handling from super, the failure is logged with code
                // and message joined together.
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMsg, "Hangzhou");

            }
        });
    }

    public void generateQrCode(String orgId) {
        view.showLoading();
        // Cancelling first ensures two polls never run on the shared timer at once.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // The tick numbered 2 stops the timer, yet its request below is still sent, so it
                // is the last attempt.
                if (number == 2) {
                    TimeCountUtil.cancel();

                }
                dataService.generateQrCode(view.context(), orgId, "metro://com.app.shanghai.metro.thirdopen", new QRCode.GetQrCodeListener() {
                    @Override
                    public void onBimap(Bitmap bitmap, String ruleDesc) {
                        // The first bitmap ends polling and counts as the channel being opened.
                        TimeCountUtil.cancel();

                        view.showOpenSuccess();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Loading stays visible through earlier failed attempts and is hidden only
                        // when the last attempt fails, but every failure still shows its message.
                        if (number == 2) {
                            view.hideLoading();
                        }
                        view.showMsg(code + message);
                    }
                }, new ApiCallback<QRCode>(view) {
                    @Override
                    protected void onSuccess(QRCode res) {

                    }


                });
            }
        });


    }

    void verifyOpenAccount(final String orgId, final String txHash) {
        // Only showLoading is guarded against a missing view; the tick and response handlers below
        // use view unguarded.
        if (view != null)
            view.showLoading();
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // The last tick stops the timer and hides loading even before its own response
                // comes back.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.verifyOpenAccount(view.context(), txHash, orgId, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onSuccess(OrgBean response) {
                        // The first success ends polling and moves the screen on to the org's
                        // channel list.
                        TimeCountUtil.cancel();

                        view.showOrg(response);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMsg) {
                        // Failures before the last tick are silent, so the next tick simply
                        // retries; only the last one shows the message and is logged.
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(errorMsg);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMsg, "Hangzhou");
                        }
                    }
                });
            }
        });


    }

    void openPayChannel(String orgId, String userId, PayBean payBean) {
        // The selected row supplies the channel, pay info id, pay type and card type, and the same
        // callback URI used by generateQrCode is passed along.
        dataService.openPayChannel(view.context(), orgId, userId, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopen", payBean.getCardType(), new ApiCallback<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel res) {
                // A delivered response still counts as opened only when its code is "1000"; any
                // other code shows and logs the server message.
                if (StringUtils.equals(res.code, "1000")) {
                    view.showOpenSuccess();
                } else {
                    view.showMsg(res.getMessage());
                    BuriedPointUtil.getInstance().InterconnectionQrcode("fail", res.getMessage(), "Hangzhou");

                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMsg, "Hangzhou");

            }
        });
    }

    void fetchUserRegistration(final String orgId) {
        view.showLoading();
        dataService.getUserRegistration(view.context(), orgId, new ApiCallbackWithMessage<UserRegBean>(view) {
            @Override
            protected void onSuccess(UserRegBean response) {
                // Loading stays visible into verifyOpenAccount, which hides it when polling ends;
                // a null response hides nothing.
                if (response != null) {
                    verifyOpenAccount(orgId, response.getTxHash());
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // Failure hides the loading shown at the start, since no verification poll
                // follows.
                view.hideLoading();
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorMsg, "Hangzhou");

            }
        });
    }
}
