/*
 * Runs the screen's network calls through DataService and reports each result to the view.
 * loadOpenPage shows the opening page. checkRegister registers the user, then pollOrgInfo polls by
 * transaction hash until showOrgInfo. bindAccount requests a binding and, on code "706", starts
 * polling through PollTickListener and BindResultCallback, which ends in checkBindState. Each poll
 * cancels the TimeCountUtil timer before starting its own.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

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

public class AliPaySignOpenPresenterImpl extends AliPaySignOpenPresenter {
    /**
     * Package-private because PollTickListener calls queryBindResult on it directly.
     */
    DataService dataService;

    public AliPaySignOpenPresenterImpl(DataService dataService) {

        this.dataService = dataService;
    }

    void loadOpenPage(String orgID) {
        dataService.getOpenPage(view.context(), orgID, new ApiCallback<String>(view) {

            @Override
            protected void onSuccess(String html) {
                view.showWebView(html);
            }
        });
    }

    void loadPayList(String orgID, String targetUserID) {
        dataService.getPayList(view.context(), orgID, targetUserID, new ApiCallback<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> list) {
                view.showPayList(list);
            }
        });
    }

    void loadOrgInfo(String orgID) {
        dataService.getOrgInfo(view.context(), orgID, new ApiCallback<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean orgBean) {
                view.showOrgInfo(orgBean);
            }
        });
    }


    void startPolling(String orgID, String targetUserID, PayBean payBean) {
        // Cancelling first means calls from bindAccount or the fragment's visibility changes
        // replace the running poll rather than add another.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3, new PollTickListener(this, payBean, orgID,targetUserID));
    }

    /**
     * Fetches the whole pay list and, if the entry with the same channel reports bound, stops the
     * timer and shows success. The list is shown either way, so the rows' bound labels refresh on
     * each check.
     */
    void checkBindState(String orgID, String targetUserID, PayBean payBean) {

        dataService.getPayList(view.context(), orgID, targetUserID, new ApiCallback<List<PayBean>>(view) {

            @Override
            protected void onFailure(String errorCode, String errorDesc) {
                super.onFailure(errorCode, errorDesc);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",errorCode+errorDesc,"Xuzhou");

            }

            @Override
            protected void onSuccess(List<PayBean> list) {
                if (list != null) {
                    for (PayBean payBean1 : list) {
                        if (StringUtils.equals(payBean1.getPayChannel(), payBean.getPayChannel())) {
                            if (payBean1.getIsBind() == 1) {
                                TimeCountUtil.cancel();
                                view.showOpenSuccess();
                            }
                        }
                    }
               }
                view.showPayList(list);
            }
        });
    }


    //刷新机构信息
    void pollOrgInfo(String orgID,String txHash){
        if (view != null) {
            view.showLoading();
        }
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // The tick numbered 2 stops the timer and hides loading, but its request is still
                // sent. Only that tick's failure is shown to the user; failures on earlier ticks
                // are silent.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.getOrgInfoByTxHash(view.context(), txHash, orgID, new ApiCallbackWithMessage<OrgBean>(view) {
                    @Override
                    protected void onFailure(String errorCode, String errorDesc) {
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(errorDesc);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail",errorCode+errorDesc,"Xuzhou");
                        }
                    }

                    @Override
                    protected void onSuccess(OrgBean orgBean) {
                        // A success on any tick ends the poll and hands the organization to the
                        // view.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(orgBean);
                        view.hideLoading();
                    }
                });
            }
        });

    }


    void bindAccount(String orgID, String targetUserID, PayBean payBean) {
        dataService.bindPayChannel(view.context(), orgID, targetUserID, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopen",payBean.getCardType(), new ApiCallback<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel resultInterconModel) {
                if (StringUtils.equals(resultInterconModel.code, "706")) {
                    startPolling(orgID,targetUserID,payBean);
                }
            }
        });
    }



    void checkRegister(String orgID) {
        // Failure hides the loading. Success leaves it showing, because pollOrgInfo shows it again
        // and hides it when it ends.
        view.showLoading();
        dataService.registerUser(view.context(), orgID, new ApiCallbackWithMessage<UserRegBean>(view) {
            @Override
            protected void onFailure(String errorCode, String errorDesc) {
                super.onFailure(errorCode, errorDesc);
                view.hideLoading();
            }

            @Override
            protected void onSuccess(UserRegBean userRegBean) {
                // A null result starts no poll.
                if (userRegBean != null) {
                    pollOrgInfo(orgID,userRegBean.getTxHash());
                }
            }
        });
    }



}
