/*
 * Lets the user choose an exit station and an exit time, then submits them with the MetroCore QR
 * code as a cloud BOM request through the injected presenter. initView wires up the date picker,
 * the station label and the commit button. initData asks the presenter for cached lines; they
 * arrive in showLines, which builds the station dialog. When a line has no stations, the dialog
 * asks the presenter to load them, and they come back through showStations. The chosen station
 * number lives in the tag of tvOutStation and the chosen time in outTime, and both are read only
 * at commit. A non-empty qrcodeData in the reply is parsed, recorded as a trip and closes the
 * screen.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import android.Manifest;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.inStation.InActivityPresenter;
import com.app.shanghai.metro.ui.bom.inStation.InActivityView;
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

import app.util.DateUtils;
import route.model.LineWithStations;
import route.model.StationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutActivity extends BaseActivity<InActivityPresenter> implements InActivityView {
    @BindView(R.id.tvInStation)
    TextView tvInStation;
    @BindView(R.id.tvInTime)
    TextView tvInTime;
    @BindView(R.id.tvOutStation)
    TextView tvOutStation;
    @BindView(R.id.tvOutTime)
    TextView tvOutTime;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Null until showLines runs. showStationDialog checks for this, but showStations assumes the
     * lines were already delivered.
     */
    SelectDialog stationDialog;
    Dialog dateDialog;
    /**
     * Filled by OutActivityMembersInjector. setPresenter attaches this view to it, so injection
     * has to happen before setPresenter is called.
     */
    OutPresenter presenter;
    /**
     * Exit time in yyyyMMddHHmmss form, or null until the user picks one in the date dialog.
     */
    private String outTime;
    /**
     * Passed as the last argument to MetroCore.parseQrcodeData when a travel record is built.
     */
    public static String systemCode = "systemsubw";

    /**
     * 出站时间选择结果
     */
    private void showOutTime(String time) {
        // An empty picker value leaves both outTime and the label unchanged, so the commit falls
        // back to the current time.
        if (!TextUtils.isEmpty(time)) {
            // The converted time is kept and sent with the request on commit.
            outTime = DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
            // The label shows the same instant down to the minute; the seconds are kept only in
            // outTime.
            tvOutTime.setText(DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm 出站"));
        }
    }

    /**
     * 出站站点选择
     */
    private void showStationDialog(View dialog) {
        // Tapping the station label before the lines have arrived does nothing.
        if (stationDialog != null) {
            stationDialog.show();
        }
    }

    /**
     * 时间选择
     */
    private void showDateDialog(View calendarDialog) {
        dateDialog.show();
    }

    private void setOutStation(StationItem station) {
        // The dialog passes null when no station can be resolved, for example while the chosen
        // line has no stations yet. The label and tag then keep their previous values.
        if (station == null) {
            return;
        }
        tvOutStation.setText(station.toString());
        // The commit sends this station number as stationCode, not the displayed text.
        tvOutStation.setTag(station.getStation().stNo);
    }

    @Override
    public void showAttentionDialog(String message) {
        new MessageDialog(this, getString(R.string.attention), message, false, null).show();
    }

    @Override
    public void showStations(String lineName, ArrayList<Station> stationlist) {
        stationDialog.filterStations(lineName, stationlist);
    }

    @Override
    public void handleCloudBomResult(CloudBomInfoRes result) {
        String uphone = AppUserInfoUitl.getInstance().getMobile();
        // Without a phone number the failure is only logged: no message is shown and the screen
        // stays open.
        if (uphone == null || TextUtils.isEmpty(uphone)) {
            LogUtil.e("OutActivity", "手机号异常，为空，云BOM补票要进站失败");
        } else {
           String phoneData_MD5 = MD5Util.encrypt(uphone);
            try {
                // A reply whose qrcodeData is null, empty or the literal text "null" is treated as
                // a failed submission.
                if (result.qrcodeData == null || result.qrcodeData.equals("") || result.qrcodeData.equals("null")) {
                    showMsg(getString(R.string.Failuretosubmitpleasegototheservicecenter));
                    LogUtil.e("OutActivity", "要进站补票失败,数据为空");
                    BuriedPointUtil.getInstance().cloudBomInStation("fail", BuriedPointUtil.ErrorCode.Error30020.getErrorCode());
                } else {
                    LogUtil.e("OutActivity", "要进站补票数据:" + result.qrcodeData);
                    // Pay type metropay maps to 1, wechatmetropay to 2 and unionmetropay to 3. Any
                    // other value keeps the default of 1.
                    int payChannel = 1;
                    if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
                        payChannel = 1;
                    } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
                        payChannel = 2;
                    } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
                        payChannel = 3;
                    }
                    HashMap map = MetroCore.parseQrcodeData(this,
                            result.qrcodeData, 2, presenter.getAccountKey(), payChannel, systemCode);
                    // The trip is recorded in app storage in any case; the station service is
                    // started only if storage write permission is held.
                    presenter.recordTravel(this, map, 2);
                    if (new com.tbruyelle.rxpermissions2.RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MetroNavigator.startStationService(this);
                    }
                    showMsg(getString(R.string.submitSuccess));
                    BuriedPointUtil.getInstance().cloudBomInStation("success", result.qrcodeData);
                    TimeCountBomUtil.inTime();
                    // Only a successful submission closes the screen; the failure paths leave it
                    // open so the user can try again.
                    finish();
                }
            } catch (Exception e) {
                showMsg(getString(R.string.Failuretosubmitpleasegototheservicecenter));
                LogUtil.e("OutActivity", "要进站补票异常" + e.getMessage());
                BuriedPointUtil.getInstance().cloudBomInStation("fail", BuriedPointUtil.ErrorCode.Error30020.getErrorCode());
            }
        }
    }

    @Override
    public void showLines(List<? extends LineWithStations> items) {
        // Each call replaces the station dialog with a new one built over the given lines, and a
        // pick goes to setOutStation.
        stationDialog = new SelectDialog(OutActivity.this,
                items,
                this::setOutStation) {
            @Override
            public void onLineWithoutStations(String lineNo) {
                // Requests the stations of a line the dialog has none for; they return through
                // showStations into this dialog.
                presenter.loadLineStations(lineNo);
            }
        };
    }

    @Override
    public InActivityPresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // The cached lines come back through showLines, which is what creates stationDialog.
        presenter.loadCachedLines();
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {

        // The picked value reaches showOutTime as a yyyy-MM-dd HH:mm:ss string.
        dateDialog = new DatePickDialog(this, "", this::showOutTime);
        tvOutStation.setOnClickListener(this::showStationDialog);
        tvOutTime.setOnClickListener(this::showDateDialog);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the label is blank or still shows the placeholder text, no exit station has
                // been picked yet.
                if (tvOutStation.getText().toString().trim().equals(getString(R.string.Pleasechoose)) || TextUtils.isEmpty(tvOutStation.getText().toString().trim())) {
                    new MessageDialog(OutActivity.this, getString(R.string.notice), getString(R.string.Pleaseselecttheoutboundstation), false, null).show();
                } else {
                    // Without a QR code from MetroCore, the tap does nothing and no message is
                    // shown.
                    if (!TextUtils.isEmpty(MetroCore.getQrcode()) && MetroCore.getQrcode().length() != 0) {
                        CloudBomInfoReq req = new CloudBomInfoReq();
                        req.stationCode = tvOutStation.getTag().toString();
                        req.qrcodeStr = MetroCore.getQrcode();
                        // Uses the time picked in the dialog, or the current time if none was picked.
                        req.updateTime = !TextUtils.isEmpty(outTime) ? outTime : DateUtils.getCurrentTime("yyyyMMddHHmmss");
                        req.updateType = "1";
                        Log.e("OutActivity", "stationCode: " + req.stationCode);
                        Log.e("OutActivity", "qrcodeStr: " + req.qrcodeStr);
                        Log.e("OutActivity", "updateTime: " + req.updateTime);
                        Log.e("OutActivity", "updateType: " + req.updateType);
                        // The reply arrives in handleCloudBomResult, or an error message arrives
                        // in onError.
                        presenter.submitCloudBom(req);
                    }
                }
            }
        });
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started under the same name.
        MobclickAgent.onPageEnd("cloudBomOutStation");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("cloudBomOutStation");
        MobclickAgent.onResume(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Unabletogetintothestation));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_out;
    }


}
