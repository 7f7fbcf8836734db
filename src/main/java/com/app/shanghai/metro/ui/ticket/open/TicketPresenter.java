/*
 * Presents the steps for opening a riding card by city: a credit-status check that can start a
 * sign-status check, and, once a city is chosen, one of three card flows. The Nb city makes one
 * server call. The Hz and Nj cities first try to load a stored access token and user id from the
 * server, then either generate a code directly or run the full authorisation chain through
 * InsideOperationService, exchanging the returned auth_code for a token. Each generate step
 * branches on its result code: 7001 leads to receiving the card, and any code the chain does not
 * expect becomes a "5002" error that starts issuing the card, which reads a card number and binds
 * it on the server. The flows share alipayUserId, accessToken, cityCode and idle, so
 * onCitySelected must run before the issue methods, which do nothing unless cityCode matches and
 * both credentials are set.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.CreditResp;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.model.HZOperationResult;
import com.app.shanghai.metro.ui.ticket.model.HZQrModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCardType;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each city flow reads and writes the same credential fields, so a Hz flow and an Nj flow started
 * one after the other see each other's accessToken and alipayUserId unless one of them replaces
 * the values.
 */
public class TicketPresenter extends ThridOpenRidingBasePresenter {
    /**
     * Filled from the server's stored auth info in prepareHzAuth or prepareNjAuth, or from the
     * user_id pair in an authorisation result; the generate and issue paths run only when this and
     * accessToken are both non-empty.
     */
    private String alipayUserId;
    /**
     * Set from the server's stored auth info or from the token exchange that follows
     * authorisation; it is sent as the auth token on every generate and receive-card model.
     */
    private String accessToken;
    /**
     * Holds the last isOpen value from checkCreditStatus, and is reset to false when that check
     * fails.
     */
    private boolean creditOpen = false;
    /**
     * The auth_code value parsed from a successful authorisation result; it is passed straight to
     * the token exchange.
     */
    private String authCode;
    /**
     * Set by onCitySelected before any city flow starts; issueHzCard and issueNjCard return early
     * unless it equals their own city code, and it is sent with openCityCard and bindCityCard.
     */
    private String cityCode;
    /**
     * Reset to true at the start of refreshSignState and cleared only when the sign check returns
     * errCode "9999", so a failed request reports that signing is still needed.
     */
    private boolean needSign;
    /**
     * Busy flag for code generation: it goes false just before a generate call and back to true
     * once that call's result reaches the next stage, and while it is false issueHzCard and
     * issueNjCard do nothing.
     */
    private boolean idle = true;
    /**
     * Card type set on every Hz generate, receive and issue model.
     */
    private final String hzCardType  = CityCardType.CardTypeHz.getCardType();
    /**
     * Card type set on every Nj generate, receive and issue model.
     */
    private final String njCardType  = CityCardType.CardTypeNj.getCardType();
    /**
     * The field is declared below the constructor; Java field order has no effect, so the
     * assignment works as written.
     */
    TicketPresenter(DataService service) {
        this.dataService = service;
    }

    private DataService dataService;

    /**
     * First stage of openHzCard: turns the server's auth-parameter response into the biz data
     * string for authorisation. Loading is hidden here because the request is done; errCode "9999"
     * is the only code accepted, and any other code throws with errMsg, which the subscriber's
     * onError shows.
     */
    private String parseHzAuthResult(RidingCodeAuthRsp s) throws Exception {
        view.hideLoading();
        if (view == null) {
            throw new Exception();
        }
        if (StringUtils.equals(s.errCode, "9999")) {
            return s.result;
        } else {
            throw new Exception(s.errMsg);
        }
    }

