/*
 * Runs a test screen that makes the phone a BLE peripheral for 128-byte QR codes: it loads or
 * fetches encrypted QR data, draws the code, advertises a GATT service and trades frames with a
 * gate. showQrCode is the hub: it checks Bluetooth and NFC, reads three AES files, falls back to
 * presenter.getQrCodeInfo, renders the image, starts the advertise timer and schedules the next
 * refresh. showQrCodeInfo writes the fetched files and calls showQrCode again. The timer drives
 * setupGattServer and startAdvertising, and gattServerCallback walks protocolState 2→3→4, replying
 * through sendResultToDevice. State is shared across main, timer and Binder threads through plain
 * fields and MetroQrCode128Operator statics.
 */
package com.app.shanghai.metro.ui.bluetooth;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.util.DateUtils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.MetroQrCodeInfo;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.ui.ticket.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.QrCodeView;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.widget.MessageDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 128字节二维码测试页面：手机作为BLE外设广播，与闸机完成认证和数据交互
 */
@TargetApi(21)
public class PeripheralActivity128 extends BaseActivity implements QrCodeView {
    /**
     * Static, so the values outlive the activity; showQrCode and showQrCodeInfo reassign both
     * before use, and md5Mobile prefixes every local file name so each account gets its own files.
     */
    public static String mobile;
    public static String md5Mobile;
    public static String testDirName = "metro_test_128";
    public static String qrFileName = "metro_qr_128.metro";
    /**
     * The QR, process-key and refresh-interval files are named md5Mobile + metropayType + this
     * suffix, and all three must exist and be non-empty for showQrCode to skip the network fetch.
     */
    public static String processKeyFileName = "metro_processkey_128.metro";
    /**
     * Unlike the other three files, the in/out status file is named from md5Mobile plus this
     * suffix only, without metropayType.
     */
    public static String statusFileName = "status_128.metro";
    public static String refreshFileName = "metro_refreshInterval_128.metro";
    /**
     * Computed once when the class loads; showQrCode reads files through this absolute path, while
     * writes pass testDirName to saveFileToSDCardCustomDir, so both must point at the same
     * directory.
     */
    public static String testDirPath = SDCardHelper.getSDCardBaseDir()+ File.separator +testDirName;
    /**
     * Both flags are passed to MetroQrCode128Operator.initFromConfig; within this class they are
     * only ever set to true, by the refresh and reset buttons.
     */
    public static boolean firstRefresh=true;
    public static  boolean firstRefreshDone=true;
    /**
     * Built in initView and shown from both the fetch path and the local path whenever the
     * operator throws the system-time error message.
     */
    private MessageDialog timeErrorDialog;

    /**
     * Set only after a valid auth frame arrives in protocol state 2, and cleared on disconnect or
     * Bluetooth off; isCentralConnected needs both this and connected.
     */
    private BluetoothDevice connectedDevice;
    private boolean connected;
    private BluetoothGattService advertisedService;
    /**
     * True when the auth frame is exactly 8 bytes with last byte 0x01; while true,
     * disconnectCentral does nothing, so the 3-second auto-disconnect is skipped.
     */
    public boolean authFlag = false;
    QrCodePresenter presenter;
    private String deviceBrand;
    private String appVersion;
    private String systemVersion;

    private Vibrator vibrator;

    private Date qrStartTime, qrEndTime,advertiseStartTime;
    private Date deviceConnectedTime, dataReceivedTime;
    /**
     * Test mode: 0 is the default write-back flow, 1 is set by btn_in and also captures the gate
     * data into exitDataBuffer, 2 is set by btn_out; modes 1 and 2 answer the gate with a fixed
     * status frame instead of buildWriteBackResponse.
     */
    private int mode;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeAdvertiser leAdvertiser;
    private BluetoothGattServer gattServer;
    private AdvertiseSettings advertiseSettings;
    private AdvertiseData advertiseData;
    private AdvertiseData scanResponseData;
    /**
     * Gate protocol step: 2 waits for the auth frame, 3 collects data chunks into entryDataBuffer,
     * 4 means the 60-byte packet is complete; any other value makes the write callback ignore
     * incoming data.
     */
    private int protocolState;

    /**
     * Next free index in entryDataBuffer; reset to 0 with a fresh buffer by resetConnectionState
     * so every connection starts a new packet.
     */
    private int writeOffset = 0;
    private byte[] entryDataBuffer = new byte[60];
    /**
     * Filled only in mode 1 with the same chunks as entryDataBuffer; btn_out later replays it, and
     * it is never cleared here, so it keeps the last mode-1 capture.
     */
    private byte[] exitDataBuffer = new byte[60];
    /**
     * Recomputed on every startAdvertiseTimer call from the SDK level, so the initial value is
     * never used for scheduling.
     */
    private boolean useFixedRate = true;
    /**
     * Repeat period in milliseconds for the advertise timer below Android O; 10000 means
     * setupGattServer is retried every 10 s while no gate is connected.
     */
    private long refreshPeriod = 10000;//10s

    //重启广播定时器
    private Timer advertiseTimer;
    /**
     * Timer and task are replaced together on every start and cancelled together on stop, so at
     * most one restart task is scheduled at a time.
     */
    private RestartAdvertiseTask advertiseTask;

