/*
 * Confirms the number change by showing the phone passed in the intent, then ends the session:
 * both the back action and Next call loginOut before leaving. Back opens MainActivity with
 * tabIndex 4, while Next opens the main screen cleared to top and then the login or
 * phone-permission screen.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class TieUpSuccessActivity extends BaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    private String phone;
    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        phone = MetroNavigator.getStringExtra2(this);
        tvPhone.setText(phone);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Changethephonenumber));
        setActivityLeft(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs before the intent is built, so leaving through back always ends the
                // session.
                AppUserInfoUitl.getInstance().loginOut();
                Intent intent = new Intent(TieUpSuccessActivity.this,MainActivity.class);
                intent.putExtra("tabIndex",4);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tie_up_success;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btnNext)
    void onClick(View v) {
        AppUserInfoUitl.getInstance().loginOut();
        // The main screen is opened first and login second, so login is the newest screen
        // launched.
        MetroNavigator.openMainActivityClearTop(this);
        MetroNavigator.openLoginOrPhonePermission(this);
    }
}
