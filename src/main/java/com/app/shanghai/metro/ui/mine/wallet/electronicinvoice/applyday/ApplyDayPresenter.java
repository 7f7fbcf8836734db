/*
 * Presenter for an invoice-apply screen that sends requests through DataService and reports
 * results to the inherited view. It submits the application, looks up invoice title suggestions
 * and their details, and runs an Alipay account authorization. startAlipayAuth opens the Alipay
 * SDK task, authCallback receives its result, and a returned auth code goes to submitAuthCode,
 * whose outcome reaches view.showAuthStatus. unbindAlipay cancels the authorization and resets
 * that status. The titleId field is the only state kept between calls, and it holds the last
 * keyword searched.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import android.app.Activity;
import android.os.Bundle;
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

public class ApplyDayPresenter extends ApplyElectronicInvoiceBasePresenter {

    private DataService dataService;
    /**
     * Last keyword passed to queryInvoiceTitles. It is null until the first search, so the first
     * non-empty keyword always triggers a request.
     */
    private String titleId;

    public ApplyDayPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Loading is shown before the request, and both callback paths hide it again.
     */
    void submitApply(AppInvoiceApply appInvoiceApply) {
        view.showLoading();
        dataService.applyInvoice(appInvoiceApply, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String errno, String msg) {
                // An empty or null errno only hides the loading indicator. Any other errno reports
                // a fixed busy-system message to the view.
                if( !TextUtils.isEmpty(errno))
                    view.onApplyFinished("当前系统繁忙，请稍后重试");
                view.hideLoading();
            }

            @Override
            protected void onSuccess(commonRes data) {
                view.hideLoading();
                // errCode "9999" is reported as an empty message, and any other code passes the
                // server's errMsg through. The view tells the outcomes apart only by the string it
                // receives.
                if( StringUtils.equals(data.errCode, "9999"))
                {
                    view.onApplyFinished("");
                }
                else
                {
                    view.onApplyFinished(data.errMsg);
                }
            }
        });
    }

    void submitAuthCode(String authCode)
    {
        dataService.alipayAuth(authCode, new BaseObserver<AlipayAuthResp>(view) {
            @Override
            protected void onSuccess(AlipayAuthResp data) {
                // A non-empty aliUid marks the account as authorized. Otherwise the status is
                // false and the empty or null aliUid is passed on unchanged.
                if(!TextUtils.isEmpty(data.aliUid))
                    view.showAuthStatus(true, data.aliUid);
                else
                    view.showAuthStatus(false, data.aliUid);
            }

            @Override
            protected void onFailure(String code, String msg) {
                // A failed request reports not-authorized with an empty string rather than null.
                view.showAuthStatus(false, "");
            }
        });
    }

    void loadInvoiceTitles(String keyword)
    {
        // skip the request when the keyword has not changed since the last one
        if(!TextUtils.isEmpty(keyword) && !StringUtils.equals(titleId, keyword))
        {
            // Recorded before the request completes, so a repeated keyword is skipped even if the
            // earlier request failed.
            titleId = keyword;
            dataService.queryInvoiceTitles(keyword, new BaseObserver<InvoiceTitleResp>(view) {
                @Override
                protected void onSuccess(InvoiceTitleResp data) {
                    view.showTitleSuggestions(data.titleList);
                }

                // Overridden without calling super, so any onSubscribe behaviour of BaseObserver
                // does not run for this request.
                @Override
                public void onSubscribe(Disposable d) {

                }
            });
        }
    }

    void loadTitleDetail(String id)
    {
        // An empty or null id sends no request and leaves the form unchanged.
        if(!TextUtils.isEmpty(id))
        {
            dataService.queryInvoiceTitleDetail(id, new BaseObserver<InvoiceTitleDetailResp>(view) {
                @Override
                protected void onSuccess(InvoiceTitleDetailResp data) {
                    view.fillInvoiceTitle(data);
                }
            });
        }
    }

    void startAlipayAuth(Activity activity)
    {
        // 构造Map，map里包含非必填参数
        Map<String, String> map = new HashMap<>();
        // The state parameter is a 50-character string from RandomStringUtils appended to the
        // authorization URL.
        map.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=" + RandomStringUtils.getRandomString(50));

        // The outcome does not come back from execute; it arrives later in authCallback.
        OpenAuthTask task = new OpenAuthTask(activity);
        // 执行授权
        task.execute("__alipaysdkshmetro__", OpenAuthTask.BizType.AccountAuth, map, authCallback, true);

    }

    OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int i, String s, Bundle bundle) {
            // Results are dropped when no view is attached.
            if( view != null) {
                // Only result code 9000 with a non-empty auth_code in the bundle continues to
                // submitAuthCode. Every other case shows the authorization_failed message.
                if(i == 9000)
                {
                    String result = bundle.getString("auth_code");
                    if(!TextUtils.isEmpty(result))
                        submitAuthCode(result);
                    else
                        view.onError(view.context().getString(R.string.authorization_failed));
                }
                else
                {
                    view.onError(view.context().getString(R.string.authorization_failed));
                }
            }
        }
    };

    void unbindAlipay()
    {
        // Only success is handled here, and it tells the view the account is unbound with a null
        // id.
        dataService.cancelAlipayAuth(new BaseObserver<commonRes>(view){

            @Override
            protected void onSuccess(commonRes response) {
                view.showAuthStatus(false, null);
            }
        });
    }

}
