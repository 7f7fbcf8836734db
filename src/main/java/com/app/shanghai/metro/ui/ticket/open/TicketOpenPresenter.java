/*
 * Presenter for the metro-pay opening and ticket screen: each method sends one request through the
 * DataService and passes the reply to callbacks on the inherited view. Replies are mostly judged
 * by errCode, where "9999" takes the success branch and other codes show the server message. Two
 * flags, each cleared by a one-second timer, stop queryOpenStatus and queryAgreement from being
 * sent twice in quick succession. createRechargeOrder hands a server order string to the view's
 * startAlipayPay, and payOrder runs an order string through a PayTask. loadCreditAuthLink chains
 * the opening request and the travel-type request into one stream.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.DayTicketListRsp;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ServiceErrorHandel;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

/**
 * view and addSubscription are inherited from PayBasePresenter. Most methods read view.context()
 * or call view.showLoading() before any null check, so a view must be attached when they are
 * called; the null checks inside the callbacks only cover a view detached before the reply
 * arrives.
 */
public class TicketOpenPresenter extends PayBasePresenter {
    private DataService dataService;
    /**
     * Set when queryOpenStatus starts and cleared by a timer 1000 ms later, not when the reply
     * arrives. A second call within that second returns silently even if the first reply is
     * already in, and a reply slower than a second does not block a new request.
     */
    private boolean checkInProgress;
    /**
     * Guard for queryAgreement, timed the same way as checkInProgress rather than tied to the
     * reply.
     */
    private boolean updateInProgress;

    TicketOpenPresenter(DataService dataService) {
        this.dataService = dataService;
    }


