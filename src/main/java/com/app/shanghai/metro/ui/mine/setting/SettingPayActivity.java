/*
 * Runs a payment-method management screen with two entries: local payment setup and the other-city
 * payment setup, both opened through MetroNavigator. It implements SettingView and takes the same
 * injected presenter as SettingActivity. Its logout and event callbacks are empty, while
 * showUpgradeResult shows the same upgrade dialog flow. Analytics reuse the "setting" page name.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPayActivity extends BaseActivity implements SettingView {
    @BindView(R.id.layPaySet)
    LinearLayout layPaySet;
    /**
     * Injected by the data-service component in initInjector. It must be set before setPresenter,
     * or attachView is called on null.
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

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_pay;
    }

    @Override
    public void initView() {

    }


    /**
     * Subscribed to the same cache-change event as SettingActivity, but it takes no action here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeImage(AppEvents.ImageChangeEvent2 event) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String msg) {

    }

    @OnClick({R.id.tvPaySet, R.id.tvOtherPaySet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPaySet://支付方式
                MetroNavigator.openPaySet(this);
                break;
            case R.id.tvOtherPaySet://外地支付方式
                MetroNavigator.openPaySetOtherCity(this);
                break;
        }
    }

    @Override
    public void setActionBar() {
        // The title is a literal string, not a resource, so it does not follow the string
        // resources used for other titles.
        setActivityTitle("支付方式管理");
    }

    /**
     * Logout callback with no effect, because this screen offers no logout action.
     */
    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void showUpgradeResult(final ClientUpgradeRes clientUpgradeRes) {
        try {
            // The update service is looked up by interface name. Any exception during the lookup
            // or the alert is swallowed below, and no dialog is shown.
            UpdateServices updateService = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                    getExtServiceByInterface(UpdateServices.class.getName());
            // Consuming every key, including back, leaves the two buttons as the only way out of
            // the dialog.
            DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> true;
            Bundle optionalParams = new Bundle();
            optionalParams.putString("upgrade_dialog_from_where", "upgrade_from_about_check");
            String memo = clientUpgradeRes.guideMemo;
            // A null or empty memo becomes "" before replaceAll. Literal backslash-n pairs in the
            // memo then become real line breaks.
            if (TextUtils.isEmpty(memo)) {
                memo = "";
            }
            //when receive the result of checkupdate, invoke the "alert" caution user.
            updateService.alert(SettingPayActivity.this, getResources().getDrawable(R.drawable.ic_app_logo),
                    getString(R.string.new_version_notify), memo.replaceAll("\\\\n", "\n"),
                    getString(R.string.receive_update),
                    (dialog, which) -> {
                        // Confirm passes the target version, then starts the download, caches the
                        // response for a retry, and resets the dialog state, as SettingActivity
                        // does.
                        Bundle extParams = new Bundle();
                        extParams.putString("update_version", clientUpgradeRes.upgradeVersion);
                        //invoke update to download latest version.
                        updateService.update(clientUpgradeRes.downloadURL, clientUpgradeRes.fullMd5, false, extParams);
                        updateService.updateCacheJustForRetry(clientUpgradeRes);
                        updateService.reInitUpdateDialog();

                    }, getString(R.string.donot_update),
                    (dialog, which) -> {
                        // Declining dismisses the dialog and resets the service's dialog state.
                        dialog.dismiss();
                        updateService.reInitUpdateDialog();
                    }, keyListener, false, optionalParams);
            // update end timer
            MainLinkRecorder.getInstance().endLinkRecordPhase(
                    "CHECK_UPDATE", "checkUpdate_Bombox_Time");
            // Commits the CHECK_UPDATE timing record, but only after alert returned without
            // throwing.
            MainLinkRecorder.getInstance().commitLinkRecord("CHECK_UPDATE");

        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as SettingActivity, so analytics counts both screens under
        // "setting".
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
