/*
 * Shows a prompt asking the user to rate the app. The commit button opens an app-market search for
 * this app's name, and the skip link opens the suggestion screen instead. No presenter or data
 * loading is involved; the overridden hooks only supply the title and the layout.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;

public class CommenActivity extends BaseActivity {
    @Override
    public BasePresenter setPresenter() {
        // The screen has no presenter, because both actions are handled directly in onClick.
        return null;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.to_comment));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btnCommit, R.id.tvSkip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCommit: {
                openAppMarket();
                break;
            }
            case R.id.tvSkip: {
                MetroNavigator.openSuggestionType(CommenActivity.this, "");
                break;
            }
        }
    }

    /**
     * 进入应用市场评论
     */
    public void openAppMarket() {
        try {

            // A market: URI is handled only if some store app on the device accepts it. If none
            // does, startActivity throws ActivityNotFoundException, which is caught below.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=" + AppInfoUtils.getAppName(this)));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Tells the user that no market app is installed, instead of letting the missing
            // handler crash the activity.
            showMsg("您的手机没有安装Android应用市场");
        }
    }


}
