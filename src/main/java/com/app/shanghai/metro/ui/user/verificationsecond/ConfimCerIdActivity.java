/*
 * The screen has no presenter: setPresenter returns null, and the activity makes its one
 * certificate request through the injected DataService itself. initData fills the tip from the
 * intent extra. The submit click checks the input, shows loading and sends the request. Both error
 * codes and failures end in onError, which shows the message.
 */
package com.app.shanghai.metro.ui.user.verificationsecond;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.StringUtils;

/**
 * 确认身份: a second check of the signed-in account, by the ID card number it was certified with.
 * Opened by openConfimCerId with the account's phone as the string extra, shown masked in the tip.
 * A matching number closes the screen with RESULT_OK.
 */
public class ConfimCerIdActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.etCerId)
    EditText etCerId;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Set by ConfimCerIdActivity_MembersInjector.
     */
    DataService dataService;

    @Override
    public int getContentLayout() {
        return R.layout.activity_confim_cer_id;
    }

    @Override
    public void initInjector() {
        // dataService stays null until this runs, and onSubmitClicked depends on it.
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.confirm_cer_id));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // A null or empty phone turns into "" in the tip, because maskPhone handles both.
        String phone = MetroNavigator.getStringExtra2(this);
        tvTips.setText(String.format(getString(R.string.confirm_cer_id_tips), maskPhone(phone)));
    }

    /**
     * Keeps the first and last three digits, e.g. 13812345678 becomes 138*****678; a number of
     * six digits or fewer is shown as it is, and none as "".
     */
    static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() <= 6) {
            return phone;
        }
        StringBuilder stars = new StringBuilder();
        // One star stands for each digit beyond six: 12345678 becomes 123**678 and 1234567 becomes
        // 123*567.
        for (int i = 0; i < phone.length() - 6; i++) {
            stars.append('*');
        }
        return phone.substring(0, 3) + stars + phone.substring(phone.length() - 3);
    }

    @OnClick(R.id.tvSubmit)
    void onSubmitClicked() {
        // trim removes surrounding spaces, so input of only spaces counts as empty and shows the
        // hint toast without sending a request.
        String certNo = etCerId.getText().toString().trim();
        if (TextUtils.isEmpty(certNo)) {
            showToast(getString(R.string.cer_id_hint));
            return;
        }
        showLoading();
        // Both callbacks check isDestory first, so a reply that arrives after the screen is
        // destroyed changes nothing.
        addResource(dataService.verifyCertificate(certNo, new ResponseCallback<commonRes>(this) {
            @Override
            protected void onSuccess(commonRes res) {
                if (isDestory()) return;
                // Only "9999" confirms the ID; any other code shows the server's errMsg.
                if (StringUtils.equals(res.errCode, "9999")) {
                    showToast(getString(R.string.cer_id_confirmed));
                    // RESULT_OK is set before finish so that the opener's onActivityResult
                    // receives it.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Qualifying the call with the class name reaches the activity's onError
                    // rather than any method of that name on the anonymous callback.
                    ConfimCerIdActivity.this.onError(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (isDestory()) return;
                ConfimCerIdActivity.this.onError(errMsg);
            }
        }));
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
