/*
 * Four independent calls drive the SMS-code login: sendSmsCode asks DataService for a code,
 * startCountdown ticks the resend timer, loginWithCode submits phone and code, and loadUserInfo
 * fetches the profile. The presenter keeps dataService and the inherited view. Each request and
 * the timer go through the inherited addSubscription. Every callback checks view for null first,
 * because the screen may detach before a reply arrives.
 */
package com.app.shanghai.metro.ui.user.verification;

import android.text.TextUtils;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.MobileVerifRes;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * SMS-code login presenter: the code for a registered phone, its countdown, the login with it and
 * the user info that ends every login.
 */
public class VerificationLoginPresenter extends BasePresenter<VerificationLoginView> {

    private DataService dataService;

    public VerificationLoginPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * "2" is the verification type of logging in. errCode "9999" means the code was sent; any
     * other code shows errMsg.
     */
    void sendSmsCode(String area, String phone) {
        // view.context() is read before the request starts, so sendSmsCode needs an attached view
        // even though the callbacks tolerate a null one.
        addSubscription(dataService.mobileVerify(area, "2", phone, new ResponseCallbackWithToast<MobileVerifRes>(view.context()) {
            @Override
            protected void next(MobileVerifRes res) {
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
     * Emits countdown, countdown-1, ... 0 one second apart, then finishes.
     */
    void startCountdown(final int countdown) {
        // interval(0, 1s) fires at once and then every second, emitting 0, 1, 2 and so on.
        // take(countdown + 1) keeps that many ticks, map turns each tick into the seconds left,
        // and observeOn delivers them on the main thread. For countdown 3 the view gets 3S, 2S,
        // 1S, 0S over three seconds, then onCountdownFinished. For 0 it gets 0S and finishes at
        // once.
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
                    if (view != null) {
                        view.onCountdownFinished();
                    }
                });
        // Nothing cancels an earlier timer, so calling startCountdown again adds a second timer
        // next to the first.
        addSubscription(disposable);
    }

    void loginWithCode(String area, String phone, String code) {
        // Both next and onError call hideLoading, so any reply that finds the view attached clears
        // the loading state set here.
        view.showLoading();
        // phone and code are passed on as given: this method does no trimming and no empty check.
        addSubscription(dataService.login(area, phone, null, code, new ResponseCallbackWithToast<LoginRes>(view.context()) {
            @Override
            protected void next(LoginRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // The whole LoginRes goes to the view, as in the other requests only when
                        // errCode is "9999".
                        view.onLoginResult(res);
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

    /**
     * On success the view saves the profile, then LoginEvent(true) tells the other screens.
     */
    void loadUserInfo() {
        // No phone or code is passed: which user is fetched rests on DataService's state, not on
        // anything this presenter holds.
        addSubscription(dataService.getUserInfo(new ResponseCallbackWithToast<GetUserInfoRes>(view.context()) {
            @Override
            protected void next(GetUserInfoRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onUserInfoResult(res);
                        // The event goes on the default EventBus only after onUserInfoResult
                        // returns. It is not posted on an error code, on a failure, or when the
                        // view has detached.
                        EventBus.getDefault().post(new AppEvents.LoginEvent(true));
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
}
