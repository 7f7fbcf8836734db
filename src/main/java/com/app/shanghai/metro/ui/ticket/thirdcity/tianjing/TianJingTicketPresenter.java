/*
 * Drives the Tianjin metro QR ticket screen by combining the app's DataService with the TJMetroSdk
 * singleton. fetchOpenModel gets an authorization code, and a non-empty code goes to authorize,
 * which stores openId and token, registers them with TianJinSdkRegisterUser and asks whether the
 * QR code is open. When it is, loadQrCode and loadPayChannels send their results to the
 * TianJingTicketView, and the first successful code starts a 30 second loop that calls loadQrCode
 * again. attachView must come first, since the callbacks report through the view field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.tianjing;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetTJAuthorizeInfo;
import com.app.shanghai.metro.output.TJOpenModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.TianJinSdkRegisterUser;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetQrCodeCallBack;
import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.entity.PayChannelEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TianJingTicketPresenter extends QrCodePresenter  {

    /**
     * Set only by attachView, which casts the base view and throws ClassCastException if it does
     * not implement TianJingTicketView.
     */
    private TianJingTicketView view;

    private String openId;
    private String token;

    /**
     * Handle for the refresh loop; together with polling it keeps loadQrCode from starting a
     * second loop.
     */
    private Disposable pollingDisposable;
    /**
     * Kept so detachView can remove this callback from the TianJinSdkRegisterUser singleton, which
     * would otherwise keep holding this presenter.
     */
    private TianJinSdkRegisterUser.ResultCallback resultCallback;
    private boolean polling = false;

    public TianJingTicketPresenter(DataService dataService) {
        super(dataService);
    }


    public void attachView(ThirdCityOpenView view) {
        super.attachView(view);
        this.view = (TianJingTicketView) view;
    }

    /**
     * Only a live loop is disposed, and only then is polling reset to false, so the next
     * successful loadQrCode starts a new loop.
     */
    public void stopPolling(){
        if (pollingDisposable != null && !pollingDisposable.isDisposed()){
            pollingDisposable.dispose();
            polling = false;
        }
    }

    public void loadPayChannels(){
         TJMetroSdk.getInstance().getPayChannelList(new OnGetPayChannelListCallBack() {
             @Override
             public void error(String code, String msg) {
                 if (view != null){
                     view.showPayChannel("", "");
                 }
             }

             @Override
             public void success(List<PayChannelEntity> payChannelEntityList) {
                 // Only the first channel is shown; an empty list is reported the same way as an
                 // SDK error, as two empty strings.
                 if (payChannelEntityList.size() > 0) {
                     PayChannelEntity payChannelEntity = payChannelEntityList.get(0);
                     view.showPayChannel(payChannelEntity.payWay, payChannelEntity.payWayName);
                 } else {
                     view.showPayChannel("", "");
                 }
             }
         });
    }

    public void loadQrCode(){
        TJMetroSdk.getInstance().getQrCode(new OnGetQrCodeCallBack() {
            @Override
            public void error(String s, String msg) {
                if (view != null){
                    view.showQrCodeError(s, msg);
                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (view != null){
                    view.showQrCode(bitmap);
                    // The polling flag means only the first success starts a loop; later
                    // successes, including those from the loop's own ticks, just show the new
                    // bitmap.
                    if (!polling) startQrCodePolling();
                }
            }
        });

    }

    public void authorize(String code){
        dataService.getTJAuthorizeInfo(code, new BaseObserver<GetTJAuthorizeInfo>(mView) {
            @Override
            protected void onSuccess(GetTJAuthorizeInfo getTJAuthorizeInfo) {

                   // openId and token are saved before registration and the status check;
                   // registration is not awaited, and the status query is sent right after it.
                   openId = getTJAuthorizeInfo.openId;
                   token = getTJAuthorizeInfo.token;
                   registerUser(openId, token);
                   checkQrCodeStatus();
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
            }

        });
    }

    private void registerUser(String openId, String token){
        TianJinSdkRegisterUser.getInstance()
                .setOpenId(openId)
                .setToken(token)
                .addResultCallBack(this.resultCallback = new TianJinSdkRegisterUser.ResultCallback()
                {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
    }

    private void checkQrCodeStatus(){

        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void error(String s, String s1) {
                if (view != null){
                    view.showQrCodeError(s, s1);
                }
            }

            @Override
            public void success(boolean isOpen, String status) {
                // When isOpen is true, the code and the pay channels are requested side by side;
                // when it is false, the fixed error code "-1" and a message go to the view.
                if (isOpen){
                    // 请求二维
                    loadQrCode();
                    // 获取支持的支付方式
                    loadPayChannels();
                }else{
                    if (TianJingTicketPresenter.this.view != null){
                        TianJingTicketPresenter.this.view.showQrCodeError("-1","生码失败");
                    }
                }
            }
        });
    }

    public void startQrCodePolling(){
        // 30秒刷新一次二维码
        Observable.interval(30, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        polling = true;
                        pollingDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                       loadQrCode();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void fetchOpenModel(){
        dataService.getTJOpenModel(new BaseObserver<TJOpenModel>(mView) {
            @Override
            protected void onSuccess(TJOpenModel tjOpenModel) {

                // A null or empty data field leaves nothing to authorize, and the screen is not
                // changed.
                if (!TextUtils.isEmpty(tjOpenModel.data)){
                    //  开通
                    authorize(tjOpenModel.data);
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);

            }

        });
    }



    @Override
    public void detachView() {
        super.detachView();
        // The refresh loop is not ended here; only stopPolling disposes it.
        TianJinSdkRegisterUser.getInstance().removeCallBack(resultCallback);
    }
}
