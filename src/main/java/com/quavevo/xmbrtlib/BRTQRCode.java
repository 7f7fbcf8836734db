/*
 * Runs the Bluetooth transit QR code. A builder collects the listeners. The constructor loads the
 * station name map and builds a BLE peripheral, plus a receiver for the data that peripheral
 * reads. startBRTQRCode uses the stored code-info status to decide whether to start advertising,
 * ask the app for a token, or both. Bytes read by the peripheral go to the receiver, whose
 * callbacks turn entry and exit records into gate-pass events and send reply bytes back through
 * the peripheral. When the peripheral reports the code as visible, the content is rebuilt from the
 * saved code info and the last stored transaction.
 */
package com.quavevo.xmbrtlib;

import com.quavevo.xmbrtlib.store.TransactionStore;
import com.quavevo.xmbrtlib.util.CodeInfoManager;
import com.quavevo.xmbrtlib.b.HexUtils;
import com.quavevo.xmbrtlib.b.Logger;
import com.quavevo.xmbrtlib.b.NetUtils;
import com.quavevo.xmbrtlib.util.SignUtils;
import com.quavevo.xmbrtlib.b.StationInfoUtils;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.common.BleDataReceiver;
import com.quavevo.xmbrtlib.common.BluetoothPeripheral;
import com.quavevo.xmbrtlib.common.QrCodeGenerator;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.listener.OnBlueToothAdvertiseStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnBlueToothStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnDataProcessListener;
import com.quavevo.xmbrtlib.listener.OnDeviceIOListener;
import com.quavevo.xmbrtlib.listener.OnDeviceSupportCheckListener;
import com.quavevo.xmbrtlib.listener.OnGatePassesListener;
import com.quavevo.xmbrtlib.listener.OnGetAuthorizeTokenListener;
import com.quavevo.xmbrtlib.listener.OnNetListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeShowListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeVisibleChangeListener;

import java.util.HashMap;
import java.util.Objects;

/**
 * @Class BRTQRCode
 * @Description 蓝牙公交二维码
 */
public class BRTQRCode {
    private static final String TAG = "BRTQRCode";

    /**
     * Handles advertising and the QR-visibility callbacks, and also carries reply bytes back to
     * the reader through dataProcessListener.onSend.
     */
    private BluetoothPeripheral qrCodeManager;
    /**
     * Parses the bytes passed on by qrCodeManager's read callback and reports the results through
     * dataProcessListener.
     */
    private BleDataReceiver transactionManager;

    private OnBlueToothAdvertiseStateChangeListener blueToothAdvertiseStateChangeListener;
    private OnBlueToothStateChangeListener blueToothStateChangeListener;
    private OnDeviceSupportCheckListener deviceSupportCheckListener;
    private OnGetAuthorizeTokenListener getAuthorizeTokenListener;
    private OnQrCodeShowListener qrCodeShowListener;
    private OnGatePassesListener gatePassesListener;

    /**
     * The listeners are copied before initManagers runs so the managers are built with them. The
     * anonymous listener fields below are initialized before this constructor body runs, so they
     * are already non-null when passed to the managers.
     */
    private BRTQRCode(Builder builder) {
        this.blueToothAdvertiseStateChangeListener = builder.blueToothAdvertiseStateChangeListener;
        this.blueToothStateChangeListener = builder.blueToothStateChangeListener;
        this.deviceSupportCheckListener = builder.deviceSupportCheckListener;
        this.getAuthorizeTokenListener = builder.getAuthorizeTokenListener;
        this.qrCodeShowListener = builder.qrCodeShowListener;
        this.gatePassesListener = builder.gatePassesListener;
        stationNames = StationInfoUtils.instance.getStationSiteMap();
        Logger.info(TAG, "station: " + stationNames);
        initManagers();
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        private OnBlueToothAdvertiseStateChangeListener blueToothAdvertiseStateChangeListener;
        private OnBlueToothStateChangeListener blueToothStateChangeListener;
        private OnDeviceSupportCheckListener deviceSupportCheckListener;
        private OnGatePassesListener gatePassesListener;
        private OnGetAuthorizeTokenListener getAuthorizeTokenListener;
        private OnQrCodeShowListener qrCodeShowListener;

        private Builder() {
        }

        public BRTQRCode build() {
            return new BRTQRCode(this);
        }

        public Builder setOnBlueToothAdvertiseStateChangeListener(OnBlueToothAdvertiseStateChangeListener blueToothAdvertiseStateChangeListener) {
            this.blueToothAdvertiseStateChangeListener = blueToothAdvertiseStateChangeListener;
            return this;
        }

        public Builder setOnBlueToothStateChangeListener(OnBlueToothStateChangeListener blueToothStateChangeListener) {
            this.blueToothStateChangeListener = blueToothStateChangeListener;
            return this;
        }

        public Builder setOnDeviceSupportCheckListener(OnDeviceSupportCheckListener deviceSupportCheckListener) {
            this.deviceSupportCheckListener = deviceSupportCheckListener;
            return this;
        }

        public Builder setOnGatePassesListener(OnGatePassesListener gatePassesListener) {
            this.gatePassesListener = gatePassesListener;
            return this;

        }

        public Builder setOnGetAuthorizeTokenListener(OnGetAuthorizeTokenListener getAuthorizeTokenListener) {
            this.getAuthorizeTokenListener = getAuthorizeTokenListener;
            return this;
        }

        public Builder setOnQrCodeShowListener(OnQrCodeShowListener qrCodeShowListener) {
            this.qrCodeShowListener = qrCodeShowListener;
            return this;
        }
    }

