/*
 * Presenter for the LanZhou opening screen that passes each DataService result to LanZhouView.
 * Loading either goes registerUser then fetchOrgInfo polling getOrgDetail, or loadOrgInfo
 * directly, and both end in view.onOrgSelected, after which loadPayList fills the list.
 * requestOpen opens a channel; on code 706, startPolling hands ticks to PayPollNext, whose
 * PayPollCallback calls back into checkBindStatus. Both polls go through the static TimeCountUtil,
 * and each start calls cancel() first.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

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

public class LanZhouPresenter extends BaseLanZhouPresenter {

    /**
     * Package-visible so PayPollNext can call queryBindStatus through the presenter.
     */
    DataService dataService;

    public LanZhouPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadOpenPage(String orgId) {
        dataService.getOpenPage(view.context(), orgId, new ApiCallback<String>(view) {
            @Override
            protected void onSuccess(String response) {
                view.showH5Content(response);
            }
        });
    }

    void loadPayList(String organizeID, String userID) {
        dataService.getPayList(view.context(), organizeID, userID, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    void loadOrgInfo(String orgId) {
        dataService.getOrgInfo(view.context(), orgId, new ApiCallback<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean response) {
                view.onOrgSelected(response);
            }
        });
    }

    /**
     * cancel() comes before each interval(), the same order fetchOrgInfo uses; the fragment may
     * call this on every visibility change.
     */
    void startPolling(String organizeID, String userID, PayBean pay) {
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new PayPollNext(this, pay, organizeID, userID));
    }

    /**
     * If any returned entry has the polled channel with isBind 1, the timer is cancelled and
     * success is shown. The list is shown afterwards on every success, even when it is null.
     */
    void checkBindStatus(String organizeID, String userID, PayBean pay) {
        dataService.getPayList(view.context(), organizeID, userID, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Code and message are joined with no separator, so code "500" and message "busy"
                // log as "500busy".
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Lanzhou");
            }

            @Override
            protected void onSuccess(List<PayBean> response) {
                if (response != null) {
                    for (PayBean re : response) {
                        if (StringUtils.equals(re.getPayChannel(), pay.getPayChannel()) && re.getIsBind() == 1) {
                            TimeCountUtil.cancel();
                            view.showOpenSuccess();
                        }
                    }
                }
                view.showPayList(response);
            }
        });
    }

    /**
     * Polls getOrgDetail for the registration txHash. On the tick where number is 2, the timer is
     * cancelled and loading hidden, yet that tick's request still runs; failures on earlier ticks
     * are silent, and only one on that tick shows its message.
     */
    void fetchOrgInfo(String orgID, String txHash) {
        if (view != null)
            view.showLoading();
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.getOrgDetail(view.context(), txHash, orgID, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onFailure(String code, String msg) {
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(msg);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "Lanzhou");
                        }
                    }

                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // Any success ends the poll immediately and hands the organization to the
                        // view.
                        TimeCountUtil.cancel();
                        view.onOrgSelected(orgBean);
                        view.hideLoading();
                    }
                });
            }
        });
    }

    void requestOpen(String organizeID, String userID, PayBean payBean) {
        dataService.openCard(view.context(), organizeID, userID, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopen", payBean.getCardType(), new ApiCallback<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel resultInterconModel) {
                if (StringUtils.equals(resultInterconModel.code, "706"))
                    startPolling(organizeID, userID, payBean);
            }
        });
    }

    /**
     * Loading is hidden on failure here, or by fetchOrgInfo after a non-null response.
     */
    void registerUser(String orgID) {
        view.showLoading();
        dataService.registerUser(view.context(), orgID, new ApiCallbackWithMessage<UserRegBean>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.hideLoading();
            }

            @Override
            protected void onSuccess(UserRegBean response) {
                if (response != null)
                    fetchOrgInfo(orgID, response.getTxHash());
            }
        });
    }
}
