/*
 * Shows a web map of shared bikes inside the flShareBikeContent frame, using the same H5 page
 * setup as ShareBikeActivity. Dagger fills presenter in initInjector, and setPresenter attaches
 * this screen to it. initData asks the presenter for the map address, which comes back through
 * showShareBikeMap and is loaded into the page. The web client hides loading whenever a page
 * finishes, back presses walk the web history first, and onDestroy destroys the web view and exits
 * the page.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;

/**
 * Shared-bike map (home shortcut 0004): a web page showing the bikes around the user. The address
 * of the map page comes from the server; a link the map opens (a bike operator's page) is shown in
 * ShareBikeActivity.
 */
public class ShareBikeTotalActivity extends BaseActivity<ShareBikeTotalPresenter> implements ShareBikeTotalView {

    @BindView(R.id.flShareBikeContent)
    FrameLayout flShareBikeContent;

    /**
     * Must stay non-private because ShareBikeTotalActivity_MembersInjector writes it directly.
     */
    ShareBikeTotalPresenter presenter;

    private H5Page webPage;

    @Override
    public int getContentLayout() {
        return R.layout.activity_share_bike;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public ShareBikeTotalPresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.share_bike_title));
    }

    @Override
    public void initView() {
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
                // Overridden links open a new screen through MetroNavigator instead of loading
                // here, so the map page is not replaced in this web view.
                MetroNavigator.openShareBike(ShareBikeTotalActivity.this, url);
            }
        }));
        // No title listener is passed, unlike ShareBikeActivity.
        webPage.getWebView().setWebChromeClient(new ShareBikeWebChromeClient(null));
        flShareBikeContent.addView(webPage.getContentView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        presenter.loadShareBikeMap();
    }

    @Override
    public void showShareBikeMap(String url) {
        // The presenter calls this only with a non-empty address, after an errCode of "9999".
        webPage.getWebView().loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the web view; the activity closes only
        // when there is none to go back to.
        if (webPage != null && webPage.getWebView().canGoBack()) {
            webPage.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webPage != null) {
            webPage.getWebView().destroy();
            webPage.exitPage();
            webPage = null;
        }
        super.onDestroy();
    }
}
