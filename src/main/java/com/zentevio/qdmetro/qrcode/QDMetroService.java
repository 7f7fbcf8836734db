/*
 * Runs a metro QR-code session: it walks the device through staged checks, requests a QR code, and
 * on success starts timed refresh and forwarding of Bluetooth data. start and forceUpdateQrcode
 * both go through fetchQrCode. That method stops any running work, resumes the checks from the
 * stage held in checkState, reports each result to checkDeviceListener and then calls
 * qrCodeRequester. Results return through ResponseCallback to handleResponse, which sets
 * qrCodeStatus, reports to showQrCodeListener, and either stops everything or calls startAll.
 * Bluetooth state changes arrive through FlowCallback, which either restarts the flow or stops it.
 */
package com.zentevio.qdmetro.qrcode;

import abc.md.BasePresenter;
import abc.md.BleDataCache;
import abc.md.BleUtils;
import abc.md.CheckStateCallback;
import abc.md.PayManager;
import abc.md.QrCodeCallback;
import abc.md.QrCodeRequester;
import abc.md.StationDetailsView;
import abc.md.StrUtils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.zentevio.qdmetro.qrcode.entity.ApiResponse;
import com.zentevio.qdmetro.qrcode.entity.MetroCodeBean;
import com.zentevio.qdmetro.qrcode.listener.OnCheckDeviceListener;
import com.zentevio.qdmetro.qrcode.listener.OnShowQrCodeListener;
import com.zentevio.qdmetro.qrcode.network.exception.NetException;

/**
 * 轨道交通功能接口
 */
public class QDMetroService {

    /**
     * 自动刷新二维码时间间隔
     */
    public static final int AUTO_REFRESH_INTERVAL = 3000;

    /**
     * 强制刷新二维码限制时间
     */
    public static final int FORCE_REFRESH_INTERVAL = 6000;
    /**
     * 蓝牙状态:已打开
     */
    public static final int BLUETOOTH_TURN_ON = 1;
    /**
     * 蓝牙状态:打开失败
     */
    public static final int BLUETOOTH_TURN_ON_ERROR = 2;
    /**
     * 蓝牙状态:已关闭
     */
    public static final int BLUETOOTH_TURN_OFF = 3;
    /**
     * 检测设备:成功
     */
    public static final int DEVICE_CHECK_SUCCESS = 0;
    /**
     * 检测设备:安卓版本小于4.4
     */
    public static final int DEVICE_CHECK_BELOW_KITKAT = 1;
    /**
     * 检测设备:蓝牙无法使用
     */
    public static final int DEVICE_CHECK_BLE_NOT_SUPPORT = 2;
    /**
     * 检测设备:蓝牙未打开
     */
    public static final int DEVICE_CHECK_BLE_NOT_OPEN = 3;
    /**
     * 检测设备:未获得定位权限
     */
    public static final int DEVICE_CHECK_BLE_LOW_NOT_SUPPORT = 4;

    /**
     * 显示二维码成功
     */
    public static final int METRO_CODE_SUCCESS = 0;
    /**
     * 显示二维码失败:网络请求失败
     */
    public static final int METRO_CODE_NET_ERROR = 1;
    /**
     * 显示二维码失败:黑名单
     */
    public static final int METRO_CODE_BLACKLIST = 2;
    /**
     * 显示二维码失败:尚未签约协议
     */
    public static final int METRO_CODE_NO_SIGN = 3;
    /**
     * 显示二维码失败:未配置支付方式
     */
    public static final int METRO_CODE_NO_PAYMENT = 4;
    /**
     * 显示二维码失败:无默认支付方式
     */
    public static final int METRO_CODE_NO_DEFAULT_PAYMENT = 5;
    /**
     * 显示二维码失败:不支持该模式
     */
    public static final int METRO_CODE_NOT_SUPPORT = 6;
    /**
     * 显示二维码失败:强制刷新过于频繁
     */
    public static final int METRO_CODE_FORCE_UPDATE_NOT_IN_TIME = 7;
    /**
     * 显示二维码失败:额度问题
     */
    public static final int METRO_CODE_CREDIT_QUESTION = 8;
    /**
     * 显示二维码失败:用户登录信息错误
     */
    public static final int METRO_CODE_USER_INFO_ERROR = 9;

    /**
     * 蓝牙服务
     */
    public BasePresenter bluetoothManager;
    /**
     * 网络请求
     */
    public QrCodeRequester qrCodeRequester;

