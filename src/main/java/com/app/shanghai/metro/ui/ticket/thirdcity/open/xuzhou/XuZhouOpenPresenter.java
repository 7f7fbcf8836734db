/*
 * Drives the Xuzhou channel-opening flow through DataService calls whose callbacks push results
 * back to the view. registerUser leads to fetchTxOrg, which polls for the org. bindPayChannel can
 * lead to startPolling, whose ticks query the open result and call checkBindStatus on success.
 * Both pollers use the static TimeCountUtil timer, so each one cancels it before starting, and a
 * confirmed result cancels it again.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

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

import java.util.List;

public class XuZhouOpenPresenter extends BaseXuZhouOpenPresenter {

    /**
     * Package-visible so PayPollCallback can send its queries through the same service.
     */
    DataService dataService;

    public XuZhouOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void fetchQrCode(String orgId) {
        dataService.getOpenPage(view.context(), orgId, new ApiCallback<String>(view) {

            @Override
            protected void onSuccess(String html) {
                view.showPage(html);
            }
        });

    }

    void loadPayList(String orgID, String userID) {
        dataService.getPayList(view.context(), orgID, userID, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    void loadOrgInfo(String orgID) {
        dataService.getOrgInfo(view.context(), orgID, new ApiCallback<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean payBeans) {
                view.onOrgSelected(payBeans);
            }
        });
    }

    /**
     * Cancels the shared timer first, because fetchTxOrg and earlier polls run through the same
     * static TimeCountUtil calls. Each tick then sends one open-result query for payBean.
     */
    void startPolling(String orgID, String userID, PayBean payBean) {
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new PayPollCallback(this, payBean, orgID, userID));
    }

    /**
     * Re-reads the channel list. If an entry with the same pay channel as payBean is now bound,
     * polling stops and success is shown. The list is shown in every case, so bind badges refresh
     * even while the channel is still unbound.
     */
    void checkBindStatus(String orgID, String userID, PayBean payBean) {
        dataService.getPayList(view.context(), orgID, userID, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Xuzhou");
            }

            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                if (payBeans != null) {
                    for (PayBean bean : payBeans) {
                        if (StringUtils.equals(bean.getPayChannel(), payBean.getPayChannel()) && bean.getIsBind() == 1) {
                            TimeCountUtil.cancel();
                            view.showOpenSuccess();
                        }
                    }
                }
                view.showPayList(payBeans);
            }
        });
    }

    void fetchTxOrg(String orgId, String txHash) {
        if (view != null)
            view.showLoading();
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // At tick 2 the timer stops and loading hides, but this tick's org query still
                // goes out.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.getOrgByTxHash(view.context(), txHash, orgId, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onFailure(String code, String msg) {
                        // number is the tick that sent this request. Failures on earlier ticks are
                        // therefore silent, and only the tick-2 failure is shown and logged.
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(msg);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Xuzhou");
                        }
                    }

                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // The first success stops further ticks and hands the org to the view,
                        // which then loads the channel list.
                        TimeCountUtil.cancel();
                        view.onOrgSelected(orgBean);
                        view.hideLoading();
                    }
                });
            }
        });
    }

    void bindPayChannel(String orgID, String userID, PayBean payBean) {
        // Sends the channel details together with the app's return URI. Only response code "706"
        // starts polling here; the fragment's waitingForPay flag can also start it on a visibility
        // change.
        dataService.openPayChannel(view.context(), orgID, userID, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopen", payBean.getCardType(), new ApiCallback<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel payBeans) {
                if (StringUtils.equals(payBeans.code, "706")) {
                    startPolling(orgID, userID, payBean);
                }
            }
        });
    }

    void registerUser(String orgID) {
        view.showLoading();
        dataService.registerInterconUser(view.context(), orgID, new ApiCallbackWithMessage<UserRegBean>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                // Base failure handling runs first, then the loading shown at the top is hidden.
                super.onFailure(code, msg);
                view.hideLoading();
            }

            @Override
            protected void onSuccess(UserRegBean userRegBean) {
                // Only a non-null result carries the tx hash that fetchTxOrg polls with.
                if (userRegBean != null) {
                    fetchTxOrg(orgID, userRegBean.getTxHash());
                }
            }
        });
    }
}
