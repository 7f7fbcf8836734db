/*
 * Drives the Xiamen ride-code screen. After attachXiaMenView, openAccount requests account opening
 * through DataService and passes any returned app token to the view. initXmSdk starts XMBRTLib
 * with the current user's id and mobile, then reports back to the view.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import android.content.Context;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.XmOpenAccountRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.quavevo.xmbrtlib.XMBRTLib;

/**
 * 厦门本地交通
 */
public class XiaMenTicketPresenter extends QrCodePresenter{

    private XiaMenTicketView view;

    public XiaMenTicketPresenter(DataService dataService) {
        super(dataService);
    }

    /**
     * The base class attaches first, then the same object is cast, so passing a ThirdCityOpenView
     * that is not a XiaMenTicketView throws ClassCastException.
     */
    public void attachXiaMenView(ThirdCityOpenView baseView) {
        super.attachView(baseView);
        view = (XiaMenTicketView) baseView;
    }

    /**
     * 开通乘车
     */
    public void openAccount() {
        // Without an attached view, nothing is requested and no loading indicator is shown.
        if (view != null) {
            view.showLoading();
            dataService.openXmAccount(new ResponseCallback<XmOpenAccountRsp>(view) {

                @Override
                protected void onFailure(String code, String message) {
                    XiaMenTicketPresenter.this.view.hideLoading();
                }

                @Override
                protected void onSuccess(XmOpenAccountRsp response) {
                    // A token is forwarded only when errCode is "9999"; any other code just hides
                    // the loading indicator.
                    if(StringUtils.equals(response.errCode,"9999")){
                        XiaMenTicketPresenter.this.view.onAppTokenReceived(response.appToken);
                    }
                    XiaMenTicketPresenter.this.view.hideLoading();
                }
            });
        }

    }

    /**
     * 初始化厦门SDK
     */
    void initXmSdk(Context context) {
        // Returns silently when there is no context or no attached view, so onSdkInitialized is
        // never called in those cases.
        if (context == null || view == null) {
            return;
        }
        XMBRTLib.init(context, AppUserInfoUitl.getInstance().getUserId(),
                        AppUserInfoUitl.getInstance().getMobile(), "https://gt.quavevo.com/");
        view.onSdkInitialized();
    }
}