    /**
     * Receives every DEVICE_CHECK_* result from notifyCheckDevice; while null, results are
     * dropped, and destory resets it to null.
     */
    public OnCheckDeviceListener checkDeviceListener;
    /**
     * Receives all QR outcomes; while null, handleResponse ignores responses and
     * forceUpdateQrcode's throttling error is dropped.
     */
    public OnShowQrCodeListener showQrCodeListener;

    /**
     * 定时刷新
     */
    public StationDetailsView refreshTimer;

    /**
     * Kept so that a BasePresenter can be created again when bluetoothManager is null, and for the
     * location-permission check.
     */
    public Context context;

    /**
     * Raw QR string from the latest "0000" response that carried one; it is not cleared by later
     * failures and is passed with every accepted Bluetooth packet to BleUtils.isValidData and
     * sendData.
     */
    public String qrCodeData;
    /**
     * 支付通道，默认为"03"
     */
    public String payChannel = "03";

    /**
     * The PayManager singleton; init and setUserInfo write into its SdkInitializeBean, which each
     * BaseRequestParam reads when it is constructed.
     */
    public PayManager sdkManager;

    /**
     * 二维码初始状态
     */
    public static final int METRO_CODE_INITIAL = -1;

    /**
     * 进站二维码
     */
    public static final int METRO_CODE_STATUS_IN = 1;

    /**
     * 出站二维码
     */
    public static final int METRO_CODE_STATUS_OUT = 2;
    /**
     * 既非进站码也非出站码
     */
    public static final int METRO_CODE_STATUS_NOT_SUPPORT = 0;
    /**
     * 默认刷新间隔为3秒
     */
    public int timerInterval = AUTO_REFRESH_INTERVAL;

    /**
     * 当前设备检测步骤
     */
    public int checkState = DEVICE_CHECK_BELOW_KITKAT;

    /**
     * 当前显示的二维码状态：是不是成功，如果失败了，是什么原因失败了
     */
    public int qrCodeStatus = METRO_CODE_INITIAL;

    /**
     * 最近一次强制刷新时间
     */
    public long lastForceRefreshTime = 0;

    /**
     * Registers ResponseCallback so every request outcome ends in handleResponse; no check,
     * request or timer runs until start is called.
     */
    public QDMetroService(Context context) {
        this.context = context;
        bluetoothManager = new BasePresenter(this.context);
        sdkManager = PayManager.getInstance();
        qrCodeRequester = new QrCodeRequester();
        qrCodeRequester.setCallback(new ResponseCallback());
    }

    /**
     * 销毁资源
     */
    public void destory() {
        // Stops the timer and Bluetooth first, then clears the packet dedupe cache and drops both
        // listeners, so later callbacks reach no caller.
        stopAll();
        BleDataCache.getInstance().clear();
        if (bluetoothManager != null) {
            bluetoothManager.destroy();
        }
        checkDeviceListener = null;
        showQrCodeListener = null;
    }

    /**
     * 强制刷新二维码
     */
    public void forceUpdateQrcode() {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect throttling. With a
        // last force at 10000 ms, a call at 15000 gives 5000, which is not above 6000 and is
        // rejected; a call at 16001 passes. A gap of exactly 6000 is rejected.
        long now = SystemClock.elapsedRealtime();
        if (now - lastForceRefreshTime > FORCE_REFRESH_INTERVAL) {
            // The time is stored before fetching, so a forced call that then fails a device check
            // still counts toward the limit.
            lastForceRefreshTime = now;
            fetchQrCode(true);
        } else {
            if (showQrCodeListener != null) {
                showQrCodeListener.onShowQrCodeError(METRO_CODE_FORCE_UPDATE_NOT_IN_TIME, "强制刷新太过频繁");
            }
        }
    }

    /**
     * 获取当前的二维码显示状态
     */
    public int getCurQrCodeStatus() {
        return qrCodeStatus;
    }

    /**
     * 设置SDK初始化信息
     */
    public void init(String authCode, String appKey, String appSecret) {
        // The listener is cleared before the credentials are stored in the shared SDK bean.
        sdkManager.setListener(null);
        sdkManager.getSdkInitializeBean().setSdkInitInfo(authCode, appKey, appSecret);
    }

    /**
     * 设置设备检查回调监听
     */
    public void setOnCheckDeviceListener(OnCheckDeviceListener listener) {
        this.checkDeviceListener = listener;
    }

