/*
 * Final screen of cancellation. Both the next button and the action-bar back action call loginOut
 * and then open the main screen through openMainActivityClearTop.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class UnSubscribeSuccessActivity extends BaseActivity {

    @OnClick({R.id.btnNext})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The same two steps run from the back action in setActionBar, so both exits
                // behave alike.
                AppUserInfoUitl.getInstance().loginOut();
                MetroNavigator.openMainActivityClearTop(this);
                break;

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe_success;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @Override
    public void setActionBar() {
        // The title reuses the same ensuresub string as the confirmation screen.
        setActivityTitle(getString(R.string.ensuresub));
        // Replacing the left action sends back through loginOut as well, matching the next button.
        setActivityLeft(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUserInfoUitl.getInstance().loginOut();
                MetroNavigator.openMainActivityClearTop(UnSubscribeSuccessActivity.this);
            }
        });
    }

}
