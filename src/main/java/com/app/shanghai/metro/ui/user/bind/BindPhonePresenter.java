/*
 * Handles the bind-phone screen's requests in the order the user meets them: sendSmsCode, then a
 * countdown the view starts once the code is sent, then bindPhone and, when that logs in,
 * loadUserInfo. Every network callback checks that the view is still attached and shows errMsg for
 * any errCode other than "9999", while transport failures go to onError. The countdown and the
 * requests are all registered through addSubscription.
 */
package com.app.shanghai.metro.ui.user.bind;

import android.text.TextUtils;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.QuickLoginBindRes;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Bind-phone presenter: after a quick login whose third-party account has no phone yet
 * (loginResultCode "2"), a phone with its SMS code is bound to that account and the user logged in.
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    private DataService dataService;

    public BindPhonePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * "3" is the verification type of binding a phone. errCode "9999" means the code was sent; any
     * other code shows errMsg.
     */
    void sendSmsCode(String area, String phone) {
        // area is null for code "86" or no country chosen, as getCountryCode returns it.
        addSubscription(dataService.mobileVerify(area, "3", phone, new ResponseCallbackWithToast<MobileVerifRes>(view.context()) {
            @Override
            protected void next(MobileVerifRes res) {
                if (view != null) {
                    // Only this branch starts the view's countdown; a failed send leaves the
                    // get-code button enabled.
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
        // interval(0, 1s) emits 0 at once and then one value a second; for 60, take(61) keeps
        // 0..60 and map turns them into 60..0, so "0S" arrives 60 seconds in and completion
        // follows. observeOn moves the ticks from RxJava's computation scheduler to the main
        // thread before the view's button is touched.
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
        addSubscription(disposable);
    }

    /**
     * loginKey and loginSource come from the quick login that asked for a phone.
     */
    void bindPhone(String area, String phone, String code, String loginKey, String loginSource) {
        // Loading is hidden in both branches below, provided the view is still attached.
        view.showLoading();
        addSubscription(dataService.quickLoginBind(area, phone, code, loginKey, loginSource, new ResponseCallbackWithToast<QuickLoginBindRes>(view.context()) {
            @Override
            protected void next(QuickLoginBindRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // The view still checks loginResultCode; "9999" alone does not mean the
                        // user is logged in.
                        view.onBindResult(res);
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
        // No loading indicator is shown for this step; bindPhone hid its own before onBindResult.
        addSubscription(dataService.getUserInfo(new ResponseCallbackWithToast<GetUserInfoRes>(view.context()) {
            @Override
            protected void next(GetUserInfoRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onUserInfoResult(res);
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
