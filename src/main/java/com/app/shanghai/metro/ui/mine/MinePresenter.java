/*
 * Sends requests through DataService and passes their results to the attached MineView. Each
 * handler acts on a response only when its errCode equals "9999"; other codes are either ignored
 * or shown as messages. Requests made with ResponseCallbackWithToast are registered through
 * addSubscription and check again that view is non-null before using it. loadMenu and
 * checkInvoiceSwitch use other callback types. The methods that build their callback from
 * view.context() throw NullPointerException if no view is attached.
 */
package com.app.shanghai.metro.ui.mine;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.ShowMenuRsp;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.app.shanghai.metro.output.SystemConfigBatchRsp;
import com.app.shanghai.metro.output.SystemConfigModel;
import com.app.shanghai.metro.output.SystemRsp;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.Map;

public class MinePresenter extends MineBasePresenter {
    private final DataService dataService;

    public MinePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The menu flag changes only on a 9999 response. Other codes and failures leave it as it was.
     */
    void loadMenu() {
        dataService.getShowMenu(new ResponseCallback<ShowMenuRsp>(view) {
            @Override
            protected void onSuccess(ShowMenuRsp model) {
                if (StringUtils.equals(model.errCode, "9999")) {
                    MinePresenter.this.view.setMenuVisible(model.data);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        });
    }

    void logout() {
        // Asks for the system status. On 9999 it stores the returned status before notifying the
        // view, so onLogoutSuccess already sees the new status. Other codes lead to no call on the
        // view.
        addSubscription(dataService.getSystemStatus(new ResponseCallbackWithToast<SystemRsp>(view.context()) {
            @Override
            protected void next(SystemRsp model) {
                if (MinePresenter.this.view == null) {
                    return;
                }
                if ("9999".equals(model.errCode)) {
                    com.app.shanghai.metro.SystemStatus.setStatus(model.status);
                    MinePresenter.this.view.onLogoutSuccess();
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (MinePresenter.this.view != null) {
                    MinePresenter.this.view.onError(msg);
                }
            }
        }));
    }

    public void loadUserInfo() {
        // On 9999 the user info is saved to the AppUserInfoUitl singleton before it is shown, so
        // it is cached even if the view ignores it.
        addSubscription(dataService.getUserInfo(new ResponseCallbackWithToast<GetUserInfoRes>(view.context()) {
            @Override
            protected void next(GetUserInfoRes model) {
                if (MinePresenter.this.view == null) {
                    return;
                }
                if (TextUtils.equals("9999", model.errCode)) {
                    AppUserInfoUitl.getInstance().saveUserInfo(model);
                    MinePresenter.this.view.showUserInfo(model);
                }

            }

            // Errors are dropped, and the view keeps whatever user info it already shows.
            @Override
            protected void onError(String code, String msg) {
            }
        }));
    }

    void loadUrl() {
        // Every outcome reaches the view: the URL on 9999, otherwise the response's errMsg, or the
        // error message on failure.
        addSubscription(dataService.getUrl(new ResponseCallbackWithToast<getUrlRes>(view.context()) {
            @Override
            protected void next(getUrlRes model) {
                if (MinePresenter.this.view == null) {
                    return;
                }
                if (TextUtils.equals("9999", model.errCode)) {
                    MinePresenter.this.view.showUrl(model.url);
                } else {
                    MinePresenter.this.view.showMsg(model.errMsg);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if(MinePresenter.this.view != null){
                    MinePresenter.this.view.showMsg(msg);
                }
            }
        }));
    }

    void checkUnreadSuggestions() {
        // Skipped entirely when not logged in, so hideLoading is not called either.
        if (!AppUserInfoUitl.getInstance().isLogin()) return;
        addSubscription(dataService.getSuggestionList(1,20, new ResponseCallbackWithToast<SuggestionListRes>(view.context()) {

            @Override
            protected void next(SuggestionListRes model) {
                if (MinePresenter.this.view != null) {
                    // hideLoading runs on success with any errCode and on error. On a code other
                    // than 9999, though, the unread flag is left unchanged.
                    MinePresenter.this.view.hideLoading();
                    if (TextUtils.equals("9999", model.errCode)) {
                        // userNoViewNum arrives as a string. "3" sets the unread flag, while "0",
                        // a negative number or an empty value clears it. A non-numeric value makes
                        // Integer.valueOf throw.
                        if (!StringUtils.isEmpty(model.userNoViewNum) && (Integer.valueOf(model.userNoViewNum).intValue() > 0)) {
                            MinePresenter.this.view.setUnreadSuggestion(true);
                        } else {
                            MinePresenter.this.view.setUnreadSuggestion(false);
                        }

                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (MinePresenter.this.view != null) {
                    MinePresenter.this.view.hideLoading();
                }
            }
        }));
    }

    public void checkInvoiceSwitch() {
        if (!AppUserInfoUitl.getInstance().isLogin()) return;
        // Not added to the subscriptions, and there is no null check on the view, unlike the
        // ResponseCallbackWithToast calls.
        dataService.getSystemConfigBatch(new ApiCallback<SystemConfigBatchRsp>(view) {
            @Override
            protected void onSuccess(SystemConfigBatchRsp model) {
                // With no data map the view gets no call at all. Otherwise the switch is on only
                // when the invoice_switch entry exists and its configStatus is exactly "on".
                Map<String, SystemConfigModel> data = model.data;
                if (data != null) {
                    SystemConfigModel invoiceSwitchModel = data.get("invoice_switch");
                    if (invoiceSwitchModel != null && StringUtils.equals("on", invoiceSwitchModel.configStatus)) {
                        MinePresenter.this.view.setInvoiceSwitch(true);
                    } else {
                        MinePresenter.this.view.setInvoiceSwitch(false);
                    }
                }
            }
        });
    }
}
