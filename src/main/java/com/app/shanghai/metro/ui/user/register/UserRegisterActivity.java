/*
 * Register screen: the user picks a country, requests an SMS code, types a password and submits,
 * while UserRegisterPresenter does the server work and calls back through UserRegisterView. Dagger
 * fills presenter in initInjector, and setPresenter attaches this view to it. onCodeSent starts a
 * countdown that keeps the code button disabled until onCountdownFinished. The country choice
 * returns through onActivityResult into selectedCountry, and getCountryCode turns that into the
 * area code sent with every request.
 */
package com.app.shanghai.metro.ui.user.register;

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

import com.app.shanghai.metro.AppEvents;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册: a phone number with its SMS code and a password make the account. The login screen below
 * then logs in with them (RegisterSuccessEvent) and this screen closes.
 */
public class UserRegisterActivity extends BaseActivity implements UserRegisterView {

    /**
     * The bound fields are filled by UserRegisterActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    /**
     * Set by UserRegisterActivity_MembersInjector before setPresenter runs.
     */
    UserRegisterPresenter presenter;

    /**
     * True while the password field is masked; toggled by the eye icon.
     */
    private boolean passwordHidden = true;

    /**
     * Null until a country is picked; getCountryCode treats null the same as code "86".
     */
    private CountryRsp selectedCountry;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initInjector() {
        // setPresenter dereferences presenter, so it relies on this injection having run first.
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching this activity as the view is what lets presenter callbacks reach it; the
        // presenter is then returned to the base class.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.register));
    }

    @Override
    public void initView() {
        // Characters filterInputPwd rejects are stripped as they are typed.
        mEtPassword.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = mEtPassword.getText().toString();
                String filtered = StringUtils.filterInputPwd(input);
                // Only a changed string is written back; setText fires this watcher again, and
                // that second pass finds nothing to strip, which ends the loop.
                if (!input.equals(filtered)) {
                    mEtPassword.setText(filtered);
                    // setText leaves the cursor at the start, so it is put back at the end.
                    mEtPassword.setSelection(filtered.length());
                }
            }
        });
        // Submit is enabled only with a phone, a code of at least 4 characters and a password of
        // at least 8.
        Observable.combineLatest(
                RxTextView.textChangeEvents(mEtPhone).map(it -> !TextUtils.isEmpty(it.text().toString())),
                RxTextView.textChangeEvents(mEtCode).map(it -> it.text().toString().length() > 3),
                RxTextView.textChangeEvents(mEtPassword).map(it -> it.text().toString().length() > 7),
                (phone, code, password) -> phone && code && password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> mTvSubmit.setEnabled(enabled));
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tvCountry, R.id.tvGetCode, R.id.ivEye, R.id.tvSubmit})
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
            case R.id.ivEye:
                if (passwordHidden) {
                    passwordHidden = false;
                    ivEye.setImageResource(R.drawable.ic_eye_visible);
                    // Plain TYPE_CLASS_TEXT shows the characters; the hidden state adds
                    // TYPE_TEXT_VARIATION_PASSWORD.
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordHidden = true;
                    ivEye.setImageResource(R.drawable.ic_black_eye);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Keeps the cursor at the end of the text after the input type changes, in both
                // states.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            case R.id.tvSubmit:
                // The keyboard is closed whether or not submitRegister passes its check.
                ActivityCloser.hideSoftInput(this);
                submitRegister();
                break;
            default:
                break;
        }
    }

    private void submitRegister() {
        String password = mEtPassword.getText().toString();
        // The password rules are checked here as well, since the button state can lag the text.
        if (!StringUtils.checkPwd(password) || password.length() < 8) {
            showToast(getString(R.string.passwordTips));
            return;
        }
        // Phone and code are trimmed, but the password is sent exactly as typed, the same value
        // onRegisterSuccess later hands on for login.
        presenter.register(getCountryCode(), mEtPhone.getText().toString().trim(),
                mEtCode.getText().toString().trim(), password);
    }

    @Override
    public void onCodeSent() {
        // The button stays disabled until onCountdownFinished, while startCountdown(60) relabels
        // it each second from "60S" down to "0S".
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
     * Hands phone and password to the login screen, which logs in with them.
     */
    @Override
    public void onRegisterSuccess() {
        showToast(getString(R.string.register_success));
        AppEvents.RegisterSuccessEvent event = new AppEvents.RegisterSuccessEvent();
        // Recomputed from selectedCountry, so the login uses the same area code the account was
        // registered with.
        event.countryCode = getCountryCode();
        event.userName = mEtPhone.getText().toString().trim();
        // Left untrimmed, matching what submitRegister sent.
        event.password = mEtPassword.getText().toString();
        EventBus.getDefault().post(event);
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
            // example, countryEn "United Kingdom" with code "44" shows "United Kingdom(+44)" in
            // English.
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