    void queryOpenStatus() {
        if (checkInProgress) {
            return;
        }
        checkInProgress = true;

        // The Disposable is handed to addSubscription so the base presenter can track it with the
        // other requests.
        Disposable subscription = dataService.checkOpenStatus(new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes res) {
                if (null != view) {
                    // Only "9999" reports true; every other server code is reported as false
                    // instead of as an error. Only transport or callback failures reach onError.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onAlipayAuthResult(true);
                    } else {
                        view.onAlipayAuthResult(false);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.onError(errorMsg);
                }
            }
        });

        addSubscription(subscription);

        // new Handler() with no Looper argument binds to the calling thread's Looper, so this
        // method must run on a thread that has one, normally the main thread. The flag is cleared
        // on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                checkInProgress = false;
            }
        },1000);
    }

    /**
     * 执行支付接口
     */
    void payOrder(PayTask payTask, String orderInfo) {
        // The Map result is wrapped in PayResult, and only resultStatus "9000" reaches
        // onRechargeSuccess with the whole PayResult. Any other status shows the generic
        // pay_failed text. This method never calls showLoading, but it hides the loading state on
        // every outcome.
        Disposable subscription = dataService.payWithAlipay(payTask, orderInfo, new DisposableSubscriber<Map>() {
            @Override public void onNext(Map result) {
                if (null != view) {
                    view.hideLoading();
                    PayResult payResult = new PayResult(result);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        view.onRechargeSuccess(payResult);
                    } else {
                        view.showMsg(view.context().getString(R.string.pay_failed));
                    }
                }
            }

            @Override public void onError(Throwable t) {
                if (null != view) {
                    view.hideLoading();
                    view.showMsg(ServiceErrorHandel.dealError(t));
                }
            }

            @Override public void onComplete() {
            }
        });
        addSubscription(subscription);
    }

    void createRechargeOrder(String amount) {
        // Only the amount varies between calls; the other fields are fixed codes or empty strings,
        // and the amount is passed on without checks.
        TMetroPayTradeInfoModel reqRecharge = new TMetroPayTradeInfoModel(
                "ALPY",
                "PLED_RECHAR",
                "METRO_PAY",
                "",
                "",
                "",
                "",
                amount);

        Disposable subscription = dataService.createTrade(reqRecharge, new ResponseCallbackWithToast<MetroTradeCreateRes>(view.context()) {
            @Override
            public void next(MetroTradeCreateRes result) {
                if (null != view) {
                    // On "9999" the returned orderStr goes to the view, which is expected to start
                    // the Alipay payment that payOrder performs.
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.startAlipayPay(result.orderStr);
                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.onError(errorMsg);
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * synchronized makes the check and set of updateInProgress atomic among callers. The reset
     * still happens one second later on the handler's thread.
     */
    synchronized void queryAgreement() {
        if (updateInProgress) {
            return;
        }
        updateInProgress = true;
        view.showLoading();
        Disposable subscription = dataService.queryAgreement(new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            public void next(commonRes res) {
                if (null != view) {
                    // A non-"9999" reply hides the loading state and shows the server message.
                    if (TextUtils.equals("9999", res.errCode)) {
                        // On success the view is told of the result before the loading state is
                        // hidden.
                        view.onPreferentialPaySuccess();
                        view.hideLoading();
                    } else {
                        view.hideLoading();
                        view.showMsg(res.getErrMsg());
                    }
                }
            }

            // A failed request only hides the loading state; this method shows no message of its
            // own here.
            @Override
            protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.hideLoading();
                }
            }
        });
        addSubscription(subscription);

        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                updateInProgress = false;
            }
        },1000);
    }

    /**
     * Unlike the other loaders, this neither shows loading nor adds the request to
     * addSubscription. onSuccess does not check view for null and passes the reply's list straight
     * to the view.
     */
    void loadDayTickets() {
        dataService.getDayTicketList(new BaseObserver<DayTicketListRsp>(view) {
            @Override protected void onSuccess(DayTicketListRsp dayTicketListRsp) {
                view.showDayTickets(dayTicketListRsp.list);
            }
        });
    }

    /**
     * Both the reply path and the error path hide the loading state shown here. A non-"9999" reply
     * shows errMsg, while a transport error goes to view.onError.
     */
    void fetchPayTypes() {
        view.showLoading();

        Disposable subscription = dataService.getMetroPayTypes(
                new ResponseCallbackWithToast<MetropayTypeRes>(view.context()) {
                    @Override
                    public void next(MetropayTypeRes res) {
                        if (null != view) {
                            view.hideLoading();
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showMetropayTypes(res);
                            } else {
                                view.showMsg(res.errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onError(String errCode, String errorMsg) {
                        if (null != view) {
                            view.hideLoading();
                            view.onError(errorMsg);
                        }
                    }
                }
        );

        addSubscription(subscription);
    }

    /**
     * Same reply handling as fetchPayTypes, with the request narrowed by sourceCode.
     */
    void fetchPayTypesByCode(String sourceCode) {
        view.showLoading();
        // Uses ResponseCallback built from the view rather than ResponseCallbackWithToast, and its result
        // is not added through addSubscription.
        dataService.getMetroPayTypesByCode(sourceCode, new ResponseCallback<MetropayTypeRes>(view) {
            @Override
            protected void onFailure(String errCode, String errorMsg) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(MetropayTypeRes res) {
                if (null != view) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showMetropayTypes(res);
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }
        });
    }

    /**
     * Reply handling mirrors fetchPayTypes: on "9999" the whole TravelTypeRes is shown; otherwise
     * its errMsg is shown.
     */
    void loadTravelTypes(String sourceCode) {
        view.showLoading();
        Disposable subscription = dataService.getTravelTypes(sourceCode, new ResponseCallbackWithToast<TravelTypeRes>(view.context()) {
            @Override
            public void next(TravelTypeRes result) {
                if (null != view) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.showTravelTypes(result);
                    } else {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * sourceCode only chooses which view step follows the reply; it is not sent with the request.
     * The reply's errCode is not checked here.
     */
    void fetchUserInfo(final String sourceCode) {
        view.showLoading();
        Disposable subscription = dataService.getUserInfo(new ResponseCallbackWithToast<GetUserInfoRes>(view.context()) {
            @Override protected void next(GetUserInfoRes result) {
                if (null != view) {
                    view.hideLoading();
                    // This compares the stored user state with the new reply before saving. Only a
                    // user stored as not open whose reply now says "1" gets showHelp set. The
                    // check must come before saveUserInfo, because after saving, the stored flag
                    // would already reflect the reply.
                    if (!AppUserInfoUitl.getInstance().isOpenMetropay() && StringUtils.equals(result.isOpenMetropay, "1")){
                        AppUserInfoUitl.getInstance().getUserInfo().setShowHelp(true);
                    }
                    AppUserInfoUitl.getInstance().saveUserInfo(result);
                    // Trace: isOpenMetropay "1" with metropayType "unionmetropay" or
                    // "wechatmetropay" calls showOpenSuccess(false) when sourceCode is empty, and
                    // goNextStep otherwise. Any other combination calls goNextStep only for a
                    // non-empty sourceCode. An empty sourceCode then changes nothing on screen
                    // beyond hiding the loading state.
                    if ("1".equals(result.isOpenMetropay) && ("unionmetropay".equals(result.metropayType) || "wechatmetropay".equals(result.metropayType) ) ){
                        if (TextUtils.isEmpty(sourceCode)) {
                            view.showOpenSuccess(false);
                        }else {
                            view.goNextStep();
                        }
                    } else {
                        if (!TextUtils.isEmpty(sourceCode)) {
                            view.goNextStep();
                        }
                    }
                }
            }

            @Override protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.onError(errorMsg);
                    view.hideLoading();
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * The list is always requested with the fixed key "first". Server and transport failures both
     * go to onRechargeError with their error code, so the view can tell them apart by code.
     */
    void loadAmounts() {
        view.showLoading();
        Disposable subscription = dataService.getAmountsList("first", new ResponseCallbackWithToast<AmountsListRes>(view.context()) {
            @Override
            public void next(AmountsListRes result) {
                if (null != view) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.showAmounts(result);
                    } else {
                        view.onRechargeError(result.errCode, result.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.hideLoading();
                    view.onRechargeError(errCode, errorMsg);
                }
            }
        });
        addSubscription(subscription);
    }

    void confirmOpen() {
        view.showLoading();
        Disposable subscription = dataService.openMetroPay(new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            public void next(commonRes res) {
                if (null != view) {
                    view.hideLoading();
                    // "9999" and "3501" take the same path to onAlipayPaid; any other code shows
                    // the server message.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onAlipayPaid();
                    } else if (TextUtils.equals("3501", res.errCode)) {
                        view.onAlipayPaid();
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }
        });
        addSubscription(subscription);
    }

    public void loadUnionAccessUrl(String unionAgrmntId) {
        // The request pairs the fixed action "register" with the caller's agreement id. On "9999"
        // the returned unionPageUrl is passed to view.startPayment.
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl("register", unionAgrmntId);

        view.showLoading();
        Disposable subscription = dataService.getUnionMetroPayAccessUrl(req, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes result) {
                if (null != view) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        view.startPayment(result.unionPageUrl);
                    } else  {
                        view.showMsg(result.errMsg);
                    }
                }
            }

            @Override protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }

            };
        });

        addSubscription(subscription);
    }

    /**
     * Opening and the travel-type lookup run as one chain on the io scheduler, with results
     * delivered on the main thread. A failure at either step surfaces once, through onError.
     */
    void loadCreditAuthLink(String sourceCode) {
        view.showLoading();

        dataService.openMetroPay().flatMap(new Function<commonRes, ObservableSource<TravelTypeRes>>() {
            @Override
            public ObservableSource<TravelTypeRes> apply(commonRes commonRes) throws Exception {
                // As in confirmOpen, "9999" and "3501" both continue to the travel-type request.
                // Any other code throws an Exception carrying the server message, which ends the
                // chain in onError.
                if (TextUtils.equals("9999", commonRes.errCode)) {
                    return dataService.getTravelTypes(sourceCode);
                } else if (TextUtils.equals("3501", commonRes.errCode)) {
                    return dataService.getTravelTypes(sourceCode);
                } else {
                   throw new Exception(commonRes.getErrMsg());
                }
            }
        }).map(new Function<TravelTypeRes, String>() {
            @Override
            public String apply(TravelTypeRes travelTypeRes) throws Exception {

                // The first entry whose code is "CREDIT" supplies the link. If the list holds
                // none, "" is emitted, so openCreditAuthLink is called with an empty string rather
                // than an error.
                if (StringUtils.equals(travelTypeRes.errCode, "9999")) {
                    for (TravelTypeModel model: travelTypeRes.travelTypeList) {
                        if (TextUtils.equals("CREDIT",model.code)) {
                            return model.creditAuthLink;
                        }
                    }
                } else {
                    throw new Exception(travelTypeRes.getErrMsg());
                }
                return "";
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // The Disposable is dropped here, so this chain is never passed to
                    // addSubscription and is not tracked with the presenter's other requests.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (null != view) {
                            view.hideLoading();
                            view.openCreditAuthLink(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.hideLoading();
                            // The text shown is the thrown exception's message: the server errMsg
                            // for the two exceptions thrown above, or whatever message another
                            // failure carries.
                            view.showMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * A successful upload needs no view update, so next is empty. Only failures reach the view,
     * and no loading state is shown for this call.
     */
    void reportPayResult(PayResult result) {
        Disposable subscription = dataService.uploadPayResult(result,new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            public void next(commonRes result) {
            }

            @Override
            protected void onError(String errCode, String errorMsg) {
                if (null != view) {
                    view.onError(errorMsg);
                }
            }
        });

        addSubscription(subscription);
    }
}
