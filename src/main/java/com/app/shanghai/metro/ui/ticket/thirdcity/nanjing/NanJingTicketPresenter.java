/*
 * Drives the Nanjing ride-code screen by getting an Alipay token pair, asking the Alipay inside
 * SDK for a QR code and giving the image bytes and timer values to the attached view. start
 * empties the cached pair and runs authorize. authorize fetches server auth data, runs the SDK
 * auth step, exchanges the returned auth_code for a token pair and then calls generateQrCode.
 * loadQrCode first checks existing authorization online, or reuses a cached or persisted pair when
 * offline. attachView must run first, and most async callbacks re-check the view field because
 * detachView clears it while work is in flight.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import app.util.DensityUtil2;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.ui.ticket.model.HZOperationResult;
import com.app.shanghai.metro.ui.ticket.model.HZQrModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCardType;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NanJingTicketPresenter extends QrCodePresenter {

    /**
     * The attached view after the cast. It is set by attachView and nulled by detachView, which is
     * why callbacks compare it with null before use.
     */
    private NanJingTicketView view;
    /**
     * This and alipayUserId form the in-memory token pair. loadQrCode sets it from a server check
     * and start empties it. When both are non-empty, authorize builds an open-auth login from
     * them.
     */
    private String accessToken;
    private String alipayUserId;
    /**
     * The fixed Nanjing card type, sent with each QR generation request.
     */
    private final String cardType = CityCardType.CardTypeNj.getCardType();
    /**
     * Set when a generation request starts. It is read on the first successful result to report
     * the elapsed time, then cleared.
     */
    private Date qrCodeStartTime;

    public NanJingTicketPresenter(DataService dataService) {
        super(dataService);
    }

    /**
     * The cast throws ClassCastException unless the view implements NanJingTicketView.
     */
    public void attachView(ThirdCityOpenView view) {
        super.attachView(view);
        this.view = (NanJingTicketView) view;
    }

    public void start() {

        // Emptying the pair before authorize means the auth model is built with openAuthLogin
        // false and an empty token and user id.
        this.accessToken = "";
        this.alipayUserId = "";
        this.authorize();

    }

    @Override
    public void detachView() {
        super.detachView();
        this.view = null;
    }

    void loadQrCode() {

        // The network state chooses between a server-verified path and an offline path that makes
        // no server call.
        if (NetUtil.isNetworkConnected(this.view.context())) {

            this.dataService.checkRidingCodeAuth(null, new ResponseCallback<RidingCodeAuthBasicRsp>(this.view) {

                @Override
                protected void onFailure(String code, String msg) {

                    if (NanJingTicketPresenter.this.view != null) {
                        NanJingTicketPresenter.this.view.onError(msg);
                    }
                }

                @Override
                protected void onSuccess(RidingCodeAuthBasicRsp rsp) {

                    // With "9999" and both values present, the pair is cached and used directly.
                    // If either value is empty, a full authorization runs instead.
                    if (StringUtils.equals(rsp.errCode, "9999")) {

                        if (!TextUtils.isEmpty(rsp.access_token) && !TextUtils.isEmpty(rsp.alipayUserId)) {
                            accessToken = rsp.access_token;
                            alipayUserId = rsp.alipayUserId;
                            generateQrCode(rsp.access_token, rsp.alipayUserId);
                        } else {
                            authorize();
                        }

                    } else if (StringUtils.equals("5002", rsp.errCode)) {
                        // "5002" and "5006" both lead to re-authorization. Any other code only
                        // shows errMsg and requests no QR code.
                        authorize();
                    } else if (StringUtils.equals("5006", rsp.errCode)) {
                        authorize();
                    } else {
                        if (NanJingTicketPresenter.this.view != null) {
                            NanJingTicketPresenter.this.view.showMsg(rsp.errMsg);
                        }
                    }


                }
            });

        } else {

            // Offline, the in-memory pair is used first. Otherwise it falls back to the pair that
            // generateQrCode saved earlier.
            if (!TextUtils.isEmpty(this.accessToken) && !TextUtils.isEmpty(this.alipayUserId)) {
                generateQrCode(this.accessToken, this.alipayUserId);
            } else {
                generateQrCode(AppUserInfoUitl.getInstance().getAlipayAccesTokenNanJing(),
                        AppUserInfoUitl.getInstance().getAlipayUserIdNanJing());
            }
        }
    }

    /**
     * A chain of four steps: the server auth request, building the SDK model, the SDK auth call
     * and the token exchange. It runs on the io scheduler and delivers its result on the main
     * thread.
     */
    private void authorize() {

        dataService.getRidingCodeAuth()
                .map(new Function<RidingCodeAuthRsp, String>() {

                    @Override
                    public String apply(RidingCodeAuthRsp rsp) throws Exception {

                        // Ends the chain with an error if the view was detached during the
                        // request. Any errCode other than "9999" becomes an error that carries
                        // errMsg.
                        if (view == null) {
                            throw new Exception();
                        }

                        if (!StringUtils.equals(rsp.errCode, "9999")) {
                            throw new Exception(rsp.errMsg);
                        }

                        // The server's result string becomes the auth biz data given to the SDK.
                        return rsp.result;

                    }
                })
                .map(new Function<String, BusAuthModel>() {

                    @Override
                    public BusAuthModel apply(String s) {

                        BusAuthModel alipayAuthModel = new BusAuthModel();

                        alipayAuthModel.setAppKey("");
                        alipayAuthModel.setThirdPartyApp(true);

                        // These fields are read when this step runs, not when authorize is called.
                        // After start they are empty, so the else branch applies.
                        if (!TextUtils.isEmpty(accessToken)
                                && !TextUtils.isEmpty(alipayUserId)) {
                            alipayAuthModel.setOpenAuthLogin(true);
                            alipayAuthModel.setAuthToken(accessToken);
                            alipayAuthModel.setAlipayUserId(alipayUserId);
                        } else {
                            alipayAuthModel.setOpenAuthLogin(false);
                            alipayAuthModel.setAuthToken("");
                            alipayAuthModel.setAlipayUserId("");
                        }

                        alipayAuthModel.setAuthBizData(s);

                        //设置推送设备id
                        alipayAuthModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());

                        return alipayAuthModel;
                    }
                })
                .map(new Function<BusAuthModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusAuthModel busAuthModel)
                            throws InsideOperationService.RunInMainThreadException {
                        // Runs synchronously on the io scheduler chosen below, and reads
                        // view.context() without a null check.
                        return InsideOperationService.getInstance().startAction(view.context(), busAuthModel);
                    }
                })
                .flatMap(new Function<OperationResult, Observable<RidingCodeAuthBasicRsp>>() {

                    @Override
                    public Observable<RidingCodeAuthBasicRsp> apply(OperationResult authOpResult) throws Exception {
                        if (view == null) {
                            throw new Exception();
                        }

                        HZOperationResult operationResult = JsonUtil.jsonToObject(authOpResult.getResult(), HZOperationResult.class);
                        // Only code "bus_auth_9000" with a non-empty parsed result goes on to the
                        // token exchange. "bus_auth_5000" shows its memo through showAuthFailure
                        // and then errors without a message. Other codes error with their memo.
                        if (operationResult != null && authOpResult.getCode().getValue().equals("bus_auth_9000") &&
                                !TextUtils.isEmpty(operationResult.getResult())) {
                            // The result is a query-like string such as "auth_code=X&k=v"; a pair
                            // without "=" or with an empty value maps to an empty value.
                            String[] kvs = operationResult.getResult().split("&");
                            Map<String, String> map = new HashMap<>();
                            for (String kv : kvs) {
                                // Example: "auth_code=ab12&state=x" gives auth_code→ab12 and
                                // state→x, so authCode is "ab12". A value such as "a=b=c" keeps
                                // only "b", and with no auth_code pair authCode is null.
                                String[] keyAndValue = kv.split("=");
                                map.put(keyAndValue[0], keyAndValue.length > 1 ? keyAndValue[1] : "");
                            }
                            String authCode = map.get("auth_code");
                            // flatMap switches to the token-exchange request, and that response is
                            // what reaches the subscriber below.
                            return dataService.getRidingCodeAccessToken(authCode);

                        } else if (StringUtils.equals(authOpResult.getCode().getValue(), "bus_auth_5000")) {
                            if (NanJingTicketPresenter.this.view != null) {
                                NanJingTicketPresenter.this.view.showAuthFailure(authOpResult.getCode().getMemo());
                            }

                            throw new Exception();

                        } else {
                            throw new Exception(authOpResult.getCode().getMemo());
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RidingCodeAuthBasicRsp>(view) {

                    @Override
                    protected void onFailure(String code, String msg) {

                        if (NanJingTicketPresenter.this.view != null) {
                            NanJingTicketPresenter.this.view.hideLoading();
                            NanJingTicketPresenter.this.view.showMsg(msg);
                        }
                    }

                    @Override
                    protected void onSuccess(RidingCodeAuthBasicRsp rsp) {

                        if (NanJingTicketPresenter.this.view != null) {
                            NanJingTicketPresenter.this.view.hideLoading();

                            // A "9999" response missing the token or the user id only hides the
                            // loading indicator. Unlike loadQrCode, this path does not update the
                            // in-memory pair, although generateQrCode persists it.
                            if (StringUtils.equals(rsp.errCode, "9999")) {
                                if (!TextUtils.isEmpty(rsp.access_token) && !TextUtils.isEmpty(rsp.alipayUserId)) {
                                    generateQrCode(rsp.access_token, rsp.alipayUserId);
                                }

                            } else {
                                NanJingTicketPresenter.this.view.showMsg(rsp.errMsg);
                            }


                        }

                    }
                });


    }

    /**
     * Stamps the start time, builds the generation model for the given pair, calls the SDK on the
     * io scheduler and then branches on the result code on the main thread.
     */
    private void generateQrCode(String accessToken, String alipayUserId) {

        qrCodeStartTime = new Date();

        Observable.create(new ObservableOnSubscribe<BusGenModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusGenModel> emitter) {
                BusGenModel alipayGenModel = new BusGenModel();
                alipayGenModel.setAppKey("");
                alipayGenModel.setThirdPartyApp(true);
                alipayGenModel.setOpenAuthLogin(true);
                alipayGenModel.setAuthToken(accessToken);
                alipayGenModel.setAlipayUserId(alipayUserId);
                // Saving the pair here is what lets the offline path in loadQrCode reuse the most
                // recent pair.
                AppUserInfoUitl.getInstance().saveAlipayAccesTokenNanJing(accessToken);
                AppUserInfoUitl.getInstance().saveAlipayUserIdNanJing(alipayUserId);
                alipayGenModel.setCardType(cardType);

                // Emits a single model, which the map step turns into the SDK's result.
                emitter.onNext(alipayGenModel);
            }
        })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel busGenModel)
                            throws InsideOperationService.RunInMainThreadException {
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult op) {
                        // A null op or code is handled by the first else-if branch, before the
                        // later branches read op.getCode() directly.
                        if (op != null && op.getCode() != null
                                && op.getCode().getValue().equals("bus_gen_code_9000")) {

                            Date qrCodeSuccessTime = new Date();

                            if (qrCodeStartTime != null) {

                                // Example: a start at 10:00:00.000 and a success at 10:00:00.850
                                // report the string "850".
                                BuriedPointUtil.getInstance()
                                        .InterconnectionInterval("success", "", "NanJing",
                                                "qrcodeConsume", (qrCodeSuccessTime.getTime() - qrCodeStartTime.getTime()) + "");

                                // Clearing it means only the first success after each request is
                                // timed.
                                qrCodeStartTime = null;
                            }

                            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "", "NanJing");
                            try {
                                // Any exception here is caught and printed, for example from a
                                // missing card config or an empty card list. The image may already
                                // be shown before a card-number failure.
                                HZQrModel qr = JsonUtil.jsonToObject(op.getResult(), HZQrModel.class);
                                // The QR image is square, 300 dp per side converted to pixels.
                                byte[] QR_img = EncodingUtils.createHangZhouQRImage(qr.getCardCode(), DensityUtil2.dp2px(MyApp.getInstance(), 300f),
                                        DensityUtil2.dp2px(MyApp.getInstance(), 300f), null);
                                if (view != null) {
                                    // The QR_AR_SEC and QR_MR_SEC values from the card config are
                                    // passed as the two timer arguments.
                                    view.showQrCodeWithTimers(QR_img, qr.getCardConfig().getQR_AR_SEC(), qr.getCardConfig().getQR_MR_SEC());
                                    view.hideLoading();
                                }

                                // Stores the card number of the first card model. An empty list
                                // throws here and ends in the catch below.
                                AppUserInfoUitl.getInstance().setHangZhouCardNo(qr.getCardDetail().getCardModels().get(0).getCardNo());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (op == null || op.getCode() == null) {

                            if (view != null) {
                                // An empty byte array clears the shown image.
                                view.showQrCodeImage(new byte[]{});
                                view.hideLoading();
                            }

                        } else if (op.getCode().getValue().equals("bus_gen_code_7000")) {//重新授权

                            BuriedPointUtil.getInstance()
                                    .InterconnectionQrcode("success", op.getCode() + op.getCode().getMemo(), "NanJing");

                            if (view != null) {
                                view.showQrCodeImage(new byte[]{});
                            }

                            // Re-runs the whole authorization. Its callback hides the loading
                            // indicator and generates a new code when it succeeds.
                            authorize();
                        } else if (op.getCode().getValue().equals("bus_gen_code_8000")) {
                            BuriedPointUtil.getInstance()
                                    .InterconnectionQrcode("success", op.getCode() + op.getCode().getMemo(), "NanJing");

                            if (view != null) {
                                view.showQrCodeImage(new byte[]{});
                                view.showMsg("生成乘车码，失败，请重试");
                            }

                        } else {

                            // For any other code, the memo is shown as a message and the image is
                            // cleared.
                            if (view != null) {
                                BuriedPointUtil.getInstance()
                                        .InterconnectionQrcode("success", op.getCode() + op.getCode().getMemo(), "NanJing");

                                view.showMsg(op.getCode().getMemo());
                                view.showQrCodeImage(new byte[]{});
                                view.hideLoading();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is only logged and the loading indicator hidden. No
                        // message is shown to the user.
                        Log.e("SJBusTicketPresenter", String.valueOf(e.getMessage()));
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
