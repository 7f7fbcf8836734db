/*
 * setActionBar reads the HtmlBean extra and sets the title. initData later loads the bean's
 * content into the web view, so the bean must be read before initData runs. A missing bean or a
 * missing field gives an empty title or an empty page.
 */
package com.app.shanghai.metro.ui.h5page;

import android.webkit.WebView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;

/**
 * Shows a piece of rich text (a banner's or a notice's HTML content) under its title, as
 * MetroNavigator.openHtml hands them over in an HtmlBean.
 */
public class HtmlAct extends BaseActivity {

    /**
     * Package-private so that HtmlAct_ViewBinding can assign it.
     */
    @BindView(R.id.webHtml)
    WebView webHtml;

    private HtmlBean htmlBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_html;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter, because the screen needs no data beyond the extra.
        return null;
    }

    @Override
    public void setActionBar() {
        htmlBean = MetroNavigator.getParcelableExtra3(this);
        setActivityTitle(htmlBean == null || htmlBean.getTitleName() == null ? "" : htmlBean.getTitleName());
    }

    @Override
    public void initView() {
        webHtml.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void initData() {
        String content = htmlBean == null || htmlBean.getTinyContent() == null ? "" : htmlBean.getTinyContent();
        // With a null base URL, relative links and images in the content have nothing to resolve
        // against. The content is read as UTF-8 HTML.
        webHtml.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