    /**
     * Signs the token on its own and asks the server for the key factor. On success it saves the
     * returned code info and then calls startBRTQRCode, which reads the new status. On failure
     * only getQRFailed is called, so getAuthorizeTokenListener must be set or that callback throws
     * NullPointerException.
     */
    public void setAuthorizeToken(String token) {
        String sign = SignUtils.instance.builder().put("token", token).sign();
        NetUtils.getInstance().getFactor("api/v2/order/third-acc/getKeyFactor", token, sign, new OnNetListener<CodeInfoBean>() {
            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {
                getAuthorizeTokenListener.getQRFailed(errorCode, errorMsg);
            }

            @Override
            public void onRequestSuccess(CodeInfoBean result) {
                CodeInfoManager.instance.saveCodeInfo(result);
                startBRTQRCode();
            }
        });
    }

    /**
     * Wires every listener given to the builder, plus the internal IO and visibility listeners,
     * into the peripheral. The MAC is fixed to the library's BLE MAC at build time.
     */
    private BluetoothPeripheral buildQrCodeManager() {
        return BluetoothPeripheral.builder()
                .setAdvertiseStateListener(blueToothAdvertiseStateChangeListener)
                .setBluetoothStateListener(blueToothStateChangeListener)
                .setIoListener(deviceIOListener)
                .setSupportCheckListener(deviceSupportCheckListener)
                .setQrCodeListener(qrCodeVisibleListener)
                .setMacAddress(XMBRTLib.getBleMac())
                .build();
    }

    private BleDataReceiver buildTransactionManager() {
        return BleDataReceiver.builder()
                .setListener(dataProcessListener)
                .build();
    }

    private void initManagers() {
        qrCodeManager = buildQrCodeManager();
        transactionManager = buildTransactionManager();
    }

    /**
     * checkSupport runs before the status branch, even for statuses that start nothing. Status
     * 1001 only starts the peripheral, 1002 starts it and also asks for a token, 1003 only asks
     * for a token, and any other value does nothing.
     */
    public void startBRTQRCode() {
        qrCodeManager.checkSupport();
        switch (CodeInfoManager.instance.getStatus()) {
            case 1001:
                qrCodeManager.start();
                break;
            case 1002:
                qrCodeManager.start();
                // falls through: also request a new token
            case 1003:
                getAuthorizeTokenListener.getAuthorizeToken();
                break;
            default:
                break;
        }
    }

    /**
     * Only the peripheral is stopped; the saved code info and transaction state are left
     * unchanged.
     */
    public void stopBRTQRCode() {
        qrCodeManager.stop();
    }

    /**
     * Maps visibility changes to what the app shows: visible rebuilds the content, invisible and
     * empty content both go to onShowQrCodeError, and default passes straight through.
     */
    private OnQrCodeVisibleChangeListener qrCodeVisibleListener = new OnQrCodeVisibleChangeListener() {
        @Override
        public void onQrCodeVisible() {
            try {
                String qrCode = buildQrCodeContent();
                Logger.info(TAG, "qrCode length: " + qrCode.length());
                // An empty string from the generator is reported as a show error instead of being
                // shown.
                if (qrCode.isEmpty()) {
                    qrCodeShowListener.onShowQrCodeError();
                } else {
                    // The flag code comes from a fresh read of the stored transaction, separate
                    // from the read buildQrCodeContent made.
                    int transFlagCode = getTransFlagCode();
                    qrCodeShowListener.onShowQrCode(qrCode, transFlagCode);
                }

            } catch (XMBRTQRCodeException e) {
                // A generator exception is only logged, so the listener gets no callback in this
                // case.
                Logger.error(TAG, "XMBRTQRCodeException " + e.toString());
            }
        }

        @Override
        public void onQrCodeInvisible() {
            qrCodeShowListener.onShowQrCodeError();
        }

        @Override
        public void onQrCodeShowDefault() {
            qrCodeShowListener.onQrCodeShowDefault();
        }
    };

    private OnDeviceIOListener deviceIOListener = new OnDeviceIOListener() {
        @Override
        public void onIOError(int state) {
            //ignore
        }

        @Override
        public void onPeripheralsRead(byte[] value) {
            // Hands every chunk that is read to the receiver; its replies come back through
            // dataProcessListener.onSend.
            transactionManager.receiveData(value);
        }

        @Override
        public void onPeripheralsWrite() {
            //ignore
        }
    };

