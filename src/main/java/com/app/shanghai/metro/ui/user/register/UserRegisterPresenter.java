/*
 * Holds the register screen's server calls and the code-button countdown, all added through
 * addSubscription. sendSmsCode and register each send one request through DataService and turn
 * errCode "9999" into onCodeSent or onRegisterSuccess, showing errMsg for any other code. The view
 * starts the countdown from onCodeSent, and its ticks arrive on the main thread.
 */
package com.app.shanghai.metro.ui.user.register;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.RegisterRes;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Register presenter: the SMS code for a new phone, its countdown, and the account itself.
 */
public class UserRegisterPresenter extends BasePresenter<UserRegisterView> {

    private DataService dataService;

    public UserRegisterPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * "1" is the verification type of registering. errCode "9999" means the code was sent; any
     * other code shows errMsg.
     */
    void sendSmsCode(String area, String phone) {
        // area is null for code "86", as getCountryCode in the activity returns it.
        addSubscription(dataService.mobileVerify(area, "1", phone, new ResponseCallbackWithToast<MobileVerifRes>(view.context()) {
            @Override
            protected void next(MobileVerifRes res) {
                // A view that detached before the reply arrived drops the reply.
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onCodeSent();
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * Emits countdown, countdown-1, ... 0 one second apart, then finishes; e.g. 60 shows "60S" to
     * "0S".
     */
    void startCountdown(final int countdown) {
        // Delay 0 makes the first value appear at once; take(countdown + 1) keeps 61 ticks for 60,
        // and map turns ticks 0, 1, … into 60, 59, … ending at 0.
        Disposable disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdown + 1)
                .map(aLong -> countdown - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (view != null) {
                        view.showCountdownText(aLong + "S");
                    }
                }, throwable -> {
                }, () -> {
                    // Runs only on normal completion; a subscription disposed early never reaches
                    // it.
                    if (view != null) {
                        view.onCountdownFinished();
                    }
                });
        // Registered with the presenter's other subscriptions.
        addSubscription(disposable);
    }

    /**
     * Sends area, phone, SMS code and password in one request; there is no client-side check here.
     */
    void register(String area, String phone, String code, String password) {
        // Both callbacks hide the loading indicator again while the view is attached.
        view.showLoading();
        addSubscription(dataService.register(area, phone, code, password, new ResponseCallbackWithToast<RegisterRes>(view.context()) {
            @Override
            protected void next(RegisterRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onRegisterSuccess();
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }
}