    /**
     * 设置显示二维码回调监听
     */
    public void setOnShowQrCodeListener(OnShowQrCodeListener listener) {
        this.showQrCodeListener = listener;
    }

    /**
     * 设置支付通道，为空时忽略
     *
     * @param payChannel 支付通道
     */
    public void setPayChannel(String payChannel) {
        // A null or empty value is ignored, so the previous channel ("03" by default) stays.
        if (TextUtils.isEmpty(payChannel)) {
            return;
        }
        this.payChannel = payChannel;
    }

    /**
     * 设置用户登陆信息
     *
     * @param userInfo 用户登陆信息
     */
    public void setUserInfo(String userInfo) {
        sdkManager.getSdkInitializeBean().setSdkUserInfo(userInfo);
    }

    /**
     * 启动服务
     * <p>
     * 依次检测设备状态，检测通过后获取二维码。
     */
    public void start() {
        // This is a non-forced fetch; the device checks resume from whatever stage checkState
        // holds.
        fetchQrCode(false);
    }

    /**
     * 停止服务，二维码停止刷新
     */
    public void stop() {
        stopAll();
    }

    /**
     * 请求二维码
     *
     * @param force 是否强制刷新
     */
    private void requestQrCode(boolean force) {
        // The outcome comes back through the ResponseCallback registered in the constructor.
        qrCodeRequester.request(force, payChannel);
    }


    /**
     * Called only from the "0000" branch of handleResponse, so refresh and Bluetooth forwarding
     * run only after a successful code.
     */
    private void startAll() {
        registerBleDataListener();
        startRefreshTimer();
    }

    private void stopAll() {
        // stopTimer also nulls refreshTimer, which lets startRefreshTimer create a fresh timer
        // later.
        stopBluetooth();
        stopTimer();
    }

    /**
     * 停止蓝牙服务
     */
    private void stopBluetooth() {
        if (bluetoothManager != null) {
            bluetoothManager.stop();
        }
    }

    /**
     * 注册蓝牙状态改变监听
     */
    private void registerBluetoothStateListener() {
        // 如果已销毁就重新创建
        if (bluetoothManager == null) {
            bluetoothManager = new BasePresenter(context);
        }
        // Bluetooth state changes are routed to a new FlowCallback, which calls start again on
        // BLUETOOTH_TURN_ON.
        bluetoothManager.setStateListener(new FlowCallback());
    }

