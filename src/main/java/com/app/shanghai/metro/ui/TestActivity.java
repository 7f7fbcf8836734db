package com.app.shanghai.metro.ui;

import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.bluetooth.PeripheralActivity;
import com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128;
import com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouActivity;
import com.app.shanghai.metro.ui.test.TestRpcActivity;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

/**
 * Des: 测试入口. Shows the network status and opens the test screens and pages its entries name;
 * TestActivity_ViewBinding sends every entry to onViewClicked.
 */
public class TestActivity extends BaseActivity {

    /**
     * TestActivity_ViewBinding fills this by direct field assignment, so it must not be private.
     */
    TextView networkStatusTv;

    @Override
    public int getContentLayout() {
        return R.layout.activity_test;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        showNetworkStatus();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.l1_test_title));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void onNetChange() {
        showNetworkStatus();
    }

    private void showNetworkStatus() {
        switch (NetUtil.getNetWorkStatus(this)) {
            case NetUtil.NETWORK_MOBILE:
                networkStatusTv.setText("mobile");
                break;
            case NetUtil.NETWORK_WIFI:
                networkStatusTv.setText("wifi");
                break;
            default:
                networkStatusTv.setText("none");
                break;
        }
    }

    /**
     * Entries without a screen of their own here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLostAndFound:
                MetroNavigator.openLostFindMain(this);
                break;
            case R.id.tvHangzhou:
                invoke(this, HangzhouActivity.class);
                break;
            case R.id.tvQrCode:
                invoke(this, PeripheralActivity.class);
                break;
            case R.id.tvQrCode128:
                invoke(this, PeripheralActivity128.class);
                break;
            case R.id.tvYLTest:
                invoke(this, YLTestAct.class);
                break;
            case R.id.tvIndoor:
                MetroNavigator.openInDoor(this);
                break;
            case R.id.tvShareBike:
                MetroNavigator.openShareBikeTotal(this);
                break;
            case R.id.tvTinyApp:
                MetroNavigator.openAlipayMiniApp(this);
                break;
            case R.id.tvNingBo:
                MetroNavigator.openNingBo(this);
                break;
            case R.id.tvRpc:
                invoke(this, TestRpcActivity.class);
                break;
            case R.id.tvTotal:
                MetroNavigator.openCityTotal(this);
                break;
            case R.id.tvScan:
                MetroNavigator.openScanPage(this);
                break;
            case R.id.travelRecordUploadTv:
                invoke(this, RecordTestActivity.class);
                break;
            case R.id.tvZh:
                SharePreferenceUtils.putString("language", "zh");
                break;
            case R.id.tvEn:
                SharePreferenceUtils.putString("language", "en");
                break;
            case R.id.tvCrash:
                throw new RuntimeException("crash test");
            default:
                break;
        }
    }
}
