/*
 * Hosts an H5 container page in the flShareBikeContent frame and loads the address passed in the
 * launching intent. initView reads that address and creates the page through H5Service. It
 * installs a web client that hides loading when a page finishes and reloads overridden links in
 * the same web view, plus a chrome client that copies page titles to the screen title. initData
 * loads the stored address, and back presses walk the web history before leaving.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

/**
 * A bike operator's web page, opened from the shared-bike map (MetroNavigator.openShareBike with
 * the page address). Links stay in this page, and the page's title becomes the screen's.
 */
public class ShareBikeActivity extends BaseActivity {

    @BindView(R.id.flShareBikeContent)
    FrameLayout flShareBikeContent;

    private H5Page webPage;
    private String pageUrl;

    @Override
    public int getContentLayout() {
        return R.layout.activity_share_bike;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        // Returning null runs this screen without a presenter; all content comes from the web
        // page.
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.share_bike_title));
    }

    @Override
    public void initView() {
        // initData loads this address only when it is non-empty, so an empty or null extra leaves
        // the web view without a page.
        pageUrl = MetroNavigator.getStringExtra2(this);
        H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
        H5Bundle h5Bundle = new H5Bundle();
        h5Bundle.setParams(new Bundle());
        webPage = h5Service.createPage(this, h5Bundle);
        webPage.getWebView().setWebViewClient(new ShareBikeWebClient(new ShareBikeWebClient.PageLoadListener() {
            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onUrlOverride(String url) {
                webPage.getWebView().loadUrl(url);
            }
        }));
        webPage.getWebView().setWebChromeClient(new ShareBikeWebChromeClient(title -> {
            // Empty titles and ones starting with "http", such as an address used as a title, are
            // skipped. The share_bike_title set in setActionBar stays until a usable title
            // arrives.
            if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                setActivityTitle(title);
            }
        }));
        flShareBikeContent.addView(webPage.getContentView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(pageUrl)) {
            webPage.getWebView().loadUrl(pageUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (webPage != null && webPage.getWebView().canGoBack()) {
            webPage.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before exitPage, and clearing webPage keeps onBackPressed from
        // reaching the destroyed web view.
        if (webPage != null) {
            webPage.getWebView().destroy();
            webPage.exitPage();
            webPage = null;
        }
        super.onDestroy();
    }
}
