/*
 * Backs the invoice-application screen with network calls and Alipay authorization, and each
 * method starts a DataService request and reports the outcome to the attached view. Authorization
 * runs in steps: startAlipayAuth opens the Alipay SDK flow, its result arrives in authCallback,
 * and a returned auth code goes to submitAuthCode, whose reply sets the authorized state on the
 * view. Title help pairs loadInvoiceTitles for suggestions with loadInvoiceTitleDetail for a
 * chosen title. The only state kept between calls is lastTitleQuery.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.OpenAuthTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.output.InvoiceTitleResp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.RandomStringUtils;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ApplyInvoicePresenter extends ApplyElectronicInvoicePresenter {

    private DataService dataService;

    /**
     * Holds the last title text sent for suggestions. It is set before the request completes, so
     * repeating the same text never sends a second query, even if the first one failed.
     */
    private String lastTitleQuery; // 避免重复查询

    public ApplyInvoicePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Shows loading, then maps the reply. Error code "9999" reports success with an empty message,
     * and any other code reports its errMsg, so the view gets a call in both cases.
     */
    void submitInvoiceApply(AppInvoiceApply param) {
        view.showLoading();
        dataService.applyInvoice(param, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onSuccess(commonRes out) {
                view.hideLoading();
                if (StringUtils.equals(out.errCode, "9999")) {
                    view.onSubmitSuccess("");
                } else {
                    view.onSubmitSuccess(out.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // Only a failure with a non-empty error code gets the generic busy message. With
                // an empty code the view just stops loading.
                if (!TextUtils.isEmpty(errCode)) {
                    view.onSubmitSuccess("当前系统繁忙，请稍后重试");
                }
                view.hideLoading();
            }
        });
    }

    void submitAuthCode(String authCode) {
        dataService.alipayAuth(authCode, new BaseObserver<AlipayAuthResp>(view) {
            @Override
            protected void onSuccess(AlipayAuthResp out) {
                // An empty or null aliUid counts as not authorized, and the view is still handed
                // the value as received.
                if (!TextUtils.isEmpty(out.aliUid)) {
                    view.showAuthStatus(true, out.aliUid);
                } else {
                    view.showAuthStatus(false, out.aliUid);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.showAuthStatus(false, "");
            }
        });
    }

    void loadInvoiceTitles(String title) {
        // Empty text and a repeat of the previous query are skipped. For example, typing "abc" and
        // then "abc" again sends one request.
        if (!TextUtils.isEmpty(title) && !StringUtils.equals(lastTitleQuery, title)) {
            lastTitleQuery = title;
            dataService.queryInvoiceTitles(title, new BaseObserver<InvoiceTitleResp>(view) {
                @Override
                protected void onSuccess(InvoiceTitleResp out) {
                    view.showSuggestions(out.titleList);
                }

                // Replaces BaseObserver's onSubscribe with an empty body, so whatever the base
                // class does at subscription is skipped for this request.
                @Override
                public void onSubscribe(Disposable d) {

                }

            });
        }
    }

    void loadInvoiceTitleDetail(String title) {
        if (!TextUtils.isEmpty(title)) {
            dataService.queryInvoiceTitleDetail(title, new BaseObserver<InvoiceTitleDetailResp>(view) {
                @Override
                protected void onSuccess(InvoiceTitleDetailResp e) {
                    view.showInvoiceTitle(e);
                }

            });
        }
    }

    void startAlipayAuth(Activity activity) {

            Map<String, String> params = new HashMap<>();
            // The state parameter is a fresh 50-character random string on every call.
            params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID" + "&scope=auth_user&state=" + RandomStringUtils.getRandomString(50));

            OpenAuthTask authTask = new OpenAuthTask(activity);
            // The SDK delivers the outcome to authCallback below.
            authTask.execute("__alipaysdkshmetro__", OpenAuthTask.BizType.AccountAuth, params, authCallback, true);


    }

    void cancelAuthorization() {
        dataService.cancelAlipayAuth(new BaseObserver<commonRes>(view) {
            @Override
            protected void onSuccess(commonRes e) {
                // Reports the unauthorized state with a null user id once the server confirms the
                // cancellation.
                view.showAuthStatus(false, null);
            }
        });
    }


    /**
     * Runs when the Alipay SDK finishes and does nothing if no view is attached. Only result code
     * 9000 with a non-empty auth_code moves on to submitAuthCode, and every other outcome shows
     * the authorization-failed message.
     */
    OpenAuthTask.Callback authCallback = (resultCode, memo, bundle) -> {

        if (view != null) {
            if (resultCode == 9000) {  //支付宝返回此次授权的结果码
                String authCode = bundle.getString("auth_code"); //授权结果
                if (!TextUtils.isEmpty(authCode)) {
                    submitAuthCode(authCode);
                } else {
                    view.onError(view.context().getString(R.string.authorization_failed));
                }
            } else {
                view.onError(view.context().getString(R.string.authorization_failed));
            }
        }

    };

}
