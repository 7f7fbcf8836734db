/*
 * Drives the Tianjin trip list for a TianJinBillView, combining the app's DataService with the
 * TJMetroSdk singleton. loadOpenModel fetches a token; authorize exchanges it for an openId and
 * token, registers them with TianJinSdkRegisterUser, and then checks the QR code status. When the
 * service is open, the check loads page 1 of trips, or that trip's detail if setTripId supplied an
 * id; otherwise it reports an error. Invoice, trip-list and pay calls go straight to the SDK and
 * report back through the view's callbacks.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetTJAuthorizeInfo;
import com.app.shanghai.metro.output.TJOpenModel;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.TianJinSdkRegisterUser;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnGetInvoiceUrlCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordRecordCallBack;
import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.bwtinterface.OnTripPayResultCallBack;
import com.torderix.tjsdk.entity.TripDetailEntity;
import com.torderix.tjsdk.entity.TripEntity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TianJinBillPresenter extends TianJinBillBasePresenter {

    private DataService dataService;

    public TianJinBillPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The registration callback is kept in resultCallback so detachView can remove it from the
     * shared TianJinSdkRegisterUser instance; its success and error handlers do nothing.
     */
    private void registerUser(String openId, String token) {
        TianJinSdkRegisterUser.getInstance().setOpenId(openId).setToken(token).addResultCallBack(resultCallback = new TianJinSdkRegisterUser.ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }

    private TianJinSdkRegisterUser.ResultCallback resultCallback;

    @Override
    public void detachView() {
        super.detachView();
        TianJinSdkRegisterUser.getInstance().removeCallBack(resultCallback);
    }

    /**
     * Both callbacks skip the view when mView is null, so a result that arrives after detach is
     * dropped; errors pass on the second string as the message.
     */
    void loadInvoiceUrl() {
        TJMetroSdk.getInstance().getInvoiceUrl(new OnGetInvoiceUrlCallBack() {
            @Override
            public void success(String url) {
                if (mView != null) {
                    mView.openInvoiceUrl(url);
                }
            }

            @Override
            public void error(String s, String s1) {
                if (mView != null) {
                    mView.showInvoiceError(s1);
                }
            }
        });
    }

    void loadTripDetail(String tripId) {
        TJMetroSdk.getInstance().getTripRecordDetail(tripId, new OnGetTripRecordRecordCallBack() {
            @Override
            public void success(TripDetailEntity tripDetailEntity) {
                mView.showTripDetail(tripDetailEntity);
            }

            @Override
            public void error(String s, String s1) {
                mView.onError(s1);
            }
        });
    }

    void loadTripList(int page) {
        // Each page holds 10 trips. On error the view receives onError and then an empty list, so
        // the fragment's spinners and load-more flag are reset by both calls.
        TJMetroSdk.getInstance().getTripRecordList(page, 10, new OnGetTripRecordListCallBack() {
            @Override
            public void success(List<TripEntity> list) {
                mView.showTripList(list);
            }

            @Override
            public void error(String s, String s1) {
                LogUtil.d("TianJinBillPresenter", "getTianJinBillList ------ s = " + s + " s1 = " + s1);
                mView.onError(s1);
                mView.showTripList(new ArrayList<>());
            }
        });
    }

    private String token;
    private String openId;

    public void authorize(String token) {
        // The observer is built with mView. On success, the returned openId and token replace the
        // fields before registration and the QR status check run.
        dataService.getTJAuthorizeInfo(token, new BaseObserver<GetTJAuthorizeInfo>(mView) {
            @Override
            protected void onSuccess(GetTJAuthorizeInfo info) {
                openId = info.openId;
                TianJinBillPresenter.this.token = info.token;
                registerUser(openId, TianJinBillPresenter.this.token);
                checkQrCodeStatus();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    public void checkQrCodeStatus() {
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean isOpened, String errorMessage) {
                // If the service is open, an empty or null tripId loads page 1 of the list and a
                // set one loads that trip's detail. If it is not open, the view gets onError with
                // a fixed message. SDK errors are only logged.
                if (isOpened) {
                    if (TextUtils.isEmpty(tripId)) {
                        loadTripList(1);
                    } else {
                        loadTripDetail(tripId);
                    }
                } else {
                    mView.onError("未开通二维码服务");
                }

            }

            @Override
            public void error(String s, String s1) {
                LogUtil.d("TianJinBillPresenter", "queryQrCodeStatus ------ s = " + s + " s1 = " + s1);
            }
        });
    }

    private String tripId;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void loadOpenModel() {
        dataService.getTJOpenModel(new BaseObserver<TJOpenModel>(mView) {
            @Override
            protected void onSuccess(TJOpenModel openModel) {
                // An empty or null data string ends the chain here, so no authorization, status
                // check or list load follows.
                if (!TextUtils.isEmpty(openModel.data)) {
                    authorize(openModel.data);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Pays for the given trip through the SDK; the outcome goes to onPayError with the second
     * error string, or to onPaySuccess.
     */
    public void pay(String tripId) {
        TJMetroSdk.getInstance().tripPay(tripId, new OnTripPayResultCallBack() {
            @Override
            public void error(String s, String s1) {
                mView.onPayError(s1);
            }

            @Override
            public void success() {
                mView.onPaySuccess();
            }
        });
    }
}
