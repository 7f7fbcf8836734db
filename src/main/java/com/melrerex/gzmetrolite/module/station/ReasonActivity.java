/*
 * Shows a form where the user types a reason for a chosen station, then posts it to one of two
 * server endpoints whose URLs are read from CacheUtils. onCreate copies the trip values from the
 * launching Intent into fields and binds the views. The back button, the submit button and a
 * refresh poster each get a helper object built with this activity. The fields and submit methods
 * are package-private, so classes in this package can reach them. Both submit methods share
 * baseParams, keep their loading dialog in loadingDialog and hand the response to a callback, and
 * onDestroy dismisses that dialog.
 */
package com.melrerex.gzmetrolite.module.station;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.http.ApiClient;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.ColorUtils;
import com.melrerex.gzmetrolite.utils.DialogUtils;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写原因并提交：自助出站（forNpsTemp）提交完成行程，结果1001，发送失败时存为离线交易也返回1001；
 * 补账（forSuprecord）提交补账记录，成功结果1002。
 */
public class ReasonActivity extends AppCompatActivity {

    Context context;
    AlertDialog loadingDialog;

    boolean submitReasonMode;
    boolean submitRecordMode;

    String colorStr;
    String stationId;
    String enStationId;
    String stationCN;
    String orderType;
    String ticketTransSeq;
    String waterNo;

    View topBar;
    TextView stationView;
    EditText reasonEdit;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.gz_activity_reason);
        Intent intent = getIntent();
        // Each mode flag is false when its extra is missing, and the two are read independently of
        // each other.
        submitReasonMode = intent.getBooleanExtra("forNpsTemp", false);
        submitRecordMode = intent.getBooleanExtra("forSuprecord", false);
        // A string extra that is absent leaves its field null: a null stationCN is shown as empty
        // text, and a null enStationId goes into the request map as null.
        colorStr = intent.getStringExtra("colorStr");
        stationId = intent.getStringExtra("stationId");
        enStationId = intent.getStringExtra("enStationId");
        stationCN = intent.getStringExtra("stationCN");
        orderType = intent.getStringExtra("orderType");
        ticketTransSeq = intent.getStringExtra("ticketTransSeq");
        waterNo = intent.getStringExtra("waterNo");

        topBar = findViewById(R.id.gz_reason_top);
        stationView = findViewById(R.id.gz_reason_station);
        reasonEdit = findViewById(R.id.gz_reason_edit);
        submitButton = findViewById(R.id.gz_reason_submit);
        findViewById(R.id.gz_reason_back).setOnClickListener(new ReasonFinishClickListener(this));
        submitButton.setOnClickListener(new ReasonSubmitClickListener(this));
        // Runs right away, after every view field has been assigned, so the poster works with
        // bound views.
        new ReasonRefreshPoster(this).run();
    }

    void refreshViews() {
        stationView.setText(stationCN == null ? "" : stationCN);
        // An empty colorStr keeps the layout's own colors. A colorStr that cannot be parsed comes
        // back white from parseColor and tints both views white.
        if (!TextUtils.isEmpty(colorStr)) {
            int color = ColorUtils.parseColor(colorStr);
            topBar.setBackgroundColor(color);
            submitButton.setBackgroundColor(color);
            // Uses dark status-bar icons when the color is light; for example, white scores 255
            // and turns them on.
            StatusBarUtils.setLightStatusBar(this, StatusBarUtils.isLightColor(color));
        }
    }

    private Map<String, Object> baseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", GZQRLib.getAppUserId(this));
        params.put("partnerid", GZQRLib.getPartnerid());
        params.put("appid", GZQRLib.getAppid());
        params.put("stationCode", enStationId);
        // The reason is read when this method is called and sent as typed, empty text included.
        // stationCode carries enStationId, not stationId.
        params.put("reason", reasonEdit.getText().toString());
        return params;
    }

    /**
     * 自助出站：以所选车站完成当前行程
     */
    void submitReason() {
        Map<String, Object> params = baseParams();
        params.put("dealTime", MiscUtils.getCurrentTime());
        // Replaces loadingDialog on every submit, so onDestroy can only dismiss the most recent
        // dialog.
        loadingDialog = DialogUtils.showLoadingDialog(this, "正在提交", false);
        String url = CacheUtils.with(this).get(APIConfig.SDK_API_FINISH_TRIP);
        // The same params map goes to the callback, so the callback sees exactly what was sent.
        ApiClient.post3(this, url, params, new ReasonSubmitCallback(this, params));
    }

    /**
     * 补账：为交易流水补登所选车站
     */
    void submitRecord() {
        Map<String, Object> params = baseParams();
        // Adds orderType, waterNo and trade_no (from ticketTransSeq). Unlike submitReason, this
        // sends no dealTime and passes no params to its callback.
        params.put("orderType", orderType);
        params.put("waterNo", waterNo);
        params.put("trade_no", ticketTransSeq);
        loadingDialog = DialogUtils.showLoadingDialog(this, "正在提交", false);
        String url = CacheUtils.with(this).get(APIConfig.SDK_API_SUBMIT_RECORD);
        ApiClient.post3(this, url, params, new ReasonResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy stops a dialog that is still showing from
        // leaking its window when the activity goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
