/*
 * Guide screen with a single start button; tapping it records that the guide has been seen and
 * replaces this screen with MainActivity.
 */
package com.app.shanghai.metro.ui.lead;

import android.content.Intent;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

/**
 * First-run guide, opened instead of the main screen while "isFirstLead" is 0. Starting the app
 * from here sets the flag, so the guide is shown once.
 */
public class LeadActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_lead;
    }

    /**
     * Nothing to inject, since the guide has no injected fields.
     */
    @Override
    public void initInjector() {
    }

    @Override
    public void initView() {
        findViewById(R.id.btnLeadStart).setOnClickListener(v -> enterMain());
    }

    @Override
    public void initData() {
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter, because the guide loads no data.
        return null;
    }

    private void enterMain() {
        // The flag is written before the main screen starts, so the guide does not come back even
        // if the app is left from there.
        SharePreferenceUtils.putInt("isFirstLead", 1);
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the guide off the back stack, so Back from the main screen does not return
        // to it.
        finish();
    }
}