    /**
     * 启动定时器
     */
    private void startRefreshTimer() {
        // The guard keeps a single timer when startAll runs again after each tick's successful
        // response.
        if (refreshTimer != null) {
            return;
        }
        // Each tick asks for a non-forced refresh; onFinish does nothing. The constructor receives
        // 3000L, while start receives timerInterval.
        refreshTimer = new StationDetailsView(3000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                requestQrCode(false);
            }

            @Override
            public void onFinish() {

            }
        };
        refreshTimer.start(timerInterval);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        if (refreshTimer != null) {
            // Nulling after cancel is what allows the next startRefreshTimer to proceed.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * 获取二维码
     *
     * @param needForce 是否强制获取二维码
     */
    private void fetchQrCode(boolean needForce) {
        // Status returns to initial, and refresh and forwarding stop while the checks run.
        qrCodeStatus = METRO_CODE_INITIAL;
        stopAll();
        if (bluetoothManager == null) {
            bluetoothManager = new BasePresenter(context);
        }
        // 第一步检查，失败时回调DEVICE_CHECK_BELOW_KITKAT
        if (checkState == DEVICE_CHECK_BELOW_KITKAT) {
            if (!BleUtils.isBluetoothOn()) {
                notifyCheckDevice(DEVICE_CHECK_BELOW_KITKAT);
                return;
            }
            checkState = DEVICE_CHECK_BLE_NOT_SUPPORT;
        }

        // 第二步判断手机蓝牙是否支持
        if (checkState == DEVICE_CHECK_BLE_NOT_SUPPORT) {
            if (!bluetoothManager.isBleSupported()) {
                notifyCheckDevice(DEVICE_CHECK_BLE_NOT_SUPPORT);
                return;
            }
            checkState = DEVICE_CHECK_BLE_LOW_NOT_SUPPORT;
        }

        // 第三步，判断是否有定位权限
        if (checkState == DEVICE_CHECK_BLE_LOW_NOT_SUPPORT) {
            if (!BasePresenter.hasLocationPermission(context)) {
                notifyCheckDevice(DEVICE_CHECK_BLE_LOW_NOT_SUPPORT);
                return;
            }
        }

        // 注册蓝牙状态监听
        checkState = DEVICE_CHECK_BLE_NOT_OPEN;
        // checkState is set before the listener is registered, so a failed Bluetooth check leaves
        // the flow waiting at this stage for FlowCallback.
        registerBluetoothStateListener();
        // 检查蓝牙是否已打开
        boolean flag = bluetoothManager.checkDevice();
        if (!flag) {
            // 蓝牙没打开
            notifyCheckDevice(DEVICE_CHECK_BLE_NOT_OPEN);
            return;
        }
        checkState = DEVICE_CHECK_SUCCESS;
        notifyCheckDevice(DEVICE_CHECK_SUCCESS);
        // The force flag from the caller is passed through unchanged to the request body.
        requestQrCode(needForce);
    }

    /**
     * 通知检测设备状态
     */
    private void notifyCheckDevice(int state) {
        // With no listener set, the check result is lost, but the flow still continues or returns
        // as decided above.
        if (checkDeviceListener != null) {
            checkDeviceListener.onCheckDevice(state);
        }
    }

    /**
     * 处理蓝牙数据监听回调
     */
    public BasePresenter.BleDataListener bleDataListener = new BasePresenter.BleDataListener() {
        @Override
        public void onData(byte[] value) {
            String gatt = BleUtils.bytesToHex(value);
            // Takes hex characters 10 to 13 (bytes 5 and 6) as the command; a value shorter than 7
            // bytes is ignored.
            if (gatt == null || gatt.length() < 14) {
                return;
            }
            // The command is lower-cased so that upper-case hex matches the list. Example: if hex
            // characters 10 to 13 are "180A", the command becomes "180a" and passes.
            String command = gatt.substring(10, 14).toLowerCase();
            // 判定数据合法性
            if (!command.equals("180a")
                    && !command.equals("180d")
                    && !command.equals("190a")
                    && !command.equals("190d")
                    && !command.equals("200a")
                    && !command.equals("200d")
                    && !command.equals("210a")
                    && !command.equals("210d")
                    && !command.equals("0a18")
                    && !command.equals("0d18")
                    && !command.equals("0a19")
                    && !command.equals("0d19")
                    && !command.equals("0a20")
                    && !command.equals("0d20")
                    && !command.equals("0a21")
                    && !command.equals("0d21")) {
                return;
            }
            // Duplicates are dropped before validation, and the cache is cleared only in destory.
            if (BleDataCache.getInstance().isRepeat(gatt)) {
                return;
            }
            // Only valid packets are recorded, so an invalid packet is checked again if it arrives
            // a second time.
            if (BleUtils.isValidData(gatt, qrCodeData)) {
                BleDataCache.getInstance().record(gatt);
                qrCodeRequester.sendData(gatt, qrCodeData);
            }
        }
    };

    /**
     * 注册蓝牙数据监听事件
     */
    private void registerBleDataListener() {
        // Forwarding is wired only from startAll, so packets are handled only after a successful
        // QR response.
        if (bluetoothManager != null) {
            bluetoothManager.setBleDataListener(bleDataListener);
        }
    }

    /**
     * 处理二维码返回业务逻辑
     *
     * @param response 返回类型
     */
    private void handleResponse(ApiResponse<MetroCodeBean> response) {
        // With no QR listener registered, every response is ignored.
        if (showQrCodeListener == null) {
            return;
        }
        if (response == null) {
            showQrCodeListener.onShowQrCodeError(METRO_CODE_NET_ERROR, "response = null");
            return;
        }

        // Any code other than ApiCodes.SUCCESS lands here, including onError responses, which have
        // no code. This branch leaves qrCodeStatus and any running timer as they are, so timed
        // refresh keeps ticking after a failed refresh.
        if (!response.isSuccess()) {
            if (response.isLoginError()) {
                showQrCodeListener.onShowQrCodeError(METRO_CODE_USER_INFO_ERROR, response.getMessage());
            } else {
                showQrCodeListener.onShowQrCodeError(METRO_CODE_NET_ERROR, response.getMessage());
            }
            return;
        }

        MetroCodeBean state = response.getData();
        // Missing data or an empty retCode stops everything and is reported as a network error
        // carrying the response message.
        if (state == null || !StrUtils.isNotEmpty(state.getRetCode())) {
            qrCodeStatus = METRO_CODE_STATUS_IN;
            stopAll();
            //data没有数据也算失败
            showQrCodeListener.onShowQrCodeError(METRO_CODE_NET_ERROR, response.getMessage());
            return;
        }
        String retMsg = state.getRetMsg();
        // 根据返回码进行请求的逻辑处理
        switch (state.getRetCode()) {
            case "8005":
                qrCodeStatus = METRO_CODE_BLACKLIST;
                stopAll();
                showQrCodeListener.onShowQrCodeError(METRO_CODE_BLACKLIST, retMsg);
                break;
            case "8011":
                qrCodeStatus = METRO_CODE_NO_SIGN;
                stopAll();
                showQrCodeListener.onShowQrCodeError(METRO_CODE_NO_SIGN, retMsg);
                break;
            case "9999":
                qrCodeStatus = METRO_CODE_NO_PAYMENT;
                stopAll();
                showQrCodeListener.onShowQrCodeError(METRO_CODE_NO_PAYMENT, retMsg);
                break;
            case "7005":
                qrCodeStatus = METRO_CODE_NO_DEFAULT_PAYMENT;
                stopAll();
                showQrCodeListener.onShowQrCodeError(METRO_CODE_NO_DEFAULT_PAYMENT, retMsg);
                break;
            case "8110":
                qrCodeStatus = METRO_CODE_CREDIT_QUESTION;
                stopAll();
                showQrCodeListener.onShowQrCodeError(METRO_CODE_CREDIT_QUESTION, retMsg);
                break;
            // 返回码为“0000”时，为成功请求，返回二维码。
            case "0000":
                qrCodeStatus = METRO_CODE_SUCCESS;
                String data = null;
                // qrCodeData changes only when a non-empty code arrives; otherwise data stays null
                // and the listener receives null.
                if (StrUtils.isNotEmpty(state.getQrCode())) {
                    this.qrCodeData = state.getQrCode();
                    // The bytes from BleUtils.toBytes are Base64-encoded with NO_WRAP, so the
                    // string has no line breaks.
                    data = new String(Base64.encode(BleUtils.toBytes(state.getQrCode()), Base64.NO_WRAP));
                }
                // 根据返回的二维码类型，进行二维码的显示
                if (StrUtils.isEquals(state.getType(), "进站码")) {
                    showQrCodeListener.onShowQrCodeSuccess(data, METRO_CODE_STATUS_IN);
                } else if (StrUtils.isEquals(state.getType(), "出站码")) {
                    showQrCodeListener.onShowQrCodeSuccess(data, METRO_CODE_STATUS_OUT);
                } else {
                    showQrCodeListener.onShowQrCodeSuccess(data, METRO_CODE_STATUS_NOT_SUPPORT);
                }
                // 开启定时刷新和蓝牙监听
                startAll();
                break;
            // 其他返回码：不支持该模式
            default:
                // Any retCode not listed above, including unknown success-like codes, stops
                // everything.
                qrCodeStatus = METRO_CODE_NOT_SUPPORT;
                stopAll();
                showQrCodeListener.onShowQrCodeError(METRO_CODE_NOT_SUPPORT, retMsg);
                break;

        }

    }

    // -------------------------------流程处理类------------------------------
    private class FlowCallback implements CheckStateCallback {
        /**
         * Any result other than BLUETOOTH_TURN_ON stops everything and resets to the
         * Bluetooth-open stage, so the next start skips the first three checks. BLUETOOTH_TURN_ON
         * reruns the whole flow through start.
         */
        @Override
        public void onCheckState(int result) {
            if (result != BLUETOOTH_TURN_ON) {
                // 其他原因（蓝牙打开失败）停止所有
                stopAll();
                checkState = DEVICE_CHECK_BLE_NOT_OPEN;
                notifyCheckDevice(DEVICE_CHECK_BLE_NOT_OPEN);
            } else {
                start();
            }
        }
    }

    private class ResponseCallback implements QrCodeCallback {

        @Override
        public void onResponse(ApiResponse<MetroCodeBean> response) {
            handleResponse(response);
        }

        @Override
        public void onError(NetException e) {
            // The built response has no code, so both isSuccess and isLoginError are false and
            // handleResponse reports METRO_CODE_NET_ERROR with the exception's message.
            ApiResponse<MetroCodeBean> response = new ApiResponse<>();
            response.setMessage(e.getErrMsg());
            handleResponse(response);
        }
    }
}
