/*
 * Shows a single station entry-or-exit result screen built from the Intent extras stationName,
 * time and inOrOut. The inOrOut value picks entry or exit wording, shows or hides the tip, and
 * sets the button label. The screen has no presenter, and tapping tvKnow closes it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.StringUtils;

public class GuangZhouOutSuccessActivity extends BaseActivity {

    /**
     * Filled from the Intent extras in initData.
     */
    private String stationName, outTime,inOrOut;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.riding));
    }


    @Override
    public void initInjector() {

    }

    @Override
    public void initData() {
        stationName = getIntent().getStringExtra("stationName");
        outTime = getIntent().getStringExtra("time");
        inOrOut = getIntent().getStringExtra("inOrOut");

        // "02" or "04" selects entry wording, shows the tip and labels the button with i_know. Any
        // other value selects exit wording, hides the tip and labels the button with finish. For
        // example, "04" with station "X" shows "进站成功-X".
        if(StringUtils.equals("02",inOrOut)||StringUtils.equals("04",inOrOut)){
            tvOutName.setText("进站成功-"+stationName);
            tvTips.setVisibility(View.VISIBLE);
            tvTime.setText("进站时间："+outTime);
            tvKnow.setText(getString(R.string.i_know));
        }else{
            tvOutName.setText("出站成功-"+stationName);
            tvTips.setVisibility(View.GONE);
            tvTime.setText("出站时间："+outTime);
            tvKnow.setText(getString(R.string.finish));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onNetChange() {
        super.onNetChange();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_out_gz_success;
    }

    /**
     * Returns null because this screen makes no data calls and has no presenter.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The generated ButterKnife binding assigns these views. initData writes to them, so binding
     * has to happen before initData runs.
     */
    @BindView(R.id.tvOutName)
    TextView tvOutName;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvKnow)
    TextView tvKnow;
    /**
     * In both entry and exit states the button only closes the screen.
     */
    @OnClick({R.id.tvKnow})
    void onClick(View view) {
        finish();
    }
}