    private MessageDialog noticeDialog;
    private MessageDialog bluetoothSettingDialog;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;
    @BindView(R.id.btn_test)
    Button btn_test;
    @BindView(R.id.btn_test2)
    Button btn_test2;
    @BindView(R.id.btn_log_clear)
    Button btn_log_clear;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.txt_yy)
    TextView txt_yy;
    @BindView(R.id.btn_in)
    Button btn_in;
    @BindView(R.id.btn_out)
    Button btn_out;
    @BindView(R.id.txt_log)
    TextView txt_log;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.cbx_32)
    CheckBox cbx_32;
    @BindView(R.id.cbx_dont_32)
    CheckBox cbx_dont_32;
    @BindView(R.id.cbx_34)
    CheckBox cbx_34;
    @BindView(R.id.cbx_count)
    CheckBox cbx_count;
    private boolean bluetoothRestarted;

    @Override
    public void setActionBar() {
        setActivityTitle("128字节二维码测试页面");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_peripheral128;
    }

    @Override
    public BasePresenter setPresenter() {
        // Relies on presenter already being set when the base class calls this; initInjector
        // performs the injection for this activity.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop vibration, drop the Bluetooth receiver, stop advertising and its
        // timer, cancel the pending QR refresh, close the GATT server, then flush every queued UI
        // message so no handler touches views after destroy.
        super.onDestroy();
        LogUtil.e("PeripheralActivity128", "乘车界面 Destroy");
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (bluetoothStateReceiver != null) {
            try {
                // Wrapped because unregisterReceiver throws IllegalArgumentException if the
                // receiver is not registered, for example when initView never reached
                // registration.
                unregisterReceiver(bluetoothStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stopAdvertiseTimer();
        qrHandler.removeCallbacks(refreshRunnable);
        if (gattServer != null) {
            gattServer.close();
            gattServer = null;
        }
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //蓝牙开启确认
        if (requestCode == 1313) {
            if (resultCode == RESULT_CANCELED) {
                //蓝牙打开失败
                //通知用户
                noticeDialog = new MessageDialog(PeripheralActivity128.this, getString(R.string.notice), this.getString(R.string.bluetooth_notice_open), false, null);
                noticeDialog.show();
                uiHandler.sendEmptyMessage(MSG_BLUETOOTH_FAIL);
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
    @Override
    public void showDialog(String errCode, String errText, String msg) {
        // Presenter errors stop both the advertise timer and the scheduled QR refresh, so nothing
        // retries automatically after this dialog.
        showInfoDialog(errCode + "\n" + errText + "\n" + msg);
        stopAdvertiseTimer();
        qrHandler.removeCallbacks(refreshRunnable);
    }
    public void showInfoDialog(String msg) {
        // Posts to uiHandler instead of building the dialog directly, so callers on Timer, Binder
        // or worker threads can show a dialog safely.
        Message m = new Message();
        m.what = MSG_DIALOG;
        Bundle b = new Bundle();
        b.putString("info", msg);
        m.setData(b);
        uiHandler.sendMessage(m);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the refresh and the advertise timer; onResume restarts both through
        // showQrCode, so the phone only advertises while the screen is in front.
        qrHandler.removeCallbacks(refreshRunnable);
        stopAdvertiseTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume regenerates the code without force, so initFromConfig rebuilds the operator
        // state from the saved files.
        showQrCode(false);
    }

    @Override
    public void showQrCodeInfo(UQrCodeRes data) {
        String qr = "";
        try {
            MetroQrCodeInfo qrCodeInfo = new MetroQrCodeInfo();

            // The bluetooth address field gets the server mobile value with a trailing "0"; for a
            // value ending in "1234" this gives "...12340", and the manufacturer id below takes
            // its last four characters, "2340".
            String encryptMobile = data.mobile + "0";
            LogUtil.e("PeripheralActivity128", "加密后的手机号: " + encryptMobile);

            qrCodeInfo.setBluetoothAddress(encryptMobile);
            qrCodeInfo.setCardMac(data.channelMac);
            qrCodeInfo.setProcessDataMac(data.dataMac);

            qrCodeInfo.setCardType(data.cardType);
            qrCodeInfo.setCertCode(data.accountCertCode);

            // parseInt throws NumberFormatException on a missing or non-numeric interval, which
            // lands in the catch and leaves qr empty.
            qrCodeInfo.setCodePeriod(Integer.parseInt(data.refreshInterval));//二维码刷新周期
            qrCodeInfo.setFactor(data.factor);
            qrCodeInfo.setLocation("ffff");
            qrCodeInfo.setManuId(encryptMobile.substring(encryptMobile.length() - 4, encryptMobile.length()));
            //0表示Android
            qrCodeInfo.setOperatorOS((byte) 0);
            qrCodeInfo.setProcessKey(data.processKey);
            qrCodeInfo.setUserToken(data.accountToken);

            LogUtil.e("PeripheralActivity128", "getQrCodeInfoSuccess: 服务器端返回的数据 " + qrCodeInfo.toString());
            // Builds the QR hex from the assembled fields; an exception here, including the
            // system-time error, abandons the response and stops refreshing.
            qr = MetroQrCode128Operator.getQrCode(qrCodeInfo, true, true);
            MetroQrCode128Operator.periodOffset = Integer.parseInt(data.refreshInterval);
            LogUtil.e("PeripheralActivity128", "getQrCodeInfoSuccess: 服务器端返回的数据格式校验OK");

        } catch (Exception e) {
            // This exact message is thrown when the system clock is earlier than the QR request
            // time; the dialog's confirm button opens date settings.
            if ("系统时间小于获取二维码请求申请时间 请重新联机".equals(e.getMessage())) {
                if(!timeErrorDialog.isShowing()){
                    timeErrorDialog.show();
                    timeErrorDialog.setSureValue(getString(R.string.set_time));
                }
            }
            appendLog("getQrCodeInfoSuccess: 服务器端返回的数据有错误:" + e.getMessage());
            qr = "";
        }
        if (!qr.equals("")) {
            try {
                mobile = AppUserInfoUitl.getInstance().getMobile();
                LogUtil.e("PeripheralActivity128", "手机号:" + mobile);
                // The three writes below store AES-encrypted strings keyed by the mobile, and each
                // helper returns "" on success; any non-empty result aborts before showQrCode so a
                // half-written set is not rendered by this call.
                md5Mobile = MD5Util.encrypt(mobile);
                LogUtil.e("PeripheralActivity128", "md5手机号:" + md5Mobile);
                LogUtil.e("PeripheralActivity128", "metropayType:" + AppUserInfoUitl.getInstance().getUserInfo().metropayType);
                String result = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile, data.refreshInterval).getBytes(), testDirName, md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+refreshFileName);
                if (!result.equals("")) {
                    throw new Exception("getQrCodeInfoSuccess 二维码刷新时间 写入本地文件失败 " + result);
                }
                String result2 = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile, data.processKey).getBytes(), testDirName, md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+processKeyFileName);
                if (!result2.equals("")) {
                    throw new Exception("getQrCodeInfoSuccess 二维码过程密钥 写入本地文件失败 " + result2);
                }
                String result3 = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile, qr).getBytes(), testDirName, md5Mobile+ AppUserInfoUitl.getInstance().getUserInfo().metropayType +qrFileName);
                if (!result3.equals("")) {
                    throw new Exception("getQrCodeInfoSuccess 二维码 写入本地文件失败 " + result3);
                }
                // Re-enters showQrCode, which now finds all three files and renders from local
                // data instead of fetching again.
                showQrCode(false);
            } catch (Exception e) {
                appendLog("getQrCodeInfoSuccess 数据写入文件失败:" + e.getMessage());
                stopAdvertiseTimer();
                qrHandler.removeCallbacks(refreshRunnable);
            }

        } else {
            appendLog("getQrCodeInfoSuccess: 服务器返回数据格式有错误");
            stopAdvertiseTimer();
            qrHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onQrCodeBusy() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 255 × (1/255) equals 1.0, the maximum window brightness, so the QR stays readable to the
        // scanner.
        lp.screenBrightness = Float.valueOf(255) * (1f / 255f);
        getWindow().setAttributes(lp);
        timeErrorDialog = new MessageDialog(PeripheralActivity128.this, getString(R.string.notice), this.getString(R.string.time_error), false, new MessageDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                openDateSettings();

            }
        });

        // Left empty if the package lookup fails; the value is only sent to getQrCodeInfo as
        // device info.
        String appVersion = "";
        try {
            appVersion = getApplicationContext().getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionName;
        } catch (
                PackageManager.NameNotFoundException e) {
        }
        String brandName = Build.MODEL;
        LogUtil.e("PeripheralActivity128", "brandName: " + brandName);
        LogUtil.e("PeripheralActivity128", "appVersion: " + appVersion);
        String deviceSystemVersion = Build.VERSION.RELEASE;
        LogUtil.e("PeripheralActivity128", "deviceSystemVersion: " + deviceSystemVersion);
        this.deviceBrand = brandName;
        this.appVersion = appVersion;
        this.systemVersion = deviceSystemVersion;
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // getBluetoothLeAdvertiser returns null when Bluetooth is off or peripheral mode is
        // unsupported; startAdvertising and the receiver fetch it again later.
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {
                leAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            }

        } catch (Exception ex) {
            LogUtil.e("PeripheralActivity128", "手机不支持蓝牙从模式");
        }

        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy; this receiver rebuilds or tears down
        // advertising when the user toggles Bluetooth.
        registerReceiver(bluetoothStateReceiver, stateFilter);

        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting both flags before regenerating makes initFromConfig treat this as a
                // first refresh.
                firstRefresh=true;
                firstRefreshDone=true;
                showQrCode(false);

            }
        });
        btn_log_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_log.setText("");
            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the stored mac key and deletes every file in the test directory, so
                // the next open of the page must fetch fresh data from the server.
                SharedPrefUtils.getSpInstance().putProp(PeripheralActivity128.this, AppUserInfoUitl.getInstance().getMobile() + "128dataMacKey", "");
                SDCardHelper.removeFilesFromSDCard(new File(testDirPath));
                firstRefresh=true;
                firstRefreshDone=true;
                mode=0;
                finish();
            }
        });
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PeripheralActivity128.this, testQrCode128Activity.class));
            }
        });
        btn_test2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PeripheralActivity128.this, testQrCode128_2Activity.class));
            }
        });
        btn_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode=1;
                // Deleting the files forces showQrCode down the fetch path, so entry mode starts
                // from a fresh server code; disconnectCentral first drops any gate that is not in
                // the auth-flag state.
                SDCardHelper.removeFilesFromSDCard(new File(testDirPath));
                disconnectCentral();
                showQrCode(false);
            }
        });
        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode=2;
                // Replays the frame captured in mode 1; byte 2 is the command byte, and 49 is
                // 0x31, the "31" frame named in the log, so a buffer never filled in mode 1 shows
                // the "no entry yet" dialog.
                appendLog("刷入31数据:" + MetroQrUtils.bytesToHexString(exitDataBuffer) + ",长度:" + exitDataBuffer.length);
                if (exitDataBuffer[2] == 49) {
                    // Applies the captured record to the operator state without counting, saves
                    // the new QR hex, then renders with force so initFromConfig does not overwrite
                    // the written-back record.
                    MetroQrCode128Operator.writeBackRecord(exitDataBuffer, false);
                    //数据写入sd卡
                    try {
                        String result = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile, MetroQrCode128Operator.getQrCodeHex()).getBytes(), testDirName, md5Mobile + AppUserInfoUitl.getInstance().getUserInfo().metropayType+qrFileName);
                        if (result.equals("")) {
                            appendLog("二维码数据写入本地文件成功:" + MetroQrCode128Operator.getQrCodeHex());
                        } else {
                            appendLog("二维码数据写入sdCard文件失败" + result);
                        }
                    } catch (Exception e) {
                        appendLog("二维码数据写入sdCard文件失败" + e.getMessage());
                    }
                    showQrCode(true);
                } else {
                    showInfoDialog("未做过 可进站刷码 操作");
                }


            }
        });

    }

    private String bytesToString(byte[] data) {
        // Maps each byte to one char, which matches the encrypted file contents only because they
        // were written with getBytes from ASCII-range text; wider bytes would come out
        // sign-extended.
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < data.length; i++) {
            buffer.append((char) data[i]);
        }
        return buffer.toString();
    }

    /**
     * 主动断开闸机连接
     */
    private void disconnectCentral() {
        // A gate that sent the 8-byte auth frame ending in 0x01 keeps its connection; otherwise
        // the GATT link is cancelled and the protocol is reset to wait for a new auth frame.
        if (authFlag == false) {
            LogUtil.e("PeripheralActivity128", "开始主动断开闸机连接");
            if (gattServer != null && connectedDevice != null) {
                gattServer.cancelConnection(connectedDevice);
            }

            resetConnectionState();
        }
    }

    // ========================================= 蓝牙相关方法 =========================================
    private boolean isCentralConnected() {
        //当前连接的状态也要考虑  如果手动断开了 那么还是应该进行自动刷新的
        return connectedDevice != null && connected;
    }

    /**
     * Looks the adapter up again on each call instead of using the field, so it reflects the live
     * state even after the Bluetooth service restarts.
     */
    private boolean isBluetoothOn() {
        final BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
            return false;
        }
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e("BluetoothAdapter is null");
            return false;
        }
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    private boolean showNfcNoticeIfEnabled() {
        // Returns true, and shows a blocking dialog that leads to NFC settings, whenever NFC is
        // on; showQrCode stops there, so no code is shown until NFC is turned off.
        if (((NfcManager) PeripheralActivity128.this.getSystemService(NFC_SERVICE)).getDefaultAdapter() != null && ((NfcManager) PeripheralActivity128.this.getSystemService(NFC_SERVICE)).getDefaultAdapter().isEnabled()) {
            uiHandler.sendEmptyMessage(MSG_NFC_NOTICE);
            return true;
        }
        return false;
    }

    /**
     * Checks run from cheapest to most specific: SDK 21+, an adapter, Bluetooth on, the BLE
     * feature, then a non-null advertiser; only the "off" case asks to enable Bluetooth, the
     * others show a not-supported dialog.
     */
    private boolean checkBluetoothSupport() {
        //android5.0或以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showInfoDialog(getString(R.string.system_notice));
            return false;
        }
        BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter == null) {
            showInfoDialog(getString(R.string.not_support));
            return false;
        }
        if (!isBluetoothOn()) {
            uiHandler.sendEmptyMessage(MSG_BLUETOOTH_NOTICE);
            return false;
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showInfoDialog(getString(R.string.not_support));
            return false;
        }
        try {
            BluetoothLeAdvertiser advertiser = ((BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser();
            if (advertiser == null) {
                showInfoDialog(this.getString(R.string.not_support));
                return false;
            }
        } catch (Exception ex) {
            showInfoDialog(this.getString(R.string.not_support));
            LogUtil.e("PeripheralActivity128", "手机不支持蓝牙从模式");
            return false;
        }
        return true;
    }

    // ========================================= 蓝牙状态变化自动处理 =========================================
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 12 and 10 are the platform values of BluetoothAdapter.STATE_ON and
                    // STATE_OFF.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case 12:
                            LogUtil.e("蓝牙手动打开");
                            //重置连接状态
                            resetConnectionState();
                            //蓝牙被重置
                            bluetoothRestarted = false;
                            // The advertiser obtained while Bluetooth was off is unusable, so a
                            // fresh one is fetched from the adapter that just came back on.
                            leAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();

                            if (noticeDialog != null) {
                                noticeDialog.dismiss();
                            }
                            if (AppUserInfoUitl.getInstance().isLogin()) {
                                // Only a logged-in user gets a new code; showQrCode then restarts
                                // the timer and advertising.
                                showQrCode(false);
                            }
                            break;
                        case BluetoothAdapter.ERROR:
                            showInfoDialog(getString(R.string.bluetooth_openfail));
                            break;
                        case 10:
                            LogUtil.e("蓝牙手动关闭");
                            //闸机断开连接，与手机也断开连接
                            connected = false;
                            connectedDevice = null;
                            // The GATT server is closed and nulled so setupGattServer opens a new
                            // one after Bluetooth returns; advertisedService is kept and re-added
                            // to that new server.
                            if (gattServer != null) {
                                gattServer.close();
                                gattServer = null;
                            }
                            stopAdvertiseTimer();
                            leAdvertiser = null;
                            writeOffset = 0;
                            entryDataBuffer = new byte[60];
                            // Mirrors resetConnectionState, plus dropping the advertiser and
                            // timer, so the next connection starts from the auth step.
                            protocolState = 2;
                            //停止二维码自动刷新
                            qrHandler.removeCallbacks(refreshRunnable);
                            if (AppUserInfoUitl.getInstance().isLogin()) {
                                noticeDialog = new MessageDialog(PeripheralActivity128.this, getString(R.string.notice), PeripheralActivity128.this.getString(R.string.bluetooth_needopen), false, null);
                                noticeDialog.show();
                                uiHandler.sendEmptyMessage(MSG_BLUETOOTH_FAIL);
                            }
                            break;
                    }
                    break;
            }
        }
    };

    //========================================= Gatt Server相关方法及回调 =========================================

    private void setupGattServer() {
        // appStartTime is never read after this assignment.
        Date appStartTime = new Date();
        if (gattServer == null) {
            LogUtil.d("PeripheralActivity128", "mBluetoothGattServer 不存在  开始建立读写通道");
            // The server is opened once and reused across timer ticks; it is only recreated after
            // onDestroy or the Bluetooth-off branch nulls it.
            gattServer = ((BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE)).openGattServer(this, gattServerCallback);
        }
        try {
            // Characteristic 1 is where the phone notifies and serves reads of its answers (34 and
            // 32 frames); characteristic 2 is the write-only channel the gate writes frames into.
            BluetoothGattCharacteristic c1 = new BluetoothGattCharacteristic(
                    UUID.fromString(BleUuids.characteristicUuid1), BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            c1.setValue("");
            BluetoothGattCharacteristic c2 = new BluetoothGattCharacteristic(
                    UUID.fromString(BleUuids.characteristicUuid2), BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            c2.setValue("");
            // The service object is reused across calls; missing characteristics are added again,
            // so repeated timer ticks never duplicate them.
            if (advertisedService == null) {
                advertisedService = new BluetoothGattService(UUID.fromString(BleUuids.serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                advertisedService.addCharacteristic(c1);
                advertisedService.addCharacteristic(c2);
            } else {
                if (advertisedService.getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1)) == null) {
                    advertisedService.addCharacteristic(c1);
                }

                if (advertisedService.getCharacteristic(UUID.fromString(BleUuids.characteristicUuid2)) == null) {
                    advertisedService.addCharacteristic(c2);
                }

            }
            if (gattServer != null) {
                // Adding a service completes asynchronously in onServiceAdded, which then starts
                // advertising; if the service is already on the server, advertising starts at once
                // instead.
                if (gattServer.getService(UUID.fromString(BleUuids.serviceUuid)) == null) {
                    if (!gattServer.addService(advertisedService)) {
                        appendLog("mBluetoothGattServer添加服务失败");
                        connected = false;
                        //200毫秒后重试
                        new Handler(Looper.getMainLooper()).postDelayed(() -> retryAddService(), 200);
                    }
                } else {
                    //服务已存在，直接开启广播
                    startAdvertising();
                }
            }

        } catch (Exception ex) {
            appendLog("创建广播服务失败" + ex.getMessage());
            connected = false;
            //200毫秒后重试
            new Handler(Looper.getMainLooper()).postDelayed(() -> retryCreateServer(), 200);
        }
    }

    private void retryCreateServer() {
        setupGattServer();
    }

    private void retryAddService() {
        setupGattServer();
    }

    /**
     * Returns the peripheral to waiting for the auth frame: a fresh 60-byte buffer at offset 0 and
     * protocolState 2; connectedDevice is left as is, but isCentralConnected still reports false
     * because connected is cleared.
     */
    private void resetConnectionState() {
        connected = false;
        writeOffset = 0;
        entryDataBuffer = new byte[60];
        protocolState = 2;
    }

    private void startAdvertising() {
        // Posted to the UI thread because callers include the Timer thread and Binder callbacks.
        PeripheralActivity128.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isBluetoothOn()) {
                    LogUtil.e("蓝牙不在打开状态，中止重置Advertise广播设置");
                    return;
                }
                // Settings, advertise data and scan response are built once and cached, so the
                // broadcast payload from getBroadcastData is fixed at the first start and not
                // rebuilt on later restarts.
                if (advertiseSettings == null) {
                    AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
                    settingsBuilder.setConnectable(true);
                    // Mode 2 and power level 3 are the platform's low-latency mode and high
                    // transmit power; timeout 0 means advertise until stopped.
                    settingsBuilder.setAdvertiseMode(2);
                    settingsBuilder.setTimeout(0);
                    settingsBuilder.setTxPowerLevel(3);
                    advertiseSettings = settingsBuilder.build();
                }
                if (advertiseData == null) {
                    byte[] manufacturerSpecificData = MetroQrCode128Operator.getBroadcastData();
                    AdvertiseData.Builder advertisingDataBuilder = new AdvertiseData.Builder();
                    advertisingDataBuilder.addManufacturerData(0x4c, manufacturerSpecificData);
                    advertiseData = advertisingDataBuilder.build();
                }
                if (scanResponseData == null) {
                    AdvertiseData.Builder responseDataBuilder = new AdvertiseData.Builder();
                    // The device name is only put in the scan response when it is shorter than 5
                    // characters, keeping the response small; a null adapter or name leaves it
                    // out.
                    if (((BluetoothManager) PeripheralActivity128.this.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null
                            && ((BluetoothManager) PeripheralActivity128.this.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getName() != null
                            && ((BluetoothManager) PeripheralActivity128.this.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getName().length() < 5) {
                        responseDataBuilder.setIncludeDeviceName(true);
                    }
                    scanResponseData = responseDataBuilder.build();
                }
                if (leAdvertiser == null) {
                    leAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                }
                //保险起见先关闭广播，再开启
                leAdvertiser.stopAdvertising(advertiseCallback);
                leAdvertiser.startAdvertising(advertiseSettings, advertiseData, scanResponseData, advertiseCallback);
            }
        });
    }

    /**
     * What codes for uiHandler; numbers not listed here, such as 7 and 8 from sendResultToDevice,
     * fall through the switch.
     */
    protected static final int MSG_BLUETOOTH_NOTICE = 1;
    protected static final int MSG_NFC_NOTICE = 4;
    protected static final int MSG_DIALOG = 2;
    protected static final int MSG_BLUETOOTH_FAIL = 5;
    protected static final int MSG_QR_SUCCESS = 6;
    protected static final int MSG_QR_RAY_SHOW = 13;
    protected static final int MSG_QR_RAY_HIDE = 12;
    protected static final int MSG_SETTING_BLUE = 14;
    protected static final int MSG_RECORD_REFRESHED = 16;

    public Handler uiHandler = new Handler() {
        private void openNfcSettings() {
            startActivity(new Intent("android.settings.NFC_SETTINGS"));
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BLUETOOTH_NOTICE:
                    //不支持打开或者没打开
                    Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Shows the system prompt; the answer comes back in onActivityResult under
                    // request code 1313.
                    startActivityForResult(enableBluetoothIntent, 1313);
                    break;
                case MSG_DIALOG:
                    new MessageDialog(PeripheralActivity128.this, PeripheralActivity128.this.getString(R.string.notice), msg.getData().getString("info"), false, null).show();
                    break;
                case MSG_NFC_NOTICE: {
                    Dialog dialog = new MessageDialog(PeripheralActivity128.this, PeripheralActivity128.this.getString(R.string.notice), PeripheralActivity128.this.getString(R.string.nfc_notice), false, () -> openNfcSettings());
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                }
                break;
                case MSG_BLUETOOTH_FAIL:
                    // Used on failure paths to replace the QR with the scan-ray placeholder so no
                    // stale code stays on screen.
                    imgScanCode.setImageResource(R.drawable.scan_ray);
                    imgScanCode.setVisibility(View.VISIBLE);
                    break;
                case MSG_SETTING_BLUE:
                    // The settings dialog is created once and reused; the isShowing check stops
                    // repeated advertise failures from stacking it.
                    if (bluetoothSettingDialog == null) {
                        bluetoothSettingDialog = new MessageDialog(PeripheralActivity128.this, PeripheralActivity128.this.getString(R.string.pleasenotethat), PeripheralActivity128.this.getString(R.string.bluetooth_notice), false, new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                bluetoothSettingDialog.dismiss();
                                MetroNavigator.openBluetoothSettings(PeripheralActivity128.this);
                            }
                        });

                    }
                    if (!bluetoothSettingDialog.isShowing()) {
                        bluetoothSettingDialog.show();
                        bluetoothSettingDialog.setSureValue(PeripheralActivity128.this.getString(R.string.to_set));
                    }
                    break;
                case MSG_QR_RAY_HIDE:
                    if (imgScanCode != null) {
                        imgScanCode.setVisibility(View.INVISIBLE);
                    }
                    break;
                case MSG_QR_RAY_SHOW:
                    if (imgScanCode != null) {
                        imgScanCode.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_QR_SUCCESS:
                    imgScanCode.setVisibility(View.INVISIBLE);
                    // Loads the PNG bytes produced by the generator thread; disk and memory
                    // caching are off because each refresh produces a new image for the same view.
                    DrawableTypeRequest rcrb = Glide.with(PeripheralActivity128.this).load(msg.getData().getByteArray("qrData"));
                    rcrb.listener(new RequestListener<byte[], GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, byte[] model, Target<GlideDrawable> target, boolean isFirstResource) {
                            imgScanCode.setImageResource(R.drawable.scan_ray);
                            imgScanCode.setVisibility(View.VISIBLE);
                            showMsg(PeripheralActivity128.this.getString(R.string.io_exception));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, byte[] model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            imgScanCode.setVisibility(View.VISIBLE);
                            return false;
                        }
                    });
                    rcrb.diskCacheStrategy(DiskCacheStrategy.NONE);
                    rcrb.skipMemoryCache(true);
                    rcrb.centerCrop();
                    rcrb.placeholder(R.drawable.scan_ray);
                    rcrb.error(R.drawable.scan_ray);
                    rcrb.dontAnimate();
                    rcrb.priority(Priority.HIGH);
                    rcrb.into(imgScanCode);
                    // Shows entry 32 of the operator's field list next to the code after the image
                    // request is queued.
                    txt_yy.setText("应用认证码:"+MetroQrCode128Operator.getFieldList().get(32));
                    break;
                case MSG_RECORD_REFRESHED:
                    // Pattern values alternate off and on in milliseconds: wait 100, buzz 400,
                    // wait 100, buzz 400, for 1000 ms in total; -1 means play once.
                    vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
                    break;
            }
        }

    };
    private Handler qrHandler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            LogUtil.e("PeripheralActivity128", "乘车二维码开始自动刷新");
            // A connected gate postpones the refresh; nothing reposts the runnable here, so the
            // next refresh comes from whatever calls showQrCode next.
            if (isCentralConnected()) {
                LogUtil.e("PeripheralActivity128", "蓝牙连接未断开  不进行自动刷新二维码");
            } else {
                showQrCode(false);
            }
        }
    };
    private Handler disconnectHandler = new Handler();
    /**
     * Posted 3 s after each connection; if the gate has not sent the 0x01 auth flag by then, the
     * link is dropped.
     */
    private Runnable disconnectRunnable = new Runnable() {
        public void run() {
            disconnectCentral();
        }
    };

    private void appendLog(final String msg) {
        if (msg != null) {
            // A throwaway Handler bound to the main looper sends itself one message, so the
            // TextView append runs on the UI thread even when called from Binder or Timer threads.
            new Handler(getMainLooper()) {
                public void handleMessage(Message m) {
                    super.handleMessage(m);
                    // The log keeps growing for the whole session until btn_log_clear empties it.
                    txt_log.setText(txt_log.getText().toString() + "时间:" + DateUtils.getCurrentTime(" HH:mm:ss.SSS") + "\n" + msg + "\n");
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }.sendEmptyMessage(0);
        }
    }

    private void startAdvertiseTimer() {
        LogUtil.e("PeripheralActivity128", "startAdvertiseTimer");
        if (advertiseTimer != null) {
            advertiseTimer.cancel();
            advertiseTimer = null;
        }
        advertiseTimer = new Timer();
        if (advertiseTask != null) {
            advertiseTask.cancel();
            advertiseTask = null;
        }
        advertiseTask = new RestartAdvertiseTask();
        // From Android O the task runs once immediately; below it repeats every refreshPeriod, so
        // on older versions setupGattServer runs every 10 s while no gate is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            useFixedRate = false;
        } else {
            useFixedRate = true;
        }
        if (useFixedRate) {
            advertiseTimer.schedule(advertiseTask, 0, refreshPeriod);
        } else {
            advertiseTimer.schedule(advertiseTask, 0);
        }
    }

    private void stopAdvertiseTimer() {
        LogUtil.e("PeripheralActivity128", "重启广播定时器停止");
        // Stopping the timer also stops the broadcast and resets the protocol state, so any pause
        // or error leaves the phone silent until showQrCode starts the timer again.
        stopBleAdvertising();
        if (advertiseTimer != null) {
            advertiseTimer.cancel();
            advertiseTimer = null;
        }
        if (advertiseTask != null) {
            advertiseTask.cancel();
            advertiseTask = null;
        }
    }

    private void stopBleAdvertising() {
        LogUtil.e("关闭ble广播");
        // With Bluetooth off there is nothing to stop, and the connection state is left untouched;
        // the Bluetooth-off receiver branch resets it itself.
        if (!isBluetoothOn()) {
            LogUtil.e("蓝牙不在打开状态，取消关闭ble广播");
            return;
        }
        //手机端断开连接
        resetConnectionState();
        if (leAdvertiser != null && advertiseCallback != null) {
            leAdvertiser.stopAdvertising(advertiseCallback);
        }
    }

    class RestartAdvertiseTask extends TimerTask {
        @Override
        public void run() {
            LogUtil.e("PeripheralActivity128", "重启广播启动");
            // A live gate connection suppresses the restart, so the broadcast is not torn down
            // during a transaction.
            if (isCentralConnected()) {
                LogUtil.e("PeripheralActivity128", "蓝牙连接未断开  不重启广播");
            } else {
                setupGattServer();
            }
        }
    }

    private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // A new link arms the 3-second auto-disconnect; the gate's auth frame must arrive
                // within that window and set authFlag, or disconnectCentral drops the link.
                appendLog("有设备成功连接本机 设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
                //设备连接3秒后主动断开
                disconnectHandler.removeCallbacks(disconnectRunnable);
                disconnectHandler.postDelayed(disconnectRunnable, 3000);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                appendLog("与设备的连接已断开" + " 设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
                connected = false;
                //链接断开重置状态
                resetConnectionState();
            }
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
            // Logged as success even on failure; only GATT_SUCCESS leads to advertising, anything
            // else retries the whole setup after 200 ms.
            appendLog("广播服务添加成功 " + service.getUuid().toString() + " status:" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                startAdvertising();

            } else {
                connected = false;
                //200毫秒后重试
                new Handler(Looper.getMainLooper()).postDelayed(() -> retryAddService(), 200);
            }
        }
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            // Reads return the characteristic's current value, which holds the last 34 or 32 frame
            // set before notifying.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
            if (responseNeeded) {
                // The write is acknowledged before parsing, so the gate always sees success even
                // for frames the state machine then rejects.
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
            appendLog("闸机数据: " + MetroQrUtils.bytesToHexString(value));
            switch (protocolState) {
                case 2: {
                    // The auth step runs on the UI thread because it hides the QR image; writes
                    // that arrive before this runnable runs still see protocolState 2.
                    PeripheralActivity128.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long now = new Date().getTime();
                            if (value.length < 3) {
                                return;
                            }
                            // The first two bytes are a big-endian length of the rest: for an
                            // 8-byte frame starting 00 06, frameLength is 6 and 6 + 2 matches
                            // value.length; a mismatched or shorter frame is dropped without
                            // changing state.
                            int frameLength = Integer.parseInt(MetroQrUtils.bytesToHexString(new byte[]{value[0], value[1]}), 16);
                            if (frameLength + 2 != value.length) {
                                return;
                            }
                            //当前连接可能非有效闸机连接，不应该响应
                            if (value[2] != 51) {
                                connected = false;
                                protocolState = 2;
                                return;
                            }
                            //收到正确指令之后说明闸机链接是准确的
                            authFlag = false;
                            LogUtil.e("PeripheralActivity128", "闸机发过来的33:" + MetroQrUtils.bytesToHexString(value));

                            // Only an 8-byte frame with 0x01 in its last byte sets authFlag, which
                            // keeps disconnectCentral from cutting the link.
                            if (value.length == 8) {
                                if (value[7] == 0x01) {
                                    authFlag = true;
                                }
                            }

                            //处理完成隐藏二维码
                            imgScanCode.setVisibility(View.INVISIBLE);
                            LogUtil.e("PeripheralActivity128", "收到33到隐藏二维码的耗时:" + (new Date().getTime() - now) + "ms");
                            // The QR comes back 1.2 s later even if the transaction is still
                            // running.
                            uiHandler.sendEmptyMessageDelayed(MSG_QR_RAY_SHOW, 1200);
                            deviceConnectedTime = new Date();
                            connectedDevice = device;
                            connected = true;
                            try {
                                BluetoothGattCharacteristic characteristic = gattServer.getService(UUID.fromString(BleUuids.serviceUuid)).getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1));
                                // verifyBluetoothAuth builds the 34 reply from the auth frame;
                                // cbx_34 is passed through to it as a test switch.
                                characteristic.setValue(MetroQrCode128Operator.verifyBluetoothAuth(authFlag, value, cbx_34.isChecked()));
                                appendLog("双向认证成功");
                                appendLog("发送34命令:" + MetroQrUtils.bytesToHexString(characteristic.getValue()));
                                if (gattServer.notifyCharacteristicChanged(device, characteristic, false)) {
                                    //发送成功
                                    appendLog("发送34命令成功 " + MetroQrUtils.bytesToHexString(MetroQrCode128Operator.verifyBluetoothAuth(authFlag, value, cbx_34.isChecked())));
                                    // Only a notification that was accepted for sending moves the
                                    // protocol to data collection; a failed notify stays in state
                                    // 2 so the gate can resend the auth frame.
                                    protocolState = 3;
                                } else {
                                    //发送失败
                                    connected = false;
                                    protocolState = 2;
                                    appendLog("发送34命令失败");
                                }
                            } catch (Exception ex) {
                                // Any exception during the reply (for example a missing service or
                                // characteristic) resets to state 2, shows the scan ray, drops the
                                // link unless authFlag is set, and regenerates the code.
                                appendLog("双向认证失败:" + ex.getMessage());
                                protocolState = 2;
                                uiHandler.sendEmptyMessage(MSG_QR_RAY_SHOW);
                                connected = false;
                                disconnectCentral();
                                showQrCode(false);
                            }
                        }
                    });
                }
                break;
                case 3: {
                    // Chunks are appended until 60 bytes are collected; with 20-byte writes that
                    // is offsets 0, 20, 40, and with 25-byte writes the third chunk copies only 10
                    // bytes, the clamp dropping the rest.
                    int copyLength = Math.max(0, Math.min(value.length, entryDataBuffer.length - writeOffset));
                    System.arraycopy(value, 0, entryDataBuffer, writeOffset, copyLength);
                    if (mode==1){
                        int exitCopyLength = Math.max(0, Math.min(copyLength, exitDataBuffer.length - writeOffset));
                        System.arraycopy(value, 0, exitDataBuffer, writeOffset, exitCopyLength);
                    }

                    writeOffset += copyLength;
                    if (entryDataBuffer.length <= writeOffset) { //接收完成
                        protocolState = 4;
                        dataReceivedTime = new Date();
                        appendLog("数据包已完整:" + MetroQrUtils.bytesToHexString(entryDataBuffer) + ",长度:" + value.length);
                        // Both counts are 2-byte big-endian numbers: bytes 57–58 of the current QR
                        // data and bytes 45–46 of the returned packet; a mismatch is only logged.
                        int refreshCountInQr = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCode128Operator.qrData, 57, 59)), 16);
                        int refreshCountInRtn = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(entryDataBuffer, 45, 47)), 16);
                        if (refreshCountInQr != refreshCountInRtn) {
                            appendLog("二维码中刷新次数:" + refreshCountInQr + ",31中刷新次数：" + refreshCountInRtn);
                        }

                        byte[] result;
                        // Mode 0 saves the raw packet as hex in shared preferences and lets
                        // buildWriteBackResponse decide the reply, passing the cbx_32 and
                        // cbx_count test switches.
                        if (mode==0) {
                            SharedPrefUtils.getSpInstance().putProp(PeripheralActivity128.this, "test_qr_code_data128", MetroQrUtils.bytesToHexString(entryDataBuffer));
                            result = MetroQrCode128Operator.buildWriteBackResponse(entryDataBuffer, cbx_32.isChecked(), cbx_count.isChecked());
                        }else {
                             if (mode==1){
                                 appendLog("可进站  模式");
                             }
                            if (mode==2){
                                appendLog("可出站  模式");
                            }
                            // Modes 1 and 2 always reply with an 11-byte payload whose first byte
                            // is BleStatusFlag.flag, wrapped with command 50 (0x32); this frame is
                            // the one the status check below inspects.
                            byte[] oneByteBuffer = new byte[11];
                            oneByteBuffer[0] = BleStatusFlag.flag;
                            result = MetroQrCode128Operator.wrapFrame(oneByteBuffer, (byte) 50);
                        }
                        // Index 3 is read as the reply status and index 4 as the command,
                        // positions set by the frame layout of the operator's wrapFrame.
                        byte status =result[3];
                        byte cmd=result[4];
                        // A status equal to the flag takes the error branch: the frame is notified
                        // as-is, with no write-back and no QR refresh, and modes 1 and 2 show
                        // their success dialog once the notify is accepted.
                        if (status == BleStatusFlag.flag) {
                            appendLog("应答码错误");
                            BluetoothGattCharacteristic errorCharacteristic = gattServer.getService(UUID.fromString(BleUuids.serviceUuid)).getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1));
                            errorCharacteristic.setValue(result);
                            appendLog("发送错误应答码给闸机 数据:" + MetroQrUtils.bytesToHexString(result));
                            if (gattServer.notifyCharacteristicChanged(device, errorCharacteristic, false)) {
                                appendLog("发送应答码错误成功");
                                if (mode==1){
                                    showInfoDialog("进站成功");
                                }
                                if (mode==2){
                                    showInfoDialog("出站成功");
                                }
                            } else {
                                appendLog("发送应答码错误失败");
                            }
                            if (cmd==108) {
                                byte[] qrData = MetroQrCode128Operator.qrData;
                                if (qrData != null && qrData.length > 0) {
                                    // Bytes 47–53 of the packet are compared with bytes 59–65 of
                                    // the QR data to choose between the two logged branches; in
                                    // this error path the choice only affects logging.
                                    if (MetroQrUtils.bytesToHexString(Arrays.copyOfRange(entryDataBuffer, 47, 54)).equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCode128Operator.qrData, 59, 66)))) {
                                        appendLog("地铁bom更新失败");
                                        String tagBits = MetroQrCode128Operator.getTagBits(Arrays.copyOfRange(entryDataBuffer, 16, 17));
                                        tagBits.equals("01");
                                        tagBits.equals("10");
                                    } else {
                                        appendLog("磁浮bom更新失败");
                                        String tagBits = MetroQrCode128Operator.getTagBits(Arrays.copyOfRange(entryDataBuffer, 47, 48));
                                        tagBits.equals("01");
                                        tagBits.equals("10");
                                    }
                                }
                            }
                        } else {
                            appendLog("应答码成功");
                            // Commands 106 and 107 map to tags 1 and 2, the entry and exit paths
                            // of sendResultToDevice; 108 maps to tag 3.
                            if (cmd==106){
                                sendResultToDevice(device, result, 1,"");
                            }
                            if (cmd==107){
                                sendResultToDevice(device, result, 2,"");
                            }
                            if (cmd==108&&MetroQrCode128Operator.qrData!=null) {
                                // Same byte-range comparison as the error path: a match reads the
                                // tag bits from packet byte 16, otherwise from byte 47.
                                boolean isMetroBom = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(entryDataBuffer, 47, 54)).equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCode128Operator.qrData, 59, 66)));
                                String inOrOut = "out";
                                if (isMetroBom) {
                                    appendLog("地铁bom更新");
                                    String tagBits = MetroQrCode128Operator.getTagBits(Arrays.copyOfRange(entryDataBuffer, 16, 17));

                                    // Tag bits "01" save "in" and end with inOrOut "in" through
                                    // the else branch; "10" saves "out" and keeps "out" unless the
                                    // save fails, which turns it into "in"; any other value also
                                    // gives "in".
                                    if (tagBits.equals("01")){
                                        String result2 = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), testDirName, md5Mobile+statusFileName);
                                        if (!result2.equals("")) {
                                            appendLog("地铁bom更新 进站状态本地保存失败"+result2);
                                        }
                                    }
                                    if (tagBits.equals("10")){
                                        String result2 = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), testDirName, md5Mobile+statusFileName);
                                        if (!result2.equals("")) {
                                            appendLog("地铁bom更新 出站状态本地保存失败"+result2);
                                            inOrOut = "in";
                                        }
                                    } else {
                                        inOrOut = "in";
                                    }
                                    sendResultToDevice(device, result, 3, inOrOut);
                                } else {
                                    appendLog("磁浮bom更新");
                                    String tagBits = MetroQrCode128Operator.getTagBits(Arrays.copyOfRange(entryDataBuffer, 47, 48));
                                    if (tagBits.equals("01")){
                                        String result2 = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), testDirName, md5Mobile+statusFileName);
                                        if (!result2.equals("")) {
                                            appendLog("磁浮bom更新 进站状态本地保存失败"+result2);
                                        }
                                    }
                                    if (tagBits.equals("10")){
                                        String result2 = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), testDirName, md5Mobile+statusFileName);
                                        if (!result2.equals("")) {
                                            appendLog("磁浮bom更新 出站状态本地保存失败"+result2);
                                            inOrOut = "in";
                                        }
                                    } else {
                                        inOrOut = "in";
                                    }
                                    sendResultToDevice(device, result, 3, inOrOut);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    };

    private void sendResultToDevice(BluetoothDevice device, byte[] result, int tag,String inOrOut) {
        // With cbx_dont_32 checked the gate gets no reply and nothing is written back or
        // refreshed, so the gate can be tested without a 32 answer.
        if(cbx_dont_32.isChecked()){
            appendLog("不回32");
            return;
        }
        BluetoothGattCharacteristic characteristic = gattServer.getService(UUID.fromString(BleUuids.serviceUuid)).getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1));
        characteristic.setValue(result);
        appendLog("发送32命令:" + MetroQrUtils.bytesToHexString(result));
        // Only when the 32 frame is handed off does the packet get written into the operator's
        // record; cbx_count is passed through as the counting switch.
        if (gattServer.notifyCharacteristicChanged(device, characteristic, false)) {
            appendLog("发送32命令成功 ");
            MetroQrCode128Operator.writeBackRecord(entryDataBuffer, cbx_count.isChecked());
            LogUtil.e("PeripheralActivity128", "明细:"+MetroQrCode128Operator.toJsonString());
            // Delayed 200 ms so the vibration follows the notify instead of racing it.
            uiHandler.sendEmptyMessageDelayed(MSG_RECORD_REFRESHED, 200);
            Date now = new Date();
            if (tag == 1) {
                //进站
                appendLog("进站成功  站点:" + MetroQrCode128Operator.getStationName(1));
                uiHandler.sendEmptyMessageDelayed(7,1000);
                //明细记录
                String result0 = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), testDirName, md5Mobile+statusFileName);
                if (!result0.equals("")) {
                    appendLog("进站状态本地保存失败"+result0);
                }
            }
            if (tag == 2) {
                //出站
                appendLog("出站成功  站点:" + MetroQrCode128Operator.getStationName(2));
                uiHandler.sendEmptyMessageDelayed(8,1000);
                //明细记录
                String result0 = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), testDirName, md5Mobile+statusFileName);
                if (!result0.equals("")) {
                    appendLog("出站状态本地保存失败"+result0);
                }
            }
            // Tag 3 only logs and posts a delayed message; the status file for it was already
            // written by the caller.
            if (tag == 3) {
                if (inOrOut.equals("in")){
                    appendLog("BOM机补 进站 站点:" + MetroQrCode128Operator.getStationName(1));
                    uiHandler.sendEmptyMessageDelayed(7,1000);
                }
                if (inOrOut.equals("out")){
                    appendLog("BOM机补 出站 站点:" + MetroQrCode128Operator.getStationName(2));
                    uiHandler.sendEmptyMessageDelayed(8,1000);
                }
            }

            try {
                // The written-back QR hex is encrypted and saved before the redraw so a later
                // non-forced showQrCode reloads the updated code.
                String result1 = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile, MetroQrCode128Operator.getQrCodeHex()).getBytes(), testDirName, md5Mobile + AppUserInfoUitl.getInstance().getUserInfo().metropayType+qrFileName);
                if (result1.equals("")) {
                    LogUtil.e("PeripheralActivity128", "ydToServer 二维码数据写入本地文件成功:" + MetroQrCode128Operator.getQrCodeHex());
                } else {
                    LogUtil.e("PeripheralActivity128", "ydToServer 二维码数据写入sdCard文件失败"+result1);
                }
            } catch (Exception e) {
                LogUtil.e("PeripheralActivity128", "ydToServer: 二维码数据写入sdCard文件失败"+e.getMessage());
            }
            //二维码立即刷新
            showQrCode(true);
        } else {
            LogUtil.e("PeripheralActivity128", "发送32命令失败");
            //二维码立即刷新
            showQrCode(false);
        }
    }

    //========================================= 闸机连接（PARENT）方法及回调 =========================================
    private AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            advertiseStartTime=new Date();
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            // Stopping the timer also stops advertising and resets the protocol; dropping the
            // advertiser makes startAdvertising fetch a fresh one on the next try.
            stopAdvertiseTimer();
            connected = false;
            leAdvertiser = null;
            if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE) {
                appendLog("广播开启错误,数据大于31个字节");
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                appendLog("广播开启错误,没有广播实例");
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED) {
                appendLog("广播开启错误,启动一个正在广播的广播");
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR) {
                appendLog("广播开启错误,由于内部错误失败");
                //提示用户去设置蓝牙
                uiHandler.sendEmptyMessage(MSG_SETTING_BLUE);
            } else if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                appendLog("广播开启错误,在这个平台上不支持此功能");
            }
            //广播失败后,延迟1秒重新启动广播定时器
            new Handler(Looper.getMainLooper()).postDelayed(() -> restartAdvertiseTimer(), 1000);
        }
        private void restartAdvertiseTimer() {
            startAdvertiseTimer();
        }

    };

    //========================================= 二维码相关方法及回调 =========================================
    private void openDateSettings() {
        MetroNavigator.openDateSettings(this);
    }
    public void showQrCode(boolean force) {
        LogUtil.e("PeripheralActivity128", "---------showQrCode被调用--------");
        // A failed support check or enabled NFC returns before protocolState or timers are
        // touched, so any running refresh or advertising stays as it was.
        if (!checkBluetoothSupport()) {
            return;
        }
        if (showNfcNoticeIfEnabled()) {
            return;
        }
        // Each new code resets the protocol so the next gate must start with the auth frame.
        protocolState = 2;

        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        mobile = AppUserInfoUitl.getInstance().getMobile();
        LogUtil.e("PeripheralActivity128", "当前手机号:" + mobile);
        // Without a mobile there is no key for the file names or the AES key, so the refresh is
        // cancelled and the placeholder is shown.
        if (TextUtils.isEmpty(mobile)) {
            LogUtil.e("PeripheralActivity128", "手机号异常，为空，生码流程中断");
            qrHandler.removeCallbacks(refreshRunnable);
            uiHandler.sendEmptyMessage(MSG_BLUETOOTH_FAIL);
            return;
        }
        md5Mobile = MD5Util.encrypt(mobile);
        byte[] trackData = SDCardHelper.loadFileFromSDCard(testDirPath + File.separator + md5Mobile+ AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
        byte[] processKeyData = SDCardHelper.loadFileFromSDCard(testDirPath + File.separator + md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+processKeyFileName);
        byte[] intervalData = SDCardHelper.loadFileFromSDCard(testDirPath + File.separator + md5Mobile+ AppUserInfoUitl.getInstance().getUserInfo().metropayType+refreshFileName);
        // All three files must be present and non-empty; losing any one triggers a full refetch,
        // which rewrites all three in showQrCodeInfo.
        boolean isDataAvailable = (trackData != null
                && trackData.length != 0
                && processKeyData != null
                && processKeyData.length != 0
                && intervalData != null
                && intervalData.length != 0
        );
        if (!isDataAvailable) {
            MetroQrCode128Operator.qrData = null;
            qrHandler.removeCallbacks(refreshRunnable);
            appendLog("本地不存在该用户二维码数据  联网获取数据");
            uiHandler.sendEmptyMessage(MSG_BLUETOOTH_FAIL);
            // The result arrives asynchronously in showQrCodeInfo (or an error callback), so this
            // call renders nothing yet.
            presenter.getQrCodeInfo(deviceBrand, appVersion, systemVersion, "SHMETRO");
            return;
        } else {
            try {
                String trackInfo = AesCrypto.decrypt(mobile, bytesToString(trackData));
                String processKey = AesCrypto.decrypt(mobile, bytesToString(processKeyData));
                String intervalStr = AesCrypto.decrypt(mobile, bytesToString(intervalData));
                //重置二维码刷新间隔
                MetroQrCode128Operator.periodOffset = Integer.parseInt(intervalStr);
                if (force == false) {
                    // A non-forced call rebuilds the operator from the stored track, process key
                    // and station list; a forced call keeps the in-memory state, which must
                    // already exist from an earlier call.
                    MetroQrCode128Operator.initFromConfig(trackInfo, processKey, "", MetroStationList.stationJson,firstRefresh,firstRefreshDone);
                }
                // The current QR hex is saved back each time, so the file always matches what is
                // about to be drawn.
                String result = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile, MetroQrCode128Operator.getQrCodeHex()).getBytes(), testDirName, md5Mobile+ AppUserInfoUitl.getInstance().getUserInfo().metropayType+qrFileName);
                if (!result.equals("")) {
                    appendLog("showQrCode 写入本地二维码数据失败" + result);
                    showMsg(getString(R.string.io_exception));
                    return;
                }
                appendLog("刷新二维码 内容明细:" + MetroQrCode128Operator.toJsonString());

                byte[] statusData= SDCardHelper.loadFileFromSDCard(testDirPath + File.separator+md5Mobile+statusFileName);
                // status is read and converted but not used further in this method.
                String status="null";
                if (statusData!=null){
                    status=bytesToString(statusData);
                }
                //生码线程
                new Thread() {
                    @Override
                    public void run() {
                        qrStartTime = new Date();
                        // Encoding a 450×450 image runs off the UI thread; the bytes reach
                        // uiHandler as MSG_QR_SUCCESS, and an empty result shows the failure
                        // dialog instead.
                        byte[] data = EncodingUtils.createQRImage(MetroQrCode128Operator.getQrCodeHex(), 450, 450, null);
                        if (data != null && data.length != 0) {
                            Message qrMsg = new Message();
                            Bundle b = new Bundle();
                            b.putByteArray("qrData", data);
                            qrMsg.what = MSG_QR_SUCCESS;
                            qrMsg.setData(b);
                            uiHandler.sendMessage(qrMsg);
                            qrEndTime = new Date();
                        } else {
                            showInfoDialog(PeripheralActivity128.this.getString(R.string.qr_fail));
                            appendLog("生成二维码失败");
                        }
                    }
                }.start();
                //重启广播
                startAdvertiseTimer();
                //管理二维码的定时刷新
                qrHandler.removeCallbacks(refreshRunnable);
                appendLog("二维码延迟" + intervalStr + "秒开始刷新");
                qrHandler.postDelayed(refreshRunnable, Integer.parseInt(intervalStr) * 1000);
            } catch (Exception e) {
                appendLog("showQrCode 错误: " + e.getMessage());
                //停止二维码自动刷新
                qrHandler.removeCallbacks(refreshRunnable);
                uiHandler.sendEmptyMessage(MSG_BLUETOOTH_FAIL);
                // The clock error only asks the user to fix the date; every other failure, such as
                // a decryption or parse error, falls back to fetching new data.
                if ("系统时间小于获取二维码请求申请时间 请重新联机".equals(e.getMessage())) {
                    if(!timeErrorDialog.isShowing()){
                        timeErrorDialog.show();
                        timeErrorDialog.setSureValue(getString(R.string.set_time));
                    }
                } else {
                    LogUtil.e("PeripheralActivity128", "---showQrCode 从网络获取数据---");
                    presenter.getQrCodeInfo(deviceBrand, appVersion, systemVersion, "SHMETRO");
                }
            }
        }
    }
}
