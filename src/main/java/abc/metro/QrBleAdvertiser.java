/*
 * Runs the phone side of a BLE gate check: it confirms the device can advertise, loads or fetches
 * encrypted QR data kept in per-user files, renders the code, opens a GATT server with a
 * read/notify and a write characteristic, and advertises until a gate connects. start() calls
 * startBleCheck, then loadLocalQrCode or requestNewQrCode, then onQrCodeResult and
 * generateAndShowQrCode, which opens the server; QrGattServerCallback.onServiceAdded then starts
 * the advertise timer. Gate traffic arrives through WriteRequestTask and ErrorResponseTask on the
 * main thread, which share the package-visible fields here and end in handleVerifyResponse. stop()
 * tears the server, timers and receiver down.
 */
package abc.metro;

import abc.error.QrErrorCode;
import abc.error.QrException;
import abc.listener.DisplayController;
import abc.log.BleLog;
import abc.log.BleReport;
import abc.model.QrCodeInfo;
import abc.net.NetworkRequestHelper;
import app.station.ApiEndpoints;
import app.station.BleSwitchUtil;
import app.station.ByteUtil;
import app.station.CipherUtil;
import app.station.DeviceKeyUtil;
import app.station.FileStore;
import app.station.NetworkUtil;
import app.station.PrefsUtil;
import app.station.QrEncoder;
import app.station.StationData;
import app.station.StationStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.shmetro.library.R;
import com.shmetro.library.SdkConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrBleAdvertiser {
    static final String LOG_TAG = "SHBle128";
    /**
     * The service and characteristic UUIDs are statically imported by the callback and task
     * classes; replies to the gate go out as notifications on the READ characteristic and gate
     * requests arrive on the WRITE one.
     */
    static final String SERVICE_ID = "000018F0-0000-1000-8000-00805F9B34FB";
    static final String CHARACTERISTIC_UUID_READ = "00002AF0-0000-1000-8000-00805F9B34FB";
    static final String CHARACTERISTIC_UUID_WRITE = "00002AF1-0000-1000-8000-00805F9B34FB";
    /**
     * Name suffixes only; initPaths and saveQrCodeFiles each prefix them with fileKey and, except
     * for the status file, the pay channel name, so both places must build the same names.
     */
    private static final String FILE_NAME_METRO_QRCODE_128 = "metro_qr.metro";
    private static final String FILE_NAME_METRO_PROCESSKEY_128 = "metro_processkey.metro";
    private static final String FILE_NAME_METRO_STATUS_128 = "status.metro";
    private static final String FILE_NAME_METRO_INTERVAL_128 = "metro_refreshInterval.metro";

    /**
     * True only from a successfully notified auth reply until the 60-byte packet completes;
     * WriteRequestTask ignores fragments while it is false.
     */
    boolean awaitingPacket;
    BluetoothGattServer gattServer;
    /**
     * Set by WriteRequestTask on a valid auth packet rather than on the raw link, and cleared on
     * disconnect; while true the advertise and refresh timers skip their work and start() skips
     * the device check.
     */
    boolean connected;
    // 闸机为BOM时不主动断开连接
    boolean isBom;
    /**
     * The gate device that disconnectGatt cancels; set on each valid auth packet.
     */
    BluetoothDevice connectedDevice;
    /**
     * Start of a gate interaction; handleVerifyResponse reports finishTime minus this as the trip
     * duration in milliseconds.
     */
    Date connectTime;
    /**
     * Passed to showQrCode: loadLocalQrCode sets 1 for a stored "in" status and 0 for "out" or
     * empty, while handleVerifyResponse sets it to the trip's inOrOutType, 1 or 2.
     */
    private int direction;
    private SimpleDateFormat dateFormat;
    private String inStationCode;
    private String inStationName;
    private String inTime;
    private String outStationCode;
    private String outStationName;
    private String outTime;
    Activity activity;
    abc.listener.StateListener stateListener;
    private boolean useLogo;
    /**
     * When true, loadLocalQrCode ignores the cached code and requests a new one; onQrCodeResult
     * clears it once server data arrives.
     */
    private boolean refreshFromServer;
    private String userId;
    private String cipherKey;
    private int payChannel;
    private String metroUid;
    private String merchantCode;
    private String payChannelName;
    /**
     * Derived from cipherKey in initPaths and used as the prefix of every stored file name.
     */
    private String fileKey;
    private abc.listener.CheckListener checkListener;
    private abc.listener.NetworkCallbacks networkListener;
    private abc.listener.RefreshListener refreshListener;
    /**
     * Set by destroy() so the delayed restart after an advertise failure does not run.
     */
    private boolean destroyed;
    DisplayController displayController;
    private String qrCodeFilePath;
    private String processKeyFilePath;
    private String statusFilePath;
    private String intervalFilePath;
    private String inGateCode;
    private String outGateCode;

    private AdvertiseCallback advertiseCallback;
    private AdvertiseSettings advertiseSettings;
    private AdvertiseData advertiseData;
    private AdvertiseData scanResponseData;
    private Timer advertiseTimer;
    private AdvertiseTask advertiseTask;
    private Timer refreshTimer;
    private RefreshTask refreshTask;

    private Vibrator vibrator;
    private BluetoothGattService gattService;
    private BluetoothGattCharacteristic readCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    private boolean cacheEnabled = false;
    /**
     * Start of the current 2-second request window; requestNewQrCode moves it forward when a
     * window expires.
     */
    private long lastRetryTime = new Date().getTime();
    /**
     * True while a QR request is in flight or was started in the current window; only the window
     * expiry clears it.
     */
    private boolean refreshing = false;
    // 接收的数据包缓存
    int receivedLength = 0;
    /**
     * Fixed at 60 bytes, the same size at which WriteRequestTask treats a packet as complete, with
     * receivedLength counting the bytes copied in so far; the buffer is never cleared, so each
     * packet simply overwrites the last.
     */
    byte[] receiveBuffer = new byte[60];
    /**
     * Time the trip reply succeeded; used only for the reported duration.
     */
    private Date finishTime;
    /**
     * Set when a request starts; onQrCodeResult reports the elapsed time from it.
     */
    private Date refreshStartTime;
    private Date refreshEndTime;

    /**
     * Stores the listeners and then pulls the rest of the setup from SdkConfig in initPaths, so
     * SdkConfig must already hold an activity. The handler and gattServerCallback field
     * initializers run before this body, so both exist by the time any method is called.
     */
    public QrBleAdvertiser(abc.listener.StateListener stateListener,
                           abc.listener.CheckListener checkListener,
                           abc.listener.NetworkCallbacks networkListener,
                           abc.listener.RefreshListener refreshListener,
                           DisplayController displayController) {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.inStationName = "未知站点";
        this.outStationName = "未知站点";
        this.stateListener = stateListener;
        this.checkListener = checkListener;
        this.networkListener = networkListener;
        this.refreshListener = refreshListener;
        this.displayController = displayController;
        initPaths();
    }

    /**
     * Both the Timer and its task are cancelled and dropped, because a cancelled Timer or
     * TimerTask cannot be scheduled again; startAdvertiseTimer always builds fresh ones.
     */
    private void cancelAdvertiseTimer() {
        if (this.advertiseTimer != null) {
            this.advertiseTimer.cancel();
            this.advertiseTimer = null;
        }
        if (this.advertiseTask != null) {
            this.advertiseTask.cancel();
            this.advertiseTask = null;
        }
    }

    /**
     * Same teardown for the QR refresh timer, so generateAndShowQrCode can schedule a new task
     * each time the code is shown.
     */
    private void cancelRefreshTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }
    }

    /**
     * Checks in order API level, adapter presence, adapter on, BLE feature, LE advertiser and NFC
     * off, reporting the first failure to checkListener as codes 1 to 6 and stopping; 0 means
     * every check passed. Only then does it refresh the station list and load the QR code. It is
     * re-entered when Bluetooth turns on, after retryable advertise failures and after a duplicate
     * service is found.
     */
    final void startBleCheck() {
        // Clearing first means no stale code stays on screen when a later check fails.
        this.displayController.clearQrCode();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BleLog.info(LOG_TAG, "NOT_SUPPORT_BELOW_LOLLIPOP");
            BleReport.reportError(BleReport.ErrorCode.Error20005.getErrorCode());
            this.checkListener.onCheckResult(1);
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            BleLog.info(LOG_TAG, "NOT_SUPPORT_NO_BLUETOOTH");
            this.checkListener.onCheckResult(2);
            return;
        } else if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            BleLog.info(LOG_TAG, "NOT_SUPPORT_BLUETOOTH_NOT_OPEN");
            this.checkListener.onCheckResult(3);
            return;
        }
        if (!this.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            BleLog.info(LOG_TAG, "NOT_SUPPORT_NO_BLE");
            BleReport.reportError(BleReport.ErrorCode.Error20003.getErrorCode());
            this.checkListener.onCheckResult(4);
            return;
        } else if (adapter.getBluetoothLeAdvertiser() == null) {
            BleLog.info(LOG_TAG, "NOT_SUPPORT_NO_BLE_ADVERTISER");
            BleReport.reportError(BleReport.ErrorCode.Error20004.getErrorCode());
            this.checkListener.onCheckResult(5);
            return;
        } else {
            // An enabled NFC adapter counts as unsupported (code 6); a device without NFC or with
            // NFC off passes.
            NfcAdapter nfcAdapter = ((NfcManager) this.activity.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
            if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                BleLog.info(LOG_TAG, "NOT_SUPPORT_NFC_IS_ON");
                this.checkListener.onCheckResult(6);
                return;
            }
            BleLog.info(LOG_TAG, "DEVICE_SUPPORT");
            this.checkListener.onCheckResult(0);
            // Refreshes stations when at least 3600000 ms (one hour) have passed since the stored
            // getStationDate; a missing value reads as 0, so the first run always refreshes.
            if (new Date().getTime() - PrefsUtil.getLong(this.activity, "getStationDate", 0L) >= 3600000) {
                StationStore.updateStations(this.activity);
            }
            loadLocalQrCode();
        }
    }

    /**
     * Besides building the four file paths, this reads the activity, vibrator and account settings
     * from SdkConfig and creates the advertise callback. Example: userId u1, fileKey k and pay
     * channel 1 give root/u1/kmetropaymetro_qr.metro for the code file.
     */
    private void initPaths() {
        activity = SdkConfig.getActivity();
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        useLogo = SdkConfig.isShowLogo();
        userId = SdkConfig.getUserId();
        cipherKey = SdkConfig.getCipherKey();
        payChannel = SdkConfig.getPayChannel();
        metroUid = SdkConfig.getMetroUid();
        merchantCode = SdkConfig.getMerchantCode();
        fileKey = DeviceKeyUtil.getFileKey(cipherKey);
        // An undefined channel keeps an empty name, so its files are named from fileKey and the
        // suffix alone.
        payChannelName = "";
        if (payChannel == 1) {
            payChannelName = "metropay";
        } else if (payChannel == 2) {
            payChannelName = "wechatmetropay";
        } else if (payChannel == 3) {
            payChannelName = "unionmetropay";
        } else {
            BleLog.error(LOG_TAG, "错误 未定义的支付渠道");
        }
        qrCodeFilePath = FileStore.getRootPath() + File.separator + userId + File.separator + fileKey + payChannelName + FILE_NAME_METRO_QRCODE_128;
        processKeyFilePath = FileStore.getRootPath() + File.separator + userId + File.separator + fileKey + payChannelName + FILE_NAME_METRO_PROCESSKEY_128;
        // The status file leaves out the channel name, so the stored entry or exit status is
        // shared by all channels of the same user.
        statusFilePath = FileStore.getRootPath() + File.separator + userId + File.separator + fileKey + FILE_NAME_METRO_STATUS_128;
        intervalFilePath = FileStore.getRootPath() + File.separator + userId + File.separator + fileKey + payChannelName + FILE_NAME_METRO_INTERVAL_128;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.advertiseCallback = new AdvertiseCallback() {
                // Platform error codes 1 to 5 reach the listener as states 2 to 6, the code plus
                // one. Only codes other than 1, 4 and 5 schedule a full startBleCheck 3000 ms
                // later on the main looper, and only if destroy() has not run; for example code 3
                // retries while code 1 does not.
                public void onStartFailure(int errorCode) {
                    super.onStartFailure(errorCode);
                    BleReport.reportErrorDetail(BleReport.ErrorCode.Error20007.getErrorCode(), errorCode + "");
                    if (errorCode == 1) {
                        BleLog.error(LOG_TAG, "广播开启错误,数据大于31个字节");
                        stateListener.onAdvertiseStateChanged(2);
                    } else if (errorCode == 2) {
                        BleLog.error(LOG_TAG, "广播开启错误,没有广播实例");
                        stateListener.onAdvertiseStateChanged(3);
                    } else if (errorCode == 3) {
                        BleLog.error(LOG_TAG, "广播开启错误,启动一个正在广播的广播");
                        stateListener.onAdvertiseStateChanged(4);
                    } else if (errorCode == 4) {
                        BleLog.error(LOG_TAG, "广播开启错误,由于内部错误失败");
                        stateListener.onAdvertiseStateChanged(5);
                    } else if (errorCode == 5) {
                        BleLog.error(LOG_TAG, "广播开启错误,在这个平台上不支持此功能");
                        stateListener.onAdvertiseStateChanged(6);
                    }
                    BleLog.error(LOG_TAG, "启动广播失败 错误码:" + errorCode);
                    if (errorCode != 1 && errorCode != 4 && errorCode != 5) {
                        BleLog.error(LOG_TAG, "延迟3000ms重启");
                        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                if (!destroyed) {
                                    startBleCheck();
                                }
                            }
                        }, 3000);
                    }
                }

                public void onStartSuccess(AdvertiseSettings advertiseSettings) {
                    super.onStartSuccess(advertiseSettings);
                    // State 1 tells the listener advertising is running.
                    stateListener.onAdvertiseStateChanged(1);
                    BleLog.info(LOG_TAG, "BLE广播启动成功:" + MetroQrCodeOperator128.getMacAddress());
                }
            };
        }
    }

    /**
     * Builds the server, characteristics and service lazily so the repeated calls from
     * generateAndShowQrCode reuse them. The service is added only when the server lacks it, and
     * advertising then starts from onServiceAdded; if the service is already there the advertise
     * timer starts here directly. Any exception is reported as advertise state 7.
     */
    private void startGattServer() {
        try {
            if (this.gattServer == null) {
                BluetoothManager bluetoothManager = (BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE);
                // gattServerCallback already exists here because the instance initializer runs
                // during construction.
                this.gattServer=bluetoothManager.openGattServer(this.activity,gattServerCallback);
            }
//获取可读通道
            if (this.readCharacteristic == null) {
                // Replies are pushed to the gate through notifications on this characteristic, and
                // read requests return its current value.
                this.readCharacteristic = new BluetoothGattCharacteristic(
                        UUID.fromString(CHARACTERISTIC_UUID_READ),
                        BluetoothGattCharacteristic.PROPERTY_READ
                                | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ
                );
                // Starts empty so a read before any reply returns no bytes.
                this.readCharacteristic.setValue("");
            }
//获取可写通道
            if (this.writeCharacteristic == null) {
                // Declared write-without-response; QrGattServerCallback still answers when the
                // gate asks for a response.
                this.writeCharacteristic = new BluetoothGattCharacteristic(
                        UUID.fromString(CHARACTERISTIC_UUID_WRITE),
                        //扩展属性和Write_NO_RESPONSE属性
                        BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                        BluetoothGattCharacteristic.PERMISSION_WRITE);
                this.writeCharacteristic.setValue("");
            }
//创建服务0x18F0
            if (this.gattService == null) {
                this.gattService = new BluetoothGattService(
                        UUID.fromString(
                                SERVICE_ID),
                        BluetoothGattService.SERVICE_TYPE_PRIMARY);
//为服务添加可读通道
                if (!this.gattService.addCharacteristic(this.readCharacteristic)) {
                    BleLog.error(LOG_TAG, "添加CharacteristicRead失败");
                    throw new Exception("添加CharacteristicRead失败");
                }
//为服务添加可写通道
                if (!this.gattService.addCharacteristic(this.writeCharacteristic)) {
                    BleLog.error(LOG_TAG, "添加CharacteristicWrite失败");
                    throw new Exception("添加CharacteristicWrite失败");
                }
            }

            // openGattServer can return null; that case clears the code and reports check result
            // 5, the same code as a missing LE advertiser.
            if (this.gattServer != null) {
                if (this.gattServer.getService(UUID.fromString(SERVICE_ID)) == null) {
                    BleLog.info(LOG_TAG, "不存在ble服务，创建");
                    if (!this.gattServer.addService(gattService)) {
                        BleLog.error(LOG_TAG, "mBluetoothGattServer添加服务失败");
                        throw new Exception("mBluetoothGattServer添加服务失败");
                    }
                } else {
                    BleLog.info(LOG_TAG, "已存在ble服务，不创建");
                    startAdvertiseTimer();
                }
            } else {
                BleLog.info(LOG_TAG, "BluetoothGattServer对象获取不到 为null");
                this.displayController.clearQrCode();
                checkListener.onCheckResult(5);
            }
        } catch (Exception e) {
            BleLog.error(LOG_TAG, "startBleAdvertiser错误:" + e.getMessage());
            BleReport.reportError(BleReport.ErrorCode.Error21001.getErrorCode());
            this.stateListener.onAdvertiseStateChanged(7);
        }
    }

    /**
     * Clears awaitingPacket and cancels the advertise timer before stopping, so a repeating
     * advertise task cannot start advertising again; the platform stop is skipped when Bluetooth
     * is off or no callback was built.
     */
    private void stopAdvertising2() {
        if (this.activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.awaitingPacket = false;
            cancelAdvertiseTimer();
            if (isBluetoothOn() && this.advertiseCallback != null) {
                if (((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null) {
                    if (((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser() != null) {
                        ((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().stopAdvertising(this.advertiseCallback);
                    }
                }
            }
        }
    }

    /**
     * Needs all three files (code, process key, refresh interval); if any is missing the in-memory
     * data is dropped and a new code is requested. Otherwise it decrypts them with cipherKey,
     * restores the operator state and routes by exception: a forced refresh throws QRCODE_REFERSH,
     * which falls to the final branch and requests a new code; an available network throws
     * QRCODE_REFERSH_SHOW_QRCODE, leading to requestNewQrCode(1, true); with no network the cached
     * code is shown directly.
     */
    private void loadLocalQrCode() {
        byte[] fileBytes = FileStore.readFile(this.qrCodeFilePath);
        byte[] qrcProcessKeyFileBytes = FileStore.readFile(this.processKeyFilePath);
        byte[] qrcRefreshIntervalFileBytes = FileStore.readFile(this.intervalFilePath);
        if (fileBytes == null || qrcProcessKeyFileBytes == null || qrcRefreshIntervalFileBytes == null) {
            BleLog.info(LOG_TAG, "本地不存在二维码数据文件");
            MetroQrCodeOperator128.data = null;
            requestQrCode(1);
            return;
        }
        BleLog.info(LOG_TAG, "本地存在二维码数据文件");
        try {
            String qrCode = CipherUtil.decrypt(this.cipherKey, ByteUtil.bytesToString(fileBytes));
            String strProcessKey = CipherUtil.decrypt(this.cipherKey, ByteUtil.bytesToString(qrcProcessKeyFileBytes));
            String refreshInterval = CipherUtil.decrypt(this.cipherKey, ByteUtil.bytesToString(qrcRefreshIntervalFileBytes));
            BleLog.info(LOG_TAG, "解密成功");
            // The status file is stored unencrypted by saveQrCodeFiles, so it is read as plain
            // text.
            byte[] statusBytes = FileStore.readFile(this.statusFilePath);
            String status = "";
            if (statusBytes != null) {
                status = ByteUtil.bytesToString(statusBytes);
            }
            // Empty or "out" gives direction 0 and "in" gives 1; any other content leaves the
            // current direction unchanged.
            if (status.equals("")) {
                this.direction = 0;
            }
            if (status.equals("in")) {
                this.direction = 1;
            }
            if (status.equals("out")) {
                this.direction = 0;
            }
            // A non-numeric decrypted interval makes parseInt throw NumberFormatException, which
            // the generic catch turns into a new request.
            MetroQrCodeOperator128.initLocal(qrCode, strProcessKey, Integer.parseInt(refreshInterval));
            if (this.cacheEnabled) {
                MetroQrCodeOperator128.describe();
            }
            BleLog.info(LOG_TAG, "是否需要强制联网生码请求 isRefreshFromServer:" + this.refreshFromServer);
            if (this.refreshFromServer) {
                throw new QrException(QrErrorCode.QRCODE_REFERSH, "二维码需要强制联网刷新");
            } else if (NetworkUtil.isNetworkAvailable(this.activity)) {
                BleLog.info(LOG_TAG, "有网络 精细化发码逻辑");
                throw new QrException(QrErrorCode.QRCODE_REFERSH_SHOW_QRCODE, "二维码需要联网刷新,精细化发码逻辑");
            } else {
                BleLog.info(LOG_TAG, "无网络 显示二维码");
                generateAndShowQrCode();
            }
        } catch (QrException e) {
            // A phone-time error only notifies the display and requests nothing, because a new
            // code would fail the same way.
            if (e.getErrorCode().getCode() == QrErrorCode.QRCODE_PHONE_TIME_ERROR.getCode()) {
                BleLog.error(LOG_TAG, "手机时间与服务器时间误差过大");
                this.displayController.onPhoneTimeError();
            } else if (e.getErrorCode().getCode() == QrErrorCode.QRCODE_REFERSH_SHOW_QRCODE.getCode()) {
                BleLog.error(LOG_TAG, "二维码需要联网刷新,超时显示二维码");
                requestNewQrCode(1, true);
            } else {
                BleLog.error(LOG_TAG, "二维码数据错误 或 已过期:" + e.getMessage());
                requestQrCode(1);
            }
        } catch (Exception qe) {
            BleLog.error(LOG_TAG, "解密二维码数据失败 一般由于用户篡改了数据:" + qe.getMessage());
            requestQrCode(1);
        }
    }

    /**
     * Builds the settings and both payloads once and caches them: connectable, low latency, no
     * timeout and high power, with manufacturer id 76 carrying getMacAddressBytes() as read on the
     * first build. It stops any advertisement using the same callback and starts again 100 ms
     * later on the main looper, so each call replaces the running advertisement instead of adding
     * one.
     */
    private void startAdvertising2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isBluetoothOn()) {
            if (this.advertiseSettings == null) {
                AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
                builder.setConnectable(true);
                builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                // A timeout of 0 means the advertisement does not stop by itself.
                builder.setTimeout(0);
                builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                this.advertiseSettings = builder.build();
            }

            if (this.advertiseData == null) {
                AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
                dataBuilder.addManufacturerData(76, MetroQrCodeOperator128.getMacAddressBytes());
                this.advertiseData = dataBuilder.build();
            }

            if (this.scanResponseData == null) {
                AdvertiseData.Builder responseBuilder = new AdvertiseData.Builder();
                if (((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null && ((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getName() != null) {
                    // The device name goes into the scan response only when it is shorter than 5
                    // characters.
                    if (((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getName().length() < 5) {
                        responseBuilder.setIncludeDeviceName(true);
                    }
                }

                this.scanResponseData = responseBuilder.build();
            }

            if (((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null && ((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser() != null) {
                ((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().stopAdvertising(this.advertiseCallback);
            }

            // The adapter and advertiser are looked up again after the delay because Bluetooth may
            // have gone off meanwhile.
            new Handler(this.activity.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    if (((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null
                            && ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser() != null) {
                        ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser()
                                .startAdvertising(advertiseSettings, advertiseData, scanResponseData, advertiseCallback);
                    }
                }
            }, 100);
        }
    }

    /**
     * Plain refresh request; on a network timeout the code is not shown.
     */
    private void requestQrCode(int requestType) {
        requestNewQrCode(requestType, false);
    }

    /**
     * Allows one request per 2-second window: refreshing is cleared only when more than 2000 ms
     * have passed since lastRetryTime, which then restarts the window. Example: a call at t=0
     * runs, one at t=1500 is dropped, one at t=2100 resets the flag and runs. With a
     * refreshListener set, the request is handed to it and this method sends nothing; otherwise it
     * posts metroUid and merchantCode itself.
     */
    @SuppressLint("HandlerLeak")
    private void requestNewQrCode(final int requestType, final boolean showOnTimeout) {
        // 2秒内只允许发起一次请求
        if (new Date().getTime() - this.lastRetryTime > 2000) {
            this.refreshing = false;
            this.lastRetryTime = new Date().getTime();
        }
        if (!this.refreshing) {
            this.refreshing = true;
            this.refreshStartTime = new Date();
            this.displayController.clearQrCode();
            if (this.refreshListener != null) {
                this.refreshListener.onRefreshRequest(requestType, showOnTimeout);
                return;
            }
            this.networkListener.onRequestStart();
            HashMap<String, String> params = new HashMap<>();
            params.put("metroUid", this.metroUid);
            params.put("merchantCode", this.merchantCode);
            // The no-argument Handler binds to the calling thread's looper, so the response is
            // handled on that thread.
            NetworkRequestHelper.getInstance().sendPostRequest(this.activity, ApiEndpoints.QR_CODE_URL, params, new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    networkListener.onRequestFinish();
                    final JSONObject response = (JSONObject) msg.obj;
                    if (response != null) {
                        try {
                            // Only errCode "9999" builds a QrCodeInfo; any other code is passed to
                            // networkListener and ends as a null result.
                            if (response.getString("errCode").equals("9999")) {
                                QrCodeInfo qrCodeInfo = new QrCodeInfo();
                                qrCodeInfo.setRefreshInterval(Integer.parseInt(response.getString("refreshInterval")));
                                qrCodeInfo.setProcessKey(response.getString("processKey"));
                                // OS type 0, the Bluetooth MAC as the "mobile" value with "0"
                                // appended, and station position "ffff" are fixed here rather than
                                // taken from the server.
                                qrCodeInfo.setOsType((byte) 0);
                                qrCodeInfo.setBluetoothMac(response.getString("mobile") + "0");
                                qrCodeInfo.setAccountToken(response.getString("accountToken"));
                                qrCodeInfo.setAccountAuthCode(response.getString("accountCertCode"));
                                qrCodeInfo.setIssuerMac(response.getString("channelMac"));
                                qrCodeInfo.setStationPosition("ffff");
                                qrCodeInfo.setCardTypeCode(response.getString("cardType"));
                                qrCodeInfo.setProcessMac(response.getString("dataMac"));
                                qrCodeInfo.setDispersionFactor(response.getString("factor"));
                                onQrCodeResult(qrCodeInfo);
                                return;
                            }
                            networkListener.onRequestError(response.getString("errCode"), response.getString("errMsg"));
                            onQrCodeResult(null);
                            return;
                        } catch (JSONException json) {
                            Log.e("SHBle128", json.getMessage());
                            onQrCodeResult(null);
                            return;
                        }
                    }
                    // A null response, such as a failed request, also ends as a null result, which
                    // clears the code and stops advertising.
                    onQrCodeResult(null);
                }
            });
        }
    }


    /**
     * Called from ErrorResponseTask with the 60-byte gate packet and the reply built from it. It
     * notifies the reply and, only if that notification succeeds, decodes the trip, looks up
     * station names, writes the packet back into the operator data and files, redraws the code and
     * reports the trip. Station and gate codes are kept as hex strings of the raw bytes.
     */
    final void handleVerifyResponse(final BluetoothDevice device, final byte[] requestBytes, final byte[] responseBytes) {
        boolean isBomReply;
        BleLog.info(LOG_TAG, SdkConfig.isDayTicket() ? "日票" : "非日票");
        if (SdkConfig.isDayTicket()) {
            // For a day ticket, a packet with a different date whose reply byte 4 is not 108 stops
            // the flow here, before any reply is sent.
            boolean bomReply = responseBytes[4] == 108;
            if (!bomReply && MetroQrCodeOperator128.hasDifferentDate(requestBytes)) {
                BleLog.info(LOG_TAG, "当前为磁浮站点，日票不支持磁浮，流程终止。");
                this.displayController.onMaglevNotSupported();
                return;
            }
        }
        BleLog.info(LOG_TAG, "发送正确32应答码数据:" + ByteUtil.bytesToHexString(responseBytes));
        if (this.gattServer == null
                || this.gattServer.getService(UUID.fromString(SERVICE_ID)) == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = this.gattServer
                .getService(UUID.fromString(SERVICE_ID))
                .getCharacteristic(UUID.fromString(CHARACTERISTIC_UUID_READ));
        characteristic.setValue(responseBytes);
        // The value is set before the null check, so with no device the reply stays on the
        // characteristic for a later read.
        if (device == null) {
            return;
        }
        if (this.gattServer.notifyCharacteristicChanged(device, characteristic, false)) {
            BleLog.info(LOG_TAG, "发送正确32成功 ");
            BleReport.reportSuccessResponse(ByteUtil.bytesToHexString(responseBytes));

            // Byte 4 of the reply equal to 108 marks a BOM reply; it is re-derived because the
            // earlier value exists only for day tickets.
            isBomReply = responseBytes[4] == 108;
            String cardType = MetroQrCodeOperator128.getCardType();
            int inOrOutType;//1:进站 2:出站
            int travelType;//1:地铁 2:磁浮
            // hasDifferentDate selects the layout and travel type 2: the gate's own station comes
            // from packet bytes 48-49, while the other end of the trip comes from the operator
            // data, station at bytes 60-61 and time at 62-65. Gate codes stay empty in this
            // layout.
            if (MetroQrCodeOperator128.hasDifferentDate(requestBytes)) {
                inOrOutType = MetroQrCodeOperator128.hasFlag47(requestBytes) ? 1 : 2;
                if (1 == inOrOutType) {
                    inStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 12 + 36, 12 + 38));
                    inGateCode = "";
                    outStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator128.data, 12 + 48, 12 + 50));
                    outGateCode = "";
                    inTime = this.dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                    // Four bytes are read as a hex string, parsed base 16 into seconds and shifted
                    // back by 28800000 ms (eight hours). Example: bytes 00 01 51 80 give
                    // "00015180" = 86400 s, so 86400000 - 28800000 = 57600000 ms.
                    long outEpochSecond = Long.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator128.data, 12 + 50, 12 + 54)), 16));
                    outTime = this.dateFormat.format(new Date(outEpochSecond * 1000 - 28800000));
                } else {
                    inStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator128.data, 12 + 48, 12 + 50));
                    inGateCode = "";
                    outStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 36 + 12, 38 + 12));
                    outGateCode = "";
                    long inEpochSecond = Long.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator128.data, 50 + 12, 54 + 12)), 16));
                    inTime = this.dateFormat.format(new Date(inEpochSecond * 1000 - 28800000));
                    outTime = this.dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                }
                travelType = 2;
            } else {
                // Same-date packets are travel type 1 and read everything from the packet: for an
                // entry the gate's station and gate are bytes 4-7 and the stored exit is 25-28
                // with its time at 29-32; for an exit bytes 4-7 are the exit and the stored entry
                // is 17-20 with its time at 21-24.
                inOrOutType = MetroQrCodeOperator128.hasFlag16(requestBytes) ? 1 : 2;
                if (1 == inOrOutType) {
                    inStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 4, 6));
                    inGateCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 6, 8));
                    outStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 25, 27));
                    outGateCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 27, 29));
                    // The side this gate handles is stamped with the current time; only the other
                    // side's time comes from the data.
                    inTime = this.dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                    long outEpochSecond = Long.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 29, 33)), 16));
                    outTime = this.dateFormat.format(new Date(outEpochSecond * 1000 - 28800000));
                } else {
                    inStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 17, 19));
                    inGateCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 19, 21));
                    outStationCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 4, 6));
                    outGateCode = ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 6, 8));
                    long inEpochSecond = Long.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(requestBytes, 21, 25)), 16));
                    inTime = this.dateFormat.format(new Date(inEpochSecond * 1000 - 28800000));
                    outTime = this.dateFormat.format(Calendar.getInstance(Locale.CHINA).getTime());
                }
                travelType = 1;
            }
            try {
                String stationJson = StationStore.getStationJson(this.activity);
                JSONObject stationListObject;
                // With no station list stored, the bundled StationData list is parsed instead.
                if (stationJson == null) {
                    stationListObject = new JSONObject(StationData.stationListJson);
                } else {
                    stationListObject = new JSONObject(stationJson);
                }
                JSONArray jsonarray = stationListObject.getJSONArray("stationList");
                // The first entry whose trimmed stationNo equals the hex code wins; with no match
                // the name keeps its previous value, initially the placeholder set in the
                // constructor.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    if (jsonobject.getString("stationNo").trim().equals(inStationCode)) {
                        this.inStationName = jsonobject.getString("stationName").trim();
                        break;
                    }
                }
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    if (jsonobject.getString("stationNo").trim().equals(outStationCode)) {
                        this.outStationName = jsonobject.getString("stationName").trim();
                        break;
                    }
                }
            } catch (JSONException json) {
                json.printStackTrace();
                BleLog.error(LOG_TAG, "站点匹配解析失败 " + " ");
            }

            // A non-BOM entry at a different-date gate with network triggers a type-2 request to
            // check whether such a code can be produced; without network the check is skipped.
            if (!isBomReply && MetroQrCodeOperator128.hasDifferentDate(requestBytes) && inOrOutType == 1) {
                BleLog.info(LOG_TAG, "磁浮进站，触发检测票价");
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    BleLog.info(LOG_TAG, "有网络，校验是否有磁浮生码能力");
                    requestQrCode(2);
                } else {
                    BleLog.info(LOG_TAG, "无网络，不校验是否有磁浮生码能力");
                }
            }
            BleLog.info(LOG_TAG, "回写数据到内存 ");
            // The gate packet is written into the in-memory code first, and the resulting hex is
            // saved with status "in" or "out", so the next loadLocalQrCode restores the direction
            // from it.
            MetroQrCodeOperator128.writeAuthData(requestBytes);
            if (this.cacheEnabled) {
                MetroQrCodeOperator128.describe();
            }
            BleLog.info(LOG_TAG, "回写数据到本地文件 ");
            saveQrCodeFiles(MetroQrCodeOperator128.getDataHex(), null, (inOrOutType == 1 ? "in" : "out"), null);
            BleLog.info(LOG_TAG, "开始重新渲染二维码 ");
            // Rendered at 450x450, with the logo only when useLogo is set.
            byte[] output = QrEncoder.createQrCode(this.activity, MetroQrCodeOperator128.getDataHex(), 450, 450,
                    (this.useLogo ? BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.qrcode_logo) : null));
            // direction changes only when rendering succeeds; a failed render keeps the old value.
            if (output != null) {
                this.direction = inOrOutType;
                this.displayController.showQrCode(MetroQrCodeOperator128.getDataHex(), output, this.direction);
            } else {
                this.displayController.onQrCodeFailed();
            }
            // The display is told the interaction ended whether or not the render succeeded.
            this.displayController.onGateInteractionEnd();

            BleLog.info(LOG_TAG, "卡类型:" + cardType + ",坐车类型:" + (travelType == 1 ? "地铁" : "磁浮") + ",进站站点名字：" + this.inStationName
                    + ",进站站点编号：" + inStationCode
                    + ",进站闸机编号：" + inGateCode
                    + ",进站时间：" + inTime
                    + ",出站站点名字：" + this.outStationName
                    + ",出站站点编号：" + outStationCode
                    + ",出站闸机编号：" + outGateCode
                    + ",出站时间：" + outTime + ",进出站：" + (inOrOutType == 1 ? "进站" : "出站") + ",是否BOM:" + (isBomReply ? "是" : "不是"));
            BleLog.info(LOG_TAG, "回写后的二维码数据:" + MetroQrCodeOperator128.getDataHex());
            // Duration is finishTime minus connectTime from the auth packet; connect at
            // 10:00:00.000 and finish at 10:00:01.250 report "1250".
            this.finishTime = new Date();
            if (inOrOutType == 1) {
                BleReport.reportEntry(isBomReply, inStationCode + inGateCode, this.inStationName, "" + (this.finishTime.getTime() - this.connectTime.getTime()), MetroQrCodeOperator128.getDataHex());
            } else {
                BleReport.reportExit(isBomReply, outStationCode + outGateCode, this.outStationName, "" + (this.finishTime.getTime() - this.connectTime.getTime()), MetroQrCodeOperator128.getDataHex());
            }
            if (this.vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Waits 100 ms, vibrates 400 ms, waits 100 ms, vibrates 400 ms; the -1 repeat
                    // index plays it once.
                    VibrationEffect effect = VibrationEffect.createWaveform(new long[]{100, 400, 100, 400}, -1);
                    this.vibrator.vibrate(effect);
                } else {
                    this.vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
                }
            }
            // The trip goes to the display with travel type 1 or 2, entry or exit as 1 or 2, and
            // the BOM flag.
            displayController.onTripCompleted(cardType, travelType, this.inStationName, inStationCode, inGateCode, inTime, this.outStationName, outStationCode, outGateCode, outTime, inOrOutType, isBomReply);
        } else {
            BleLog.error(LOG_TAG, "发送正确32失败");
        }

    }

    /**
     * Writes only the files whose argument is non-empty, in the order code, process key, status,
     * interval. The first failure throws into the catch, which reports it and returns false,
     * leaving earlier files already written. Status is written as plain text and the rest
     * encrypted with cipherKey, with the process key upper-cased first.
     */
    private boolean saveQrCodeFiles(String qrCodeParam, String processKeyParam, String statusParam, String refreshIntervalParam) {
        try {
            if (!TextUtils.isEmpty(qrCodeParam) && !
                    FileStore.writeFile(
                            CipherUtil.encrypt(cipherKey, qrCodeParam),
                            this.userId, this.fileKey + this.payChannelName + FILE_NAME_METRO_QRCODE_128)) {
                throw new Exception("保存文件 FILE_NAME_METRO_QRCODE_128  失败");
            }
            if (!TextUtils.isEmpty(processKeyParam) && !
                    FileStore.writeFile(CipherUtil.encrypt(this.cipherKey, processKeyParam.toUpperCase()),
                            this.userId, this.fileKey + this.payChannelName + FILE_NAME_METRO_PROCESSKEY_128)) {
                throw new Exception("保存文件 FILE_NAME_METRO_PROCESSKEY_128  失败");
            }
            if (!TextUtils.isEmpty(statusParam) && !FileStore
                    .writeFile(statusParam, this.userId, this.fileKey + FILE_NAME_METRO_STATUS_128)) {
                throw new Exception("保存文件 FILE_NAME_METRO_STATUS_128  失败");
            }
            // Returns true when the interval is empty or written; only a failed interval write
            // reaches the throw below.
            if (TextUtils.isEmpty(refreshIntervalParam) ||
                    FileStore
                            .writeFile(CipherUtil.encrypt(this.cipherKey, refreshIntervalParam),
                                    this.userId, fileKey + this.payChannelName + FILE_NAME_METRO_INTERVAL_128)) return true;
            throw new Exception("保存文件 FILE_NAME_METRO_INTERVAL_128  失败");
        } catch (Exception e) {
            BleReport.reportQrCode("fail", BleReport.ErrorCode.Error20011.getErrorCode(), "saveQrCodeData error:" + e.getMessage());
            BleLog.error(LOG_TAG, "保存二维码 失败:" + e.getMessage());
            return false;
        }
    }

    /**
     * Rebuilds the advertise task from scratch: on API 26 and above it runs once immediately,
     * below that immediately and then every 10000 ms. Nothing happens while Bluetooth is off.
     */
    final void startAdvertiseTimer() {
        if (isBluetoothOn()) {
            cancelAdvertiseTimer();
            this.advertiseTimer = new Timer();
            this.advertiseTask = new AdvertiseTask();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.advertiseTimer.schedule(this.advertiseTask, 0);
            } else {
                this.advertiseTimer.schedule(this.advertiseTask, 0, 10000L);
            }
        }
    }

    /**
     * A missing adapter also counts as off; only the off state is logged.
     */
    private boolean isBluetoothOn() {
        if (((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() == null) {
            return false;
        }
        if (((BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getState() == BluetoothAdapter.STATE_ON) {
            return true;
        }
        BleLog.info(LOG_TAG, "蓝牙未打开");
        return false;
    }

    /**
     * Called from RefreshTask on the UI thread and after error replies; it only acts while
     * Bluetooth is on and code data is loaded.
     */
    final void autoCheckQrCode() {
        BleLog.info(LOG_TAG, "开始自动检测二维码");
        if (isBluetoothOn() && MetroQrCodeOperator128.data != null && MetroQrCodeOperator128.data.length > 0) {
            if (cacheEnabled) {
                MetroQrCodeOperator128.describe();
            }

            try {
                // refreshCode(null) revalidates the current data without server input; any
                // QrException other than a phone-time error drops the code and requests a new one,
                // while other exceptions are only logged.
                MetroQrCodeOperator128.refreshCode(null);
            } catch (QrException e) {
                if (e.getErrorCode().getCode() == QrErrorCode.QRCODE_PHONE_TIME_ERROR.getCode()) {
                    this.displayController.onPhoneTimeError();
                } else {
                    this.displayController.clearQrCode();
                    requestQrCode(1);
                }
            } catch (Exception j) {
                BleLog.error(LOG_TAG, "[校验] 二维码数据其他有误:" + j.getMessage());
            }
        }
    }

    /**
     * The flags are cleared before the null check, so the state resets even when there is nothing
     * to cancel; the link loss itself then arrives in onConnectionStateChange.
     */
    final void disconnectGatt() {
        this.awaitingPacket = false;
        this.connected = false;
        if (this.gattServer == null || this.connectedDevice == null) {
            return;
        }
        BleLog.info(LOG_TAG, "开始主动断开与闸机连接");
        this.gattServer.cancelConnection(this.connectedDevice);
    }

    /**
     * Only sets destroyed, which blocks the delayed advertise restart, and cancels vibration;
     * advertising, the server and the receiver are left to stop().
     */
    public void destroy() {
        if (this.activity != null) {
            this.destroyed = true;
            BleLog.info(LOG_TAG, "128sdk destroy");
            try {
                if (this.vibrator != null) {
                    this.vibrator.cancel();
                }
            } catch (Exception e) {
                BleLog.error(LOG_TAG, e.getMessage() + "");
            }
        }
    }

    /**
     * Public variant of autoCheckQrCode that also redraws and restarts the server and timer;
     * errors are only logged or shown, and no new code is requested.
     */
    public void regenerateQrCode() {
        try {
            MetroQrCodeOperator128.refreshCode(null);
            generateAndShowQrCode();
        } catch (QrException e) {
            if (e.getErrorCode().getCode() == QrErrorCode.QRCODE_PHONE_TIME_ERROR.getCode()) {
                this.displayController.onPhoneTimeError();
            } else {
                BleLog.error(LOG_TAG, "二维码数据有误:" + e.getMessage());
            }
        } catch (Exception noVehicle) {
            BleLog.error(LOG_TAG, "二维码组装其他错误:" + noVehicle.getMessage());
        }
    }

    /**
     * Tears down in order: switch off, refresh timer, advertising, service, server, pending
     * connect timeout, receiver. A receiver that start() never registered makes unregisterReceiver
     * throw, which the catch logs. The handler is nulled afterwards, and WriteRequestTask checks
     * it before posting a timeout.
     */
    public void stop() {
        if (this.activity != null) {
            BleLog.info(LOG_TAG, "128sdk stop");
            try {
                BleSwitchUtil.setEnabled(this.activity, false);
                cancelRefreshTimer();
                stopAdvertising2();
                if (this.gattService != null) {
                    this.gattService = null;
                }
                if (this.gattServer != null) {
                    this.gattServer.clearServices();
                    this.gattServer.close();
                    this.gattServer = null;
                }
                if (this.handler != null && this.connectTimeoutTask != null) {
                    this.handler.removeCallbacks(this.connectTimeoutTask);
                }
                if (this.bluetoothStateReceiver != null) {
                    this.activity.unregisterReceiver(this.bluetoothStateReceiver);
                }
            } catch (Exception e) {
                BleLog.error(LOG_TAG, e.getMessage() + "");
            }
            this.handler = null;
            this.connected = false;
        }
    }

    /**
     * Receives server data from requestNewQrCode's handler or the host app. The refresh time is
     * reported whenever a request was started, whether or not data came back.
     */
    public void onQrCodeResult(QrCodeInfo qrCodeInfo) {
        this.refreshEndTime = new Date();
        if (this.refreshStartTime != null) {
            BleReport.reportRefresh("success", this.refreshEndTime.getTime() - this.refreshStartTime.getTime() + "");
        }
        if (qrCodeInfo != null) {
            // Cleared first so later local loads stop forcing a server request.
            this.refreshFromServer = false;
            try {
                BleLog.info(LOG_TAG, "联网组装二维码");
                MetroQrCodeOperator128.refreshCode(qrCodeInfo);
                BleLog.info(LOG_TAG, "服务器端返回的数据格式校验OK");
                if (this.cacheEnabled) {
                    MetroQrCodeOperator128.describe();
                }
                generateAndShowQrCode();
                // Saved only after the code is shown; code, process key and interval are written,
                // while the status file is left as it was.
                saveQrCodeFiles(MetroQrCodeOperator128.getDataHex(), qrCodeInfo.getProcessKey(), null, qrCodeInfo.getRefreshInterval() + "");
            } catch (QrException e) {
                if (e.getErrorCode().getCode() == QrErrorCode.QRCODE_PHONE_TIME_ERROR.getCode()) {
                    this.displayController.onPhoneTimeError();
                } else {
                    BleLog.error(LOG_TAG, "二维码数据有误:" + e.getMessage());
                }
            } catch (Exception noVehicle) {
                BleLog.error(LOG_TAG, "二维码组装其他错误:" + noVehicle.getMessage());
            }
        } else {
            this.displayController.clearQrCode();
            BleLog.info(LOG_TAG, "联网返回数据metroQrCodeInfo为null 无生码能力");
            // Without server data there is nothing to show, so advertising stops; the GATT server
            // stays open.
            stopAdvertising2();
        }
    }

    /**
     * Upgrades any legacy stored code before the check reads the files, then registers the
     * Bluetooth state receiver on every call. While a gate link is active the check is skipped.
     */
    public void start(boolean refreshFromServer) {
        if (this.activity != null) {
            BleLog.info(LOG_TAG, "128sdk start");
            upgradeLegacyQrCode();
            this.refreshFromServer = refreshFromServer;
            BleSwitchUtil.setEnabled(this.activity, true);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            this.activity.registerReceiver(this.bluetoothStateReceiver, intentFilter);
            if (!this.connected) {
                startBleCheck();
            } else {
                BleLog.info(LOG_TAG, "闸机连接未断开");
            }
        }
    }

    /**
     * Renders the operator data as a 450x450 QR code; on success it shows it, opens or reuses the
     * GATT server (which leads to advertising) and restarts the refresh timer with both delay and
     * period of timeOffset seconds, so timeOffset 60 gives 60000 ms. A failed render reports fail
     * and starts neither the server nor the timer.
     */
    public void generateAndShowQrCode() {
        // The expiry warning is raised before rendering, whether or not rendering then succeeds.
        if (MetroQrCodeOperator128.isWithinHours(1)) {
            this.displayController.onQrCodeExpiring();
        }
        byte[] output = QrEncoder.createQrCode(this.activity, MetroQrCodeOperator128.getDataHex(), 450, 450,
                (this.useLogo ? BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.qrcode_logo) : null));
        if (output != null) {
            this.displayController.showQrCode(MetroQrCodeOperator128.getDataHex(), output, this.direction);
            BleLog.info(LOG_TAG, "开始发广播");
            startGattServer();
            BleLog.info(LOG_TAG, "每隔" + (MetroQrCodeOperator128.timeOffset) + "s 定时检测二维码数据");
            cancelRefreshTimer();
            this.refreshTimer = new Timer();
            this.refreshTask = new RefreshTask();
            Timer timer = this.refreshTimer;
            RefreshTask refreshTask = this.refreshTask;
            long j = MetroQrCodeOperator128.timeOffset * 1000;
            timer.schedule(refreshTask, j, j);
            BleReport.reportQrCode("success", "", MetroQrCodeOperator128.getDataHex());
            return;
        }
        this.displayController.onQrCodeFailed();
        BleReport.reportQrCode("fail", "", null);
    }

    /**
     * Runs on the Timer thread; while a gate is connected it leaves the current advertisement
     * alone.
     */
    private class AdvertiseTask extends TimerTask {
        private AdvertiseTask() {
        }

        public void run() {
            if (connected) {
                BleLog.info(LOG_TAG, "设备已建立连接，不重启广播");
            } else {
                startAdvertising2();
            }
        }
    }

    /**
     * Runs on the Timer thread and hops to the UI thread for the check, which touches the display
     * and may start a request; it skips the check while a gate is connected.
     */
    private class RefreshTask extends TimerTask {
        private RefreshTask() {
        }

        public void run() {
            BleLog.info(LOG_TAG, "[ 开始自动刷新  检测二维码 ]");
            if (!connected) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        autoCheckQrCode();
                    }
                });
            } else {
                BleLog.info(LOG_TAG, "与闸机连接未断开 不进行刷新二维码");
            }
        }
    }

    /**
     * Created during construction on the constructing thread's looper; carries the connect timeout
     * and is set to null by stop().
     */
    Handler handler = new Handler();

    /**
     * Posted by WriteRequestTask 3000 ms after a valid auth packet; it drops the gate link unless
     * the gate announced itself as BOM.
     */
    Runnable connectTimeoutTask = new Runnable() {
        public void run() {
            if (!isBom) {
                disconnectGatt();
            } else {
                BleLog.info(LOG_TAG, "BOM 不主动断开与闸机连接");
            }
        }
    };

    /**
     * Handles adapter state changes: on restarts the whole check, off tears down the code, server,
     * refresh timer and advertising, and the error value reports a failure. The receiver stays
     * registered after off, so turning Bluetooth back on restarts the flow.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                return;
            }
            // A missing extra reads as 0, which matches none of the states below and is ignored.
            int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            // Integer.MIN_VALUE equals BluetoothAdapter.ERROR.
            if (intExtra != Integer.MIN_VALUE) {
                if (intExtra != BluetoothAdapter.STATE_OFF) {
                    if (intExtra == BluetoothAdapter.STATE_ON) {
                        BleLog.info(LOG_TAG, "蓝牙打开成功");
                        stateListener.onBluetoothStateChanged(1);
                        startBleCheck();
                        return;
                    }
                    // Intermediate turning-on and turning-off states are ignored.
                    return;
                }
                BleLog.info(LOG_TAG, "蓝牙关闭成功");
                displayController.clearQrCode();
                if (gattService != null) {
                    gattService = null;
                }
                if (gattServer != null) {
                    gattServer.clearServices();
                    gattServer.close();
                    gattServer = null;
                }
                cancelRefreshTimer();
                stopAdvertising2();
                stateListener.onBluetoothStateChanged(3);
                return;
            }
            BleLog.info(LOG_TAG, "蓝牙打开失败");
            BleReport.reportError(BleReport.ErrorCode.Error20006.getErrorCode());
            stateListener.onBluetoothStateChanged(2);
            displayController.clearQrCode();
        }
    };
    private BluetoothGattServerCallback gattServerCallback;

    {
        // Runs as part of construction, before the constructor body, so startGattServer always has
        // a callback to pass.
        gattServerCallback = new QrGattServerCallback(this);
    }

    // 老版本84字节的二维码进行升级
    private void upgradeLegacyQrCode() {
        // Only a stored code that decodes to exactly 84 bytes is converted with the stored process
        // key and written back; the key and interval files stay untouched. Missing files or
        // decryption failures are only logged, leaving loadLocalQrCode to deal with them.
        byte[] fileBytes = FileStore.readFile(this.qrCodeFilePath);

        if (fileBytes != null) {
            try {
                String qr = CipherUtil.decrypt(cipherKey, ByteUtil.bytesToString(fileBytes));
                byte[] qrBytes = ByteUtil.hexToBytes(qr);
                if (qrBytes != null && qrBytes.length == 84) {
                    BleLog.info(LOG_TAG, "老版本84字节，进行升级");
                    try {
                        byte[] processKeyBytes = FileStore.readFile(this.processKeyFilePath);
                        String processKey = CipherUtil.decrypt(this.cipherKey, ByteUtil.bytesToString(processKeyBytes));
                        byte[] keyBytes = ByteUtil.hexToBytes(processKey);
                        if (keyBytes != null) {
                            MetroQrCodeOperator128.loadFromBytes(qrBytes, keyBytes);
                            boolean saveState = saveQrCodeFiles(MetroQrCodeOperator128.getDataHex(), null, null, null);
                            if (!saveState) {
                                BleLog.info(LOG_TAG, "升级后的二维码保存到本地失败");
                            }
                        } else {
                            BleLog.info(LOG_TAG, "过程秘钥缺失");
                        }
                    } catch (Exception e) {
                        BleLog.info(LOG_TAG, "文件解密失败，被篡改");
                    }
                }
            } catch (Exception ed) {
                BleLog.error(LOG_TAG, "检测二维码新老版本失败：" + ed.getMessage());
            }
        }
    }

}
