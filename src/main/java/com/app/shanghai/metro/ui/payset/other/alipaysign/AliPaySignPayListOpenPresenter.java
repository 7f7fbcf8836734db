/*
 * Presenter for the open-and-sign flow. Each method sends one DataService request and forwards the
 * result to the view. Two chains link them. fetchUserRegInfo leads to pollOpenStatus and then
 * view.showOrgInfo, after which the fragment calls loadPayList. signPayChannel, on success, calls
 * loadPayList again. Every request reads view.context(), so a view must be attached before any
 * call.
 */
package com.app.shanghai.metro.ui.payset.other.alipaysign;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.ApiCallbackWithMessage;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import java.util.List;

public class AliPaySignPayListOpenPresenter extends AliPaySignBasePresenter {
    private DataService dataService;

    public AliPaySignPayListOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Forwards the agreement string as received. The view decides whether it is a URL or HTML.
     */
    void loadAgreementContent(String orgId) {
        dataService.getOrgAgreement(view.context(), orgId, new ApiCallback<String>(view) {
            @Override
            protected void onSuccess(String s) {
                view.showContent(s);
            }
        });
    }

    void loadPayList(String targetOrgId, String targetUserId) {
        dataService.getPayList(view.context(), targetOrgId, targetUserId, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    void loadOrgInfo(String orgId) {
        dataService.getOrgInfo(view.context(), orgId, new ApiCallback<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                view.showOrgInfo(orgBean);
            }
        });
    }

    void signPayChannel(String targetOrgId, String targetUserId, PayBean payBean) {
        // The channel, pay type and pay info id all come from the PayBean, and the org and user
        // ids are passed in by the caller.
        dataService.signPayChannel(view.context(), payBean.getPayChannel(), payBean.getPayType(), payBean.getPayInfoID(), targetOrgId, targetUserId, new ApiCallback<RequestResultModel>(view) {
            @Override
            protected void onSuccess(RequestResultModel requestResultModel) {
                // Only code 1000 reloads the list with the same ids, so bind states refresh. Any
                // other code shows the server's message.
                if (requestResultModel.code == 1000) {
                    loadPayList(targetOrgId,targetUserId);
                } else {
                    view.showMsg(requestResultModel.getMessage());
                }
            }
        });
    }

    /**
     * Shows loading if a view exists, then polls queryOrgOpenStatus on each timer tick. A success
     * on any tick cancels the timer and shows the org info.
     */
    void pollOpenStatus(String orgId, String txHash) {
        if (view != null) {
            view.showLoading();
        }
        // TimeCountUtil is used through static calls. Cancelling first stops a poll left running
        // by an earlier call, so only one runs at a time.
        TimeCountUtil.cancel();
        // polls the open status; the second tick is the last attempt
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long count) {
                // On tick 2 the timer is cancelled and loading hidden, and the query below still
                // runs once more for that tick.
                if (count == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.queryOrgOpenStatus(view.context(), txHash, orgId, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onFailure(String code, String info) {
                        // Failures on tick 1 stay silent while polling continues. Only a tick 2
                        // failure hides loading and shows the message.
                        if (count == 2) {
                            view.hideLoading();
                            view.showMsg(info);
                        }
                    }

                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // Cancelling on success stops further ticks from querying again.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(orgBean);
                        view.hideLoading();
                    }
                });
            }
        });
    }

    void openThirdPayChannel(String targetOrgId, String targetUserId, PayBean item) {
        // The callback body is empty, so on success nothing is sent to the view.
        dataService.openThirdPayChannel(view.context(), targetOrgId, targetUserId,item.getPayChannel(), item.getPayInfoID(), item.getPayType(),"metro://com.app.shanghai.metro.thirdopenlist",item.getCardType(), new ApiCallback<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel resultInterconModel) {
            }
        });
    }

    /**
     * Shows loading before the request. A failure runs the base handling and then hides loading. A
     * success hands off to pollOpenStatus, which hides loading later.
     */
    void fetchUserRegInfo(String orgId) {
        view.showLoading();
        dataService.getUserRegInfo(view.context(), orgId, new ApiCallbackWithMessage<UserRegBean>(view) {
            @Override
            protected void onFailure(String code, String info) {
                super.onFailure(code, info);
                view.hideLoading();
            }

            @Override
            protected void onSuccess(UserRegBean userRegBean) {
                // A null result sends nothing onward and hides nothing.
                if (userRegBean != null) {
                    pollOpenStatus(orgId, userRegBean.getTxHash());
                }
            }
        });
    }

}
