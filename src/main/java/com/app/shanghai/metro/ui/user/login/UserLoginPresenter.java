/*
 * Runs the login screen's server work through DataService, and every request is registered with
 * addSubscription. Each callback first returns if the view has gone, then reads errCode, where
 * only "9999" counts as success. Password and quick logins end in onLoginResult or
 * onQuickLoginResult on the view, which then calls loadUserInfo (as VerificationLoginActivity does
 * for its own presenter), and that posts LoginEvent. Alipay quick login needs two calls in order:
 * authAlipay, which ends in requestDeliveryToken on the view, then quickLoginWithAlipay with that
 * token. A password login that the server flags for risk goes through identity verification and
 * loginRiskConfirm before it reaches onLoginResult.
 */
package com.app.shanghai.metro.ui.user.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.alipay.sdk.app.AuthTask;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Login presenter: password login (with the server's risk check), Alipay, WeChat and UnionPay
 * quick login, and the user info that every successful login ends with.
 */
public class UserLoginPresenter extends AbstractUserLoginPresenter {

    /**
     * Source of every request below; set once by the constructor, which UserLoginPresenter_Factory
     * calls.
     */
    private DataService dataService;

    public UserLoginPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * countryCode is null for the home country (86). errCode "9999" is checked first; then
     * securityRes decides: "validate" starts identity verification, "reject" refuses, anything
     * else (normally "accept") is a successful login.
     */
    void loginWithPassword(String countryCode, String userName, String password) {
        // Loading is shown before the request, and every outcome below hides it again unless it
        // finds the view already detached.
        view.showLoading();
        addSubscription(dataService.login(countryCode, userName, password, null, new ResponseCallbackWithToast<LoginRes>(view.context()) {
            @Override
            protected void next(LoginRes res) {
                // The response can arrive after the screen has detached, so a null view ends the
                // callback before anything touches it.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A failure passes the server's errCode and errMsg to the view unchanged.
                if (!TextUtils.equals("9999", res.errCode)) {
                    view.onLoginFailed(res.errCode, res.errMsg);
                } else if (TextUtils.equals("validate", res.securityRes)) {
                    // The result comes back later through RiskVerifyListener, so no login result
                    // is reported from here.
                    startRiskVerify(res.verify_id);
                } else if (TextUtils.equals("reject", res.securityRes)) {
                    // errCode is still "9999" on this path, so the view gets a success code paired
                    // with the localized reject message.
                    view.onLoginFailed(res.errCode, view.context().getString(R.string.login_risk_reject));
                } else {
                    // Covers "accept" and also a null or unknown securityRes, since
                    // TextUtils.equals is false for both.
                    view.onLoginResult(res);
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                // onError drops errCode and shows only errMsg.
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * Loads the signed-in user's profile. On success the view saves it, then LoginEvent(true) tells
     * the other screens that a login has finished.
     */
    void loadUserInfo() {
        // Unlike the login calls, no loading indicator is shown or hidden here.
        addSubscription(dataService.getUserInfo(new ResponseCallbackWithToast<GetUserInfoRes>(view.context()) {
            @Override
            protected void next(GetUserInfoRes res) {
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    view.onUserInfoResult(res);
                    // Posted after onUserInfoResult returns, so a view that saves the profile
                    // there has done so before any listener runs.
                    EventBus.getDefault().post(new AppEvents.LoginEvent(true));
                } else {
                    // A non-"9999" answer shows errMsg and posts no event, so the rest of the app
                    // is not told of the login.
                    view.onError(res.errMsg);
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
     * Alipay quick login, step 1: the signed auth info from the server, then Alipay's own
     * authorisation. A granted one (resultStatus "9000", result_code "200") keeps its auth code as
     * the delivery token and asks the view for it back (requestDeliveryToken).
     */
    void authAlipay(final Activity activity) {
        // The activity is captured so an AuthTask can be built on it once the sign arrives; no
        // loading indicator is shown.
        addSubscription(dataService.getAlipayQuickLoginSign(new ResponseCallbackWithToast<AlipayQuickLoginSignRes>(view.context()) {
            @Override
            protected void next(AlipayQuickLoginSignRes res) {
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    // The sign is passed on exactly as the server returned it.
                    requestAlipayAuth(new AuthTask(activity), res.sign);
                } else {
                    view.showMsg(res.errMsg);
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
     * Alipay's reply arrives as a raw Map that AuthResult parses; onComplete has nothing left to
     * do.
     */
    private void requestAlipayAuth(AuthTask authTask, String sign) {
        addSubscription(dataService.alipayAuth(authTask, sign, new DisposableSubscriber<Map>() {
            @Override
            public void onNext(Map result) {
                AuthResult authResult = new AuthResult(result, true);
                if (view == null) {
                    return;
                }
                // Both values must match: resultStatus "9000" with result_code "202", for example,
                // still counts as a failure.
                if (TextUtils.equals("9000", authResult.getResultStatus()) && TextUtils.equals("200", authResult.getResultCode())) {
                    // The token is stored before the view is asked, since the view's answer starts
                    // quickLoginWithAlipay with it.
                    AppUserInfoUitl.getInstance().saveDeliveryToken(authResult.getAuthCode());
                    view.requestDeliveryToken();
                } else {
                    // 其他状态值则为授权失败
                    view.showMsg(view.context().getString(R.string.authorization_failed));
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.onError(t.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /** Alipay quick login, step 2: the auth code Alipay granted. */
    void quickLoginWithAlipay(String deliveryToken) {
        // The string "alipay" must match the check in quickLogin exactly, or the authUrl branch is
        // never taken.
        quickLogin("alipay", deliveryToken);
    }

    /**
     * The WeChat code is sent unchanged as authCode.
     */
    void quickLoginWithWechat(String code) {
        quickLogin("wechat", code);
    }

    void quickLoginWithUnionPay(String authCode) {
        quickLogin("unionPay", authCode);
    }

    /**
     * Every "9999" answer goes to the view with its request, which tells the sources apart. An
     * Alipay answer that is neither a login ("1") nor a phone to bind ("2") but carries authUrl
     * sends the user to that page instead.
     */
    private void quickLogin(String loginSource, String authCode) {
        // Final so the callback can read loginSource back and hand the same request object to the
        // view.
        final QuickLoginReq req = new QuickLoginReq();
        req.loginSource = loginSource;
        req.authCode = authCode;
        // Both callbacks hide the loading indicator again while the view is attached.
        view.showLoading();
        addSubscription(dataService.quickLogin(req, new ResponseCallbackWithToast<QuickLoginRes>(view.context()) {
            @Override
            protected void next(QuickLoginRes res) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Failures from every source go to onLoginFailed with the server's code and
                // message.
                if (!TextUtils.equals("9999", res.errCode)) {
                    view.onLoginFailed(res.errCode, res.errMsg);
                } else if ("alipay".equals(req.loginSource) && !TextUtils.isEmpty(res.authUrl)
                        && !TextUtils.equals("1", res.loginResultCode) && !TextUtils.equals("2", res.loginResultCode)) {
                    // For example, an Alipay reply with loginResultCode "3" (or null) and an
                    // authUrl opens that page; the same reply with "1", or any WeChat reply, goes
                    // to onQuickLoginResult instead.
                    view.openHelpPage(res.authUrl);
                } else {
                    view.onQuickLoginResult(res, req);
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

    /** True when the WeChat app is on the device. */
    boolean isWeChatInstalled(Context context) {
        // Builds a WeChat API handle for the context on each call and only asks whether the app is
        // installed; nothing is registered or kept.
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
    }

    /**
     * Second login step asked for by securityRes "validate": the mPaaS identity verification for
     * verifyId; without that service nothing further happens.
     */
    private void startRiskVerify(String verifyId) {
        // Looked up by interface name from the mPaaS micro-application context on every call.
        VerifyIdentityService verifyIdentityService = (VerifyIdentityService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());
        if (verifyIdentityService != null) {
            // Only verifyId and the listener are passed; the other three arguments are null.
            // Loading was already hidden, and the login stays pending until onVerifyResult.
            verifyIdentityService.startVerifyByVerifyId(verifyId, null, null, null, new RiskVerifyListener());
        }
    }

    /**
     * 风控认证回调: code "1000" means verified, and loginRiskConfirm then finishes the login.
     */
    private class RiskVerifyListener implements VIListenerByVerifyId {

        /**
         * Only the VerifyIdentityResult's code and message are read; the other parameters are
         * ignored.
         */
        @Override
        public void onVerifyResult(String verifyId, String bizResult, String extra, VerifyIdentityResult verifyIdentityResult) {
            if (view == null) {
                return;
            }
            if (!TextUtils.equals("1000", verifyIdentityResult.getCode())) {
                // Any code other than "1000" is shown as code and message joined by a comma, and
                // the login ends without onLoginFailed.
                view.onError(verifyIdentityResult.getCode() + "," + verifyIdentityResult.getMessage());
                return;
            }
            // Sent with no arguments and no loading indicator.
            addSubscription(dataService.loginRiskConfirm(new ResponseCallbackWithToast<LoginRiskConfirmRes>(view.context()) {
                @Override
                protected void next(LoginRiskConfirmRes res) {
                    if (view == null) {
                        return;
                    }
                    // Same order as the password login: errCode first, then "reject".
                    if (!TextUtils.equals("9999", res.errCode)) {
                        view.onLoginFailed(res.errCode, res.errMsg);
                    } else if (TextUtils.equals("reject", res.securityRes)) {
                        view.onLoginFailed(res.errCode, view.context().getString(R.string.login_risk_reject));
                    } else {
                        // Only errCode, loginResultCode and authToken are copied, so onLoginResult
                        // gets the same type as a direct password login while other LoginRes
                        // fields keep their defaults.
                        LoginRes loginRes = new LoginRes();
                        loginRes.errCode = res.errCode;
                        loginRes.loginResultCode = res.loginResultCode;
                        loginRes.authToken = res.authToken;
                        view.onLoginResult(loginRes);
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
}
