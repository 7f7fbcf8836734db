/*
 * Abstract base activity that adds the "app_id" extra (set to ADAPTER_APPID) and the
 * no-user-action flag to its intents. It does this both for the intent that starts it and for each
 * intent delivered later through onNewIntent.
 */
package com.alipay.mobile.verifyidentity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.app.ui.BaseActivity;

/**
 * Activity初始化时需要传递APP ID。
 */
public abstract class AdapterActivity extends BaseActivity {
    public static final String ADAPTER_APPID = "-20000666";

    /**
     * 为activity的intent添加APP ID及标志位
     */
    private void addAppIdToIntent(Intent activityIntent) {
        activityIntent.putExtra("app_id", ADAPTER_APPID);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is updated before super.onCreate, so the framework base class already sees
        // the extra.
        addAppIdToIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        addAppIdToIntent(newIntent);
        super.onNewIntent(newIntent);
    }
}
