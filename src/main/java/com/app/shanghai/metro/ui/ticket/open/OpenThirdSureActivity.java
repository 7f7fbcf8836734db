/*
 * Shows a city agreement, either a web page loaded from the given address or fixed text, and
 * requires the box to be ticked before confirming. On confirm it posts a city PayAuthEvent and
 * closes with RESULT_OK. The extra is read once in initData and is not used again after the
 * agreement view is built.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms opening riding in another city. The navigator gives either the city code or the address
 * of the city's agreement page, which is then shown. On confirm a PayAuthEvent of type 4 (city
 * selection) goes out; ThridOpenRidingActivity, the one receiver that checks the source, acts on it
 * by its simple name, and the city open pages act on any.
 */
public class OpenThirdSureActivity extends BaseActivity {

    /**
     * Event type meaning city selection; the channel types 1 to 3 come from OpenSureActivity.
     */
    static final int TYPE_CITY = 4;

    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.cbContract)
    CheckBox cbContract;
    @BindView(R.id.webOpenSure)
    FrameLayout webOpenSure;

    /**
     * Either an agreement address or a city code; only the prefix check below tells them apart.
     */
    private String data;

    @Override
    public int getContentLayout() {
        return R.layout.activity_third_open_sure;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initView() {
        tvSure.setText(getString(R.string.confirmation_of_authorization));
        cbContract.setText(getString(R.string.open_sure_read_agreement));
    }

    @Override
    public void initData() {
        data = MetroNavigator.getStringExtra2(this);
        if (!TextUtils.isEmpty(data) && (data.startsWith("http://") || data.startsWith("https://"))) {
            WebView webView = new WebView(this);
            // Added with MATCH_PARENT in both directions so the page fills the frame.
            webOpenSure.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.loadUrl(data);
        } else {
            TextView agreement = new TextView(this);
            agreement.setText(getString(R.string.open_sure_agreement_third));
            webOpenSure.addView(agreement);
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Openingpaymentauthorization));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick(R.id.tvSure)
    void onClick(View view) {
        if (!cbContract.isChecked()) {
            showMsg(getString(R.string.open_sure_check_agreement));
            return;
        }
        PayAuthEvent event = new PayAuthEvent();
        event.type = TYPE_CITY;
        // The source is always ThridOpenRidingActivity's name, whichever screen started this one.
        event.source = ThridOpenRidingActivity.class.getSimpleName();
        EventBus.getDefault().post(event);
        setResult(RESULT_OK);
        finish();
    }
}
