/*
 * Runs the login screen: password login, Alipay, WeChat and UnionPay quick login, and country
 * selection, each handed to the injected UserLoginPresenter, with results coming back through the
 * UserLoginView callbacks. Password and quick-login successes both end in
 * presenter.loadUserInfo(), whose answer in onUserInfoResult stores the profile, posts
 * LoginStatusEvent and finishes the activity. A quick login with result code "2" opens the
 * bind-phone page instead. For WeChat, it first launches a mini program and stores the response
 * and request, which onWeChatResult reads later. The static instance field exposes the live
 * activity between initData and onDestroy.
 */
package com.app.shanghai.metro.ui.user.login;

import abc.util.ActivityBinder;
import abc.util.ActivityCloser;

import app.util.ImageLoader2;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.ui.user.country.CountryItem;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mpaas.mas.adapter.api.MPDiagnose;
import com.mpaas.mas.adapter.api.MPLogger;
import com.out.UPAuthStart;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserLoginActivity extends BaseActivity implements UserLoginView {
    @Override
    public void initData() {
        // Publishes this activity through the static field; onDestroy sets it back to null.
        instance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_login_new;
    }

    @Override
    public BasePresenter setPresenter() {
        // Relies on initInjector having filled presenter before this runs. The view is attached
        // before the presenter is returned.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Null before initData and after onDestroy.
     */
    public static UserLoginActivity instance;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.login));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginSuccessEvent event) {
        // Treated like a password login: isQuickLogin becomes "0" and the profile is fetched,
        // which finishes the screen in onUserInfoResult.
        SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "0");
        presenter.loadUserInfo();
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * Assigned by UserLoginActivity_MembersInjector, which is why it is package-private rather
     * than private.
     */
    UserLoginPresenter presenter;

    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etPassWord)
    EditText mEtPassWord;

    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.tvWxLogin)
    ImageView tvWxLogin;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.ivLoginBg)
    ImageView ivLoginBg;

    private void setLoginButtonEnabled(Boolean enabled) {
        mTvLogin.setEnabled(enabled);
    }

    /**
     * 查询用户信息
     */
    @Override
    public void onUserInfoResult(GetUserInfoRes userInfo) {
        // The refresh flag is cleared and the profile saved before LoginStatusEvent is posted, so
        // the stored user is already in place when the event goes out.
        AppUserInfoUitl.getInstance().setRefresh(false);
        AppUserInfoUitl.getInstance().saveUserInfo(userInfo);
        showToast(getString(R.string.loginSuccess));
        EventBus.getDefault().post(new AppEvents.LoginStatusEvent(true));
        MPLogger.setUserId(AppUserInfoUitl.getInstance().getMobile());
        MPLogger.reportUserLogin(AppUserInfoUitl.getInstance().getMobile());
        // TextUtils.isEmpty covers both null and "", so the diagnose channel starts only for a
        // profile with a mobile number.
        if(!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())){
            MPDiagnose.initSyncChannel(this);
        }
        finish();
    }

    @Override
    public void requestDeliveryToken() {
        // Answers the presenter's request with the delivery token already held in AppUserInfoUitl.
        presenter.quickLoginWithAlipay(AppUserInfoUitl.getInstance().getDeliveryToken());
    }

    @Override
    public void openHelpPage(String url) {
        MetroNavigator.openH5WithLoginCheck(this, "", url);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * 密码登录
     */
    @Override
    public void onLoginResult(LoginRes loginRes) {
        // isQuickLogin "0" marks a password session. The auth token is saved first, then the
        // profile is requested.
        SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "0");
        AppUserInfoUitl.getInstance().saveAuthToken(loginRes.authToken);
        presenter.loadUserInfo();
    }

    /**
     * Set only by the WeChat branch of a code "2" quick login and read by onWeChatResult; both
     * stay null until that branch runs.
     */
    private QuickLoginRes quickLoginRes;
    private QuickLoginReq quickLoginReq;

    @Override
    public void onQuickLoginResult(QuickLoginRes quickLoginRes, QuickLoginReq quickLoginReq) {

        // Code "1" saves the token, sets isQuickLogin to "1" and loads the profile. Code "2" goes
        // to phone binding. Any other code does nothing here.
        if (TextUtils.equals("1", quickLoginRes.loginResultCode)) {
            AppUserInfoUitl.getInstance().saveAuthToken(quickLoginRes.authToken);
            SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "1");
            presenter.loadUserInfo();
        } else if (TextUtils.equals("2", quickLoginRes.loginResultCode)) {
            Bundle bundle = new Bundle();
            // The bind-phone KEY depends on the source: Alipay and UnionPay send the response's
            // loginKey, and Weibo sends the request's weiboUid. Example: source "alipay" with
            // loginKey "k1" opens bind phone with KEY "k1" and TYPE "alipay".
            if ("alipay".equals(quickLoginReq.loginSource)) {
                bundle.putString("KEY", quickLoginRes.loginKey);
            } else if ("weibo".equals(quickLoginReq.loginSource)) {
                bundle.putString("KEY", quickLoginReq.weiboUid);
            } else if ("wechat".equals(quickLoginReq.loginSource)) {
                // WeChat stores the response and request and returns early, before the bind-phone
                // page. onWeChatResult opens that page later, when an event of type 1 arrives.
                this.quickLoginRes = quickLoginRes;
                this.quickLoginReq = quickLoginReq;
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = quickLoginRes.userName;
                req.path = quickLoginRes.authUrl;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi.sendReq(req);
                return;
            } else if ("unionPay".equals(quickLoginReq.loginSource)) {
                bundle.putString("KEY", quickLoginRes.loginKey);
            }
            // A source matching none of the branches still opens bind phone, with TYPE set but no
            // KEY.
            bundle.putString("TYPE", quickLoginReq.loginSource);
            MetroNavigator.openBindPhone(this, bundle);
        }
    }

    @Override
    public void onLoginFailed(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    @OnClick({R.id.imgBack, R.id.tvLogin, R.id.tvRegister, R.id.tvCodeLogin,
            R.id.tvForgetPwd, R.id.tvAliPayLogin, R.id.tvWxLogin, R.id.tvWeiboLogin, R.id.tvUnPayLogin, R.id.ivEye
            , R.id.tvCountry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCountry:
                MetroNavigator.openChooseCountry(this);
                break;
            case R.id.ivEye:
                // When passwordVisible is true, a click shows plain text, sets the visible-eye
                // icon and clears the flag. Otherwise it restores the password variation and sets
                // the flag again.
                if (passwordVisible) {
                    passwordVisible = false;
                    ivEye.setImageResource(R.drawable.ic_login_eye_visible);
                    mEtPassWord.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordVisible = true;
                    ivEye.setImageResource(R.drawable.ic_login_eye);
                    mEtPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                mEtPassWord.setSelection(mEtPassWord.getText().length());
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.tvLogin:
                // Hides the keyboard, then sends the country code (null for none or "86"), the
                // trimmed user name and the trimmed password.
                ActivityCloser.hideSoftInput(this);
                String password = mEtPassWord.getText().toString().trim();
                presenter.loginWithPassword(getCountryCode(), mEtUserName.getText().toString().trim(), password);
                break;
            case R.id.tvRegister:
                MetroNavigator.openUserRegister(this);
                break;
            case R.id.tvCodeLogin:
                MetroNavigator.openVerificationLogin(this);
                break;
            case R.id.tvForgetPwd:
                MetroNavigator.openForgotPwd(this);
                break;
            case R.id.tvAliPayLogin:
                presenter.authAlipay(this);
                break;
            case R.id.tvWeiboLogin:
                break;
            case R.id.tvUnPayLogin:
                // The UnionPay result is delivered to onActivityResult, where status "00" starts
                // the quick login with the authcode.
                UPAuthStart.LaunchUPActivity(this, AppConstants.UNION_PAY_APP_ID, upapiUser);
                break;
            case R.id.tvWxLogin:
                // With WeChat installed, a SendAuth request with scope snsapi_userinfo is sent
                // through wxApi. Nothing is handled here; onWeChatResult turns an event's code
                // into a quick login.
                boolean isInstallWeChat = presenter.isWeChatInstalled(this);
                if (isInstallWeChat) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    wxApi.sendReq(req);
                } else {
                    showMsg(getString(R.string.PleaseinstallWeChatfirst));
                }
                break;
        }
    }

    public String getCountryCode() {
        // Example: a picked country with code "44" yields "44". Code "86", or no pick at all,
        // yields null.
        return country != null && !country.code.equals("86") ? country.code : null;
    }

    /**
     * User value passed to the UnionPay authorization launch.
     */
    private String upapiUser = "upapi_user";

    /**
     * Starts true, so the first eye click switches the field to plain text.
     */
    private boolean passwordVisible = true;

    @Override
    public void initView() {
        ActivityBinder.setStatusBarColor(this, R.color.transparent);
        ImageLoader2.load(this, ivLoginBg, R.drawable.ic_login_bg);
        try {
            // wxApi is used by the WeChat button and by the WeChat quick-login branch. A creation
            // failure is only printed, and wxApi stays null.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Strips characters that StringUtils.filterInputPwd rejects as soon as they are typed or
        // pasted.
        mEtPassWord.addTextChangedListener(new EditTextWatcher(ivEye) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String etString = mEtPassWord.getText().toString();
                String filterString = StringUtils.filterInputPwd(etString);
                // setText re-enters this listener, so the field is rewritten only when filtering
                // changed it. This keeps an already filtered value from being set again.
                if (!etString.equals(filterString)) {
                    mEtPassWord.setText(filterString);
                    mEtPassWord.setSelection(filterString.length());
                }
            }
        });

        // combineLatest emits only after both fields have emitted. RxTextView sends each field's
        // current text on subscribe, so the button state is set right away. Example: user name
        // "abc" and an empty password give true && false, so the button is disabled.
        Observable.combineLatest(
                RxTextView.textChangeEvents(mEtUserName).map(textViewTextChangeEvent -> !TextUtils.isEmpty(textViewTextChangeEvent.text().toString())),
                RxTextView.textChangeEvents(mEtPassWord).map(textViewTextChangeEvent -> !TextUtils.isEmpty(textViewTextChangeEvent.text().toString())),

                (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> setLoginButtonEnabled(aBoolean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is first offered to the UnionPay parser; only a non-null map is
        // examined.
        HashMap<String, String> H5PayResultSet = UPAuthStart.UPAuthActivityResult(data);
        if (H5PayResultSet != null) {
            String status_code = H5PayResultSet.get("status_code");
            switch (status_code) {
                // status_code 为 00 时用 authcode 快捷登录
                case "00":
                    String authcode = H5PayResultSet.get("authcode");
                    SimpleDateFormat simp = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    String cashierTime = simp.format(new Date());
                    presenter.quickLoginWithUnionPay(authcode);
                    break;
                case "02":
                    String errormsg = H5PayResultSet.get("errormsg");
                    String errorcode = H5PayResultSet.get("errorcode");
                    break;
                default:
                    break;
            }

        }

        // 选择国家返回
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Request code 1000 with RESULT_OK carries the chosen CountryItem under "entity", and
            // its data becomes the CountryRsp read by getCountryCode. The label uses countryEn
            // when the app language is "en"; for example countryEn "X" with code "44" shows
            // "X(+44)".
            CountryItem countryItem = (CountryItem) data.getSerializableExtra("entity");
            country = (CountryRsp) countryItem.getData();
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                tvCountry.setText(country.countryEn + "(+" + country.code + ")");
            } else {
                tvCountry.setText(country.country + "(+" + country.code + ")");
            }
        }

    }

    /**
     * Null until a country is picked.
     */
    private CountryRsp country;

    private IWXAPI wxApi;

    public void onWeChatResult(AppEvents.WeChatLoginEvent event) {
        // A non-empty code starts a WeChat quick login. The type check below is separate, so one
        // event can trigger both.
        if (event != null && !TextUtils.isEmpty(event.code)) {
            presenter.quickLoginWithWechat(event.code);
        }

        // Type 1 reuses the response and request stored by the WeChat branch of onQuickLoginResult
        // to open bind phone.
        if (event != null && event.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY", quickLoginRes.loginKey);
            bundle.putString("TYPE", quickLoginReq.loginSource);
            MetroNavigator.openBindPhone(this, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the floating view each time the screen starts.
        FloatViewManager.getInstance().refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen whenever it resumes with a user already logged in.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it no longer points at this destroyed activity.
        instance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(AppEvents.RegisterSuccessEvent event) {
        //注册成功后调用登录
        presenter.loginWithPassword(event.countryCode, event.userName, event.password);
    }
}
