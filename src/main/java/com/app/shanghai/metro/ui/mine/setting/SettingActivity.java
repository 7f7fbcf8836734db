/*
 * Runs the settings screen. It routes each menu click to a navigator screen, a confirmation
 * dialog, or an injected presenter for update checks and logout. initView and initData set which
 * rows are visible, and fill the version and cache labels and the arrival toggle from stored
 * preferences. The logout and upgrade-check results come back through the SettingView callbacks,
 * onLogoutSuccess and showUpgradeResult. A main-thread event handler refreshes the cache size
 * label after clearing.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import abc.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.android.security.upgrade.log.mainlink.MainLinkRecorder;
import com.alipay.mobile.android.security.upgrade.service.UpdateServices;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.DataCleanManager;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements SettingView {
    /**
     * The view fields are filled by SettingActivity_ViewBinding and are nulled again on unbind.
     */
    @BindView(R.id.modifyLayout)
    LinearLayout mModifyLayout;
    @BindView(R.id.tvClearCache)
    TextView mTvClearCache;
    @BindView(R.id.tvUpdateVersion)
    TextView mTvUpdateVersion;
    @BindView(R.id.tvLogonOut)
    TextView mTvLogonOut;
    @BindView(R.id.layPaySet)
    LinearLayout layPaySet;
    @BindView(R.id.layAccountManagement)
    LinearLayout layAccountManagement;
    @BindView(R.id.tgIsArrive)
    ToggleButton tgIsArrive;
    /**
     * Assigned only by SettingActivityMembersInjector. initInjector must have run before
     * setPresenter, or attachView is called on null.
     */
    SettingPresenter presenter;

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }


    @OnClick({R.id.layAccountManagement, R.id.tvModifyPwd, R.id.tvPushSetting, R.id.tvClearCache,
            R.id.tvSupportUs, R.id.tvUpdateVersion, R.id.tvLogonOut, R.id.tvPaySet, R.id.tvOtherPaySet, R.id.tvLanguage, R.id.tvInterfacedisplay})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.layAccountManagement:
                MetroNavigator.openAccountManagement(this);
                break;
            case R.id.tvModifyPwd://修改密码
                // Login gate: a logged-in user goes straight to the password screen. Otherwise a
                // dialog is shown whose confirm callback opens the login flow.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openModifyPwd(this);
                } else {
                    new MessageDialog(this, getString(R.string.notice), getString(R.string.un_login_notice),
                            true, this::gotoLoginForModifyPwd).show();
                }
                break;
            case R.id.tvPushSetting://推送设置
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openPushSetting(this);
                } else {
                    new MessageDialog(this, getString(R.string.notice), getString(R.string.un_login_notice),
                            true, this::gotoLoginForPushSetting).show();
                }

                break;
            case R.id.tvSupportUs://支持我们

                break;
            case R.id.tvClearCache://清除缓存
                // The cache is cleared only after the user confirms. The confirm callback runs
                // clearCache.
                new MessageDialog(SettingActivity.this, getString(R.string.notice), getString(R.string.clean_cache),
                        true,
                        this::clearCache).show();
                break;
            case R.id.tvUpdateVersion://检查更新
                presenter.checkUpdate();
                break;
            case R.id.tvLogonOut://退出登录
                // Logout also needs confirmation. Confirming runs logoutUser.
                new MessageDialog(SettingActivity.this, getString(R.string.notice), getString(R.string.user_login_out),
                        true,
                        this::logoutUser).show();
                break;
            case R.id.tvPaySet://支付方式
                MetroNavigator.openPaySet(this);
                break;
            case R.id.tvOtherPaySet://外地支付方式
                MetroNavigator.openPaySetOtherCity(this);
                break;
            case R.id.tvLanguage:
                MetroNavigator.openLanguage(this);
                break;
            case R.id.tvInterfacedisplay:
                MetroNavigator.openInterfaceDisplay(this);
                break;
        }
    }

    private void gotoLoginForModifyPwd() {
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    private void gotoLoginForPushSetting() {
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    private void clearCache() {
        // The cache size label is refreshed only in initData and onChangeImage, not here.
        DataCleanManager.cleanApplicationData(getApplicationContext(), "");
    }

    private void logoutUser() {
        // Resetting this flag means a later initView no longer reads "0" from it, so the
        // modify-password row is hidden.
        SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "");
        // When mNetStatus is false the server call is skipped, and the local logout in
        // onLogoutSuccess runs directly.
        if (mNetStatus) {
            presenter.logout();
        } else {
            onLogoutSuccess();
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.setting));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // The version label is the app_version format string filled with the installed version
        // name.
        mTvUpdateVersion.setText(String.format(getString(R.string.app_version), AppInfoUtils.getVersionName(this)));
        mTvClearCache.setText(DataCleanManager.getCacheSize(this.getApplicationContext()));
        // The arrival toggle defaults to on when the key has never been stored. Every change is
        // written back at once, so no separate save step exists.
        boolean isArrive = SharePreferenceUtils.getBoolean("tgIsArrive", true);
        tgIsArrive.setChecked(isArrive);
        tgIsArrive.setOnCheckedChangeListener((buttonView, isChecked) -> SharePreferenceUtils.putBoolean("tgIsArrive", isChecked));
    }

    /**
     * Delivered on the main thread, so the label can be updated directly. The shown text comes
     * from the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeImage(AppEvents.ImageChangeEvent2 event) {
        mTvClearCache.setText(DataCleanManager.getCacheSize(this.getApplicationContext()));
        ToastUtil.show(event.message);
    }

    @Override
    public void initView() {
        // A logged-in user sees the modify row only when isQuickLogin is exactly "0". For example,
        // a missing or empty value fails TextUtils.equals and hides it. When logged out,
        // mModifyLayout is left as the layout declares it.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            String prop = SharedPrefUtils.getSpInstance().getProp(this, "isQuickLogin");
            if (TextUtils.equals("0", prop)) {
                mModifyLayout.setVisibility(View.VISIBLE);
            } else {
                mModifyLayout.setVisibility(View.GONE);
            }
            mTvLogonOut.setVisibility(View.VISIBLE);
            layAccountManagement.setVisibility(View.VISIBLE);
        } else {
            mTvLogonOut.setVisibility(View.GONE);
            layPaySet.setVisibility(View.GONE);
            layAccountManagement.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLogoutSuccess() {
        // Clears local login state before broadcasting LoginEvent and closing the screen, so
        // listeners of the event already see the logged-out user.
        mTvLogonOut.setVisibility(View.GONE);
        AppUserInfoUitl.getInstance().loginOut();
        BuriedPointUtil.getInstance().appToken("fail", "手动退出");
        EventBus.getDefault().post(new AppEvents.LoginEvent(false, true));
        finish();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showUpgradeResult(final ClientUpgradeRes clientUpgradeRes) {
        // The update service is looked up by interface name. Any exception, including a failed
        // lookup or cast, is caught below and ignored, so in that case no dialog appears.
        try {
            UpdateServices updateService = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                    getExtServiceByInterface(UpdateServices.class.getName());
            // Returning true consumes every key event, including back, so the dialog can only be
            // closed through its buttons.
            DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> true;
            Bundle optionalParams = new Bundle();
            optionalParams.putString("upgrade_dialog_from_where", "upgrade_from_about_check");
            String memo = clientUpgradeRes.guideMemo;
            // A null or empty memo becomes "" so replaceAll cannot throw. The regex turns each
            // literal backslash-n pair into a real line break, so a memo reading a\nb is shown on
            // two lines.
            if (TextUtils.isEmpty(memo)) {
                memo = "";
            }
            //when receive the result of checkupdate, invoke the "alert" caution user.
            updateService.alert(SettingActivity.this, getResources().getDrawable(R.drawable.ic_app_logo),
                    getString(R.string.new_version_notify), memo.replaceAll("\\\\n", "\n"),
                    getString(R.string.receive_update),
                    (dialog, which) -> {
                        // Confirm starts the download with the URL and full MD5, passing the
                        // target version in extParams. It then caches the response for a retry and
                        // resets the update dialog state.
                        Bundle extParams = new Bundle();
                        extParams.putString("update_version", clientUpgradeRes.upgradeVersion);
                        //invoke update to download latest version.
                        updateService.update(clientUpgradeRes.downloadURL, clientUpgradeRes.fullMd5, false, extParams);
                        updateService.updateCacheJustForRetry(clientUpgradeRes);
                        updateService.reInitUpdateDialog();

                    }, getString(R.string.donot_update),
                    (dialog, which) -> {
                        // Declining dismisses the dialog and also resets the service's dialog
                        // state, just as the confirm path does.
                        dialog.dismiss();
                        updateService.reInitUpdateDialog();
                    }, keyListener, false, optionalParams);
            // update end timer
            MainLinkRecorder.getInstance().endLinkRecordPhase(
                    "CHECK_UPDATE", "checkUpdate_Bombox_Time");
            // Ends the CHECK_UPDATE timing phase started elsewhere and commits it. This is reached
            // only if alert returned without throwing.
            MainLinkRecorder.getInstance().commitLinkRecord("CHECK_UPDATE");

        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking under the name "setting" starts here and ends in onPause, so every resume
        // is paired with a pause.
        MobclickAgent.onPageStart("setting");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("setting");
        MobclickAgent.onPause(this);
    }

}
