/*
 * Code-login screen built like the register screen: a country picker, an SMS code with a 60-second
 * countdown, and a submit that calls loginWithCode on VerificationLoginPresenter. Success comes
 * back through onLoginResult, which saves the token and asks for the user info. onUserInfoResult
 * then stores the profile, posts LoginStatusEvent and closes. selectedCountry feeds getCountryCode
 * for both the code request and the login.
 */
package com.app.shanghai.metro.ui.user.verification;

import abc.util.ActivityCloser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.ui.user.country.CountryItem;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录: a registered phone logs in with the SMS code sent to it. Like the password login it
 * ends with the user info, and the login screen below closes itself once logged in.
 */
public class VerificationLoginActivity extends BaseActivity implements VerificationLoginView {

    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    /**
     * Set by VerificationLoginActivity_MembersInjector before setPresenter runs.
     */
    VerificationLoginPresenter presenter;

    /**
     * Null until a country is picked; getCountryCode treats null the same as code "86".
     */
    private CountryRsp selectedCountry;

    @Override
    public int getContentLayout() {
        return R.layout.activity_verification_login;
    }

    @Override
    public void initInjector() {
        // setPresenter dereferences presenter, so it relies on this injection having run first.
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching this activity is what lets the presenter's callbacks reach it.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.verification_login));
    }

    @Override
    public void initView() {
        // Login is enabled only with a phone and a code of at least 4 characters.
        Observable.combineLatest(
                RxTextView.textChangeEvents(mEtPhone).map(it -> !TextUtils.isEmpty(it.text().toString())),
                RxTextView.textChangeEvents(mEtCode).map(it -> it.text().toString().length() > 3),
                (phone, code) -> phone && code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> mTvSubmit.setEnabled(enabled));
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tvCountry, R.id.tvGetCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCountry:
                // The choice comes back in onActivityResult.
                MetroNavigator.openChooseCountry(this);
                break;
            case R.id.tvGetCode:
                // The phone is trimmed before the empty check, so spaces alone count as empty and
                // show phone_error.
                if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    presenter.sendSmsCode(getCountryCode(), mEtPhone.getText().toString().trim());
                } else {
                    showToast(R.string.phone_error);
                }
                break;
            case R.id.tvSubmit:
                ActivityCloser.hideSoftInput(this);
                // Phone and code are trimmed and sent with the same country code used when the
                // code was requested; only the button state guards this call.
                presenter.loginWithCode(getCountryCode(), mEtPhone.getText().toString().trim(),
                        mEtCode.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeSent() {
        // The button stays disabled until onCountdownFinished, while the countdown relabels it
        // each second.
        mTvGetCode.setEnabled(false);
        // success is a format string whose placeholder takes the get_verification_code text.
        showToast(String.format(getString(R.string.success), getString(R.string.get_verification_code)));
        presenter.startCountdown(60);
    }

    @Override
    public void showCountdownText(String countdownText) {
        mTvGetCode.setText(countdownText);
    }

    @Override
    public void onCountdownFinished() {
        mTvGetCode.setEnabled(true);
        // Restores the original label that the last tick replaced.
        mTvGetCode.setText(getString(R.string.get_verification_code));
    }

    /**
     * Not a quick login ("0"), so the settings still offer the password change. The token is saved
     * before the user info is asked for with it.
     */
    @Override
    public void onLoginResult(LoginRes loginRes) {
        SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "0");
        AppUserInfoUitl.getInstance().saveAuthToken(loginRes.authToken);
        presenter.loadUserInfo();
    }

    @Override
    public void onUserInfoResult(GetUserInfoRes userInfo) {
        AppUserInfoUitl.getInstance().setRefresh(false);
        // The profile is stored before the event is posted, so receivers already find it saved.
        AppUserInfoUitl.getInstance().saveUserInfo(userInfo);
        showToast(getString(R.string.loginSuccess));
        // Posted before finish, so receivers hear of the login while this screen is still open.
        EventBus.getDefault().post(new AppEvents.LoginStatusEvent(true));
        finish();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code openChooseCountry uses.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The picker returns a CountryItem under "entity" whose data is the CountryRsp; for
            // example, country code "44" shows as "<name>(+44)".
            selectedCountry = (CountryRsp) ((CountryItem) data.getSerializableExtra("entity")).getData();
            // Only "en" uses countryEn; every other language uses country.
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                tvCountry.setText(selectedCountry.countryEn + "(+" + selectedCountry.code + ")");
            } else {
                tvCountry.setText(selectedCountry.country + "(+" + selectedCountry.code + ")");
            }
        }
    }

    /**
     * Code "86" and no choice are both sent as null.
     */
    public String getCountryCode() {
        // Any other picked code, such as "852", is returned unchanged.
        if (selectedCountry != null && !selectedCountry.code.equals("86")) {
            return selectedCountry.code;
        }
        return null;
    }
}
