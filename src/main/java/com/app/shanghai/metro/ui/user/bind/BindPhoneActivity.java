/*
 * The user types a phone, asks for an SMS code and submits, while the presenter does the requests
 * and calls back here. A sent code disables the get-code button and starts a 60-second countdown
 * that writes its text on the button and enables it again at the end. A bind answered with
 * loginResultCode "1" saves the token and loads the profile, which is stored before the screen
 * closes. The country picker's result sets the area code sent with both requests, with "86" or no
 * choice sent as null.
 */
package com.app.shanghai.metro.ui.user.bind;

import abc.util.ActivityCloser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.ui.user.country.CountryItem;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号: finishes a quick login whose third-party account has no phone yet. Opened by
 * openBindPhone with a bundle holding KEY (the login key of that quick login) and TYPE (its login
 * source), or by openBindPhoneWithString with the login key alone.
 */
public class BindPhoneActivity extends BaseActivity implements BindPhoneView {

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
     * Set by BindPhoneActivity_MembersInjector before setPresenter runs.
     */
    BindPhonePresenter presenter;

    /**
     * Both are handed unchanged to bindPhone; loginSource stays null when no bundle came with the
     * intent.
     */
    private String loginKey;
    private String loginSource;

    /**
     * Null until a country is picked; getCountryCode treats null the same as code "86".
     */
    private CountryRsp selectedCountry;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.bind_phone));
    }

    @Override
    public void initView() {
        // RxBinding emits each field's current text on subscription and combineLatest then emits
        // on every change to either, so the button state is set at once. Submit is enabled when
        // the phone is not empty and the code has at least four characters: a code "123" gives
        // false, "1234" true.
        Observable.combineLatest(
                RxTextView.textChangeEvents(mEtPhone).map(it -> !TextUtils.isEmpty(it.text().toString())),
                RxTextView.textChangeEvents(mEtCode).map(it -> it.text().toString().length() > 3),
                (phone, code) -> phone && code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> mTvSubmit.setEnabled(enabled));
    }

    @Override
    public void initData() {
        // KEY and TYPE are the ones AliPayLoginActivity puts in the bundle; without a bundle only
        // the login key exists.
        Bundle bundle = MetroNavigator.getBundleExtra2(this);
        if (bundle != null) {
            loginKey = bundle.getString("KEY");
            loginSource = bundle.getString("TYPE");
        } else {
            loginKey = MetroNavigator.getStringExtra2(this);
        }
    }

    @OnClick({R.id.tvCountry, R.id.tvGetCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCountry:
                MetroNavigator.openChooseCountry(this);
                break;
            case R.id.tvGetCode:
                // The phone is trimmed before the empty check and before sending, so a phone of
                // only spaces shows phone_error instead of asking for a code.
                if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    presenter.sendSmsCode(getCountryCode(), mEtPhone.getText().toString().trim());
                } else {
                    showToast(R.string.phone_error);
                }
                break;
            case R.id.tvSubmit:
                // No field check is made here; submit can only be tapped once initView's rule has
                // enabled it.
                ActivityCloser.hideSoftInput(this);
                presenter.bindPhone(getCountryCode(), mEtPhone.getText().toString().trim(),
                        mEtCode.getText().toString().trim(), loginKey, loginSource);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeSent() {
        // Disabled first so the code cannot be asked for again while the countdown runs;
        // onCountdownFinished enables it.
        mTvGetCode.setEnabled(false);
        showToast(String.format(getString(R.string.success), getString(R.string.get_verification_code)));
        // 60 gives the texts "60S" down to "0S", one per second, then onCountdownFinished.
        presenter.startCountdown(60);
    }

    @Override
    public void showCountdownText(String countdownText) {
        mTvGetCode.setText(countdownText);
    }

    @Override
    public void onCountdownFinished() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.get_verification_code));
    }

    /**
     * loginResultCode "1" is a login: the token is kept, the session marked quick ("1") and the
     * user info asked for. Anything else leaves the user logged out.
     */
    @Override
    public void onBindResult(QuickLoginBindRes bindRes) {
        if (TextUtils.equals("1", bindRes.loginResultCode)) {
            AppUserInfoUitl.getInstance().saveAuthToken(bindRes.authToken);
            SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "1");
            presenter.loadUserInfo();
        } else {
            // Reached with errCode "9999" but a loginResultCode other than "1"; loading is already
            // hidden.
            showMsg(getString(R.string.authorization_failed));
        }
    }

    @Override
    public void onUserInfoResult(GetUserInfoRes userInfo) {
        // setRefresh(false) and the saved profile come before LoginStatusEvent(true), so the
        // stored user is in place when the event goes out; the presenter posts LoginEvent(true)
        // after this returns.
        AppUserInfoUitl.getInstance().setRefresh(false);
        AppUserInfoUitl.getInstance().saveUserInfo(userInfo);
        showToast(getString(R.string.loginSuccess));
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
            // The picker returns a CountryItem under "entity" whose data is a CountryRsp; the
            // label takes the name in the app language with the code, as "<name>(+<code>)".
            selectedCountry = (CountryRsp) ((CountryItem) data.getSerializableExtra("entity")).getData();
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
        // A picked code "852" returns "852"; a picked "86" or no pick returns null.
        if (selectedCountry != null && !selectedCountry.code.equals("86")) {
            return selectedCountry.code;
        }
        return null;
    }
}
