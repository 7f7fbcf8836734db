/*
 * Fills two bound TextViews in initData with the app name and a formatted version text taken from
 * AppInfoUtils.
 */
package com.app.shanghai.metro.ui.aboutinfo;

import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;

/**
 * 关于我们: the app's name and version. Opened from the Mine tab (openAboutInfo); it has no
 * presenter and asks the server for nothing.
 */
public class AboutInfoAct extends BaseActivity {

    /**
     * These fields are package-private because the generated binding assigns them directly.
     */
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_info;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.about_info));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // initData runs with the views already bound, since it dereferences them at once.
        tvAppName.setText(AppInfoUtils.getAppName(this));
        // app_version takes the version name as its single argument.
        tvVersion.setText(String.format(getString(R.string.app_version), AppInfoUtils.getVersionName(this)));
    }
}
