/*
 * Shows the current mobile number masked. On Next it opens identity verification with entry type
 * 1, which the identity screen turns into the new-phone step.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class TieUpPhoneNumActivity extends BaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())){
            // For example, an 11-digit "12345678901" becomes "123*****901". Any exception during
            // masking is swallowed, and the label keeps the text from the layout.
            try {
                // show only the first and last three digits, masking the rest
                String star="";
                // For numbers of six characters or fewer, the loop adds no stars.
                for (int i = 0; i < AppUserInfoUitl.getInstance().getMobile().length()-6; i++) {
                    star+="*";
                }
                tvPhone.setText(AppUserInfoUitl.getInstance().getMobile().substring(0,3)+star+AppUserInfoUitl.getInstance().getMobile().substring(AppUserInfoUitl.getInstance().getMobile().length()-3,AppUserInfoUitl.getInstance().getMobile().length()));
            }catch (Exception e){
            }
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.changePhone));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tie_up_phone;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btnNext)
    void onClick(View v) {
        MetroNavigator.openIdentityCard(this,1);
    }
}
