/*
 * Runs the Alipay login as three chained requests: the signed auth string from the server,
 * Alipay's authorisation through an AuthTask on the given activity, then the quick login with the
 * granted auth code. The loading indicator shown at the start stays up across all three and is
 * hidden at whichever step stops the chain, or just before the quick login answer reaches the
 * view. Every callback first checks that the view is still attached. loadUserInfo is a separate
 * step the view calls after a quick login that logged in.
 */
package com.app.shanghai.metro.ui.user.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Alipay login presenter: the signed auth info from the server, Alipay's own authorisation, then
 * the quick login with the auth code Alipay granted.
 */
public class AliPayLoginPresenter extends BasePresenter<AliPayLoginView> {

    private DataService dataService;

    public AliPayLoginPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The activity is used only to build the AuthTask once the sign arrives.
     */
    void loginWithAlipay(final Activity activity) {
        view.showLoading();
        addSubscription(dataService.getAlipayQuickLoginSign(new ResponseCallbackWithToast<AlipayQuickLoginSignRes>(view.context()) {
            @Override
            protected void next(AlipayQuickLoginSignRes res) {
                if (view == null) {
                    return;
                }
                // Success keeps loading up; requestAuth and quickLogin take over hiding it.
                if (TextUtils.equals("9999", res.errCode)) {
                    requestAuth(new AuthTask(activity), res.sign);
                } else {
                    view.hideLoading();
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                // Loading is hidden here because nothing later in the chain would hide it.
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * Granted only when resultStatus is "9000" and result_code "200"; the auth code is kept as the
     * delivery token and logs in.
     */
    private void requestAuth(AuthTask authTask, String sign) {
        addSubscription(dataService.alipayAuth(authTask, sign, new DisposableSubscriber<Map>() {
            @Override
            public void onNext(Map result) {
                AuthResult authResult = new AuthResult(result, true);
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9000", authResult.getResultStatus()) && TextUtils.equals("200", authResult.getResultCode())) {
                    // The auth code is saved as the delivery token before the quick login starts,
                    // so it stays saved even if that request fails.
                    AppUserInfoUitl.getInstance().saveDeliveryToken(authResult.getAuthCode());
                    quickLogin(authResult.getAuthCode());
                } else {
                    view.hideLoading();
                    // 其他状态值则为授权失败
                    view.showMsg(view.context().getString(R.string.authorization_failed));
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.hideLoading();
                    // A Throwable's message may be null, and it is passed on as it is.
                    view.onError(t.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    private void quickLogin(String authCode) {
        // req is final because the callback hands this same object back to the view, which reads
        // its loginSource.
        final QuickLoginReq req = new QuickLoginReq();
        req.loginSource = "alipay";
        req.authCode = authCode;
        addSubscription(dataService.quickLogin(req, new ResponseCallbackWithToast<QuickLoginRes>(view.context()) {
            @Override
            protected void next(QuickLoginRes res) {
                if (view == null) {
                    return;
                }
                // Loading is hidden before either branch, so the view does not hide it in
                // onQuickLoginResult.
                view.hideLoading();
                if (TextUtils.equals("9999", res.errCode)) {
                    view.onQuickLoginResult(res, req);
                } else {
                    view.showMsg(res.errMsg);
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
        // No loading indicator is shown for this step; quickLogin had already hidden its own
        // before the view called here.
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
