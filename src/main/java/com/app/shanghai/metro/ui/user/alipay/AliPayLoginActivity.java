/*
 * The screen side of the Alipay login: a tap hands this activity to the presenter, which needs it
 * to start Alipay's authorisation, and the presenter reports back through onQuickLoginResult and
 * onUserInfoResult. A bound account goes from a saved token to loading the profile, which is
 * stored before the screen closes. An unbound one is handed to the bind-phone screen with its
 * login key and source.
 */
package com.app.shanghai.metro.ui.user.alipay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝登录: one button that logs in through Alipay. An Alipay account already bound to a user
 * logs that user in; an unbound one goes on to bind a phone.
 */
public class AliPayLoginActivity extends BaseActivity implements AliPayLoginView {

    /**
     * Set by AliPayLoginActivity_MembersInjector before setPresenter runs.
     */
    AliPayLoginPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_alipay_login;
    }

    @Override
    public void initInjector() {
        // Fills presenter through the data service component; setPresenter dereferences that
        // field.
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.alipay_login));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tvAliPayLogin)
    void onViewClicked(View view) {
        presenter.loginWithAlipay(this);
    }

    /**
     * "1" stores the token, marks the session quick ("1") and loads the user info; "2" opens
     * bind-phone with the login key and closes this screen.
     */
    @Override
    public void onQuickLoginResult(QuickLoginRes quickLoginRes, QuickLoginReq quickLoginReq) {
        // Loading is already hidden by the presenter; a loginResultCode other than "1" or "2"
        // leaves the screen as it is, with no message.
        if (TextUtils.equals("1", quickLoginRes.loginResultCode)) {
            AppUserInfoUitl.getInstance().saveAuthToken(quickLoginRes.authToken);
            SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "1");
            presenter.loadUserInfo();
        } else if (TextUtils.equals("2", quickLoginRes.loginResultCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY", quickLoginRes.loginKey);
            // loginSource is "alipay", set in the presenter's quickLogin; BindPhoneActivity reads
            // KEY and TYPE back in initData.
            bundle.putString("TYPE", quickLoginReq.loginSource);
            MetroNavigator.openBindPhone(this, bundle);
            // finish removes this screen, so leaving bind-phone does not come back here.
            finish();
        }
    }

    @Override
    public void onUserInfoResult(GetUserInfoRes userInfo) {
        // The profile is stored before LoginStatusEvent(true) goes out; the presenter posts its
        // LoginEvent(true) after this returns.
        AppUserInfoUitl.getInstance().setRefresh(false);
        AppUserInfoUitl.getInstance().saveUserInfo(userInfo);
        showToast(getString(R.string.loginSuccess));
        EventBus.getDefault().post(new AppEvents.LoginStatusEvent(true));
        finish();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
