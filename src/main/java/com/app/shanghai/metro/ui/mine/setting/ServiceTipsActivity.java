/*
 * Shows a service-tips menu with two rows. Each row opens a fixed web page through a navigator
 * call that checks login first, so a logged-out user is handled by the navigator and not here. The
 * activity has no presenter and no data of its own.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class ServiceTipsActivity extends BaseActivity {
    @Override
    public BasePresenter setPresenter() {
        // The screen has no presenter, because both rows just hand a URL to MetroNavigator.
        return null;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.serviceTips));
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_service_tips;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.laynsubscribe, R.id.layChangethephonenumber})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.laynsubscribe: {
                // An empty title is passed with the page URL. Both rows use the same
                // login-checking entry point and differ only in the page they load.
                MetroNavigator.openH5WithLoginCheck(ServiceTipsActivity.this, "", "https://rules.example/site/591/index.html");
                break;
            }
            case R.id.layChangethephonenumber: {
                MetroNavigator.openH5WithLoginCheck(ServiceTipsActivity.this, "", "https://rules.example/site/410/index.html#/" );
                break;
            }

        }
    }

}
