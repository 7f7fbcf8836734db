/*
 * Screen for the self-service ticket update, whose BomPresenter is injected into bomPresenter and
 * must be present before setPresenter attaches this view. The in button confirms, then checks the
 * stored upload model and the gate time in the current QR bytes. If the gate time is recent, it
 * sends a CloudBomInfoReq through the presenter; otherwise it opens OutActivity. The presenter
 * answers through handleCloudBomResult, which parses the returned QR data, saves a travel record
 * when storage permission is held and closes the screen. CloudBomEvent messages enable, disable
 * and relabel the two buttons with a countdown.
 */
package com.app.shanghai.metro.ui.bom;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.CloudBomEvent;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.input.TravelFlowUploadModel;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.ui.bluetooth.MetroQrCodeOperator;
import com.app.shanghai.metro.ui.bom.inStation.InActivity;
import com.app.shanghai.metro.ui.bom.outStation.OutActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountBomUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.shmetro.library.MetroCore;
import com.umeng.analytics.MobclickAgent;

import app.util.DateUtils;
import abc.travel.DayTickGuard;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BomActivity extends BaseActivity<BomBasePresenter> implements BomView {

    /**
     * Package-private so BomActivity_MembersInjector can assign it; it stays null until
     * initInjector has run.
     */
    BomPresenter bomPresenter;
    @BindView(R.id.vIn)
    TextView vIn;
    @BindView(R.id.vOut)
    TextView vOut;
    @BindView(R.id.webBom)
    WebView webBom;

    private View errorView;
    /**
     * Passed as the last argument of MetroCore.parseQrcodeData. It is a public static, so any
     * assignment elsewhere changes what later parses receive.
     */
    public static String systemCode = "systemsubw";

    private String ruleUrl = "https://activity-rules.example/publish/rule/index.html";

    /**
     * Attaching this activity here is what lets the presenter's callbacks reach
     * handleCloudBomResult, showMsg and the loading calls.
     */
    @Override
    public BomBasePresenter setPresenter() {
        bomPresenter.attachView(BomActivity.this);
        return bomPresenter;
    }

    /**
     * 弹框提示
     */
    @Override
    public void showAttentionDialog(String msg) {
        new MessageDialog(BomActivity.this, getString(R.string.attention), msg, false, null).show();
    }

    /**
     * 处理BOM请求返回
     */
    @Override
    public void handleCloudBomResult(CloudBomInfoRes data) {
        // With no mobile number the result is only logged, and the user sees no message.
        String mobile = AppUserInfoUitl.getInstance().getMobile();
        if (TextUtils.isEmpty(mobile)) {
            LogUtil.e("BomActivity", "手机号异常，为空，云BOM补票进站失败");
        } else {
            MD5Util.encrypt(mobile);

            try {
                // Data counts as present only if it is non-null, non-empty and not the literal
                // text "null".
                if (data.qrcodeData != null && !data.qrcodeData.equals("") && !data.qrcodeData.equals("null")) {
                    LogUtil.e("BomActivity","BomActivity进站补票数据:"+data.qrcodeData);

                    // "metropay" gives 1, "wechatmetropay" gives 2 and "unionmetropay" gives 3;
                    // any other pay type, including null, keeps the default 1.
                    int cardType = 1;

                    if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay"))
                        cardType = 1;
                    else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay"))
                        cardType = 2;
                    else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay"))
                        cardType = 3;

                    // Rule type 2 is used here and again in saveTravelRecord. There any value
                    // other than 1 fills both the out-station and in-station fields of the record.
                    HashMap map = MetroCore.parseQrcodeData(this, data.qrcodeData, 2,
                            getQrCodeAccount(), cardType, systemCode);

                    // Permission is only checked, never requested. Without it, no travel record is
                    // saved and the station service is not started, but success is still reported
                    // below.
                    boolean hasSDPermission = new RxPermissions(this).
                            isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasSDPermission) {
                        bomPresenter.saveTravelRecord(this, map, 2);
                        MetroNavigator.startStationService(this);
                    }

                    BuriedPointUtil.getInstance().CloudBomeOutStation("success", data.qrcodeData);
                    showMsg(getString(R.string.submitSuccess));
                    TimeCountBomUtil.inTime();

                    // Only the success path closes the screen; the failure paths leave the user on
                    // it to retry or read the message.
                    finish();

                } else {
                    showMsg(getString(R.string.Failuretosubmitpleasegototheservicecenter));
                    LogUtil.e("BomActivity", "进站补票失败,数据为空");
                    BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
                }
            } catch (Exception e) {
                showMsg(getString(R.string.Failuretosubmitpleasegototheservicecenter));
                BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
                LogUtil.e("BomActivity","BomActivity进站补票异常"+e.getMessage());
            }
        }
    }

    /**
     * init activity data.
     */
    @Override
    public void initData() {
        // The notice dialog is shown every time initData runs, before the rules page starts
        // loading.
        new MessageDialog(BomActivity.this, getString(R.string.attention), "", false, null).showDialog().setSureValue(getString(R.string.i_know))
                .setMsgValue(getString(R.string.Ifyournormallypleasedonotusetheselfhelpticketupdatefunctionatwill))
                .setTipsValue("<font color='#FF0000'>" + getString(R.string.AfterusingtheselfhelptickeupdatefunctionhesystemisprocessedaccordingtotheinformationyousubmittedItmaybeacost)+ "</font>");
        webBom.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL certificate error the load is cancelled, so the rules page stays
                // blank rather than showing content.
                handler.cancel();
            }
        });
        webBom.getSettings().setJavaScriptEnabled(true);
        webBom.getSettings().setMixedContentMode(0);
        webBom.loadUrl(ruleUrl);
    }


    /**
     * init activity injector.
     */
    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Each button starts disabled while its completion flag in TimeCountBomUtil is false;
        // onCloudBomSucess enables it again.
        if (!TimeCountBomUtil.inComplete) {
            vIn.setEnabled(false);
        }
        if (!TimeCountBomUtil.outComplete) {
            vOut.setEnabled(false);
            vOut.setTextColor(Color.WHITE);
        }
        vIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MessageDialog(BomActivity.this, getString(R.string.attention), "", true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        // Without a stored upload model no gate data is known, so the flow skips
                        // the cloud request and opens OutActivity.
                        TravelFlowUploadModel model = DayTickGuard.getUploadModel(BomActivity.this);
                        if (model == null) {
                            invoke(BomActivity.this, OutActivity.class);
                        } else {
                            try {
                                // copyOfRange(33, 37) takes the four bytes at indexes 33 to 36.
                                // Eight zero hex digits means no gate time is recorded, and the
                                // flow falls back to OutActivity.
                                String time = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroCore.getQrBytes(), 33, 37));

                                if (time.equals("00000000")) {
                                    invoke(BomActivity.this, OutActivity.class);
                                    return;
                                }

                                // The same four bytes are parsed as a hex int and reduced by 28800
                                // to get seconds. The multiplication below widens to long first,
                                // since seconds*1000 in int would overflow. A hex value above
                                // 7FFFFFFF makes parseInt throw, and the catch only prints it, so
                                // nothing opens.
                                int endTime = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroCore.getQrBytes(), 33, 37)), MetroQrCodeOperator.hexRadix);
                                int seconds = endTime- 28800;

                                Date date = new Date();
                                LogUtil.e("当前时间:"+date.getTime());
                                LogUtil.e("当前闸机的进站时间:"+Long.valueOf(seconds)*1000);
                                long timeLong = date.getTime()-Long.valueOf(seconds)*1000;

                                // Worked case: a gate time 600 seconds before now gives 600 < 900,
                                // and the cloud request is sent; 1000 seconds gives 1000 >= 900,
                                // and OutActivity opens instead.
                                if (timeLong/1000 < 15*60) {
                                    // With null or empty QR bytes in this branch no request is
                                    // sent and no screen opens.
                                    if (MetroCore.getQrBytes() != null && MetroCore.getQrBytes().length != 0) {
                                        CloudBomInfoReq req = new CloudBomInfoReq();
                                        // The station code is the first four characters of the
                                        // gate number, for example "01230456" becomes "0123"; a
                                        // gate number of four or fewer characters is used whole.
                                        if (model.getGateNumber().length() > 4) {
                                            req.stationCode = model.getGateNumber().substring(0, 4);
                                        } else {
                                            req.stationCode = model.getGateNumber();
                                        }
                                        req.qrcodeStr = MetroCore.getQrcode();
                                        req.updateTime = DateUtils.formatDate("yyyyMMddHHmmss");
                                        req.updateType = "1";
                                        // The reply arrives later through the presenter, as
                                        // handleCloudBomResult, showAttentionDialog or showMsg.
                                        bomPresenter.requestCloudBom(req);
                                    }
                                } else {
                                    invoke(BomActivity.this, OutActivity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, R.layout.dialog_check_reversed).showDialog().setSureValue(getString(R.string.Confirmationoperation)).setCancelValue(getString(R.string.think))
                        .setCancelColor().setSureColor()
                        .setMsgValue("<font color='#FF0000'>" + getString(R.string.AfterusingtheselfhelptickeupdatefunctionhesystemisprocessedaccordingtotheinformationyousubmittedItmaybeacost)+ "</font>");
            }
        });
        vOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MessageDialog(BomActivity.this, getString(R.string.attention), "", true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        invoke(BomActivity.this, InActivity.class);
                    }
                }, R.layout.dialog_check_reversed).showDialog().setSureValue(getString(R.string.Confirmationoperation)).setCancelValue(getString(R.string.think))
                        .setCancelColor().setSureColor()
                        .setMsgValue("<font color='#FF0000'>" + getString(R.string.AfterusingtheselfhelptickeupdatefunctionhesystemisprocessedaccordingtotheinformationyousubmittedItmaybeacost)+ "</font>");
            }
        });

        errorView = LayoutInflater.from(this).inflate(R.layout.layout_error, null);

        errorView.findViewById(R.id.tvRefresh).setOnClickListener(view -> {

        });
    }

    /**
     * Runs on the main thread, as the subscription mode requires, since it changes views. Type 1
     * drives the in button and any other type drives the out button. enabled 1 restores the plain
     * label, and any other value disables the button and appends the remaining seconds, for
     * example "(12s)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudBomSucess(CloudBomEvent event) {
        if (event.type == 1) {
            if (event.enabled == 1) {
                vIn.setEnabled(true);
                vIn.setText(getString(R.string.Unabletogetintothestation));
            } else {
                vIn.setEnabled(false);
                vIn.setText(getString(R.string.Unabletogetintothestation) + "(" + event.seconds + "s)");
            }
        } else {
            if (event.enabled == 1) {
                vOut.setEnabled(true);
                vOut.setText(getString(R.string.Unabletogetoutofthestation));
                // The out button alone also switches text colour, using the theme colour when
                // enabled and the white background colour when disabled, matching the white text
                // set in initView.
                vOut.setTextColor(getResources().getColor(R.color.font_theme));
            } else {
                vOut.setEnabled(false);
                vOut.setText(getString(R.string.Unabletogetoutofthestation) + "(" + event.seconds + "s)");
                vOut.setTextColor(getResources().getColor(R.color.bg_white));
            }
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Selfhelpticketingupdate));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bom;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and page start use the same page name, so the analytics library can pair them
        // into one visit.
        MobclickAgent.onPageEnd("cloudBomInstructions");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("cloudBomInstructions");
        MobclickAgent.onResume(this);
    }

    /**
     * Only the "metropay" type adds a suffix. Index 0 returns the mobile unchanged, and index 2 on
     * mobile "M" returns "M2". Every other pay type returns the bare mobile.
     */
    public String getQrCodeAccount() {
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(),"metropay")) {
            int index = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();

            if (index == 0)
                return AppUserInfoUitl.getInstance().getMobile();
            else
                return AppUserInfoUitl.getInstance().getMobile() + index;
        }

        return AppUserInfoUitl.getInstance().getMobile();
    }
}
