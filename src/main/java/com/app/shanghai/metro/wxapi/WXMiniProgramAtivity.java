/*
 * Opens a WeChat mini program from a launching URI: initView reads its userName and path query
 * parameters, passes them to WechatMiniUtil.callWxMiNiProgram, then finishes. The other
 * BaseActivity hooks are empty, with no layout (0) and no presenter (null).
 */
package com.app.shanghai.metro.wxapi;

import android.net.Uri;

import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.WechatMiniUtil;

/**
 * 微信打开小程序 入口
 */
public class WXMiniProgramAtivity extends BaseActivity {

    @Override
    public void setActionBar() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            WechatMiniUtil.callWxMiNiProgram(this, uri.getQueryParameter("userName"), uri.getQueryParameter("path"));
        }
        // Finishing happens whether or not a URI was present, so this activity never stays on
        // screen.
        finish();
    }

    @Override
    public void initData() {

    }
}