    private OnDataProcessListener dataProcessListener = new OnDataProcessListener() {
        @Override
        public void onBom(TransactionBean bom) {
            //ignore
        }

        @Override
        public void onEnter(TransactionBean enter) {
            // Direction 1 marks entry and 2 marks exit. The transaction time is a hex string
            // parsed as an int, so "6553F100" becomes 1700000000, and values above 7FFFFFFF throw
            // NumberFormatException. A null site, agreement number or time throws
            // NullPointerException from requireNonNull.
            gatePassesListener.onPassesSuccess(getStationName(enter.getStrEntSite()), Objects.requireNonNull(enter.getStrEntSite()),
                    Objects.requireNonNull(enter.getStrAgmNum()), 1, Integer.parseInt(Objects.requireNonNull(enter.getStrTransTime()), 16), enter);
        }

        @Override
        public void onExit(TransactionBean exit) {
            // Same as onEnter, but uses the exit site and direction 2.
            gatePassesListener.onPassesSuccess(getStationName(exit.getStrExtSite()), Objects.requireNonNull(exit.getStrExtSite()),
                    Objects.requireNonNull(exit.getStrAgmNum()), 2, Integer.parseInt(Objects.requireNonNull(exit.getStrTransTime()), 16), exit);
        }

        @Override
        public void onProcessError(int errorCode) {
            gatePassesListener.onPassesFailed(errorCode);
        }

        @Override
        public void onSend(byte[] value) {
            // Replies produced during processing are written back through the peripheral.
            qrCodeManager.sendData(value);
        }
    };

    /**
     * Maps the stored flag to a code: "41" gives 2, "81" gives 1, and anything else gives 0. The
     * assert only runs when assertions are enabled; otherwise a null flag makes the string switch
     * throw NullPointerException.
     */
    private int getTransFlagCode() {
        String transFlag = getLastTransaction().getStrTransFlag();
        assert transFlag != null;
        switch (transFlag) {
            case "41":
                return 2;
            case "81":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Filled in the constructor from StationInfoUtils, and looked up with the first four
     * characters of a site code.
     */
    private HashMap<String, String> stationNames;

    /**
     * A null code, a code shorter than four characters or a null map makes the lookup throw, and
     * catching that exception keeps the default name.
     */
    private String getStationName(String code) {
        String name = "未知站点";
        try {
            name = stationNames.get(code.substring(0, 4));
        } catch (Exception ignored) {
        }
        return name;
    }

    /**
     * Combines the saved code info with the last stored transaction into the generator input, and
     * derives the expiry from the factor.
     */
    private String buildQrCodeContent() {
        TransactionBean transaction = getLastTransaction();

        CodeInfoBean codeInfo = CodeInfoManager.getCodeInfo();

        // The first eight characters of the factor are read as a hex count of seconds; a null
        // factor throws here.
        String timeStampString = Objects.requireNonNull(codeInfo.getFactor()).substring(0, 8);
        // Adds the minutes parsed from the factor from index 13 onward, converted to seconds. For
        // example, prefix "5F000000" (1593835520) plus a parsed 10 gives 1593836120, which becomes
        // "5F000258" below.
        long timeStamp = Long.valueOf(timeStampString, 16) + HexUtils.parseHex(codeInfo.getFactor().substring(13)) * 60;

        // The card count is written in hex with three zeros appended, so 26 becomes "1a000";
        // toHexString produces lowercase digits.
        return QrCodeGenerator.builder()
                .setOsType("00")
                .setBleMac(XMBRTLib.getBleMac())
                .setUserId(codeInfo.getToken())
                .setUserAuth(codeInfo.getUserAuth())
                .setBankMac(codeInfo.getBankMac())
                .setCity(codeInfo.getCityCode())
                .setIndustry(codeInfo.getBusinessCode())
                .setMerchantNo(codeInfo.getMerchantNo())
                .setMerchantId(codeInfo.getMerchantAcc())
                .setCardType(codeInfo.getCardType())
                .setCardCount(Integer.toHexString(codeInfo.getCardCnt()) + "000")
                .setTransactionFlag(transaction.getStrTransFlag())
                .setEnterStation(transaction.getStrEntSite())
                .setEnterTime(transaction.getStrEntTime())
                .setExportStation(transaction.getStrExtSite())
                .setExportTime(transaction.getStrExtTime())
                .setTransactionAmount(transaction.getStrTransMoney())
                .setMonthlyAmount(transaction.getStrThisSum())
                .setMonthlyCount(transaction.getStrThisCount())
                .setReserved(codeInfo.getRfu())
                .setFactor(codeInfo.getFactor())
                .setExpire(Long.toHexString(timeStamp).toUpperCase())
                .setKey(codeInfo.getConProKey())
                .build();
    }

    /**
     * Opens a new store on each call, so each caller reads whatever transaction was saved last.
     */
    private TransactionBean getLastTransaction() {
        return new TransactionStore(XMBRTLib.getContext()).getTransaction();
    }

}
