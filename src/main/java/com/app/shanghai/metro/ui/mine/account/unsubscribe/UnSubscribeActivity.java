/*
 * First screen of account cancellation. A notice dialog opens when data is initialised, a web view
 * loads a fixed rules page, and the next button moves on to identity-card verification. The button
 * and web view fields are filled by UnSubscribeActivity_ViewBinding.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.widget.MessageDialog;

public class UnSubscribeActivity extends BaseActivity {

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void initData() {
        // The notice has a single confirm button labelled from the i_know string.
        new MessageDialog(this, getString(R.string.notice), getString(R.string.unentip0), false, null).showDialog().setSureValue(getString(R.string.i_know));
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The page address is fixed, and nothing from the user or the intent is added to it.
        webview.loadUrl("https://rules-site.example/publish/active-rule/index.html");

    }

    @Override
    public void setActionBar() {
        // The title comes from the unsubscribe string resource.
        setActivityTitle(getString(R.string.unsubscribe));
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    public BasePresenter setPresenter() {
        // There is no presenter because this screen makes no data calls of its own.
        return null;
    }

    @OnClick({R.id.btnNext})
    void onClick(View view) {
        // Every click on the only bound button lands here, so the view is not inspected.
        MetroNavigator.openIdentityCard(this, 2);
    }

}
