/*
 * Presenter for the pay-list screen. Each method calls DataService with view.context() and an
 * ApiCallback tied to the attached view, then passes the results to that view. Some calls chain
 * into others: bindPayChannel reloads the list on code 1000, and registerUser hands its
 * transaction hash to fetchOrgWithRetry. fetchOrgWithRetry polls through the static TimeCountUtil
 * until an org is returned or the tick with count 2 is reached. view comes from BasePresenter and
 * must already be attached before any of these methods run.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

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

public class XuZhouPayListPresenter extends XuZhouPayPresenter {
    private DataService dataService;

    public XuZhouPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void fetchPayPage(String orgID) {
        dataService.getPayOpenPage(view.context(), orgID, new ApiCallback<String>(view) {
            @Override
            protected void onSuccess(String t) {
                view.loadContent(t);
            }
        });
    }

    void fetchPayList(String orgId, String userId) {
        dataService.getPayList(view.context(), orgId, userId, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> t) {
                view.showPayList(t);
            }
        });
    }

    void fetchOrgInfo(String orgId) {
        dataService.getOrgInfo(view.context(), orgId, new ApiCallback<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean t) {
                view.onOrgLoaded(t);
            }
        });
    }

    void bindPayChannel(String orgId, String userId, PayBean payBea) {
        dataService.bindPayChannel(view.context(), payBea.getPayChannel(), payBea.getPayType(), payBea.getPayInfoID(), orgId, userId, new ApiCallback<RequestResultModel>(view) {
            @Override
            protected void onSuccess(RequestResultModel t) {
                // Code 1000 is treated as success, and the list is reloaded so the row's isBind
                // state refreshes. Any other code only shows the returned message.
                if (t.code == 1000) {
                    fetchPayList(orgId, userId);
                } else {
                    view.showMsg(t.getMessage());
                }
            }
        });
    }

    void fetchOrgWithRetry(final String orgId, final String txHash) {
        if (view != null) {
            view.showLoading();
        }
        // TimeCountUtil is used through static calls, so cancelling first stops a timer left
        // running by an earlier call before a new one starts.
        TimeCountUtil.cancel();

        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long count) {
                // On the tick whose count is 2, the timer is cancelled and loading is hidden, but
                // the lookup for that tick is still sent below.
                if (count == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.getOrgByTxHash(view.context(), txHash, orgId, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onFailure(String errno, String message) {
                        // Only the failure on the count-2 tick is shown to the user. Earlier
                        // failures are silent so that polling can continue.
                        if (count == 2) {
                            view.hideLoading();
                            view.showMsg(message);
                        }
                    }

                    @Override
                    protected void onSuccess(OrgBean data) {
                        // The first successful lookup stops the timer. onOrgLoaded then makes the
                        // fragment request the channel list.
                        TimeCountUtil.cancel();
                        view.onOrgLoaded(data);
                        view.hideLoading();
                    }
                });
            }
        });
    }


    void signPayChannel(String orgId, String userId, PayBean payBea) {
        dataService.signPayChannel(view.context(), orgId, userId,
                payBea.getPayChannel(), payBea.getPayInfoID(),
                payBea.getPayType(), "metro://com.app.shanghai.metro.thirdopenlist",
                payBea.getCardType(), new ApiCallback<ResultInterconModel>(view) {
                    @Override
                    protected void onSuccess(ResultInterconModel resultInterconModel) {

                    }
                });
    }


    void registerUser(String orgID) {
        view.showLoading();
        dataService.registerUser(view.context(), orgID, new ApiCallbackWithMessage<UserRegBean>(view) {
            @Override
            protected void onFailure(String errno, String message) {
                super.onFailure(errno, message);
                // Hides the loading indicator shown at the start of this method. On success,
                // fetchOrgWithRetry shows loading again and manages it from that point on.
                view.hideLoading();
            }

            @Override
            protected void onSuccess(UserRegBean data) {
                if (data != null) {
                    fetchOrgWithRetry(orgID, data.getTxHash());
                }
            }
        });
    }


}
