/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password.
 * ButterKnife binds the views, and three RxBinding streams over the inputs decide whether the
 * submit button is enabled. Taps go through onViewClicked, which asks the injected
 * ForgotPwdPresenter either to send a code or to reset the password. The presenter answers through
 * the ForgotPwdView methods: onCodeSent starts a countdown whose ticks and end drive the get-code
 * button, and onResetSuccess closes the screen. The country picked in onActivityResult supplies
 * the area code sent with both requests.
 */
package com.app.shanghai.metro.ui.user.password;

import abc.util.ToastUtil;
import abc.util.ActivityCloser;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.ui.user.country.CountryItem;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 忘记密码
 *
 */

public class ForgotPwdActivity extends BaseActivity implements ForgotPwdView {

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    /**
     * Whether the password field masks its text; the eye icon flips it and swaps the icon and
     * input type to match.
     */
    private boolean passwordHidden = true;

    /**
     * setPresenter dereferences this field, so it must be injected before setPresenter runs.
     */
    ForgotPwdPresenter presenter;

    /**
     * Stays null until a country is picked; getCountryCode treats null as no area code.
     */
    private CountryRsp selectedCountry;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.forget_password));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // Strips the characters that StringUtils.filterInputPwd rejects as they are typed. setText
        // fires this watcher again, but the text then equals its filtered form, so the second pass
        // changes nothing. The cursor is put back at the end of the text.
        mEtPassword.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = mEtPassword.getText().toString();
                String filtered = StringUtils.filterInputPwd(input);
                if (!input.equals(filtered)) {
                    mEtPassword.setText(filtered);
                    mEtPassword.setSelection(filtered.length());
                }

            }
        });
        // The code counts as valid from 4 characters, the password from 8 and the phone from any
        // non-empty text.
        io.reactivex.Observable<Boolean> codeValid =
                RxTextView.textChangeEvents(mEtCode)
                        .map(it -> it.text().toString().length() > 3);
        io.reactivex.Observable<Boolean> passwordValid =
                RxTextView.textChangeEvents(mEtPassword)
                        .map(it -> it.text().toString().length() > 7);
        io.reactivex.Observable<Boolean> phoneValid =
                RxTextView.textChangeEvents(mEtPhone)
                        .map(it -> !TextUtils.isEmpty(it.text().toString()));

        // combineLatest emits only after all three fields have reported text, and then again on
        // every change; the button is enabled only while all three checks hold.
        io.reactivex.Observable.combineLatest(codeValid, passwordValid, phoneValid
                , (codeOk, passwordOk, phoneOk) ->
                        codeOk & passwordOk & phoneOk)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSubmitEnabled);
    }

    private void setSubmitEnabled(Boolean enabled) {
        mTvSubmit.setEnabled(enabled);
    }

    private void submitPasswordReset() {
        String pwd = mEtPassword.getText().toString();
        // Rechecks the password at submit time, because the enable check looks only at length; for
        // example, an 8-character password that fails checkPwd shows the tip and sends nothing.
        if (!StringUtils.checkPwd(pwd)||pwd.length()<8) {
            showToast(getString(R.string.passwordTips));
            return;
        }
        presenter.initDeviceTokenAndReset(getCountryCode(),mEtPhone.getText().toString().trim(),
                mEtPassword.getText().toString(), mEtCode.getText().toString());
    }

    private void sendVerificationCode() {
        String phone = mEtPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // The area is null unless a non-default country was picked (see getCountryCode).
            presenter.sendSmsCode(getCountryCode(),phone);
        } else {
            showToast(R.string.phone_error);
        }
    }

    @Override
    public void onCodeSent() {
        mTvGetCode.setEnabled(false);
        mTvGetCode.setTextColor(getResources().getColor(R.color.bg_gray_bb));
        showToast(
                String.format(getString(R.string.success), getString(R.string.get_verification_code)));
        // the wait time grows with each request and stays at the longest one
        if (countdownIndex < countdownSeconds.length - 1) {
            countdownIndex += 1;
        }
        // The index is raised before it is read, so successive requests wait 60, 60, 120, 300 and
        // 600 seconds, and every later request waits 600 seconds.
        presenter.startCountdown(countdownSeconds[countdownIndex]);
    }

    /**
     * Index into countdownSeconds of the last wait used; it lives as long as the activity, so
     * reopening the screen starts the sequence again.
     */
    private int countdownIndex = 0;

    private int[] countdownSeconds = new int[]{
            0,
            1 * 60,
            1 * 60,
            2 * 60,
            5 * 60,
            10 * 60
    };

    @Override
    public void showCountdownText(String text) {
        mTvGetCode.setText(text);
    }

    @Override
    public void onCountdownFinished() {
        // Undoes what onCodeSent changed: enables the button again and restores its label and
        // colour.
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.get_verification_code));
        mTvGetCode.setTextColor(getResources().getColor(R.color.bg_white));
    }

    @Override
    public void onResetSuccess(String successMsg) {
        ToastUtil.show(String.format(getString(R.string.success), getString(R.string.setting_pwd)));
        // Closes the screen once the success toast is shown.
        finish();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the presenter's view; the presenter's callbacks check that
        // view for null before they use it.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the shared floating view each time this screen becomes visible.
        FloatViewManager.getInstance().hide();
    }

    @OnClick({R.id.ivBack, R.id.tvGetCode, R.id.tvSubmit, R.id.ivEye, R.id.tvTel, R.id.tvCountry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetCode:
                sendVerificationCode();
                break;
            case R.id.ivEye:
                if (passwordHidden) {
                    passwordHidden = false;
                    ivEye.setImageResource(R.drawable.ic_eye_visible);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordHidden = true;
                    ivEye.setImageResource(R.drawable.ic_black_eye);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Keeps the caret at the end of the text after the input type changes.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            case R.id.tvSubmit:
                // Hides the soft keyboard before the password is checked and the reset is sent.
                ActivityCloser.hideSoftInput(this);
                submitPasswordReset();
                break;
            case R.id.tvTel:
                MetroNavigator.dialPhone(this, "02155550100");
                break;
            case R.id.tvCountry:
                MetroNavigator.openChooseCountry(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RESULT_OK result for request code 1000. The CountryItem's data is cast to
        // CountryRsp, and the label shows the English or the local country name with its code; for
        // example, code 44 is shown as "Name(+44)".
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            CountryRsp  countryRsp = (CountryRsp) ((CountryItem) data.getSerializableExtra("entity")).getData();
            this.selectedCountry =countryRsp;
            if (AppLanguageUtils.getCurrentLanguage().equals("en")){
                tvCountry.setText(selectedCountry.countryEn+"(+"+selectedCountry.code+")");
            }else {
                tvCountry.setText(selectedCountry.country+"(+"+selectedCountry.code+")");
            }

        }
    }

    public String getCountryCode(){
        // Returns null when no country is picked or the code is "86", so those requests carry no
        // area; any other picked code is passed on unchanged.
        if (selectedCountry!=null&&!selectedCountry.code.equals("86")){
            return selectedCountry.code;
        }else {
            return null;
        }

    }
}
