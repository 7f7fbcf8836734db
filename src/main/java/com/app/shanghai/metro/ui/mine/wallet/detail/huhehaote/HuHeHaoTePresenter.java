/*
 * Runs the wallet detail screens on top of FounderMetroManager and Alipay. fetchQcSdkConfig gets
 * credentials from DataService and stores them in thirdId and accessKey. initFounderSdk then hands
 * them to the SDK, and its success callback asks the view to load its first page. Most requests
 * put a small string map into a Flowable, call the SDK on an io thread, and pass the JSON reply on
 * the main thread to a private parser. Each parser reads rtCode and sends either typed rtData or
 * rtMessage to a BillDetailView callback. Alipay payment runs PayTask off the main thread and
 * turns its status into success or failure.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QCSdkResponse;
import com.galvovex.metro.hs.FounderMetroManager;
import com.galvovex.metro.hs.common.Callback;
import com.galvovex.metro.hs.model.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HuHeHaoTePresenter extends HuHeHaoTeBasePresenter {

    /**
     * Set by the constructor and used only to request the SDK credentials in fetchQcSdkConfig.
     */
    private DataService dataService;

    /**
     * Copied from the credential reply and passed to setUserInfo; it stays null until
     * fetchQcSdkConfig succeeds, so an earlier initFounderSdk call would pass null.
     */
    private String thirdId;

    /**
     * Filled by the same reply as thirdId and read only in initFounderSdk.
     */
    private String accessKey;

    public HuHeHaoTePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * First step of setup: on success both credentials are stored before initFounderSdk runs,
     * because setUserInfo reads them from the fields; on failure BaseObserver's own handling runs
     * and the SDK is not set up.
     */
    void fetchQcSdkConfig() {
        this.dataService.getQcSdkInfo(new BaseObserver<QCSdkResponse>(view) {
            @Override
            protected void onFailure(String resultCode, String message) {
                super.onFailure(resultCode, message);
            }

            @Override
            protected void onSuccess(QCSdkResponse resultDo) {
                thirdId = resultDo.thirdId;
                accessKey = resultDo.accessKey;

                initFounderSdk();
            }
        });
    }

    /**
     * Station errors are routed to handleStationError, so a thrown SDK call still reports a failed
     * load to the view.
     */
    void loadStations() {

        this.addSubscription(
                Observable.<String>create(emitter -> {
                    emitter.onNext(FounderMetroManager.getInstance().getStation());
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> parseStations(response), throwable -> handleStationError(throwable))
        );
    }

    void queryOrders(int currPage){
        // Asks for one page of ten orders; currPage is sent as given, so the caller decides where
        // paging starts, and LinkedHashMap keeps the keys in the order they are put.
        Map<String,String> message = new LinkedHashMap<>();
        message.put("order_type","2");
        message.put("opType","0");
        message.put("currPage",String.valueOf(currPage));
        message.put("pageSize","10");

        // A thrown SDK call or an unreadable reply reaches the view as a failure, as in the other
        // queries.
        this.addSubscription(
                Flowable.just(message)
                        .observeOn(Schedulers.io())
                        .map(params -> FounderMetroManager.getInstance().queryOrder(params))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> parseOrderList(response), throwable -> view.onError(throwable.getMessage()))
        );
    }

    /**
     * Fetches one order by id; a thrown call and a reply with another code both end in
     * showOrderDetailError.
     */
    void queryOrderInfo2(String orderId){
        Map<String,String> message = new LinkedHashMap<>();
        message.put("order_type","2");
        message.put("order_id", orderId);


        this.addSubscription(
                Flowable.just(message)
                        .observeOn(Schedulers.io())
                        .map(params -> FounderMetroManager.getInstance().queryOrderInfo(params))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> parseOrderDetail(response), throwable -> view.showOrderDetailError(throwable.getMessage()))
        );
    }

    /**
     * payV2 blocks until the Alipay flow ends, so emitAlipayPay runs on an io thread and the
     * result map reaches handlePayResult on the main thread.
     */
    void payWithAlipay(String orderInfo) {

        this.addSubscription(
                Observable.<Map>create(
                        emitter -> emitAlipayPay(orderInfo, emitter)
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultMap->handlePayResult(resultMap))
        );
    }

    /**
     * Sends the supply order id, the amount as given and a fixed payChannel; the reply goes to
     * parseAlipayForm, which passes on the form string it contains.
     */
    void paySupplyOrder2(String supplyOrderId,String money){
        Map<String,String> params = new LinkedHashMap<>();
        params.put("supply_order_id",supplyOrderId);
        params.put("need_pay_money",money);
        params.put("payChannel","2001");

        this.addSubscription(
                Flowable.just(params)
                        .observeOn(Schedulers.io())
                        .map(parm -> FounderMetroManager.getInstance().paySupplyOrder(parm))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> parseAlipayForm(response))
        );
    }

    /**
     * querySupplyOrder takes no arguments, so the empty map only starts the Flowable that moves
     * the call onto the io thread.
     */
    void querySupplyOrders(){
        Map<String,String> params = new LinkedHashMap<>();

        this.addSubscription(
                Flowable.just(params)
                        .observeOn(Schedulers.io())
                        .map(parm -> FounderMetroManager.getInstance().querySupplyOrder())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> parseSupplyOrder(response), throwable -> view.onLoadFailed(throwable.getMessage()))
        );
    }

    /**
     * One page of ten single trades; a thrown call and any reply code that parseSingleTrades does
     * not handle both end in showLoadError.
     */
    void querySingleTrades(int page){
        Map<String,String> params = new LinkedHashMap<>();
        params.put("currPage",String.valueOf(page));
        params.put("pageSize","10");

        this.addSubscription(
                Flowable.just(params)
                        .observeOn(Schedulers.io())
                        .map(parm -> FounderMetroManager.getInstance().querySingleTrade(parm))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> parseSingleTrades(response), throwable -> view.showLoadError(throwable.getMessage()))
        );
    }

    /**
     * Pages like querySingleTrades, but replies go to parseInOutTrades and a thrown call only
     * shows a toast message.
     */
    void queryInOutTrades(int page){
        Map<String,String> params = new LinkedHashMap<>();
        params.put("currPage",String.valueOf(page));
        params.put("pageSize","10");

        this.addSubscription(
                Flowable.just(params)
                        .observeOn(Schedulers.io())
                        .map(parm -> FounderMetroManager.getInstance().queryInOutTrade(parm))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> parseInOutTrades(response), throwable -> view.showToastMessage(throwable.getMessage()))
        );
    }

    /**
     * Sends one supplement request for a trade, identified by its id, time and station name.
     */
    void tradeSupplement2(String tradeId,String tradeTime,String stationName){
        // Paired with hideLoading in parseSupplementResult, which runs on both success and
        // failure; the error consumer below hides it if the call throws.
        view.showLoading();
        Map<String,String> message = new LinkedHashMap<>();
        message.put("trade_id",tradeId);
        message.put("trade_time",tradeTime);
        message.put("station_name",stationName);

        this.addSubscription(
                Flowable.just(message)
                        .observeOn(Schedulers.io())
                        .map(params->FounderMetroManager.getInstance().tradeSupplement(params))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response->parseSupplementResult(response), throwable -> {
                            view.hideLoading();
                            view.showFailMessage(throwable.getMessage());
                        })
        );
    }

    /**
     * Uses the application context from MyApp, not the view's context, and registers the stored
     * credentials; setUserInfo's callback shows errors through onError, and on success it asks the
     * view for its first page, so listing begins only after setup succeeds.
     */
    void initFounderSdk() {

        FounderMetroManager.getInstance()
                .setContext(MyApp.getInstance())
                .initSdk("YOUR_APP_ID", "YOUR_CLIENT_ID")
                .setUserInfo(thirdId, accessKey, new Callback() {
                    @Override
                    public void onError(String msg) {
                        view.onError(msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        view.loadFirstPage();
                    }
                });
    }

    /**
     * Parses the reply twice: first into a raw BaseResponse to read rtCode and rtMessage, then,
     * for code 15011, with a TypeToken so that rtData becomes a List of OrderListModel rather than
     * Gson's untyped maps. Example: rtCode 15011 with a two-element rtData array ends in
     * showOrderList with two items; 15011 with null data calls nothing, and any other code shows
     * rtMessage through onError.
     */
    private void parseOrderList(String response){
        BaseResponse tempBaseResponse = new Gson().fromJson(response, BaseResponse.class);
        String resultCode = tempBaseResponse.getRtCode();
        String message = tempBaseResponse.getRtMessage();

        if (TextUtils.equals("15011", resultCode)) {
            Type hhhtListType = new TypeToken<BaseResponse<List<OrderListModel>>>(){}.getType();
            BaseResponse<List<OrderListModel>> baseResponse = new Gson().fromJson(response,hhhtListType);
            if(baseResponse != null && baseResponse.getRtData() != null){
                view.showOrderList(baseResponse.getRtData());
            }
        } else {
            view.onError(message);
        }
    }

    /**
     * Same two-step parse as parseOrderList, here for one OrderDetailModel under code 14007; other
     * codes go to showOrderDetailError.
     */
    private void parseOrderDetail(String response){
        BaseResponse tempBaseResponse = new Gson().fromJson(response, BaseResponse.class);
        String resultCode = tempBaseResponse.getRtCode();
        String message = tempBaseResponse.getRtMessage();

        if (TextUtils.equals("14007", resultCode)) {
            Type hhhtListType = new TypeToken<BaseResponse<OrderDetailModel>>(){}.getType();
            BaseResponse<OrderDetailModel> baseResponse = new Gson().fromJson(response,hhhtListType);
            if(baseResponse != null && baseResponse.getRtData() != null){
                view.showOrderDetail(baseResponse.getRtData());
            }
        } else {
            view.showOrderDetailError(message);
        }
    }

    // runs the blocking Alipay payment and emits its result map
    private void emitAlipayPay(String orderInfo, ObservableEmitter emitter){
        // The cast requires view.context() to be an Activity, because PayTask is built from one.
        PayTask alipay = new PayTask((Activity) view.context());
        // Passing true makes payV2 show its own loading indicator.
        Map<String, String> result = alipay.payV2(orderInfo, true);

        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * PayResult reads the status out of the map. 9000 leads to onRepaySuccess; any other status,
     * including a missing one, leads to onRepayFailed, because TextUtils.equals returns false for
     * null. Each view call is skipped when view is null.
     */
    private void handlePayResult(Map resultMap ){

        PayResult payResult = new PayResult(resultMap);
        String resultStatus = payResult.getResultStatus();

        if (TextUtils.equals("9000", resultStatus)) {
            if (view != null) {
                view.onRepaySuccess();
            }
        } else {
            if (view != null) {
                view.onRepayFailed();
            }
        }

    }

    /**
     * With code 16201, rtData is cast to LinkedTreeMap, which is what Gson builds from a JSON
     * object when no target type is given, and its form entry is passed to onQueryError; other
     * codes show rtMessage through showUnpayError.
     */
    private void parseAlipayForm(String response){
        BaseResponse baseResponse = new Gson().fromJson(response,BaseResponse.class);
        String resultCode = baseResponse.getRtCode();
        String message = baseResponse.getRtMessage();

        if("16201".equals(resultCode)){
            LinkedTreeMap<String,String> data = (LinkedTreeMap<String,String>)baseResponse.getRtData();

            view.onQueryError(data.get("form"));
        }else{
            view.showUnpayError(message);
        }

    }

    /**
     * Same two-step parse for one SupplyOrderModel under code 14008; other codes go to
     * onLoadFailed, the callback that querySupplyOrders also uses for thrown errors.
     */
    private void parseSupplyOrder(String response){
        BaseResponse tempBaseResponse = new Gson().fromJson(response, BaseResponse.class);
        String resultCode = tempBaseResponse.getRtCode();
        String message = tempBaseResponse.getRtMessage();

        if (TextUtils.equals("14008", resultCode)) {
            Type hhhtListType = new TypeToken<BaseResponse<SupplyOrderModel>>(){}.getType();
            BaseResponse<SupplyOrderModel> baseResponse = new Gson().fromJson(response,hhhtListType);
            if(baseResponse != null && baseResponse.getRtData() != null){
                view.showSupplyOrder(baseResponse.getRtData());
            }
        } else {
            view.onLoadFailed(message);
        }
    }

    /**
     * Two codes produce a list: 15012 parses the trades, and 25103 shows an empty list, so the
     * screen gets no rows instead of an error; any other code goes to showLoadError.
     */
    private void parseSingleTrades(String response){
        BaseResponse tempBaseResponse = new Gson().fromJson(response, BaseResponse.class);
        String resultCode = tempBaseResponse.getRtCode();
        String message = tempBaseResponse.getRtMessage();

        if (TextUtils.equals("15012", resultCode)) {
            Type hhhtListType = new TypeToken<BaseResponse<List<SingleTradeModel>>>(){}.getType();
            BaseResponse<List<SingleTradeModel>> baseResponse = new Gson().fromJson(response,hhhtListType);
            if(baseResponse != null && baseResponse.getRtData() != null){
                view.showTradeList(baseResponse.getRtData());
            }
        }else if(TextUtils.equals("25103", resultCode)){
            view.showTradeList(new ArrayList<>());
        } else {
            view.showLoadError(message);
        }
    }

    /**
     * Mirrors parseSingleTrades with codes 15014 and 25008 and reuses SingleTradeModel for the
     * rows; both list cases go to showTradeListError, and other codes only show a toast.
     */
    private void parseInOutTrades(String response){
        BaseResponse tempBaseResponse = new Gson().fromJson(response, BaseResponse.class);
        String resultCode = tempBaseResponse.getRtCode();
        String message = tempBaseResponse.getRtMessage();

        if (TextUtils.equals("15014", resultCode)) {
            Type hhhtListType = new TypeToken<BaseResponse<List<SingleTradeModel>>>(){}.getType();
            BaseResponse<List<SingleTradeModel>> baseResponse = new Gson().fromJson(response,hhhtListType);
            if(baseResponse != null && baseResponse.getRtData() != null){
                view.showTradeListError(baseResponse.getRtData());
            }
        }else if(TextUtils.equals("25008",resultCode)){
            view.showTradeListError(new ArrayList<>());
        }else {
            view.showToastMessage(message);
        }
    }

    /**
     * Code 15008 leads to onSupplySuccess and other codes show rtMessage; hideLoading runs after
     * either branch, so the indicator from tradeSupplement2 is cleared once any reply is parsed.
     */
    private void parseSupplementResult(String response){
        BaseResponse tempBaseResponse = new Gson().fromJson(response, BaseResponse.class);
        String resultCode = tempBaseResponse.getRtCode();
        String message = tempBaseResponse.getRtMessage();

        if (TextUtils.equals("15008", resultCode)) {
            view.onSupplySuccess();
        } else {
            view.showFailMessage(message);
        }

        view.hideLoading();
    }

    /**
     * Unlike the other parsers, a matching code 14010 with null rtData counts as a failure, and
     * every failure here reaches onSupplyFailed without a message.
     */
    private void parseStations(String response){
        BaseResponse tempBaseResponse = new Gson().fromJson(response, BaseResponse.class);
        String resultCode = tempBaseResponse.getRtCode();
        String message = tempBaseResponse.getRtMessage();

        if (TextUtils.equals("14010", resultCode)) {
            Type hhhtListType = new TypeToken<BaseResponse<List<StationModel>>>(){}.getType();
            BaseResponse<List<StationModel>> baseResponse = new Gson().fromJson(response,hhhtListType);
            if(baseResponse != null && baseResponse.getRtData() != null){
                view.showStationList(baseResponse.getRtData());
            }else{
                view.onSupplyFailed();
            }
        }else{
            view.onSupplyFailed();
        }
    }

    /**
     * The throwable is dropped, so the view only learns that the station load failed.
     */
    private void handleStationError(Throwable throwable){
        view.onSupplyFailed();
    }
}
