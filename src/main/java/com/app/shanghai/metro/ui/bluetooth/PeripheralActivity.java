/*
 * Turns the phone into a Bluetooth LE peripheral that shows a transit QR code and talks to a gate
 * (闸机) over a GATT server. showQrCode loads the user's encrypted QR data, process key and refresh
 * interval from SD-card files, or asks the presenter for fresh data, whose reply in showQrCodeInfo
 * writes those files and calls showQrCode again. It then renders the QR image, starts a timer that
 * re-adds the GATT service and restarts advertising, and schedules the next automatic refresh. The
 * gate drives a state machine in gattServerCallback: a 0x33 write in authState 2 gets a 34 reply
 * and moves to state 3. Data fragments then fill a 60-byte buffer, a 32 reply is notified, and the
 * updated QR data is written back and persisted. authState, connected, connectedDevice,
 * dataBuffer, dataOffset and mode are shared between binder, timer and main threads, and
 * onResume/onPause start and stop the whole cycle.
 */
package com.app.shanghai.metro.ui.bluetooth;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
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
import android.provider.Settings;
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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements QrCodeView so the injected presenter can report a server reply through showQrCodeInfo
 * or a request failure through showDialog; both paths end up either calling showQrCode or stopping
 * advertising and the refresh loop.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PeripheralActivity extends BaseActivity implements  QrCodeView {
    /**
     * Filled by initInjector and attached to this view in setPresenter; only used to request new
     * QR data when no usable local cache exists.
     */
    @Inject
    QrCodePresenter presenter;
    /**
     * Set from AppUserInfoUitl in showQrCode and showQrCodeInfo; it is both part of the lookup and
     * the key handed to AesCrypto for every cached file, so it must be set before any file is read
     * or written.
     */
    public static String mobile;
    /**
     * MD5 of mobile, used as the prefix of every cache file name so each user's files are kept
     * apart inside the same directory.
     */
    public static String md5Mobile;

    /**
     * Folder name under the SD-card base directory; all saves pass it to saveFileToSDCardCustomDir
     * and all loads go through baseDir, so the two must stay in step.
     */
    public static String testDirName = "metro_test";
    /**
     * Cache file names are built as md5Mobile + metropayType + one of these suffixes, for example
     * md5Mobile + metropayType + "metro_qr.metro"; the status file alone is named md5Mobile +
     * statusFileName without metropayType.
     */
    public static String qrFileName = "metro_qr.metro";
    public static String processKeyFileName = "metro_processkey.metro";
    public static String statusFileName = "status.metro";
    public static String refreshIntervalFileName = "metro_refreshInterval.metro";
    /**
     * Computed once when the class loads; the reset and "in" buttons delete this whole directory,
     * which removes cached files for every user, not only the current one.
     */
    public static String baseDir = SDCardHelper.getSDCardBaseDir() + File.separator + testDirName;

    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.btn_test)
    Button btn_test;

    @BindView(R.id.btn_test2)
    Button btn_test2;
    @BindView(R.id.btn_in)
    Button btn_in;
    @BindView(R.id.btn_out)
    Button btn_out;

    @BindView(R.id.btn_refresh)
    Button btn_refresh;

    @BindView(R.id.btn_log_clear)
    Button btn_log_clear;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Passed to MetroQrCodeOperator.initFromConfig on each local load; this class only ever sets
     * them to true (refresh and reset buttons), and being static they outlive the activity
     * instance.
     */
    public static boolean resetRequested = true;
    public static boolean clearOnRefresh = true;
    @BindView(R.id.img_scan_code)
    ImageView imgScanCode;
    /**
     * Its checked state is passed to buildWriteBackResponse and writeBackPacket after a complete
     * data packet arrives.
     */
    @BindView(R.id.cbx_count)
    CheckBox cbx_count;
    /**
     * 是否发送32使能
     */
    @BindView(R.id.cbx_32)
    CheckBox cbx_32;
    /**
     * 是否接收34使能
     */
    @BindView(R.id.cbx_34)
    CheckBox cbx_34;
    /**
     * When checked, sendAuthResult returns before notifying the 32 reply, so the gate gets no
     * answer and the local QR data is neither written back nor saved.
     */
    @BindView(R.id.cbx_dont_32)
    CheckBox cbx_dont_32;

    /**
     * 手机品牌
     */
    private String brandName;
    /**
     * app版本
     */
    private String appVersion;
    /**
     * 手机系统版本
     */
    private String systemVersion;

    @BindView(R.id.txt_log)
    TextView txt_log;
    @BindView(R.id.txt_yy)
    TextView txt_yy;
    /**
     * In mode 1 each received data fragment is mirrored here at the same offset; the "out" button
     * later checks byte 2 for 0x31 and feeds the whole buffer into writeBackPacket.
     */
    private byte[] outBuffer = new byte[60];
    /**
     * Collects the gate's data fragments in authState 3 until 60 bytes have arrived;
     * resetConnectionState swaps in a fresh zeroed array rather than clearing this one.
     */
    private byte[] dataBuffer = new byte[60];
    /**
     * Next write position in dataBuffer and outBuffer; reset to 0 with each new connection state,
     * and it never exceeds 60 because oversized fragments are rejected before copying.
     */
    private int dataOffset = 0;
    /**
     * 0 is the default flow, 1 is set by the "in" button and 2 by the "out" button; it decides
     * whether the 32 reply comes from buildWriteBackResponse or from a fixed 11-byte status
     * command.
     */
    private int mode;
    private MessageDialog noticeDialog;
    private MessageDialog timeErrorDialog;
    private MessageDialog bluetoothDialog;
    private Date qrStartTime;
    private Date qrEndTime;
    private Date advertiseStartTime;
    private Date receive33Time;
    private Date receiveTime;
    /**
     * Taken from byte 7 of an 8-byte 33 command; while it is true disconnectGattDevice does
     * nothing, so neither the 3-second auto-disconnect nor the failure path drops the gate.
     */
    public boolean encryptedFlag;



    /**
     * 是否允许Timer重复执行(Android 8.x 上只执行一次)
     */
    private boolean timerRepeatable = true;
    /**
     * 用于定时重启广播的Timer对象
     */
    private Timer advertiseTimer;
    /**
     * 定时重启广播的任务
     */
    private AdvertiseRestartTask advertiseTask;
    /**
     * 定时重启广播的间隔(毫秒)
     */
    private long refreshIntervalMs=10000;

    /**
     * 主线程回调对象,专门用来操作界面
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Main-thread message table: 1 asks to enable Bluetooth, 2 shows an info dialog, 4
            // forces the NFC dialog, 5 shows the placeholder, 6 renders QR bytes, 12 and 13 hide
            // and show the code, 14 offers Bluetooth settings, 16 vibrates; any other what value,
            // such as the 7 and 8 posted by sendAuthResult, matches no case and does nothing.
            switch (msg.what) {
                case 1:
                    // 申请打开蓝牙
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1313 is matched in onActivityResult, where a cancel shows a
                    // notice and the placeholder image.
                    startActivityForResult(intent, 1313);
                    break;
                case 2:
                    // The text comes from the "info" key that sendInfoMessage puts in the bundle,
                    // which lets background threads raise a dialog on the main thread.
                    MessageDialog dialog = new MessageDialog(PeripheralActivity.this, getString(R.string.notice), msg.getData().getString("info"), false, null);
                    dialog.show();
                    break;
                case 4:
                    // Posted by checkNfcEnabled whenever NFC is on; showQrCode refuses to continue
                    // in that case, so the dialog cannot be dismissed without the button, which
                    // only opens NFC settings.
                    MessageDialog dialog2 = new MessageDialog(PeripheralActivity.this, getString(R.string.notice), getString(R.string.nfc_notice), false, () -> {
                        //选中后 跳转到系统设置界面让用户手动关闭NFC
                        openNfcSettings();
                    });
                    dialog2.setCancelable(false);
                    dialog2.setCanceledOnTouchOutside(false);
                    dialog2.show();
                    break;
                case 5:
                    // 二维码暂不可用
                    imgScanCode.setImageResource(R.drawable.scan_ray);
                    imgScanCode.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // Hidden first and made visible again by onResourceReady or onException, so a
                    // stale code is never shown while the new one decodes.
                    imgScanCode.setVisibility(View.INVISIBLE);
                    // The bytes are the PNG-style image produced by EncodingUtils.createQRImage in
                    // showQrCode's worker thread and carried under the "qrData" key.
                    DrawableRequestBuilder request = Glide.with(PeripheralActivity.this).load(msg.getData()
                            .getByteArray("qrData"));
                    request.listener(new RequestListener<byte[], com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, byte[] model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
                                                   boolean isFirstResource) {
                            imgScanCode.setImageResource(R.drawable.scan_ray);
                            imgScanCode.setVisibility(View.VISIBLE);
                            showMsg(getString(R.string.io_exception));
                            // Returning false lets Glide still apply the error drawable set below
                            // after the placeholder and toast are shown.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, byte[] model,
                                                       Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            imgScanCode.setVisibility(View.VISIBLE);
                            return false;
                        }
                    });

                    // Both disk and memory caching are off because the byte array changes on each
                    // refresh, so a cached image from an earlier code must never be reused.
                    request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                    request.skipMemoryCache(true);
                    request.centerCrop();
                    request.placeholder(R.drawable.scan_ray);
                    request.error(R.drawable.scan_ray);
                    request.dontAnimate();
                    request.priority(Priority.HIGH);
                    request.into(imgScanCode);
                    // Reads entry 20 of MetroQrCodeOperator.getQrDataFields and shows it next to
                    // the code as the application authentication code.
                    txt_yy.setText("应用认证码:" + MetroQrCodeOperator.getQrDataFields().get(20));
                    break;
                case 12:
                    if (imgScanCode != null) {
                        imgScanCode.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 13:
                    if (imgScanCode != null) {
                        imgScanCode.setVisibility(View.VISIBLE);
                    }
                    break;
                case 14:
                    // Created once and reused; the isShowing check below keeps repeated advertise
                    // failures from stacking several copies of the same dialog.
                    if (bluetoothDialog == null) {
                        bluetoothDialog = new MessageDialog(PeripheralActivity.this, getString(R.string.pleasenotethat), getString(R.string.bluetooth_notice), false, new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                bluetoothDialog.dismiss();
                                MetroNavigator.openBluetoothSettings(PeripheralActivity.this);
                            }
                        });
                    }
                    if (!bluetoothDialog.isShowing()) {
                        bluetoothDialog.show();
                        // The confirm button label is replaced after show, and pressing it
                        // dismisses the dialog and opens the system Bluetooth settings.
                        bluetoothDialog.setSureValue(getString(R.string.to_set));
                    }
                    break;
                case 16:
                    // Pattern is off 100 ms, on 400 ms, off 100 ms, on 400 ms; -1 means play it
                    // once without repeating.
                    vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
                    break;

            }

        }

        /**
         * 打开NFC设置界面
         */
        private void openNfcSettings() {
            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        }
    };
    /**
     * Set in initView and reused by startAdvertising and the state receiver to fetch the
     * advertiser again after it has been cleared.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * 二维码自动刷新
     */
    private Handler refreshHandler = new Handler();
    private Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("PeripheralActivity","乘车二维码开始自动刷新");

            // The runnable does not post itself again; while a gate is connected it simply
            // returns, so automatic refresh stays stopped until something else calls showQrCode,
            // such as the 32 reply path or onResume.
            if (isConnected()) {
                LogUtil.e("PeripheralActivity","蓝牙连接未断开"+"  不进行自动刷新二维码");
            } else {
                showQrCode(false);
            }
        }
    };



    private Vibrator vibrator;
    /**
     * 2 means waiting for the gate's 0x33 command, 3 means collecting data fragments, 4 means the
     * 60-byte packet is complete; any reset puts it back to 2.
     */
    private int authState;
    private BluetoothLeAdvertiser advertiser;
    private BluetoothDevice connectedDevice;
    /**
     * 判断MCU是否已经连接
     */
    private boolean connected;
    private BluetoothGattServer gattServer;
    private BluetoothGattService gattService;
    private AdvertiseSettings advertiseSettings;
    private AdvertiseData advertiseData;
    private AdvertiseData scanResponseData;
    /**
     * Cleared when Bluetooth reports STATE_ON.
     */
    private boolean needsRestart;


    //自动断开连接相关变量
    private Handler connectionHandler = new Handler();
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires 3 seconds after a connection; if the exchange is still unfinished by then the
            // gate is dropped, unless encryptedFlag has been set.
            disconnectGattDevice();

        }
    };



    /**
     * UI线程中添加日志到界面  并自动滚动到底部
     *
     * @param message
     */
    private void appendLog(String message) {
        // Null messages are dropped; a fresh main-looper Handler lets binder and timer threads
        // call this, and the log text keeps growing until the clear button empties it.
        if (message != null) {
            new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    txt_log.setText(txt_log.getText().toString() + "时间:" + app.util.DateUtils.getCurrentTime(" HH:mm:ss.SSS") + "\n" + message + "\n");
                    scrollview.fullScroll(View.FOCUS_DOWN);
                }
            }.sendEmptyMessage(0);
        }
    }

    /**
     * 主动触发断开蓝牙
     */
    private void disconnectGattDevice() {

        // When encryptedFlag is true this method changes nothing: the link stays open and
        // authState is left as it is.
        if(encryptedFlag==false) {
            LogUtil.e("PeripheralActivity","开始主动断开闸机连接");
            if (gattServer != null && connectedDevice != null) {
                gattServer.cancelConnection(connectedDevice);
            }

            // Runs even when no server or device is known, so authState always goes back to 2 and
            // the data buffer is emptied.
            resetConnectionState();


        }
    }
    /**
     * 判断MCU是否已经连接
     * @return
     */
    private boolean isConnected(){
        // Both a recorded device and the connected flag are needed; resetConnectionState clears
        // only the flag, while Bluetooth STATE_OFF clears both.
        if (connectedDevice!=null && connected){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 判断蓝牙是否打开
     *
     * @return
     */
    private boolean isBluetoothEnabled() {
        // Asks the system service each time instead of using the field, so it reflects the
        // adapter's live state; STATE_TURNING_ON still counts as off.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e("BluetoothAdapter is null");
            return false;
        }
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * 判断NFC是否打开
     *
     * @return
     */
    private boolean checkNfcEnabled() {
        //获取默认的NFc控制器
        if (((NfcManager) getSystemService(NFC_SERVICE)).getDefaultAdapter() != null && ((NfcManager) getSystemService(NFC_SERVICE)).getDefaultAdapter().isEnabled()) {
            uiHandler.sendEmptyMessage(4);
            return true;
        }
        return false;
    }

    private boolean checkBluetoothSupport() {
        // Returns true only when the API level is at least 21, an adapter exists, Bluetooth is on,
        // the LE feature is present and an advertiser object is available; Bluetooth being off
        // asks the user to enable it instead of showing an error.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            sendInfoMessage(getString(R.string.system_notice));
            return false;
        } else {
            if (((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter() != null) {
                if (isBluetoothEnabled()) {
                    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        sendInfoMessage(getString(R.string.not_support));
                        return false;
                    } else {
                        // 检查从模式是否开启
                        try {
                            // getBluetoothLeAdvertiser returns null on hardware without peripheral
                            // mode, and that is treated the same as having no LE support.
                            BluetoothLeAdvertiser advertiser = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser();
                            if (advertiser == null) {
                                sendInfoMessage(getString(R.string.not_support));
                                return false;
                            } else {
                                return true;
                            }
                        } catch (Exception ex) {
                            sendInfoMessage(getString(R.string.not_support));
                            LogUtil.e("PeripheralActivity","手机不支持蓝牙从模式");
                            return false;
                        }

                    }
                } else {
                    uiHandler.sendEmptyMessage(1);
                    return false;
                }
            }
            sendInfoMessage(getString(R.string.not_support));
            return false;

        }
    }

    ;



    /**
     * 打开时间设置界面
     */
    private void openTimeSettings() {
        MetroNavigator.openDateSettings(this);
    }



    /**
     * Both retry helpers simply rerun setupGattServer; they are posted 200 ms after an addService
     * failure or an exception, and this class sets no limit on the number of retries.
     */
    private void retryAddService() {
        setupGattServer();
    }

    private void retryCreateService() {
        setupGattServer();
    }

    /**
     * 重置连接状态
     */
    private void resetConnectionState() {
        // Leaves connectedDevice and encryptedFlag untouched, so isConnected turns false but the
        // last device stays recorded until Bluetooth is turned off.
        connected = false;
        dataOffset = 0;
        dataBuffer = new byte[60];
        authState = 2;
    }

    private void startAdvertising() {
        // Posted to the UI thread because setupGattServer, which calls this, is also run from the
        // advertise Timer thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isBluetoothEnabled()) {
                    LogUtil.e("蓝牙不在打开状态，中止重置Advertise广播设置");
                    return;
                }
                // Settings, advertise data and scan response are built only while null and this
                // class never clears them, so every restart reuses the payload that
                // getBroadcastData returned the first time.
                if (advertiseSettings == null) {
                    AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
                    settingsBuilder.setConnectable(true);
                    settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                    // A timeout of 0 keeps advertising until it is stopped; low-latency mode and
                    // high power are chosen so a nearby gate finds the phone quickly.
                    settingsBuilder.setTimeout(0);
                    settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                    advertiseSettings = settingsBuilder.build();
                }
                if (advertiseData == null) {
                    AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
                    // The broadcast payload from MetroQrCodeOperator.getBroadcastData goes out as
                    // manufacturer-specific data under company identifier 0x004C.
                    dataBuilder.addManufacturerData(0x004C, MetroQrCodeOperator.getBroadcastData());//0x4C
                    advertiseData = dataBuilder.build();
                }
                if (scanResponseData == null) {
                    AdvertiseData.Builder scanRespDataBuilder = new AdvertiseData.Builder();
                    // The scan response is deliberately empty; it still has to be passed to
                    // startAdvertising.
                    scanResponseData = scanRespDataBuilder.build();
                }
                if (advertiser == null) {
                    // advertiser is set to null after a start failure or Bluetooth STATE_OFF, so
                    // it is fetched again here before use.
                    advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                }
                // Stopping with the same callback first turns each call into a restart; starting
                // twice without stopping would report ADVERTISE_FAILED_ALREADY_STARTED.
                advertiser.stopAdvertising(advertiseCallback);
                advertiser.startAdvertising(advertiseSettings, advertiseData, scanResponseData, advertiseCallback);
            }
        });
    }

    /**
     * 开始闲时广播的定时重启动作
     */
    private void startAdvertiseTimer() {
        LogUtil.e("PeripheralActivity","startAdvertiseTimer");
        // A cancelled Timer cannot be scheduled again and a TimerTask cannot be scheduled twice,
        // so both are cancelled and replaced on each call.
        if (advertiseTimer != null) {
            advertiseTimer.cancel();
            advertiseTimer = null;
        }
        advertiseTimer = new Timer();
        if (advertiseTask != null) {
            advertiseTask.cancel();
            advertiseTask = null;
        }
        advertiseTask = new AdvertiseRestartTask();
        // A release string beginning with "8", such as "8.1.0", gets a single run; any other
        // version runs the task at once and then every refreshIntervalMs.
        if (Build.VERSION.RELEASE.startsWith("8")) {
            timerRepeatable = false;
        } else {
            timerRepeatable = true;
        }
        if (timerRepeatable) {
            advertiseTimer.schedule(advertiseTask, 0, refreshIntervalMs);
        } else {
            advertiseTimer.schedule(advertiseTask, 0);
        }
    }

    /**
     * 建立广播服务
     */

    private void setupGattServer() {
        Date start = new Date();
        // The server is opened once and reused; it is closed and set to null only on Bluetooth
        // STATE_OFF and in onDestroy, after which the next call opens a new one.
        if (gattServer == null) {
            LogUtil.d("PeripheralActivity","mBluetoothGattServer 不存在  开始建立读写通道");
            gattServer = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).openGattServer(this,
                    gattServerCallback);

        }

        try {
            // Characteristic 1 (notify and read) carries the phone's replies, the 34 and the 32
            // commands, to the gate through notifyCharacteristicChanged.
            BluetoothGattCharacteristic respDataCharacteristic = new BluetoothGattCharacteristic(
                    UUID.fromString(BleUuids.characteristicUuid1), BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            respDataCharacteristic.setValue("");

            // Characteristic 2 (write without response) is where the gate writes its 33 command
            // and then its data fragments, which arrive in onCharacteristicWriteRequest.
            BluetoothGattCharacteristic statusCharacteristic = new BluetoothGattCharacteristic(
                    UUID.fromString(BleUuids.characteristicUuid2),
                    BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            statusCharacteristic.setValue("");

            // The service object outlives server restarts; characteristics are added only if
            // missing, so a second call does not add duplicates.
            if (gattService == null) {
                gattService = new BluetoothGattService(UUID.fromString(BleUuids.serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                gattService.addCharacteristic(respDataCharacteristic);
                gattService.addCharacteristic(statusCharacteristic);
            } else {
                if (gattService.getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1)) == null) {
                    gattService.addCharacteristic(respDataCharacteristic);
                }
                if (gattService.getCharacteristic(UUID.fromString(BleUuids.characteristicUuid2)) == null) {
                    gattService.addCharacteristic(statusCharacteristic);
                }
            }

            // A server without the service gets it added, and advertising then starts from
            // onServiceAdded on success; if the service is already registered, advertising is
            // restarted here directly.
            if (gattServer != null) {
                BluetoothGattService mService = gattServer.getService(UUID.fromString(BleUuids.serviceUuid));
                if (mService == null) {
                    boolean addResult = gattServer.addService(gattService);
                    if (!addResult) {
                        appendLog("mBluetoothGattServer添加服务失败");
                        connected = false;
                        new Handler(Looper.getMainLooper()).postDelayed(() -> retryAddService(), 200);
                    }
                } else {
                    startAdvertising();
                }
            }
        } catch (Exception ex) {
            appendLog("创建广播服务失败" + ex.getMessage());
            connected = false;
            new Handler(Looper.getMainLooper()).postDelayed(() -> retryCreateService(), 200);
        }
    }

    /**
     * 闲时广播和定时重启动作停止
     */
    private void stopAdvertiseTimer() {
        // Stops advertising first, which also resets the connection state, then cancels the timer
        // and task so no restart is left pending.
        LogUtil.e("PeripheralActivity","重启广播定时器停止");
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
        // With Bluetooth off it returns early, which skips resetConnectionState as well as
        // stopping the advertiser.
        if (!isBluetoothEnabled()) {
            LogUtil.e("蓝牙不在打开状态，取消关闭ble广播");
            return;
        }
        resetConnectionState();
        if (advertiser != null && advertiseCallback != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
    }

    /**
     * 广播回调对象
     */
    private AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        // After a failure the timer is stopped and advertiser cleared so the next start fetches it
        // again; one second later startAdvertiseTimer runs the restart task at once, so failures
        // keep retrying about once a second.
        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            stopAdvertiseTimer();
            connected = false;
            advertiser = null;
            if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE) {
                appendLog("广播开启错误,数据大于31个字节");
            } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                appendLog("广播开启错误,没有广播实例");
            } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
                appendLog("广播开启错误,启动一个正在广播的广播");
            } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR) {
                appendLog("广播开启错误,由于内部错误失败");
                // Only an internal error also shows the Bluetooth settings dialog (message 14);
                // the other codes are logged and nothing more.
                uiHandler.sendEmptyMessage(14);
            } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                appendLog("广播开启错误,在这个平台上不支持此功能");
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> restartAdvertiseTimer(), 1000);
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            advertiseStartTime = new Date();
        }

        /**
         重启广播
         */
        private void restartAdvertiseTimer(){
            startAdvertiseTimer();
        }
    };

    /**
     * Registered in initView for ACTION_STATE_CHANGED only and unregistered in onDestroy; it
     * rebuilds or tears down the peripheral as the user switches Bluetooth.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        // On power-up the stale state is cleared, the advertiser is fetched again,
                        // the "please turn on Bluetooth" dialog is dismissed and, for a logged-in
                        // user, showQrCode restarts the whole flow.
                        case BluetoothAdapter.STATE_ON:
                            LogUtil.e("蓝牙手动打开");
                            resetConnectionState();
                            needsRestart = false;
                            advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                            if (noticeDialog != null) {
                                noticeDialog.dismiss();
                            }
                            if(AppUserInfoUitl.getInstance().isLogin()){
                                //用户登录了就开始重启广播
                                showQrCode(false);
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        // On power-down the server is closed and dropped, timers and the refresh
                        // loop stop, and a logged-in user sees a notice with the placeholder
                        // image; the kept gattService is added again to the new server later
                        // because getService will return null there.
                        case BluetoothAdapter.STATE_OFF:
                            LogUtil.e("蓝牙手动关闭");
                            connected = false;
                            connectedDevice = null;
                            if (gattServer != null) {
                                gattServer.close();
                                gattServer = null;
                            }
                            stopAdvertiseTimer();
                            advertiser = null;
                            dataOffset = 0;
                            dataBuffer = new byte[60];
                            authState = 2;
                            refreshHandler.removeCallbacks(autoRefreshRunnable);

                            if(AppUserInfoUitl.getInstance().isLogin()){
                                noticeDialog = new MessageDialog(PeripheralActivity.this,getString(R.string.notice),getString(R.string.bluetooth_needopen),false,null);
                                noticeDialog.show();
                                uiHandler.sendEmptyMessage(5);
                            }
                            break;
                        case BluetoothAdapter.ERROR:
                            sendInfoMessage(getString(R.string.bluetooth_openfail));
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * GATT服务端回调对象
     */
    private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                                BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            // Answers every read with the characteristic's whole current value and the requested
            // offset, which is the last reply set by the 34 or 32 step.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
                    characteristic.getValue());
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean needsResponse, int offset, byte[] value) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, needsResponse, offset, value);
            // The write is acknowledged before any processing so the gate is not held up when it
            // asks for a response.
            if (needsResponse) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
            appendLog("闸机数据: "+MetroQrUtils.bytesToHexString(value));
            // authState is read once here; state 2 work moves to the UI thread, while state 3
            // fragments are handled directly on the calling binder thread.
            int stage = authState;
            if (stage == 2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Date receive32Time = new Date();
                        // The first two bytes give, big-endian, the length of the rest of the
                        // frame; for example 00 06 means 6 more bytes, so the frame must be 8
                        // bytes long, and short or mismatched frames are ignored while authState
                        // stays at 2.
                        if (value.length < 3) {
                            return;
                        }
                        String receiveLength = MetroQrUtils.bytesToHexString(new byte[]{value[0], value[1]});
                        if (Integer.parseInt(receiveLength, 16) + 2 != value.length) {
                            return;
                        }
                        // 确认是33号命令
                        if (value[2] != 0x33) {// 0x33
                            connected = false;
                            authState = 2;
                            return;
                        }

                        encryptedFlag=false;
                        LogUtil.e("PeripheralActivity","闸机发过来的33:"+MetroQrUtils.bytesToHexString(value));
                          //7位  加密二维码的标志
                            if(value.length==8){
                                if(value[7]==0x01){
                                    //加密二维码
                                    encryptedFlag=true;
                                }else{
                                    encryptedFlag=false;
                                }
                            }


                        // The code is hidden while the gate is served and message 13 shows it
                        // again 1200 ms later, whatever the exchange's outcome.
                        imgScanCode.setVisibility(View.INVISIBLE);
                        long time3 = new Date().getTime() - receive32Time.getTime();
                        LogUtil.e("PeripheralActivity","收到33到隐藏二维码的耗时:"+time3+"ms");
                        uiHandler.sendEmptyMessageDelayed(13,1200);

                        receive33Time = new Date();
                        connectedDevice = device;
                        connected = true;
                        try {
                            BluetoothGattService service = gattServer
                                    .getService(UUID.fromString(BleUuids.serviceUuid));
                            BluetoothGattCharacteristic da = service.getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1));

                            //是否接收完成的34命令
                            da.setValue(MetroQrCodeOperator.verifyBluetoothAuth(encryptedFlag,value, cbx_34.isChecked()));

                            appendLog("双向认证成功");
                            appendLog("发送34命令:" + MetroQrUtils.bytesToHexString(da.getValue()));
                            // The false argument sends a notification, not an indication; only a
                            // true result moves the session to state 3, where data fragments are
                            // accepted.
                            boolean res = gattServer.notifyCharacteristicChanged(device, da, false);
                            if (res) {
                                appendLog("发送34命令成功 " + MetroQrUtils.bytesToHexString(MetroQrCodeOperator.verifyBluetoothAuth(encryptedFlag,value, cbx_34.isChecked())));
                                authState = 3;
                            } else {
                                connected = false;
                                authState = 2;
                                appendLog("发送34命令失败");
                            }
                        } catch (Exception e) {
                            appendLog("双向认证失败:" + e.getMessage());
                            authState = 2;
                            uiHandler.sendEmptyMessage(13);
                            connected = false;
                            disconnectGattDevice();
                            showQrCode(false);
                        }
                    }
                });

            } else if (stage == 3) {
                // Rejects fragments that would run past either 60-byte buffer; for example at
                // offset 40 a 24-byte fragment fails since 24 > 20, and the reset returns
                // authState to 2 so the gate must begin again with 33.
                if (value == null || dataOffset < 0 || value.length > dataBuffer.length - dataOffset
                        || value.length > outBuffer.length - dataOffset) {
                    appendLog("数据包长度异常,丢弃");
                    resetConnectionState();
                    return;
                }
                System.arraycopy(value, 0, dataBuffer, dataOffset, value.length);
                if (mode == 1) { //刷可进站码
                    // Only mode 1 keeps a copy in outBuffer, which is what the "out" button needs
                    // later.
                    System.arraycopy(value, 0, outBuffer, dataOffset, value.length);
                }
                dataOffset = dataOffset + value.length;
                // Because the bounds check keeps dataOffset at 60 or below, this fires exactly
                // when fragments total 60 bytes, for example three 20-byte writes; state 4 then
                // rejects any further writes.
                if (60 <= dataOffset) {
                    authState = 4;
                    receiveTime = new Date();
                    appendLog("数据包已完整:" + MetroQrUtils.bytesToHexString(dataBuffer) + ",长度:" + value.length);
                    //解析该帧的二维码刷新次数
                    int pingQrCodeCount = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator.qrData, 57, 59)), 16);

                    int pingLastQrCodeCount = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(dataBuffer, 45, 47)), 16);
                    if (pingQrCodeCount != pingLastQrCodeCount) {
                        appendLog("二维码中刷新次数:" + pingQrCodeCount + ",31中刷新次数：" + pingLastQrCodeCount);
                    }
                    byte[] pingRespCommand = null;
                    // Mode 0 stores the packet's hex in shared preferences under
                    // "test_qr_code_data" and builds the reply with buildWriteBackResponse; modes
                    // 1 and 2 send an 11-byte body whose first byte is BleStatusFlag.flag, wrapped
                    // as command 0x32.
                    if (mode == 0) {
                        SharedPrefUtils.getSpInstance().putProp(PeripheralActivity.this, "test_qr_code_data", MetroQrUtils.bytesToHexString(dataBuffer));
                        pingRespCommand = MetroQrCodeOperator.buildWriteBackResponse(dataBuffer, cbx_32.isChecked(),cbx_count.isChecked());
                    } else {
                        if (mode == 1) {
                            appendLog("可进站  模式");
                        }
                        if (mode == 2) {
                            appendLog("可出站  模式");
                        }
                        byte[] command31 = new byte[11];
                        command31[0] = BleStatusFlag.flag;
                        pingRespCommand = MetroQrCodeOperator.wrapPacket(command31, (byte) 0x32);
                    }
                    // Byte 3 of the reply is the response code and byte 4 the transaction type; a
                    // code equal to BleStatusFlag.flag takes the error path, everything else the
                    // success path.
                    byte cd = pingRespCommand[3];
                    byte mkt = pingRespCommand[4];
                    if (cd == BleStatusFlag.flag) {
                        appendLog("应答码错误");
                        BluetoothGattCharacteristic errorCharacteristic = gattServer
                                .getService(UUID.fromString(BleUuids.serviceUuid))
                                .getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1));
                        errorCharacteristic.setValue(pingRespCommand);
                        appendLog("发送错误应答码给闸机 数据:" + MetroQrUtils.bytesToHexString(pingRespCommand));
                        boolean res = gattServer.notifyCharacteristicChanged(device, errorCharacteristic, false);
                        if (res) {
                            appendLog("发送应答码错误成功");
                            if (mode == 1) {
                                sendInfoMessage("进站成功");
                            }
                            if (mode == 2) {
                                sendInfoMessage("出站成功");
                            }
                        } else {
                            appendLog("发送应答码错误失败");
                        }
                        // 地铁BOM机补票
                        if (mkt == 0x6c) {
                            if (MetroQrCodeOperator.qrData != null && MetroQrCodeOperator.qrData.length > 0) {
                                //判断是地铁还是磁悬浮
                                String metroDevice = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(dataBuffer, 47, 54));
                                String metroLeft = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator.qrData, 59, 66));
                                if (metroDevice.equals(metroLeft)) {
                                    //地铁BOM机补票失败

                                    appendLog("地铁bom更新失败");

                                    // firstTwoBits of packet byte 16 gives a two-character string,
                                    // "01" or "10", which these branches use to tell entry from
                                    // exit.
                                    String metroBomDeviceType = MetroQrCodeOperator.firstTwoBits(Arrays.copyOfRange(dataBuffer, 16, 17));

                                    if (metroBomDeviceType.equals("01")) {
                                        //地铁进站发送失败


                                    }

                                    if (metroBomDeviceType.equals("10")) {
                                        //地铁出站发送失败

                                    }
                                } else {
                                    //磁悬浮补票失败
                                    appendLog("磁浮bom更新失败");

                                    String side = MetroQrCodeOperator.firstTwoBits(Arrays.copyOfRange(dataBuffer, 47, 48));
                                    if (side.equals("01")) {
                                        //磁浮进站 发送失败

                                    }
                                    if (side.equals("10")) {
                                        //磁浮出站 失败

                                    }

                                }
                            }
                        }
                    } else {
                        appendLog("应答码成功");
                        // Type 0x6a is reported to sendAuthResult as kind 1 (entry) and 0x6b as
                        // kind 2 (exit); other types except 0x6c produce no 32 reply.
                        if (mkt == 0x6a) {
                            sendAuthResult(device, pingRespCommand, 1, "");
                        }

                        if (mkt == 0x6b) {
                            sendAuthResult(device, pingRespCommand, 2, "");
                        }
                        if (mkt == 0x6c) {
                            if (MetroQrCodeOperator.qrData != null) {
                                String metroDevice = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(dataBuffer, 47, 54));
                                String metroLeft = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator.qrData, 59, 66));
                                // side starts as "out" but ends up "in" unless the device type is
                                // "10" and the "out" status file saves; for example "01" saves
                                // "in" and then falls into the else below, giving "in".
                                String side = "out";

                                //地铁 BOM机已经扣款成功 需要本地保存状态
                                    if (metroDevice.equals(metroLeft)) {
                                        //6c命令 bom机更新成功
                                        appendLog("地铁bom更新");
                                        String metroBomDeviceType = MetroQrCodeOperator.firstTwoBits(Arrays.copyOfRange(dataBuffer, 16, 17));

                                        if (metroBomDeviceType.equals("01")) {
                                            //写入本地数据状态为进站
                                            String saveMagneticResult = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), testDirName,
                                                    md5Mobile + statusFileName);
                                            if (!saveMagneticResult.equals("")) {
                                                appendLog("地铁bom更新 进站状态本地保存失败" + saveMagneticResult);

                                            }

                                        }
                                        if (metroBomDeviceType.equals("10")) {
                                            //写入本地数据状态为出站
                                            String saveMagneticResult = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), testDirName,
                                                    md5Mobile + statusFileName);
                                            if (!saveMagneticResult.equals("")) {
                                                appendLog("地铁bom更新 出站状态本地保存失败" + saveMagneticResult);
                                                side = "in";
                                            }

                                        } else {
                                            side = "in";
                                        }
                                        // Kind 3 tells sendAuthResult the packet came from a BOM
                                        // update, and side chooses which station name is logged.
                                        sendAuthResult(device, pingRespCommand, 3, side);
                                    } else {
                                        appendLog("磁浮bom更新");
                                        String metroBomDeviceType = MetroQrCodeOperator.firstTwoBits(Arrays.copyOfRange(dataBuffer, 47, 48));
                                        //BOM机扣款成功 需要本地保存BOM机扣款状态
                                        if (metroBomDeviceType.equals("01")) {
                                            //写入本地数据状态为进站
                                            String saveMagneticResult = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), testDirName,
                                                    md5Mobile +  statusFileName);
                                            if (!saveMagneticResult.equals("")) {
                                                appendLog("磁浮bom更新 进站状态本地保存失败" + saveMagneticResult);
                                            }

                                        }
                                        if (metroBomDeviceType.equals("10")) {
                                            //写入本地数据状态为出站
                                            String saveMagneticResult = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), testDirName,
                                                    md5Mobile + statusFileName);
                                            if (!saveMagneticResult.equals("")) {
                                                appendLog("磁浮bom更新 出站状态本地保存失败" + saveMagneticResult);
                                                side = "in";
                                            }

                                        } else {
                                            side = "in";
                                        }
                                        sendAuthResult(device, pingRespCommand, 3, side);
                                    }


                            }
                        }

                    }
                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            // A new connection replaces any pending auto-disconnect with one 3000 ms away, so the
            // whole 33/34/data/32 exchange has to finish within that window.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // 有设备成功连接本机
                appendLog("有设备成功连接本机 设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
                connectionHandler.removeCallbacks(disconnectRunnable);
                connectionHandler.postDelayed(disconnectRunnable, 3000);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // 与设备的连接已断开
                appendLog("与设备的连接已断开 设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
                // A disconnect returns to state 2 with an empty buffer; connectedDevice is kept,
                // but isConnected is false because the flag is cleared.
                connected = false;
                resetConnectionState();
            }
        }
        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
            appendLog("广播服务添加成功 " + service.getUuid().toString() + " status:" + status);
            // Advertising starts only after the service is really registered; a failure retries
            // the whole setup 200 ms later, which adds the service again since the server still
            // lacks it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                startAdvertising();
            } else {
                connected = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> retrySetupGattServer(), 200);
            }
        }

        private void retrySetupGattServer() {
            setupGattServer();
        }
    };

    /**
     * 用于刷新广播的定时任务对象
     */
    class AdvertiseRestartTask extends TimerTask {
        @Override
        public void run() {
            LogUtil.e("PeripheralActivity","重启广播启动");

            if (isConnected()) {
                LogUtil.e("PeripheralActivity","蓝牙连接未断开"+"  不重启广播");
            } else {
                setupGattServer();
            }

        }
    }

    /**
     * 将数组中的字节数值转换成ASCII码
     *
     * @param bytes 字节数组
     * @return String
     */
    private String bytesToAscii(byte[] bytes) {
        // Each byte is cast to a char: 0x00–0x7F map straight through, while a negative byte such
        // as 0xC3 sign-extends to U+FFC3, so only ASCII file content round-trips.
        StringBuffer result = new StringBuffer("");
        for (byte b : bytes) {
            result.append((char) b);
        }
        return result.toString();
    }

    /**
     * i is 1 for entry, 2 for exit and 3 for a BOM update, where side ("in" or "out") picks the
     * station name that is logged.
     */
    private void sendAuthResult(BluetoothDevice device, byte[] command, int i, String side) {
        if(cbx_dont_32.isChecked()){
            appendLog("不回32");
            return;
        }

        BluetoothGattCharacteristic DaResult = gattServer.getService(UUID.fromString(BleUuids.serviceUuid))
                .getCharacteristic(UUID.fromString(BleUuids.characteristicUuid1));
        DaResult.setValue(command);
        appendLog("发送32命令:" + MetroQrUtils.bytesToHexString(command));
        // Only after the gate is notified is the received packet written back into the in-memory
        // QR data, so a failed notify leaves the QR data unchanged and reloads it from the cache.
        boolean result = gattServer.notifyCharacteristicChanged(device, DaResult, false);
        if (result) {
            appendLog("发送32命令成功 ");
            MetroQrCodeOperator.writeBackPacket(dataBuffer,cbx_count.isChecked());
            LogUtil.e("PeripheralActivity", "明细:" + MetroQrCodeOperator.getQrDataJson());
            // Message 16 makes the phone vibrate 200 ms after the 32 reply goes out.
            uiHandler.sendEmptyMessageDelayed(16,200);
            Date success32Time = new Date();//32成功发送的时间
            if (i == 1) {
                appendLog("进站成功  站点:" + MetroQrCodeOperator.getStationNameTemp(1));
                uiHandler.sendEmptyMessageDelayed(7, 1000);
                // Entry and exit save plain "in" or "out" into the user's status file; an empty
                // string from saveFileToSDCardCustomDir means success, anything else is an error
                // text that is only logged.
                String saveMagneticResult = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), testDirName,
                        md5Mobile + statusFileName);
                if (!saveMagneticResult.equals("")) {
                    appendLog("进站状态本地保存失败" + saveMagneticResult);
                }

            }
            if (i == 2) {
                appendLog("出站成功  站点:" + MetroQrCodeOperator.getStationNameTemp(2));
                uiHandler.sendEmptyMessageDelayed(8, 1000);
                String saveMagneticResult = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), testDirName,
                        md5Mobile + statusFileName);
                if (!saveMagneticResult.equals("")) {
                    appendLog("出站状态本地保存失败" + saveMagneticResult);
                }

            }

            if (i == 3) {

                if (side.equals("in")) {
                    appendLog("BOM机补 进站 站点:" + MetroQrCodeOperator.getStationNameTemp(1));
                    uiHandler.sendEmptyMessageDelayed(7, 1000);

                }
                if (side.equals("out")) {
                    appendLog("BOM机补 出站 站点:" + MetroQrCodeOperator.getStationNameTemp(2));
                    uiHandler.sendEmptyMessageDelayed(8, 1000);
                }
            }

            // The updated QR hex is encrypted with mobile and written over the cached QR file so
            // the next local load starts from the written-back data; failures are only logged.
            try {
                String saveM31Result = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile,MetroQrCodeOperator.getQrDataHex()).getBytes(), testDirName,
                        md5Mobile + AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
                if (saveM31Result.equals("")) {
                    LogUtil.e("PeripheralActivity", "ydToServer 二维码数据写入本地文件成功:" + MetroQrCodeOperator.getQrDataHex());
                } else {
                    LogUtil.e("PeripheralActivity", "ydToServer 二维码数据写入sdCard文件失败" +saveM31Result);
                }

            } catch (Exception ex) {
                LogUtil.e("PeripheralActivity", "ydToServer: 二维码数据写入sdCard文件失败" + ex.getMessage());
            }


            // true skips initFromConfig, so the new code is drawn from the in-memory data that
            // writeBackPacket just updated instead of the file.
            showQrCode(true);
        } else {
            LogUtil.e("PeripheralActivity", "发送32命令失败");
            // A failed 32 notify reloads from the cache, discarding nothing since no write-back
            // took place.
            showQrCode(false);
        }
    }


    /**
     *
      二维码请求成功
     */
    @Override
    public   void showQrCodeInfo(UQrCodeRes res){
            // Stays empty whenever the reply is unusable; the empty check below then stops
            // advertising and the refresh loop.
            String metroQrVerify ="";

            try {
                MetroQrCodeInfo info =new MetroQrCodeInfo();
                // A "0" is appended and the last four characters become manuId; for example a
                // mobile value ending in "5678" gives "…56780" and manuId "6780".
                String bluetoothAddress = res.mobile+"0" ;
                LogUtil.e("PeripheralActivity","加密后的手机号: "+bluetoothAddress);
                info.setBluetoothAddress(bluetoothAddress);
                info.setCardMac(res.channelMac);
                info.setProcessDataMac(res.dataMac);
                info.setCardType(res.cardType);
                info.setCertCode(res.accountCertCode);
                // refreshInterval is parsed as whole seconds; a non-numeric value throws and ends
                // in the catch below.
                info.setCodePeriod(Integer.parseInt(res.refreshInterval));
                info.setFactor(res.factor);
                info.setLocation("ffff");
                info.setManuId(bluetoothAddress.substring(bluetoothAddress.length()-4,bluetoothAddress.length()));
                info.setOperatorOS((byte)0x00);
                info.setProcessKey(res.processKey);
                info.setUserToken(res.accountToken);

                LogUtil.e("PeripheralActivity","getQrCodeInfoSuccess: 服务器端返回的数据 "+info.toString());
                // refreshQrCode builds the QR data from the server fields and returns the string
                // that is cached as the QR file; it also sets MetroQrCodeOperator's in-memory
                // data.
                metroQrVerify = MetroQrCodeOperator.refreshQrCode(info,true,true);
                MetroQrCodeOperator.refreshDelay=Integer.parseInt(res.refreshInterval);


                LogUtil.e("PeripheralActivity","getQrCodeInfoSuccess: 服务器端返回的数据格式校验OK");
            } catch (Exception ex) {
                // Only an exception carrying exactly this message opens the time-settings dialog;
                // timeErrorDialog is created in initView, so the dialog needs initView to have run
                // first.
                if("系统时间小于获取二维码请求申请时间 请重新联机".equals(ex.getMessage())){
                    if(!timeErrorDialog.isShowing()){
                        timeErrorDialog.show();
                        timeErrorDialog.setSureValue(getString(R.string.set_time));
                    }

                }
                metroQrVerify = "";
                appendLog("getQrCodeInfoSuccess: 服务器端返回的数据有错误:" + ex.getMessage());
            }

                if(metroQrVerify.equals("")){
                    appendLog("getQrCodeInfoSuccess: 服务器返回数据格式有错误");
                    stopAdvertiseTimer();
                    refreshHandler.removeCallbacks(autoRefreshRunnable);
                    return;
                }
                //服务器返回的数据格式  校验成功之后 将数据保存的sdcard
            try {
                mobile = AppUserInfoUitl.getInstance().getMobile();
                LogUtil.e("PeripheralActivity", "手机号:"+mobile);
                md5Mobile = MD5Util.encrypt(mobile);
                LogUtil.e("PeripheralActivity", "md5手机号:"+md5Mobile);
                LogUtil.e("PeripheralActivity", "metropayType:"+AppUserInfoUitl.getInstance().getUserInfo().metropayType);

              // Refresh interval, process key and QR string are each encrypted with mobile and
              // saved in that order; the first failure throws, so later files are not written.
              String r=  SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile,res.refreshInterval).getBytes(),testDirName, md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+refreshIntervalFileName);
                if (!r.equals("")){
                    throw  new Exception("getQrCodeInfoSuccess 二维码刷新时间 写入本地文件失败 "+r);
                }

                String rk=SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile,res.processKey).getBytes(),testDirName, md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+processKeyFileName);
                if (!rk.equals("")){
                    //存储 二维码过程密钥失败
                    throw  new Exception("getQrCodeInfoSuccess 二维码过程密钥 写入本地文件失败 "+rk);
                }
                String rv=SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile,metroQrVerify).getBytes(), testDirName, md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+qrFileName);
                if(!rv.equals("")){
                    //存储 二维码 数据失败
                    throw  new Exception("getQrCodeInfoSuccess 二维码 写入本地文件失败 "+rv);
                }
                // Once all three files exist, showQrCode(false) takes the local path and loads
                // them as if they had been cached earlier.
                showQrCode(false);

            } catch (Exception ex) {
                appendLog("getQrCodeInfoSuccess 数据写入文件失败:" + ex.getMessage());

                stopAdvertiseTimer();
                refreshHandler.removeCallbacks(autoRefreshRunnable);
            }
    }

    /**
     *
     网络请求失败
     */
    @Override
    public void showDialog(String code, String message, String info) {
        // The presenter's failure details are joined with newlines into one dialog, and
        // advertising plus auto refresh stop until the next showQrCode.
        sendInfoMessage(code+"\n"+message+"\n"+info);
        stopAdvertiseTimer();
        refreshHandler.removeCallbacks(autoRefreshRunnable);
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_peripheral;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }
    @Override
    public void initData() {
    }
    @Override
    public void initView() {
        // Keeps the screen on while this page is open so the gate can read the code.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //保持屏幕常亮
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 255 × (1/255) is 1.0f, the largest window brightness value, which helps scanners read
        // the code.
        lp.screenBrightness = Float.valueOf(255) * (1f / 255f); //设置当前activity的亮度
        getWindow().setAttributes(lp);

        // Shown when the system clock is earlier than the QR request time; confirming opens the
        // date settings.
        timeErrorDialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.time_error), false, () -> openTimeSettings());

        String brand = "";//手机品牌
        String appVersion = "";//app版本
        String systemVersion = "";//手机系统版本
        // 获取手机品牌
        brand = Build.MODEL;
        LogUtil.e("PeripheralActivity","brandName: "+ brand);
        // 获取当前APP版本
        appVersion = "";
        try {
            appVersion = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        LogUtil.e("PeripheralActivity","appVersion: "+ appVersion);
        // 获取手机系统版本号
        systemVersion = "";
        systemVersion = android.os.Build.VERSION.RELEASE;
        LogUtil.e("PeripheralActivity","deviceSystemVersion: "+ systemVersion);
        this.brandName = brand;
        this.appVersion = appVersion;
        this.systemVersion = systemVersion;

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 实例化BluetoothAdapter
        try {
            // Devices without Bluetooth give a null adapter, which leaves advertiser unset;
            // checkBluetoothSupport then blocks showQrCode before the null is used.
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();

            this.bluetoothAdapter = bluetoothAdapter;
            if (bluetoothAdapter != null) {
                this.advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            }
        } catch (Exception ex) {
            LogUtil.e("PeripheralActivity","手机不支持蓝牙从模式");
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, intentFilter);

        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both static flags makes the next initFromConfig call receive a reset
                // request before the code is reloaded.
                resetRequested = true;
                clearOnRefresh = true;
                showQrCode(false);
            }
        });

        btn_log_clear.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                txt_log.setText("");
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes every cached file under baseDir, returns to mode 0 and closes the page,
                // so the next open has no cache and must fetch from the server.
                SDCardHelper.removeFilesFromSDCard(new File(baseDir));
                resetRequested = true;
                clearOnRefresh = true;
                mode=0;
                finish();
            }
        });

        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivity(new Intent(PeripheralActivity.this, testQrCode84Activity.class));
            }
        });

        //用户点击测试二维码2 按钮
        btn_test2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivity(new Intent(PeripheralActivity.this, testQrCode84_2Activity.class));
            }
        });

        btn_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the cache forces showQrCode onto the server path, and mode 1 makes the
                // next data packet get mirrored into outBuffer.
                mode = 1;
                SDCardHelper.removeFilesFromSDCard(new File(baseDir));
                disconnectGattDevice();
                showQrCode(false);
            }
        });
        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mode=2;
                appendLog("刷入31数据:" + MetroQrUtils.bytesToHexString(outBuffer) + ",长度:" + outBuffer.length);
                // Byte 2 holds the command byte, just as byte 2 of the gate's frames does; 0x31
                // shows outBuffer holds a packet captured in mode 1, otherwise nothing is written
                // back.
                if (outBuffer[2] == 0x31) {
                    MetroQrCodeOperator.writeBackPacket(outBuffer,false);
                    try {
                        String saveM31Result = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile,MetroQrCodeOperator.getQrDataHex()).getBytes(), testDirName,
                                md5Mobile + AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
                        if (saveM31Result.equals("")) {
                            appendLog("二维码数据写入本地文件成功:" + MetroQrCodeOperator.getQrDataHex());

                        } else {
                            appendLog("二维码数据写入sdCard文件失败" + saveM31Result);
                        }

                    } catch (Exception ex) {
                        appendLog("二维码数据写入sdCard文件失败" + ex.getMessage());

                    }

                    // true keeps the data that writeBackPacket just updated in memory instead of
                    // re-reading the cache.
                    showQrCode(true);
                } else {
                    sendInfoMessage("未做过 可进站刷码 操作");

                }


            }
        });



    }

    public void sendInfoMessage(String text) {
        // Works from any thread: the text travels in the "info" bundle key and message 2 shows it
        // as a dialog on the main thread.
        Message msg = new Message();
        msg.what = 2;
        Bundle data = new Bundle();
        data.putString("info", text);
        msg.setData(data);
        uiHandler.sendMessage(msg);
    }

    /**
     * 显示二维码
     * @param mode 为 true 时不重新载入本地二维码数据
     */
    public void showQrCode(boolean mode) {
        LogUtil.e("PeripheralActivity","---------showQrCode被调用--------");
        //判断当前手机系统 提供服务
        if (checkBluetoothSupport() && !checkNfcEnabled()) {
            // Each regeneration starts a fresh gate session at state 2, waiting for a new 33
            // command.
            authState = 2;
            EventBus.getDefault().post(new AppEvents.ToggleEvent(true));

            mobile = AppUserInfoUitl.getInstance().getMobile();
            LogUtil.e("PeripheralActivity","当前手机号:"+mobile);
            // Without a mobile number there is no file name or encryption key, so the flow stops
            // with the placeholder image and no refresh scheduled.
            if(TextUtils.isEmpty(mobile)){
                LogUtil.e("PeripheralActivity","手机号异常，为空，生码流程中断");
                refreshHandler.removeCallbacks(autoRefreshRunnable);
                uiHandler.sendEmptyMessage(5);
                return;
            }
            //手机号进行md5处理
            md5Mobile =MD5Util.encrypt(mobile);
            //判断本地是否存储了二维码数据  存在就取出数据 不存在就联网获取数据


            byte[]magneticData=SDCardHelper.loadFileFromSDCard(baseDir+File.separator+md5Mobile+ AppUserInfoUitl.getInstance().getUserInfo().metropayType+qrFileName);
            byte[]processKeyData=SDCardHelper.loadFileFromSDCard(baseDir+File.separator+md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+processKeyFileName);
            byte[]refresTimeData=SDCardHelper.loadFileFromSDCard(baseDir+File.separator+md5Mobile+AppUserInfoUitl.getInstance().getUserInfo().metropayType+refreshIntervalFileName);
            boolean local =true;
            // All three files must exist and be non-empty for the local path; the status file is
            // not required here.
            if(magneticData==null || magneticData.length==0 || processKeyData==null ||processKeyData.length==0 || refresTimeData==null ||refresTimeData.length==0){
                    local=false;
            }

            if (local) {
                try {

                    // Each file is decrypted with mobile as the key; a decrypt or parse failure
                    // lands in the catch, which falls back to a server request.
                    String rv=AesCrypto.decrypt(mobile,bytesToAscii(magneticData));

                    String rk=AesCrypto.decrypt(mobile,bytesToAscii(processKeyData));


                    //缓存的刷新间隔
                    String r=AesCrypto.decrypt(mobile,bytesToAscii(refresTimeData));

                    // r is in seconds; for example "30" sets refreshDelay to 30 and schedules the
                    // next refresh 30 × 1000 = 30000 ms later below.
                    MetroQrCodeOperator.refreshDelay=Integer.parseInt(r);
                    // This parameter hides the mode field; true skips initFromConfig so the code
                    // reflects the in-memory data updated by a write-back.
                    if (!mode) {
                       MetroQrCodeOperator.initFromConfig(rv, rk, "",
                                MetroStationList.stationJson, resetRequested, clearOnRefresh);
                    }


                    //将二维码数据缓存到sdcard
                    String savm31 = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(mobile,MetroQrCodeOperator.getQrDataHex()).getBytes(), testDirName,
                            md5Mobile + AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
                    if (!savm31.equals("")) {
                        appendLog("showQrCode 写入本地二维码数据失败" + savm31);
                        showMsg(getString(R.string.io_exception));
                        return;
                    }
                    appendLog("刷新二维码 内容明细:" + MetroQrCodeOperator.getQrDataJson());

                    byte[]loadStation=SDCardHelper.loadFileFromSDCard(baseDir+File.separator+md5Mobile+statusFileName);
                    if (loadStation!=null) {
                        String stationMessage=bytesToAscii(loadStation);

                    }

                    // QR bitmap encoding (300×300) runs on a worker thread; the bytes reach the UI
                    // through message 6 and a failure raises an info dialog.
                    new Thread() {
                        @Override
                        public void run() {
                            qrStartTime = new Date();
                            byte qr[] = EncodingUtils.createQRImage(MetroQrCodeOperator.getQrDataHex(), 300, 300, null);
                            if (null == qr || qr.length == 0) {
                                sendInfoMessage(getString(R.string.qr_fail));
                                appendLog("生成二维码失败");
                            } else {
                                Message message = new Message();
                                Bundle data = new Bundle();
                                data.putByteArray("qrData", qr);
                                message.what = 6;
                                message.setData(data);
                                uiHandler.sendMessage(message);
                                qrEndTime = new Date();
                            }
                        }
                    }.start();

                    // The timer runs its first task at once, so the GATT service and advertising
                    // come up with the new code; the old refresh callback is removed before the
                    // new one is posted.
                    startAdvertiseTimer();
                    refreshHandler.removeCallbacks(autoRefreshRunnable);
                    appendLog("二维码延迟"+r+"秒开始刷新");
                    refreshHandler.postDelayed(autoRefreshRunnable,Integer.parseInt(r)*1000);

                } catch (Exception ex) {

                    appendLog("showQrCode 错误: " + ex.getMessage());

                    refreshHandler.removeCallbacks(autoRefreshRunnable);
                    uiHandler.sendEmptyMessage(5);
                    // A clock error shows the time dialog and returns without asking the server;
                    // every other error falls through to a server request.
                    if("系统时间小于获取二维码请求申请时间 请重新联机".equals(ex.getMessage())){
                        if(!timeErrorDialog.isShowing()){
                            timeErrorDialog.show();
                            timeErrorDialog.setSureValue(getString(R.string.set_time));
                        }
                        return;
                    }

                    LogUtil.e("PeripheralActivity","---showQrCode 从网络获取数据---");

                    //不能解析  就联网获取二维码重新生成二维码
                    presenter.getQrCodeInfo(brandName,appVersion,systemVersion,"SHMETRO");

                }



            } else {
                //二维码数据指定为空
                MetroQrCodeOperator.qrData = null;
                refreshHandler.removeCallbacks(autoRefreshRunnable);

                appendLog("本地不存在该用户二维码数据"+"  联网获取数据");
                uiHandler.sendEmptyMessage(5);
                    presenter.getQrCodeInfo(brandName,appVersion,systemVersion,"SHMETRO");




            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1313) {
            // A refusal in the enable-Bluetooth prompt started by message 1 leaves the page with a
            // notice and the placeholder image.
            if (resultCode == RESULT_CANCELED) {
                noticeDialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.bluetooth_notice_open), false, null);
                noticeDialog.show();
                uiHandler.sendEmptyMessage(5);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup ends the vibration, receiver, advertising, refresh loop and GATT server;
        // removing every uiHandler message keeps late posts from touching the destroyed views.
        super.onDestroy();
        LogUtil.e("PeripheralActivity", "乘车界面 Destroy");

        if (vibrator != null) {
            vibrator.cancel();
        }
        try {
            if (stateReceiver != null) {
                unregisterReceiver(stateReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        stopAdvertiseTimer();
        refreshHandler.removeCallbacks(autoRefreshRunnable);

        if (gattServer != null) {
            gattServer.close();
            gattServer = null;
        }

        uiHandler.removeCallbacksAndMessages(null);//移除所有的回调和消息

    }

    @Override
    public void onError(String err) { showMsg(err); }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here also resets the connection state; the GATT server stays open and onResume
        // rebuilds the rest through showQrCode.
        refreshHandler.removeCallbacks(autoRefreshRunnable);
        stopAdvertiseTimer();
    }

    @Override
    public void onQrCodeBusy() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the page regenerates the code from the cache (or the server), which also
        // restarts advertising and auto refresh.
        showQrCode(false);
    }

    @Override
    public void setActionBar() {
        setActivityTitle("84字节二维码测试页面");
    }

    @Override
    public BasePresenter setPresenter() {
        // The view has to be attached before the presenter is handed back, so replies can reach
        // showQrCodeInfo and showDialog.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }


}
