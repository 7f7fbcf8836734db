/*
 * Shows a city's pay-service agreement in an H5 page embedded in webOpenSure. It returns RESULT_OK
 * when the user confirms with the agreement box checked. initView builds the H5 page through
 * initWebView. initData then reads the city code from the string extra and loads that city's fixed
 * agreement address. initData loads only if h5Page already exists, so if setup threw before the
 * page was created, the view stays blank.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.sharebike.ShareBikeWebClient;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThirdCityCommonOpenSureActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_third_open_sure;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        setActivityTitle(getString(R.string.Openingpaymentauthorization));
        tvSure.setText(getString(R.string.confirmation_of_authorization));
        initWebView();
    }

    @Override
    public void initData() {
        // A code with no branch below, such as CityCodeHf or CityCodeBj, leaves the web view
        // blank, while confirming still works because onClick never reads cityCode.
        cityCode = MetroNavigator.getStringExtra2(this);
        if (h5Page != null) {
            // Each branch compares against the code's string form and loads one fixed agreement
            // address. Only the first match loads.
            if (StringUtils.equals(cityCode, "" + CityCode.CityCodeWz.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/576/index.html");
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeXm.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/575/index.html");
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeSz.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/574/index.html");
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeQd.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/577/index.html");
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeWx.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/572/index.html");
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeCz.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/571/index.html");
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeCq.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/631/index.html");
            }else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeTj.getCityCode())) {
                h5Page.getWebView().loadUrl("https://protocol.example/user.html");
            }else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeWh.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/1004/index.html");
            }else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHHHT.getCityCode())) {
                h5Page.getWebView().loadUrl("https://agreement.example/rules/1067/index.html");
            }

        }
    }

    @OnClick({R.id.tvContract, R.id.tvSure})
    void onClick(View view) {
        // Tapping the contract text does not count as consent; confirm returns RESULT_OK only when
        // the checkbox is checked.
        switch (view.getId()) {
            case R.id.tvContract:
                break;
            case R.id.tvSure:
                if (mCbContract.isChecked()) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // h5Page is null when initWebView threw before createPage. The catch absorbs that
        // NullPointerException and any error from destroy, so teardown goes on.
        try {
            h5Page.getWebView().destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter backs this page, so none is attached.
        return null;
    }

    /**
     * The title is set in initView.
     */
    @Override
    public void setActionBar() {
    }

    @BindView(R.id.cbContract)
    CheckBox mCbContract;

    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Registered with the page's plugin manager in initWebView; this class adds nothing to it.
     */
    private List<H5Plugin> plugins = new ArrayList<H5Plugin>();

    @BindView(R.id.webOpenSure)
    FrameLayout webOpenSure;
    /**
     * Created in initWebView, and null if setup failed before createPage returned.
     */
    private H5Page h5Page;
    /**
     * Filled in initData from the string extra.
     */
    String cityCode;

    public void initWebView() {
        try {
            // Display options for the H5 page, handed to createPage inside an H5Bundle.
            Bundle params = new Bundle();
            params.putBoolean("showTitleBar", true);
            params.putBoolean("showToolBar", true);
            params.putBoolean("showLoading", false);
            params.putBoolean("pullRefresh", true);
            params.putBoolean("showOptionMenu", false);
            params.putBoolean("canPullDown", true);
            params.putBoolean("readTitle", true);
            params.putString("backBehavior", "back");
            H5Bundle bundle = new H5Bundle();
            bundle.setParams(params);
            H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
            // The provider appends the marker with no separator, so a default agent X becomes
            // Xapp/metro. It is set on the service's provider manager before createPage is called.
            h5Service.getProviderManager().setProvider(H5UaProvider.class.getName(), new H5UaProvider() {
                @Override
                public String getUa(String defua) {
                    defua += "app/metro";
                    return defua;
                }
            });
            // From here on h5Page is non-null. A failure in a later step still leaves a page that
            // initData will load into, even if it was never added to webOpenSure.
            h5Page = h5Service.createPage(this, bundle);

            h5Page.getPluginManager().register(plugins);
            // -1 is MATCH_PARENT, so the web content fills webOpenSure in both directions.
            LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(- 1, - 1);
            webOpenSure.addView(h5Page.getContentView(), webViewParams);
            // The client hides the loading indicator when a page finishes. It passes overridden
            // addresses to MetroNavigator.openH5WithLoginCheck with an empty title.
            ShareBikeWebClient webViewClient = new ShareBikeWebClient(new ShareBikeWebClient.PageLoadListener() {
                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onUrlOverride(String url) {
                    MetroNavigator.openH5WithLoginCheck(ThirdCityCommonOpenSureActivity.this, "", url);
                }
            });

            h5Page.getWebView().setWebViewClient(webViewClient);

            // DOM storage, database and app cache are turned on for scripts on the agreement page.
            APWebSettings settings = h5Page.getWebView().getSettings();
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
        } catch (Exception e) {

        }
    }
}
