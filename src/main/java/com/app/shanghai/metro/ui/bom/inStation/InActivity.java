/*
 * Lets the user report the station they entered and the entry time, then submits both as a cloud
 * BOM request and handles the QR data that comes back. Lines arrive from the presenter through
 * showLines into a SelectDialog. A line picked without stations asks the presenter for them, and
 * showStations feeds them back into the same dialog. The chosen station's stNo is kept as the
 * station view's tag and the picked time in inTime, and commit reads both. A successful answer is
 * parsed by MetroCore, saved as a trip record and closes the screen; failures only show messages.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import android.Manifest;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.widget.SelectDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountBomUtil;
import com.app.shanghai.metro.widget.DatePickDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.shmetro.library.MetroCore;
import com.umeng.analytics.MobclickAgent;
import route.model.LineWithStations;
import route.model.StationItem;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InActivity extends BaseActivity<InActivityPresenter> implements InActivityView {

    /**
     * Passed unchanged as the last argument of MetroCore.parseQrcodeData in handleCloudBomResult.
     */
    public static String subwaySystemCode = "systemsubw";

    @BindView(R.id.tvInStation)
    TextView tvInStation;
    @BindView(R.id.tvInTime)
    TextView tvInTime;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    /**
     * Package-visible so InActivityMembersInjector can assign it; stays null until initInjector
     * has run.
     */
    InActivityPresenterImpl presenter;

    Dialog dateDialog;
    /**
     * Built in showLines and rebuilt each time lines are shown again; null until the first line
     * list arrives.
     */
    SelectDialog selectDialog;
    /**
     * Entry time as yyyyMMddHHmmss text, set by showInTime; stays null when the user never picks a
     * time, and commit then uses the current time.
     */
    private String inTime;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Unabletogetoutofthestation));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_in;
    }

    @Override
    public void initData() {
        // Starts the chain that ends in showLines, or in onError or showMsg when loading the lines
        // fails.
        presenter.loadCachedLines();
    }

    @Override
    public InActivityPresenter setPresenter() {
        // Needs presenter to be injected already by initInjector; if it is not, this line throws a
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        // Fills the presenter field through InActivityMembersInjector.
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // The picked time is shown on screen and sent with the request on commit.
        dateDialog = new DatePickDialog(this, "", (time) -> {
            showInTime(time);
        });
        tvInStation.setOnClickListener(view -> onInStationClick(view));
        tvInTime.setOnClickListener(view -> onInTimeClick(view));
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit is blocked while the station text is empty or still shows the placeholder
                // prompt.
                if (tvInStation.getText().toString().trim().equals(getString(R.string.Pleasechoose)) || TextUtils.isEmpty(tvInStation.getText().toString().trim())) {
                    new MessageDialog(InActivity.this, getString(R.string.notice), getString(R.string.Pleaseselectthestationsite), false, null).show();
                    return;
                }

                // Without a QR code string the click does nothing, and no message is shown.
                String qrcode = MetroCore.getQrcode();
                if(!TextUtils.isEmpty(qrcode) && qrcode.length() != 0){
                    CloudBomInfoReq cloudBomInfoReq  = new CloudBomInfoReq();
                    // The tag holds the stNo that showSelectedStation stores together with the
                    // station text.
                    cloudBomInfoReq.stationCode = tvInStation.getTag().toString();
                    cloudBomInfoReq.qrcodeStr = MetroCore.getQrcode();
                    // Uses the time picked in the dialog, or the current time if none was picked.
                    cloudBomInfoReq.updateTime = !TextUtils.isEmpty(inTime) ? inTime : DateUtils.getCurrentTime("yyyyMMddHHmmss");
                    cloudBomInfoReq.updateType = "2";
                    Log.e("InActivity", "stationCode: " + cloudBomInfoReq.stationCode);
                    Log.e("InActivity", "qrcodeStr: " +  cloudBomInfoReq.qrcodeStr);
                    Log.e("InActivity", "updateTime: " +  cloudBomInfoReq.updateTime);
                    Log.e("InActivity", "updateType: " +  cloudBomInfoReq.updateType);
                    // The presenter hides loading and calls handleCloudBomResult only when errCode
                    // is 9999.
                    presenter.submitCloudBom(cloudBomInfoReq);
                }
            }
        });
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLines(List<? extends LineWithStations> lines) {
        // Each call replaces the previous dialog, so stations already filtered into the old dialog
        // are lost.
        selectDialog = new SelectDialog(this, lines, (station) -> {
            showSelectedStation(station);
        }) {
            @Override
            public void onLineWithoutStations(String lineNo) {
                presenter.loadLineStations(lineNo);
            }
        };
    }

    @Override
    public void showStations(String lineNo, ArrayList<Station> stations) {
        // Reached after a request from the dialog's onLineWithoutStations, so selectDialog is
        // already set here.
        selectDialog.filterStations(lineNo, stations);

    }

    @Override
    public void handleCloudBomResult(CloudBomInfoRes res) {

        String mobile = AppUserInfoUitl.getInstance().getMobile();
        // An empty mobile stops here: the presenter has already hidden loading, and the user sees
        // no message.
        if (TextUtils.isEmpty(mobile)) {
            LogUtil.e("InActivity", "手机号异常，为空，云BOM补票要出站失败");
            return;
        }
        MD5Util.encrypt(mobile);
        try {
            // The literal text "null" counts as missing data, the same as null or an empty string.
            if (res.qrcodeData != null && !res.qrcodeData.equals("") && !res.qrcodeData.equals("null")) {
                LogUtil.e("InActivity", "要出站补票数据:" + res.qrcodeData);

                // Payment channel: 1 metropay (default), 2 wechatmetropay, 3 unionmetropay
                int payType = 1;


                // A pay type that is missing or not one of the three names keeps the default of 1.
                if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
                    payType = 1;
                } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
                    payType = 2;
                } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
                    payType = 3;
                }

                // Any exception from here to finish() goes to the catch below, which shows the
                // same message and event as empty data.
                HashMap<String, String> outGetInfo = MetroCore.parseQrcodeData(InActivity.this, res.qrcodeData, 1, presenter.getAccountKey(), payType, subwaySystemCode);
                final com.tbruyelle.rxpermissions2.RxPermissions permissionChecker = new com.tbruyelle.rxpermissions2.RxPermissions(InActivity.this);
                // The trip is stored in app storage in any case; the station service is started
                // only with storage permission.
                presenter.recordTravel(InActivity.this, outGetInfo, 1);
                if (permissionChecker.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MetroNavigator.startStationService(InActivity.this);
                }

                showMsg(getString(R.string.submitSuccess));
                TimeCountBomUtil.outTime();
                BuriedPointUtil.getInstance().CloudBomeOutStation("success", res.qrcodeData);
                // Success is the only path that closes the screen; every failure leaves it open so
                // the user can try again.
                finish();
            } else {
                showMsg(getString(R.string.Failuretosubmitpleasegototheservicecenter));
                LogUtil.e("InActivity", "要出站补票失败,数据为空");
                BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
            }
        } catch (Exception ex) {
            showMsg(getString(R.string.Failuretosubmitpleasegototheservicecenter));
            LogUtil.e("InActivity", "要出站补票异常" + ex.getMessage());
            BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
        }
    }

    @Override
    public void showAttentionDialog(String message) {
        new MessageDialog(this, getString(R.string.attention), message, false, null).show();
    }

    private void onInStationClick(View v) {
        // selectDialog is null until showLines runs, so a tap before the lines load is ignored.
        if (selectDialog != null) {
            selectDialog.show();
        }
    }

    private void onInTimeClick(View v) {
        // dateDialog is created in initView, which has to run before this listener is set.
        dateDialog.show();
    }

    private void showInTime(String time) {
        // An empty value from the dialog leaves both inTime and the shown text unchanged.
        if (!TextUtils.isEmpty(time)) {
            // The converted time is kept and sent with the request on commit.
            inTime = DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
            // This format is only for display; commit sends the inTime value set above, never this
            // text.
            String showTime = DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm 进站");
            tvInTime.setText(showTime);
        }
    }

    private void showSelectedStation(StationItem station) {
        // A null station reloads the lines, which rebuilds selectDialog through showLines.
        if (station != null) {
            tvInStation.setText(station.toString());
            tvInStation.setTag(station.getStation().stNo);
        } else {
            presenter.loadCachedLines();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name has to match the one ended in onPause so Umeng can pair the start and end
        // calls.
        MobclickAgent.onPageStart("cloudBomInStation");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("cloudBomInStation");
        MobclickAgent.onPause(this);
    }
}
