/*
 * Shows a form with the signed-in user's name and phone masked, lets the user change them, and
 * opens the results list with the real values. initData asks the presenter for the user's profile.
 * showUserInfo fills the fields and keeps the unmasked values in userName and userPhone. When the
 * query button is tapped, queryLoss swaps those stored values back in wherever the masked text was
 * left unchanged.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;
import com.app.shanghai.metro.utils.LogUtil;

public class LossQueryActivity extends BaseActivity implements LossQueryView{
    LossQueryPresenter presenter;

    /**
     * Unmasked values from the last showUserInfo call; both stay null until the profile loads.
     */
    private String userPhone,userName;

    @BindView(R.id.etLossQueryName)
    EditText etLossQueryName;

    @BindView(R.id.etLossQueryPhone)
    EditText etLossQueryPhone;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.query_loss_title));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lost_find_lost_query;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        presenter.loadUserInfo();
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this screen so the presenter's callbacks reach it; the presenter must already
        // have been set by initInjector.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void showUserInfo(String Phone,String name) {

        userName = name;
        userPhone = Phone;
        LogUtil.e("getUserPhoneNameRes", Phone +" "+ name);

        etLossQueryName.setText(MaskUtils.maskName(name));
        etLossQueryPhone.setText(MaskUtils.maskPhone(Phone));
        // A known phone number is locked against editing, so only the name stays changeable.
        if(null!=Phone && !"".equals(Phone)){
            etLossQueryPhone.setCursorVisible(false);
            etLossQueryPhone.setFocusable(false);
            etLossQueryPhone.setFocusableInTouchMode(false);
        }

    }


    /**
     * 按钮点击
     */
    @OnClick({R.id.tvQuery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvQuery:
                queryLoss();
                break;
            default:
                break;
        }
    }

    public void queryLoss() {
        // If the name field still equals the masked form, the real name is sent: a loaded "abc"
        // shows as "a*c", and untouched text sends "abc". With no loaded name, maskName(null) is
        // "", so an empty field yields null and fails the next check.
        String name = etLossQueryName.getText().toString().equals(MaskUtils.maskName(userName))?userName:etLossQueryName.getText().toString();
        // Any "*" in the phone text means it still shows the mask, so the stored number is used
        // instead.
        String phone = etLossQueryPhone.getText().toString().contains("*")?userPhone:etLossQueryPhone.getText().toString();
        if(null==name || "".equals(name) ){
            showMsg(getString(R.string.loss_input_name));
            return;
        }
        if("".equals(phone)){
            showMsg(getString(R.string.loss_input_mobile));
            return;
        }
        Intent intent = new Intent(this, LossQueryListActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        this.startActivity(intent);
        // Closing this form means that going back from the list skips it.
        finish();

    }
}
