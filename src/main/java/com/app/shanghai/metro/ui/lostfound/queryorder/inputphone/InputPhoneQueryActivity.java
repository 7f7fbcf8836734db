/*
 * Screen with phone and code fields that leads to LossQueryListActivity. The dependency injector
 * fills the presenter field, setPresenter then attaches this activity as the presenter's view, and
 * the generated view binding fills the four view fields and sends clicks on the code and submit
 * views to onViewClicked.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;

public class InputPhoneQueryActivity extends BaseActivity implements BaseView {

    /**
     * Assigned by InputPhoneQueryActivity_MembersInjector, not by this class; it stays null until
     * injection has run.
     */
    InputPhoneQueryPresenter presenter;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.tvSubmit)
    Button mTvSubmit;

    @Override
    public int getContentLayout() {
        return R.layout.activity_lost_find_input_phone;
    }

    @Override
    public BasePresenter setPresenter() {
        // Uses the injected presenter, so injection must already have run when this is called, or
        // attachView throws a NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.query_loss_title));
    }

    @Override
    public void initView() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @OnClick({R.id.tvGetCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // An empty phone field shows the error toast and returns; a non-empty one simply
                // leaves the switch.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    showToast(R.string.phone_error);
                    return;
                }
                break;
            case R.id.tvSubmit:
                startActivity(new Intent(InputPhoneQueryActivity.this, LossQueryListActivity.class));
                // finish removes this screen from the back stack, so Back on the list screen does
                // not return here.
                finish();
                break;
        }
    }
}
