/*
 * Screen for changing the login password. Each of the three fields (old, new, confirm) passes
 * typed text through StringUtils.filterInputPwd. An Rx stream enables submit only when the old
 * password is longer than 5 characters and both new fields are longer than 7. Submit checks that
 * new and confirm match and that the new one passes checkPwd, then calls the injected
 * ModifyPwdPresenter. The presenter reports back through onModifySuccess or onError. initInjector
 * must have filled modifyPwdPresenter before setPresenter runs, or attachView fails with
 * NullPointerException.
 */
package com.app.shanghai.metro.ui.mine.modify;

import abc.util.ActivityCloser;

import app.util.DensityUtil2;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdView {

    @BindView(R.id.et_oldPwd) EditText mEtOldPwd;
    @BindView(R.id.et_newPwd) EditText mEtNewPwd;
    @BindView(R.id.et_checkPwd) EditText mEtCheckPwd;
    @BindView(R.id.img_clearOldPwd) ImageView mImgClearOldPwd;
    @BindView(R.id.img_clearNewPwd) ImageView mImgClearNewPwd;
    @BindView(R.id.img_clearCheckPwd) ImageView mImgClearCheckPwd;
    @BindView(R.id.tvSubmit) Button mTvSubmit;

    /**
     * Set by ModifyPwdActivity_MembersInjector through initInjector, never assigned in this class.
     */
    public ModifyPwdPresenter modifyPwdPresenter;

    private void setSubmitEnabled(Boolean enabled) {
        mTvSubmit.setEnabled(enabled);
    }

    private void attemptModifyPwd() {
        // The match test runs first, so a mismatched pair shows check_pwd_error even when the new
        // password would also fail the format rule.
        if (!TextUtils.equals(mEtNewPwd.getText().toString(), mEtCheckPwd.getText().toString())) {
            showToast(getString(R.string.check_pwd_error));
        } else {
            String newPwd = mEtNewPwd.getText().toString();
            // The length check mirrors the submit gate (more than 7 characters); the password must
            // also pass checkPwd, otherwise passwordTips is shown and nothing is sent.
            if (StringUtils.checkPwd(newPwd) && newPwd.length() >= 8) {
                modifyPwdPresenter.modifyPwd(mEtOldPwd.getText().toString(),
                    mEtNewPwd.getText().toString());
            } else {
                showToast(getString(R.string.passwordTips));
            }
        }
    }

    @Override
    public void onModifySuccess() {
        // The success string is a format pattern filled with the modify_login_pwd label; the
        // screen closes after the toast.
        showToast(
            String.format(getString(R.string.success), getString(R.string.modify_login_pwd)));
        this.finish();
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        mEtOldPwd.addTextChangedListener(new EditTextWatcher(mImgClearOldPwd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When filtering drops characters, setText replaces the text and the caret moves
                // to the end. setText fires this watcher again, and the equality test ends that
                // repeat once the filtered text no longer changes.
                String pwd = mEtOldPwd.getText().toString();
                String filterInputPwd = StringUtils.filterInputPwd(pwd);
                if (!pwd.equals(filterInputPwd)) {
                    mEtOldPwd.setText(filterInputPwd);
                    mEtOldPwd.setSelection(filterInputPwd.length());
                }
            }
        });
        mEtNewPwd.addTextChangedListener(new EditTextWatcher(mImgClearNewPwd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = mEtNewPwd.getText().toString();
                String filterInputPwd = StringUtils.filterInputPwd(pwd);
                if (!pwd.equals(filterInputPwd)) {
                    mEtNewPwd.setText(filterInputPwd);
                    mEtNewPwd.setSelection(filterInputPwd.length());
                }
            }
        });
        mEtCheckPwd.addTextChangedListener(new EditTextWatcher(mImgClearCheckPwd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = mEtCheckPwd.getText().toString();
                String filterInputPwd = StringUtils.filterInputPwd(pwd);
                if (!pwd.equals(filterInputPwd)) {
                    mEtCheckPwd.setText(filterInputPwd);
                    mEtCheckPwd.setSelection(filterInputPwd.length());
                }
            }
        });
        // combineLatest emits only after each field has emitted once. textChangeEvents emits the
        // current text on subscribe, so submit starts disabled while the fields are empty.
        // Example: old "abcdef" (6 > 5) and new "abcdefgh" (8 > 7) with confirm "abcdefg" (7)
        // gives false.
        Observable.combineLatest(RxTextView.textChangeEvents(mEtOldPwd).map(event -> {
            return event.text().toString().length() > 5;
        }), RxTextView.textChangeEvents(mEtNewPwd).map(event -> {
            return event.text().toString().length() > 7;
        }), RxTextView.textChangeEvents(mEtCheckPwd).map(event -> {
            return event.text().toString().length() > 7;
        }), (oldEvent, newEvent, confirmEvent) -> {
            return oldEvent && newEvent && confirmEvent;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(enable -> {
            setSubmitEnabled(enable);
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({ R.id.img_clearOldPwd, R.id.img_clearNewPwd, R.id.img_clearCheckPwd, R.id.tvSubmit })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clearOldPwd:
                mEtOldPwd.setText("");
                break;
            case R.id.img_clearNewPwd:
                mEtNewPwd.setText("");
                break;
            case R.id.img_clearCheckPwd:
                mEtCheckPwd.setText("");
                break;
            case R.id.tvSubmit:
                // The keyboard is hidden before validation, on every submit tap.
                ActivityCloser.hideSoftInput(this);
                attemptModifyPwd();
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.modify_login_pwd));
        setActivityRight(getString(R.string.frgetpassword1), R.color.bg_theme, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetroNavigator.openForgotPwd(ModifyPwdActivity.this);
            }
        });
        // In English the title gets a 38dp left margin, is capped at 6 ems and is cut with an
        // ellipsis at the end.
        if (StringUtils.equals("en", AppLanguageUtils.getCurrentLanguage())) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mTvCenterTitle.getLayoutParams();
            param.leftMargin = DensityUtil2.dp2px(this, 38.0F);
            mTvCenterTitle.setLayoutParams(param);
            mTvCenterTitle.setMaxEms(6);
            mTvCenterTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned, so the presenter has a view by
        // the time the base class receives it.
        modifyPwdPresenter.attachView(this);
        return modifyPwdPresenter;
    }
}
