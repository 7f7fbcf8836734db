/*
 * Shows the account-management screen, whose two rows lead to changing the phone number or
 * unsubscribing. Each row goes on only when a user is logged in; otherwise it sends the user to
 * the login or phone-permission flow. There is no presenter and no data loading, so the screen's
 * behavior is just its title, its layout and the click switch.
 */
package com.app.shanghai.metro.ui.mine.account;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class AccountManagementActivity extends BaseActivity {


    /**
     * Login is checked when the row is tapped, not when the screen opens, so a login that changes
     * while this screen stays open is honored on the next tap.
     */
    @OnClick({R.id.layChangethephonenumber, R.id.laynsubscribe})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layChangethephonenumber:
                if (AppUserInfoUitl.getInstance().isLogin()){
                    MetroNavigator.openTieUpPhoneNum(this);
                }else{
                    MetroNavigator.openLoginOrPhonePermission(this);
                }
                break;
            case R.id.laynsubscribe:
                if (AppUserInfoUitl.getInstance().isLogin()){
                    MetroNavigator.openUnSubscribe(this);
                }else{
                    MetroNavigator.openLoginOrPhonePermission(this);
                }
                break;
        }
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Accountmanagement));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_account_managment_new;
    }

    @Override
    public void initData() {

    }
}