    /**
     * Builds the authorisation request. When both credentials are already held they are sent with
     * open-auth login on; when either one is empty, the token and user id go out as empty strings
     * with open-auth login off. The push device id is filled with the value
     * AppUserInfoUitl.getMobile() returns.
     */
    private BusAuthModel buildHzAuthModel(String authParam) {
        BusAuthModel authModel = new BusAuthModel();
        authModel.setAppKey("");
        authModel.setThirdPartyApp(true);
       if (!TextUtils.isEmpty(alipayUserId) && !TextUtils.isEmpty(accessToken)) {
           authModel.setOpenAuthLogin(true);
           authModel.setAuthToken(accessToken);
           authModel.setAlipayUserId(alipayUserId);
       } else {
           authModel.setOpenAuthLogin(false);
           authModel.setAuthToken("");
           authModel.setAlipayUserId("");
       }

        // The string from parseHzAuthResult goes through unchanged as the authorisation biz data.
        authModel.setAuthBizData(authParam);
        authModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());
        return authModel;
    }

    /**
     * Calls InsideOperationService synchronously and returns its result; within openHzCard it runs
     * inside the chain subscribed on Schedulers.io(), as its RunInMainThreadException declaration
     * calls for.
     */
    private OperationResult startHzAuth(BusAuthModel authModel) throws InsideOperationService.RunInMainThreadException {
        LogUtil.d("auth", "唤起");
        return InsideOperationService.getInstance().startAction(view.context(), authModel);
    }

    /**
     * Nj twin of parseHzAuthResult, used as the first stage of openNjCard: errCode "9999" yields
     * the biz data string, and any other code throws with errMsg.
     */
    private String parseNjAuthResult(RidingCodeAuthRsp s) throws Exception {
        view.hideLoading();
        if (view == null) {
            throw new Exception();
        }
        if (StringUtils.equals(s.errCode, "9999")) {
            return s.result;
        } else {
            throw new Exception(s.errMsg);
        }
    }
    /**
     * Nj twin of buildHzAuthModel; when either credential is empty the request goes out with empty
     * strings and open-auth login off.
     */
    private BusAuthModel buildNjAuthModel(String authParam) {
        BusAuthModel authModel = new BusAuthModel();
        authModel.setAppKey("");
        authModel.setThirdPartyApp(true);
        if (!TextUtils.isEmpty(alipayUserId) && !TextUtils.isEmpty(accessToken)) {
            authModel.setOpenAuthLogin(true);
            authModel.setAuthToken(accessToken);
            authModel.setAlipayUserId(alipayUserId);
        } else {
            authModel.setOpenAuthLogin(false);
            authModel.setAuthToken("");
            authModel.setAlipayUserId("");
        }

        authModel.setAuthBizData(authParam);
        authModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());
        return authModel;
    }

    /**
     * Nj twin of startHzAuth; it runs on the io scheduler chosen in openNjCard.
     */
    private OperationResult startNjAuth(BusAuthModel authModel) throws InsideOperationService.RunInMainThreadException {
        LogUtil.d("auth", "唤起");
        return InsideOperationService.getInstance().startAction(view.context(), authModel);
    }
    /**
     * Entry point for the Hz flow. A server lookup happens only when both credentials are empty;
     * if one of them is set, it skips straight to generateHzCard, which falls back to the full
     * openHzCard chain when either value is still empty.
     */
    private void prepareHzAuth() {
         view.showLoading();
        if (TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(alipayUserId)) {
            // Whether this lookup fails or succeeds, control moves on to generateHzCard, so
            // loading stays shown until a later step hides it.
            dataService.getHzAuthInfo(null, new ResponseCallback<RidingCodeAuthBasicRsp>(view) {
                @Override
                protected void onFailure(String returnCode, String errorMsg) {
                    generateHzCard();
                }

                @Override
                protected void onSuccess(RidingCodeAuthBasicRsp returnObject) {
                    // Stored credentials are taken only when errCode is "9999" and both values are
                    // non-empty; otherwise the fields stay empty and generateHzCard runs the full
                    // authorisation.
                    if (StringUtils.equals(returnObject.errCode, "9999")) {
                        if (!TextUtils.isEmpty(returnObject.access_token) && !TextUtils.isEmpty(returnObject.alipayUserId)) {
                            accessToken = returnObject.access_token;
                            alipayUserId = returnObject.alipayUserId;
                        }
                    }
                    generateHzCard();
                }
            });
            return;
        }
       generateHzCard();
    }
    /**
     * Entry point for the Nj flow, the same as prepareHzAuth but using getNjAuthInfo and
     * continuing to generateNjCard.
     */
    private void prepareNjAuth() {
        view.showLoading();
        if (TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(alipayUserId)) {
            dataService.getNjAuthInfo(null, new ResponseCallback<RidingCodeAuthBasicRsp>(view) {
                @Override
                protected void onFailure(String returnCode, String errorMsg) {
                    generateNjCard();
                }

                @Override
                protected void onSuccess(RidingCodeAuthBasicRsp returnObject) {
                    // Credentials are taken only when errCode is "9999" and both token and user id
                    // are present; a partial answer is ignored.
                    if (StringUtils.equals(returnObject.errCode, "9999")) {
                        if (!TextUtils.isEmpty(returnObject.access_token) && !TextUtils.isEmpty(returnObject.alipayUserId)) {
                            accessToken = returnObject.access_token;
                            alipayUserId = returnObject.alipayUserId;
                        }
                    }
                    generateNjCard();
                }
            });
            return;
        }
        generateNjCard();
    }
    /**
     * Nb flow: a single openCityCard request for the current cityCode, with no authorisation step;
     * errCode "9999" marks the screen finished, and any other code shows errMsg.
     */
    private void queryNbCard() {
         view.showLoading();
        dataService.openCityCard(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String returnCode, String errorMsg) {
                view.hideLoading();
                view.showMsg(errorMsg);
            }

            @Override
            protected void onSuccess(commonRes returnObject) {
                if ("9999".equals(returnObject.errCode)) {
                    view.markFinished();
                } else {
                    view.showMsg(returnObject.errMsg);
                }
            }
        });
    }
    /**
     * Full Hz authorisation chain, used when no usable credentials are held or when generation
     * asks for it. In order, it fetches the auth parameter, starts authorisation, parses auth_code
     * and user_id, exchanges the code for a token, generates a code and, on 7001, receives the
     * card. A non-7001 generate result ends in a "5002" error that onError turns into issueHzCard.
     */
    public void openHzCard() {

            dataService.getHzAuthParam()
                    .map(r -> parseHzAuthResult(r))
                    .map(m -> buildHzAuthModel(m))
                    .map(o -> startHzAuth(o))
                    .flatMap(new Function<OperationResult, Observable<RidingCodeAuthBasicRsp>>() {
                        @Override
                        public Observable<RidingCodeAuthBasicRsp> apply(OperationResult result) throws Exception {
                            // Reports to BuriedPointUtil with the label "success" for every
                            // authorisation result, whatever its code; the code value and memo are
                            // joined into one string.
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                    result.getCodeValue() + result.getCodeMemo(),"HangZhou");
                            if (result != null) {
                                LogUtil.d("auth", result.getCodeValue());
                            } else {
                                LogUtil.d("auth", "null");
                            }
                            if (view == null) {
                                throw new Exception();
                            }
                            // The SDK result string is JSON whose inner result field holds the
                            // authorisation answer.
                            HZOperationResult aop = JsonUtil.jsonToObject(result.getResult(), HZOperationResult.class);
                            // All three must hold: the JSON parsed, the code is bus_auth_9000, and
                            // the inner result is non-empty. Only then does the chain go on to the
                            // token exchange.
                            if (aop != null && result.getCode().getValue().equals("bus_auth_9000") && !TextUtils.isEmpty(aop.getResult())) {

                                // the auth result is an "&"-separated list of key=value pairs
                                String res = aop.getResult();
                                // Each pair is split on "=" and only the first two pieces are
                                // kept, so "auth_code=abc&user_id=42" gives auth_code→abc and
                                // user_id→42. A value such as "x=y=z" keeps only y, and a key that
                                // repeats keeps its last value.
                                String[] results =  res.split("&");
                                LogUtil.d("auth","results");
                                Map<String,String> map = new HashMap<>();
                                for (String str: results){
                                    String[] temp =  str.split("=");
                                    map.put(temp[0],temp[1]);
                                }

                                LogUtil.d("auth","map");
                                // The alipayUserId field is replaced here, before the token
                                // exchange, so later stages send this user id with the new token.
                                authCode = map.get("auth_code");
                              alipayUserId =  map.get("user_id");
                                return dataService.getHzAccessToken(authCode);
                            } else if (StringUtils.equals(result.getCodeValue(), "bus_auth_5000")) {
                                if (view != null) {
                                    view.setPendingMessage(result.getCodeMemo());
                                }
                                throw new Exception();
                            } else {
                                // For any other authorisation code, the SDK memo becomes the error
                                // message that onError shows.
                                throw new Exception(result.getCodeMemo());
                            }
                        }
                    })
                    .map(new Function<RidingCodeAuthBasicRsp, BusGenModel>() {
                        @Override
                        public BusGenModel apply(RidingCodeAuthBasicRsp rsp) {
                            // Stores the exchanged token and hands both credentials to
                            // AppUserInfoUitl, so a later prepareHzAuth call can skip this chain,
                            // then marks step 2 done before any code is generated.
                            accessToken = rsp.access_token;
                            BusGenModel busGenModel = new BusGenModel();
                            busGenModel.setAppKey("");
                            busGenModel.setThirdPartyApp(true);
                            busGenModel.setOpenAuthLogin(true);
                            busGenModel.setAuthToken(accessToken);
                            busGenModel.setAlipayUserId(alipayUserId);
                            AppUserInfoUitl.getInstance().saveAlipayAccesToken(accessToken);
                            AppUserInfoUitl.getInstance().saveAlipayUserId(alipayUserId);
                             busGenModel.setCardType(hzCardType);
                             if (view != null) {
                                 view.setStep2Done(true);
                             }
                            return busGenModel;
                        }
                    })
                    .map(new Function<BusGenModel, OperationResult>() {
                        @Override
                        public OperationResult apply(BusGenModel busGenModel) throws InsideOperationService.RunInMainThreadException {
                            // Generates the Hz code through the SDK on the io thread; the result
                            // code picks the next stage.
                            return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                        }
                    })
                    .map(new Function<OperationResult, String>() {
                        @Override
                        public String apply(OperationResult operationResult) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                    operationResult.getCodeValue() + operationResult.getCodeMemo(),"HangZhou");
                            // Only bus_gen_code_7001 leads to receiving the card; every other
                            // generate code maps to "", which the next stage turns into the "5002"
                            // error.
                            if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                                return "7001";
                            } else {
                               return "";
                            }
                        }
                    })
                    .map(new Function<String, BusReceiveCardModel>() {
                        @Override
                        public BusReceiveCardModel apply(String code) throws Exception {
                            if (StringUtils.equals(code, "7001")) {
                                BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                                busReceiveCardModel.setAppKey("");
                                busReceiveCardModel.setThirdPartyApp(true);
                                busReceiveCardModel.setOpenAuthLogin(true);
                                busReceiveCardModel.setAuthToken(accessToken);
                                busReceiveCardModel.setAlipayUserId(alipayUserId);
                                busReceiveCardModel.setCardType(hzCardType);
                                return busReceiveCardModel;
                            } else {
                               // "5002" is an internal marker, not an SDK code: onError matches
                               // this exact message and calls issueHzCard instead of showing it.
                               throw new Exception("5002");
                            }

                        }
                    })
                    .map(new Function<BusReceiveCardModel, OperationResult>() {
                        @Override
                        public OperationResult apply(BusReceiveCardModel busReceiveCardModel) throws InsideOperationService.RunInMainThreadException {
                            // Receives the card with the same token, user id and card type used to
                            // generate the code.
                            return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OperationResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OperationResult operationResult) {
                            if (view != null) {
                                // A successful receive only writes a log line, and the screen is
                                // not changed here. bus_receivecard_5000 shows the memo as a
                                // pending message, and any other code shows the memo as an error.
                                if (StringUtils.equals(operationResult.getCode().getValue(), "bus_receivecard_9000")) {
                                    Log.e("TicketPresenter", "领卡成功");
                                } else if (operationResult.getCode().getValue().equals("bus_receivecard_5000")) {
                                    if (view != null) {
                                        view.setPendingMessage(operationResult.getCodeMemo());
                                    }
                                } else {
                                    view.showMsg(operationResult.getCode().getMemo());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                // The "5002" marker from a non-7001 generate result moves on to
                                // issuing the card; any other failure in the chain, the server's
                                // errMsg included, is shown as a message.
                                if (StringUtils.equals(e.getMessage(), "5002")) {
                                    issueHzCard();
                                } else {
                                    view.showMsg(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    /**
     * Nj version of openHzCard. It uses the Nj auth parameter and token endpoints, the Nj card
     * type and the "NanJing" analytics tag, and hands credentials to the NanJing-specific
     * AppUserInfoUitl setters; a "5002" error goes on to issueNjCard.
     */
    public void openNjCard() {

        dataService.getNjAuthParam()
                .map(r -> parseNjAuthResult(r))
                .map(m -> buildNjAuthModel(m))
                .map(o -> startNjAuth(o))
                .flatMap(new Function<OperationResult, Observable<RidingCodeAuthBasicRsp>>() {
                    @Override
                    public Observable<RidingCodeAuthBasicRsp> apply(OperationResult result) throws Exception {
                        // Reports every authorisation result with the label "success", whatever
                        // its code.
                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                result.getCodeValue() + result.getCodeMemo(),"NanJing");
                        if (result != null) {
                            LogUtil.d("auth", result.getCodeValue());
                        } else {
                            LogUtil.d("auth", "null");
                        }
                        if (view == null) {
                            throw new Exception();
                        }
                        // The Nj result is parsed with the same HZOperationResult type, so both
                        // cities' SDK answers share one JSON shape.
                        HZOperationResult aop = JsonUtil.jsonToObject(result.getResult(), HZOperationResult.class);
                        if (aop != null && result.getCode().getValue().equals("bus_auth_9000") && !TextUtils.isEmpty(aop.getResult())) {

                            // the auth result is an "&"-separated list of key=value pairs
                            String res = aop.getResult();
                            // Same pair parsing as openHzCard: "auth_code=abc&user_id=42" gives
                            // auth_code→abc and user_id→42, and only the first two pieces of each
                            // "="-split pair are kept.
                            String[] results =  res.split("&");
                            LogUtil.d("auth","results");
                            Map<String,String> map = new HashMap<>();
                            for (String str: results){
                                String[] temp =  str.split("=");
                                map.put(temp[0],temp[1]);
                            }

                            LogUtil.d("auth","map");
                            authCode = map.get("auth_code");
                            alipayUserId =  map.get("user_id");
                            // The parsed auth_code is exchanged on the Nj token endpoint;
                            // alipayUserId has already been replaced by the parsed user_id.
                            return dataService.getNjAccessToken(authCode);
                        } else if (StringUtils.equals(result.getCodeValue(), "bus_auth_5000")) {
                            if (view != null) {
                                view.setPendingMessage(result.getCodeMemo());
                            }
                            throw new Exception();
                        } else {
                            throw new Exception(result.getCodeMemo());
                        }
                    }
                })
                .map(new Function<RidingCodeAuthBasicRsp, BusGenModel>() {
                    @Override
                    public BusGenModel apply(RidingCodeAuthBasicRsp rsp) {
                        // The exchanged token replaces the field and is passed to the NanJing
                        // setters, which are separate from the ones the Hz chain uses.
                        accessToken = rsp.access_token;
                        BusGenModel busGenModel = new BusGenModel();
                        busGenModel.setAppKey("");
                        busGenModel.setThirdPartyApp(true);
                        busGenModel.setOpenAuthLogin(true);
                        busGenModel.setAuthToken(accessToken);
                        busGenModel.setAlipayUserId(alipayUserId);
                        AppUserInfoUitl.getInstance().saveAlipayAccesTokenNanJing(accessToken);
                        AppUserInfoUitl.getInstance().saveAlipayUserIdNanJing(alipayUserId);
                        busGenModel.setCardType(njCardType);
                        if (view != null) {
                            view.setStep2Done(true);
                        }
                        return busGenModel;
                    }
                })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel busGenModel) throws InsideOperationService.RunInMainThreadException {
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .map(new Function<OperationResult, String>() {
                    @Override
                    public String apply(OperationResult operationResult) {
                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCodeValue() + operationResult.getCodeMemo(),"NanJing");
                        // Only bus_gen_code_7001 goes on to receive the card; other codes become
                        // "" and then the "5002" marker.
                        if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                            return "7001";
                        } else {
                            return "";
                        }
                    }
                })
                .map(new Function<String, BusReceiveCardModel>() {
                    @Override
                    public BusReceiveCardModel apply(String code) throws Exception {
                        if (StringUtils.equals(code, "7001")) {
                            BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                            busReceiveCardModel.setAppKey("");
                            busReceiveCardModel.setThirdPartyApp(true);
                            busReceiveCardModel.setOpenAuthLogin(true);
                            busReceiveCardModel.setAuthToken(accessToken);
                            busReceiveCardModel.setAlipayUserId(alipayUserId);
                            busReceiveCardModel.setCardType(njCardType);
                            return busReceiveCardModel;
                        } else {
                            // Marker that onNext does not receive: onError matches it and calls
                            // issueNjCard.
                            throw new Exception("5002");
                        }

                    }
                })
                .map(new Function<BusReceiveCardModel, OperationResult>() {
                    // Receive-card call on the io thread, built with the same credentials and Nj
                    // card type as the generate call.
                    @Override
                    public OperationResult apply(BusReceiveCardModel busReceiveCardModel) throws InsideOperationService.RunInMainThreadException {
                        return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult operationResult) {
                        // Unlike the Hz chain's observer, this one also reports the receive-card
                        // result to analytics before acting on it.
                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCodeValue() + operationResult.getCodeMemo(),"NanJing");
                        if (view != null) {
                            // bus_receivecard_9000 only logs; bus_receivecard_5000 shows the memo
                            // as pending, and any other code shows it as an error.
                            if (StringUtils.equals(operationResult.getCode().getValue(), "bus_receivecard_9000")) {
                                Log.e("TicketPresenter", "领卡成功");
                            } else if (operationResult.getCode().getValue().equals("bus_receivecard_5000")) {
                                if (view != null) {
                                    view.setPendingMessage(operationResult.getCodeMemo());
                                }
                            } else {
                                view.showMsg(operationResult.getCode().getMemo());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // "5002" means the generate step did not return 7001, so the flow
                            // moves on to issuing the Nj card.
                            if (StringUtils.equals(e.getMessage(), "5002")) {
                                issueNjCard();
                            } else {
                                view.showMsg(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Short path for Hz when both credentials are held: it generates a code without authorising
     * again. If either credential is empty it calls openHzCard instead, so this method never runs
     * with blank credentials.
     */
    public void generateHzCard() {
        if (!TextUtils.isEmpty(alipayUserId) && !TextUtils.isEmpty(accessToken)) {
            Observable.create(new ObservableOnSubscribe<BusGenModel>() {
                @Override
                public void subscribe(ObservableEmitter<BusGenModel> emitter) {
                    BusGenModel busGenModel = new BusGenModel();
                    busGenModel.setAppKey("");
                    busGenModel.setThirdPartyApp(true);
                    busGenModel.setOpenAuthLogin(true);
                    busGenModel.setAuthToken(accessToken);
                    busGenModel.setAlipayUserId(alipayUserId);
                    // The credentials are handed to AppUserInfoUitl again so the values in use are
                    // the ones stored, even when they came from the server lookup.
                    AppUserInfoUitl.getInstance().saveAlipayAccesToken(accessToken);
                    AppUserInfoUitl.getInstance().saveAlipayUserId(alipayUserId);
                    busGenModel.setCardType(hzCardType);
                    if (view != null) {
                        view.setStep2Done(true);
                    }
                    // idle goes false before the generate call so an issueHzCard call made in the
                    // meantime returns at once; the next stage sets it back to true once a result
                    // arrives.
                    idle = false;
                    emitter.onNext(busGenModel);
                }
            })
                    .map(new Function<BusGenModel, OperationResult>() {
                        @Override
                        public OperationResult apply(BusGenModel busGenModel) throws InsideOperationService.RunInMainThreadException {
                           return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                        }
                    })
                    .map(new Function<OperationResult, String>() {
                        @Override
                        public String apply(OperationResult operationResult) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                    operationResult.getCode()+ operationResult.getCodeMemo(),"HangZhou");
                            idle = true;
                            // Three outcomes: 7001 leads to receiving the card; 7000 becomes a
                            // "7000" error that restarts full authorisation through openHzCard;
                            // any other code becomes "5002", which leads to issueHzCard.
                            if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                                return "7001";
                            } else  if (StringUtils.equals(operationResult.getCodeValue(), "bus_gen_code_7000")) {
                                return "7000";
                            } else {
                                return "";
                            }
                        }
                    })
                    .map(new Function<String, BusReceiveCardModel>() {
                        @Override
                        public BusReceiveCardModel apply(String code) throws Exception {
                            if (StringUtils.equals(code, "7001")) {
                                BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                                busReceiveCardModel.setAppKey("");
                                busReceiveCardModel.setThirdPartyApp(true);
                                busReceiveCardModel.setOpenAuthLogin(true);
                                busReceiveCardModel.setAuthToken(accessToken);
                                busReceiveCardModel.setAlipayUserId(alipayUserId);
                                busReceiveCardModel.setCardType(hzCardType);
                                return busReceiveCardModel;
                            } else if (StringUtils.equals(code, "7000")){
                                // Marker matched in onError to run openHzCard, which fetches a new
                                // auth_code and token.
                                throw new Exception("7000");
                            } else {
                                throw new Exception("5002");
                            }
                        }
                    })
                    .map(new Function<BusReceiveCardModel, OperationResult>() {
                        @Override
                        public OperationResult apply(BusReceiveCardModel busReceiveCardModel) throws InsideOperationService.RunInMainThreadException {
                            // Receives the card on the io thread with the credentials that were
                            // just used to generate the code.
                            return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OperationResult>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(OperationResult operationResult) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                    operationResult.getCodeValue() + operationResult.getCodeMemo(),"HangZhou");
                            if (view != null) {
                                // The code value is compared here, while openHzCard's observer
                                // goes through getCode().getValue(); both take the same three
                                // branches.
                                if (StringUtils.equals(operationResult.getCodeValue(), "bus_receivecard_9000")) {
                                    Log.e("TicketPresenter", "领卡成功");
                                } else if (operationResult.getCodeValue().equals("bus_receivecard_5000")) {
                                    if (view != null) {
                                        view.setPendingMessage(operationResult.getCodeMemo());
                                    }
                                } else {
                                    view.showMsg(operationResult.getCodeMemo());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                 // Dispatch on the marker messages: "5002" issues the card, "7000"
                                 // restarts authorisation, and any other message, such as a
                                 // receive failure's memo, is shown.
                                 if (StringUtils.equals(e.getMessage(), "5002")) {
                                    issueHzCard();
                                } else if (StringUtils.equals(e.getMessage(), "7000")) {
                                     openHzCard();
                                 } else{
                                    view.showMsg(e.getMessage());
                                } 
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
             return;
        }
        // Reached when either credential is empty, for example after a failed server lookup in
        // prepareHzAuth.
        openHzCard();
    }
    /**
     * Nj twin of generateHzCard: it generates directly when both credentials are held and
     * otherwise runs openNjCard. A 7000 result restarts with openNjCard, and other non-7001
     * results lead to issueNjCard.
     */
    public void generateNjCard() {
        if (!TextUtils.isEmpty(alipayUserId) && !TextUtils.isEmpty(accessToken)) {
            Observable.create(new ObservableOnSubscribe<BusGenModel>() {
                @Override
                public void subscribe(ObservableEmitter<BusGenModel> emitter) {
                    BusGenModel busGenModel = new BusGenModel();
                    busGenModel.setAppKey("");
                    busGenModel.setThirdPartyApp(true);
                    busGenModel.setOpenAuthLogin(true);
                    busGenModel.setAuthToken(accessToken);
                    busGenModel.setAlipayUserId(alipayUserId);
                    AppUserInfoUitl.getInstance().saveAlipayAccesTokenNanJing(accessToken);
                    AppUserInfoUitl.getInstance().saveAlipayUserIdNanJing(alipayUserId);
                    busGenModel.setCardType(njCardType);
                    if (view != null) {
                        view.setStep2Done(true);
                    }
                    // Marks generation busy so issueNjCard calls are ignored until the result
                    // stage below sets idle back to true.
                    idle = false;
                    emitter.onNext(busGenModel);
                }
            })
                    .map(new Function<BusGenModel, OperationResult>() {
                        @Override
                        public OperationResult apply(BusGenModel busGenModel) throws InsideOperationService.RunInMainThreadException {
                            return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                        }
                    })
                    .map(new Function<OperationResult, String>() {
                        @Override
                        public String apply(OperationResult operationResult) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                    operationResult.getCodeValue() + operationResult.getCodeMemo(),"NanJing");
                            idle = true;
                            // 7001 leads to receiving the card, 7000 is turned into a
                            // re-authorisation marker, and anything else is turned into the issue
                            // marker "5002".
                            if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                                return "7001";
                            } else  if (StringUtils.equals(operationResult.getCodeValue(), "bus_gen_code_7000")) {
                                return "7000";
                            } else {
                                return "";
                            }
                        }
                    })
                    .map(new Function<String, BusReceiveCardModel>() {
                        @Override
                        public BusReceiveCardModel apply(String code) throws Exception {
                            if (StringUtils.equals(code, "7001")) {
                                BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                                busReceiveCardModel.setAppKey("");
                                busReceiveCardModel.setThirdPartyApp(true);
                                busReceiveCardModel.setOpenAuthLogin(true);
                                busReceiveCardModel.setAuthToken(accessToken);
                                busReceiveCardModel.setAlipayUserId(alipayUserId);
                                busReceiveCardModel.setCardType(njCardType);
                                return busReceiveCardModel;
                            } else if (StringUtils.equals(code, "7000")){
                                // "7000" leads to openNjCard in onError, which runs the full
                                // authorisation again.
                                throw new Exception("7000");
                            } else {
                                throw new Exception("5002");
                            }
                        }
                    })
                    .map(new Function<BusReceiveCardModel, OperationResult>() {
                        @Override
                        public OperationResult apply(BusReceiveCardModel busReceiveCardModel) throws InsideOperationService.RunInMainThreadException {
                            return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OperationResult>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(OperationResult operationResult) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                    operationResult.getCodeValue() + operationResult.getCodeMemo(),"NanJing");
                            if (view != null) {
                                if (StringUtils.equals(operationResult.getCodeValue(), "bus_receivecard_9000")) {
                                    Log.e("TicketPresenter", "领卡成功");
                                } else if (operationResult.getCodeValue().equals("bus_receivecard_5000")) {
                                    if (view != null) {
                                        view.setPendingMessage(operationResult.getCodeMemo());
                                    }
                                } else {
                                    view.showMsg(operationResult.getCodeMemo());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                // Same dispatch as generateHzCard, using the Nj issue and
                                // authorisation methods.
                                if (StringUtils.equals(e.getMessage(), "5002")) {
                                    issueNjCard();
                                } else if (StringUtils.equals(e.getMessage(), "7000")) {
                                    openNjCard();
                                } else{
                                    view.showMsg(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return;
        }
        // Either credential is missing, so the full Nj authorisation chain runs.
        openNjCard();
    }
    /**
     * Step 1 check. errCode "9999" yields isOpen; "3709" fails with the server's errMsg, and any
     * other code fails with no message. An open credit status also starts refreshSignState, and
     * step 1 shows the result.
     */
    void checkCreditStatus() {
        view.showLoading();
        dataService.getCreditStatus().map(new Function<CreditResp, Boolean>() {
            @Override
            public Boolean apply(CreditResp rsp) throws Exception {
                // For example, errCode "9999" with isOpen true gives true, which sets step 1 done
                // and starts the sign check; errCode "3709" gives an error whose text
                // showErrorIfAwaiting receives.
                if (StringUtils.equals(rsp.errCode, "9999") ) {
                    return rsp.isOpen;
                } else if (StringUtils.equals(rsp.errCode, "3709")) {
                    throw new Exception(rsp.errMsg);
                } else {
                    throw new Exception();
                }
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean creditOpened) {
                // The field is updated before refreshSignState runs, so the sign check only starts
                // after the credit status was read as open.
                creditOpen = creditOpened;
                if (creditOpen) {
                    refreshSignState();
                }
                if (view != null) {
                    view.setStep1Done(creditOpen);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure leaves credit marked closed and step 1 not done, and hides loading,
                // since onComplete will not follow an error.
                if (view != null) {
                    view.hideLoading();
                    view.showErrorIfAwaiting(e.getMessage());
                    creditOpen = false;
                    view.setStep1Done(creditOpen);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
    /**
     * Fetches the credit authorisation link and opens it. errCode "9999" or "3501" from
     * openMetroPay both continue to getTravelTypes for the cityCode argument, which shadows the
     * field; other codes fail with the server's message.
     */
    void loadCreditLink(String cityCode) {
        view.showLoading();
        dataService.openMetroPay()
                .flatMap(new Function<commonRes, ObservableSource<TravelTypeRes>>() {
                    public ObservableSource<TravelTypeRes> apply(commonRes rsp) throws Exception {
                        if (TextUtils.equals("9999", rsp.errCode) ) {
                            return dataService.getTravelTypes(cityCode);
                        } else if (TextUtils.equals("3501", rsp.errCode)) {
                            return dataService.getTravelTypes(cityCode);
                        } else {
                            throw new Exception(rsp.getErrMsg());
                        }
                    }
                })
                .map(new Function<TravelTypeRes, String>() {
                    public String apply(TravelTypeRes rsp) throws Exception {
                        // Returns the creditAuthLink of the first entry whose code is "CREDIT".
                        // For [DEBIT, CREDIT(link L)] the result is L; with no CREDIT entry it
                        // returns "", which onNext still passes to launchAlipay.
                        if (StringUtils.equals(rsp.errCode, "9999") ) {
                            List<TravelTypeModel> list = rsp.travelTypeList;
                            for (TravelTypeModel m: list) {
                                if (TextUtils.equals("CREDIT", m.code)) {
                                    return m.creditAuthLink;
                                }
                            }
                            return "";
                        } else {
                            throw new Exception(rsp.getErrMsg());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(String rsp) {
                        // Loading is hidden here and in onError, so both outcomes clear it.
                        if (view != null) {
                            view.hideLoading();
                            view.launchAlipay(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showMsg(e.getMessage());

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Stores the city before dispatching, so later issue calls compare against this value. Codes
     * are compared as strings built from each CityCode's numeric code; a city code matching none
     * of the three only updates the field.
     */
    void onCitySelected(String cityCode) {
        this.cityCode = cityCode;
        if (StringUtils.equals(cityCode, "" + CityCode.CityCodeNb.getCityCode())) {
            queryNbCard();
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode())) {
            prepareHzAuth();
        } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())) {
            prepareNjAuth();
        }
    }
    /**
     * Asks the server whether signing is still needed and passes the answer to onPayStateChanged.
     * needSign is set to true first, so a failed request reports true; only errCode "9999" reports
     * false.
     */
    public void  refreshSignState() {
        this.needSign = true;
        dataService.checkSignStatus().subscribe(new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String returnCode, String errorMsg) {
                view.onPayStateChanged(needSign);
            }

            @Override
            protected void onSuccess(commonRes returnObject) {
                if (StringUtils.equals(returnObject.errCode, "9999")) {
                    needSign = false;
                } else {
                    needSign = true;
                }
                view.onPayStateChanged(needSign);
            }
        });
    }
    /**
     * Handles the result of an outside authorisation. On success with issue true it issues the Hz
     * or Nj card for the matching city, and success without issue does nothing. On failure it
     * rechecks credit status from step 1 whatever the city.
     */
    public void onAuthResult(String cityCode,  boolean success, boolean issue) {
        if (success) {
            if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode())) {
                if (issue) {
                    issueHzCard();
                }
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())){
               if (issue) {
                   issueNjCard();
               }
            }
        } else {
            checkCreditStatus();
        }
    }
    /**
     * Issues a Hz card and binds its number on the server. It does nothing while a generate call
     * is in progress (idle false), and after showing loading it returns unless cityCode is Hz and
     * both credentials are set.
     */
    public void  issueHzCard() {
        if (idle) {
            view.showLoading();
            if (!StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode())
                    || TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
                view.hideLoading();
                return;
            }
            // Unlike generateHzCard, this builds the model without handing credentials to
            // AppUserInfoUitl or marking step 2 done.
            Observable.create(new ObservableOnSubscribe<BusGenModel>() {
                @Override
                public void subscribe(ObservableEmitter<BusGenModel> emitter) {
                    BusGenModel busGenModel = new BusGenModel();
                    busGenModel.setAppKey("");
                    busGenModel.setThirdPartyApp(true);
                    busGenModel.setOpenAuthLogin(true);
                    busGenModel.setAuthToken(accessToken);
                    busGenModel.setAlipayUserId(alipayUserId);
                    busGenModel.setCardType(hzCardType);
                    emitter.onNext(busGenModel);
                }
            }).map(new Function<BusGenModel, OperationResult>() {
                @Override
                public OperationResult apply(BusGenModel model) throws InsideOperationService.RunInMainThreadException {
                    // idle is cleared right before the blocking SDK call and set back to true in
                    // the next stage once a result arrives.
                    idle = false;
                    return InsideOperationService.getInstance().startAction(view.context(), model);
                }
            }).map(new Function<OperationResult, String>() {
                @Override
                public String apply(OperationResult operationResult) throws Exception {
                    BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                            operationResult.getCodeValue() + operationResult.getCodeMemo(),"HangZhou");
                    idle = true;
                    // Only bus_gen_code_9000 with a non-empty JSON result is accepted; its first
                    // card model's number is used. Other codes fail with the SDK memo, and an
                    // accepted result with no card models fails with no message.
                    if (operationResult != null && StringUtils.equals("bus_gen_code_9000", operationResult.getCodeValue())
                            && !TextUtils.isEmpty(operationResult.getResult())) {
                        HZQrModel hzQrModel =  JsonUtil.jsonToObject(operationResult.getResult(), HZQrModel.class);
                        if (hzQrModel != null) {
                            List<HZQrModel.CardDetailBean.CardModelsBean> cardModels = hzQrModel.getCardDetail().getCardModels();
                            if (cardModels != null && cardModels.size() > 0) {
                                return cardModels.get(0).getCardNo();
                            }
                        }
                        throw new Exception();
                    }
                    throw new Exception(operationResult.getCode().getMemo());
                }
            }).flatMap(new Function<String, Observable<commonRes>>() {
                @Override
                public Observable<commonRes> apply(String cardNo) {
                    // The second argument joins card number and user id with "&"; for card "C1"
                    // and user "U1" it is "C1&U1".
                    return dataService.bindCityCard(cityCode, cardNo + "&" + alipayUserId);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( new ResponseCallback<commonRes>(view) {
                        @Override
                        protected void onFailure(String returnCode, String errorMsg) {
                            if (view != null) {
                                view.hideLoading();
                                view.showMsg(errorMsg);
                            }
                         }

                        @Override
                        protected void onSuccess(commonRes returnObject) {
                            if (view != null) {
                                view.hideLoading();
                               // errCode "9999" from the bind call marks the screen finished; any
                               // other code shows errMsg, and loading is hidden in both cases.
                               if (StringUtils.equals(returnObject.errCode, "9999")) {
                                    view.markFinished();
                                } else {
                                    view.showMsg(returnObject.errMsg);
                                }
                            }
                        }
                    });
        }
    }
    /**
     * Nj twin of issueHzCard, with the same idle, city and credential checks. It uses the Nj card
     * type, sends no analytics report, and parses the result with the same HZQrModel type before
     * binding.
     */
    public void  issueNjCard() {
        if (idle) {
            view.showLoading();
            if (!StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())
                    || TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
                view.hideLoading();
                return;
            }
            Observable.create(new ObservableOnSubscribe<BusGenModel>() {
                @Override
                public void subscribe(ObservableEmitter<BusGenModel> emitter) {
                    BusGenModel busGenModel = new BusGenModel();
                    busGenModel.setAppKey("");
                    busGenModel.setThirdPartyApp(true);
                    busGenModel.setOpenAuthLogin(true);
                    busGenModel.setAuthToken(accessToken);
                    busGenModel.setAlipayUserId(alipayUserId);
                    busGenModel.setCardType(njCardType);
                    emitter.onNext(busGenModel);
                }
            }).map(new Function<BusGenModel, OperationResult>() {
                @Override
                public OperationResult apply(BusGenModel model) throws InsideOperationService.RunInMainThreadException {
                    // Sets the busy flag so another issue or generate start is ignored while the
                    // SDK call runs.
                    idle = false;
                    return InsideOperationService.getInstance().startAction(view.context(), model);
                }
            }).map(new Function<OperationResult, String>() {
                @Override
                public String apply(OperationResult operationResult) throws Exception {
                    idle = true;
                    // Requires bus_gen_code_9000 and a non-empty result, then takes the first card
                    // model's number; otherwise the chain fails with the SDK memo or with no
                    // message.
                    if (operationResult != null && StringUtils.equals("bus_gen_code_9000", operationResult.getCodeValue())
                            && !TextUtils.isEmpty(operationResult.getResult())) {
                        HZQrModel hzQrModel =  JsonUtil.jsonToObject(operationResult.getResult(), HZQrModel.class);
                        if (hzQrModel != null) {
                            List<HZQrModel.CardDetailBean.CardModelsBean> cardModels = hzQrModel.getCardDetail().getCardModels();
                            if (cardModels != null && cardModels.size() > 0) {
                                return cardModels.get(0).getCardNo();
                            }
                        }
                        throw new Exception();
                    }
                    throw new Exception(operationResult.getCode().getMemo());
                }
            }).flatMap(new Function<String, Observable<commonRes>>() {
                @Override
                public Observable<commonRes> apply(String cardNo) {
                    // Binds on the server using the current cityCode, which the guard above has
                    // checked equals the Nj code, with card number and user id joined by "&".
                    return dataService.bindCityCard(cityCode, cardNo + "&" + alipayUserId);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( new ResponseCallback<commonRes>(view) {
                        @Override
                        protected void onFailure(String returnCode, String errorMsg) {
                            if (view != null) {
                                view.hideLoading();
                                view.showMsg(errorMsg);
                            }
                        }

                        @Override
                        protected void onSuccess(commonRes returnObject) {
                            if (view != null) {
                                view.hideLoading();
                                if (StringUtils.equals(returnObject.errCode, "9999")) {
                                    view.markFinished();
                                } else {
                                    view.showMsg(returnObject.errMsg);
                                }
                            }
                        }
                    });
        }
    }
    /**
     * Public entry that passes the authorisation result straight to onAuthResult with the same
     * arguments.
     */
    public void handleResult(String cityCode, boolean success, boolean issue) {
        onAuthResult(cityCode, success, issue);
    }
}
