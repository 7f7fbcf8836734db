/*
 * Presents the rotating ride QR code and the pay channel for the ticket screen through an external
 * metro SDK. attachView must come first, because every callback writes to the stored view.
 * requestAuthInfo fetches thirdId and accessKey from DataService, and initSdkAndLogin then logs
 * in; a successful login starts both fetchPassCode and queryPayChannels. SDK calls run on the io
 * scheduler and their JSON results are handled on the main thread. The first QR bitmap shown
 * starts a 30-second timer that keeps fetching new codes until stopQrCodeRefresh runs.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.bean.huhehaote.PayChannelInfoModel;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QCSdkResponse;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.huhehaote.QRCodeUtil;
import com.galvovex.metro.hs.FounderMetroManager;
import com.galvovex.metro.hs.common.Callback;
import com.galvovex.metro.hs.model.BaseResponse;
import com.galvovex.metro.hs.model.QrCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HuHeHaoTeTicketPresenter extends QrCodePresenter{
    private HuHeHaoTeTicketView view;
    private String thirdId;
    private String accessKey;

    /**
     * True while the refresh timer runs. The interval sets it when it subscribes, and only
     * stopQrCodeRefresh clears it, so later bitmaps do not start a second timer.
     */
    private boolean refreshing = false;
    private Disposable refreshDisposable;

    public HuHeHaoTeTicketPresenter(DataService dataService) {
        super(dataService);
    }


    /**
     * The QR text is encoded to a bitmap on the io scheduler, and the bitmap is delivered on the
     * main thread for display.
     */
    private void generateQrCode(String data) {
        Flowable<Bitmap> bitmapFlowable = Flowable.just(data).subscribeOn(Schedulers.io())
                .map(content -> {
                    return QRCodeUtil.createQRCode(content, 300);
                }).observeOn(AndroidSchedulers.mainThread());

        addSubscription(bitmapFlowable.subscribe(bitmap -> {
            showQrBitmap(bitmap);
        }));
    }

    private void showQrBitmap(Bitmap bitmap) {
        view.showQrCode(bitmap);
        // Only the first bitmap after a start, or after stopQrCodeRefresh, starts the timer. Each
        // later 30-second fetch also lands here, and the flag makes it skip this step.
        if(!refreshing) {
            startQrCodeRefresh();
        }
    }

    /**
     * The response is parsed twice: first untyped to read rtCode, then with a TypeToken so that
     * rtData deserializes as a QrCode rather than a generic map.
     */
    private void handleQrCodeResponse(String it) {
        BaseResponse baseResponse = new Gson().fromJson(it, BaseResponse.class);
        String rtCode = baseResponse.getRtCode();
        // Only rtCode 00000 leads to a QR code. Any other code is passed to showError together
        // with the response message.
        if (baseResponse.getRtCode().equals("00000")) {
            Type type = new TypeToken<BaseResponse<QrCode>>() {}.getType();
            BaseResponse<QrCode> response1 = new Gson().fromJson(it, type);
            if (response1 != null && response1.getRtCode() != null) {
                QrCode qrCode = response1.getRtData();
                generateQrCode(qrCode.getQrCode());
            }
        } else {
            view.showError(rtCode, baseResponse.getRtMessage());
        }
    }

    /**
     * Uses the same two-pass parsing as handleQrCodeResponse, with rtCode 11011 marking a response
     * that carries a channel list. For any other code, the message goes to the base view's
     * onError.
     */
    private void handlePayChannelResponse(String result) {
        BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
        if (TextUtils.equals(baseResponse.getRtCode(), "11011")) {
            Type type = new TypeToken<BaseResponse<List<PayChannelInfoModel>>>() {}.getType();
            BaseResponse<List<PayChannelInfoModel>> response = new Gson().fromJson(result, type);
            if (response != null) {
                List<PayChannelInfoModel> list = response.getRtData();
                if (list != null && list.size() > 0) {
                    for (PayChannelInfoModel model : list) {
                        // Only channels with ID 2001 are shown. If several match, showPayChannel
                        // runs once for each; if none match, nothing is shown.
                        if (TextUtils.equals("2001", model.ID)) {
                            view.showPayChannel(model.ID, model.PAYTYPE);
                        }

                    }
                }
            }
        }else {
            mView.onError(baseResponse.getRtMessage());
        }
    }

    /**
     * Entry point of the flow. On failure, the base observer's default handling runs and the SDK
     * is never initialized.
     */
    public void  requestAuthInfo(){
        dataService.getQcSdkInfo(new BaseObserver<QCSdkResponse>(view) {
            @Override
            protected void onFailure(String code, String message) {
                super.onFailure(code, message);
            }

            @Override
            protected void onSuccess(QCSdkResponse thirdQRCodeResponse) {
                thirdId = thirdQRCodeResponse.thirdId;
                accessKey = thirdQRCodeResponse.accessKey;
                initSdkAndLogin();
            }
        });
    }

    /**
     * The empty map only seeds the chain, so that getPassCode runs on the io scheduler. Errors
     * from the SDK call or from handling the result are shown with an empty error code.
     */
    public void fetchPassCode() {
        Flowable<String> flowable = Flowable.just(new LinkedHashMap())
                .subscribeOn(Schedulers.io())
                .map(params -> {
                    return FounderMetroManager.getInstance().getPassCode();
                }).observeOn(AndroidSchedulers.mainThread());
        addSubscription(flowable.subscribe(s -> {
            handleQrCodeResponse(s);
        }, throwable -> {
            view.showError("", throwable.getMessage());
        }));
    }


    /**
     * 初始化
     */
    public void initSdkAndLogin(){
        // Configures the SDK singleton with the application context and fixed init values, then
        // logs in with the credentials stored by requestAuthInfo. Its success callback is the only
        // path that fetches codes and channels.
        FounderMetroManager.getInstance()//实例化
                /**
                 * 上下文
                 */
                .setContext(MyApp.getInstance())
                /**
                 * 初始化参数
                 */
                .initSdk("20000001","00000006")
                /**
                 * 设置用户信息
                 */
                .setUserInfo(thirdId,accessKey, new Callback() {
                    @Override
                    public void onError(String error) {
                        view.showError("",error);
                    }
                    @Override
                    public void onSuccess(String result) {
                       fetchPassCode();
                       queryPayChannels();
                    }
                });
    }

    public void queryPayChannels() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pay_channel_scene", "1");
        Flowable<String> flowable = Flowable.just(params)
                .observeOn(Schedulers.io())
                .map(linkedHashMap -> FounderMetroManager
                        .getInstance()
                        .queryPayChannelInfo(linkedHashMap))
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(flowable.subscribe(s -> {
            handlePayChannelResponse(s);
        }, throwable -> {
            mView.onError(throwable.getMessage());
        }));
    }

    /**
     * The timer first fires after 30 seconds, then every 30 seconds. Each tick requests a new
     * code, and its bitmap replaces the one shown. stopQrCodeRefresh disposes the disposable
     * captured in onSubscribe.
     */
    public void startQrCodeRefresh() {
        Observable.interval(30, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        refreshing = true;
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        fetchPassCode();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The same view is stored twice: the base presenter gets it as a ThirdCityOpenView, and this
     * field holds it as the ticket view. It must implement HuHeHaoTeTicketView, or the cast
     * throws.
     */
    public void attachView(ThirdCityOpenView view) {
        super.attachView(view);
        this.view = (HuHeHaoTeTicketView) view;
    }

    /**
     * Does nothing if the timer never started or is already disposed. Afterwards, the next bitmap
     * shown starts a fresh timer.
     */
    public void stopQrCodeRefresh() {
        if(refreshDisposable != null && !refreshDisposable.isDisposed()){
            refreshDisposable.dispose();
            refreshing = false;
        }
    }
}
