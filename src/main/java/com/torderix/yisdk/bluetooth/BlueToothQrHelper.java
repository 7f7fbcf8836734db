/*
 * Runs a Bluetooth ride QR session for an Activity by acting as BlueToothService's listener.
 * startBluetooth checks the options, the storage permission and the API level, raises the screen
 * brightness, then binds the service with the options as intent extras, or asks an already bound
 * binder to recheck the device. Service callbacks come back in several forms: device-check and
 * Bluetooth-state codes become dialogs, ResultCallback errors or StateCallback events. getQrCode
 * asks the QrRequester, metro info then arrives through setMetroInfo and is pushed to the binder,
 * and showQrCode decodes image bytes for the BitmapCallback.
 */
package com.torderix.yisdk.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.status.ErrorCode;
import core.metro.QrCodeInfo;

import com.torderix.common.base.util.CheckUtils;
import com.torderix.common.base.util.SdkUtils;
import com.shmetro.library.service.BlueToothService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BlueToothQrHelper implements BlueToothEventListener {
    private static final String TAG = BlueToothQrHelper.class.getSimpleName();
    private Activity activity;
    private QrRequester requester;
    private ResultCallback resultCallback;
    private BitmapCallback bitmapCallback;
    private StateCallback stateCallback;
    /**
     * Read first in startBluetooth; while it is true, a start request does nothing.
     */
    private boolean started;
    /**
     * Guards the system enable-Bluetooth request in OnCheckDevice case 3.
     */
    private boolean enableRequested;
    /**
     * Cleared in setMetroInfo when metro info arrives.
     */
    private boolean qrCodePending;
    private Vibrator vibrator;
    /**
     * Service binder. When it is non-null, startBluetooth rechecks the device through it and
     * setMetroInfo pushes QR info to it.
     */
    private BlueToothService.MyBinder binder;
    private ServiceConnection serviceConnection;
    /**
     * Read in OnBlueToothStateChange case 1, so it must be assigned before that callback arrives.
     */
    AlertDialog dialog;

    private static final void logDebug(String msg) {
        // All helper log lines go through SdkUtils.log with a fixed prefix.
        SdkUtils.log("{DaDuHuiActivityHelper}  " + msg);
    }

    /**
     * The result is dropped when no ResultCallback is set.
     */
    private void notifyResult(String code, String message) {
        if (resultCallback != null) {
            resultCallback.onResult(code, message);
        }
    }

    private void deliverBitmap(Bitmap bitmap) {
        if (bitmapCallback != null) {
            bitmapCallback.onBitmap(bitmap);
        }
    }

    private void logCall(String methodName, String... tips) {
        String str = "";
        if (CheckUtils.isNotEmpty(tips)) {
            for (String tip : tips) {
                str = CheckUtils.concat(tip, " | ");
            }
        }
        // Routine trace tagged "Not to mind". logCareCall uses a "Care" tag instead, for events
        // worth attention.
        logDebug(String.format("<Not to mind>  method[%s] called!!  ", methodName) + str);
    }

    private void logCareCall(String methodName, String... tips) {
        String str = "";
        if (CheckUtils.isNotEmpty(tips)) {
            for (String tip : tips) {
                str = CheckUtils.concat(tip, " | ");
            }
        }
        logDebug(String.format("<☆Care☆>  method[%s] called!!  ", methodName) + str);
    }

    /**
     * 设置屏幕亮度，true 为最高亮度，false 为跟随系统
     *
     * @param isLightScreen 是否最高亮度
     */
    private void setScreenBrightness(boolean isLightScreen) {
        // screenBrightness 1.0 means full brightness and -1.0 returns control to the system
        // setting. The change takes effect only when the attributes are written back to the
        // window.
        WindowManager.LayoutParams e = this.activity.getWindow()
                .getAttributes();
        e.screenBrightness = isLightScreen ? 1.0F : -1.0F;
        this.activity.getWindow().setAttributes(e);
        this.logCall("setScreenBrightness", new String[0]);
    }

    /**
     * 蓝牙状态变化
     *
     * @param state 1 打开成功，2 打开失败，3 关闭成功
     */
    @Override
    public void OnBlueToothStateChange(final int state) {
        String report = "" + state;
        // Case 1 dismisses the dialog and goes on to StateCallback. Case 2 reports failure through
        // ResultCallback and returns early, so StateCallback is not told and nothing is logged.
        // Other codes reach StateCallback as their raw number.
        switch (state) {
            case 1://蓝牙开
                report = "蓝牙打开成功";
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case 2://蓝牙打开失败
                notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "蓝牙打开失败，请重启蓝牙再试!");
                return;
            case 3://蓝牙关
                dialog.isShowing();
                report = "蓝牙关闭成功";
                break;
            default:
                break;
        }
        // StateCallback gets the raw code, for example 1 after Bluetooth is enabled or 3 after it
        // is turned off.
        if (CheckUtils.isNotEmpty(stateCallback)) {
            stateCallback.onStateChange(state);
        }
        logCareCall("OnBlueToothAdvertiseStateChange", report);

    }

    /**
     * 设备检查回调
     *
     * @param state 0 --->支持
     *              1 --->版本不支持
     *              2 --->没有蓝牙模块
     *              3 --->蓝牙未打开
     *              4，5 --->不支持低功耗蓝牙（从模式）
     *              6 --->NFC必须关闭
     */
    @Override
    public void OnCheckDevice(final int state) {
        String report = "" + state;
        // Codes 1, 2, 4 and 5 report failure through ResultCallback, all with
        // CREATE_OFFLINECODE_FAIL's code. Code 3 asks the system to enable Bluetooth, code 6 goes
        // to StateCallback instead, and 0 is only logged.
        switch (state) {
            case 0://0   蓝牙支持
                report = "设备支持";
                break;
            case 1:
                notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "Android5.0以下版本无法体验乘车功能\n请您升级系统版本后再试。");
                report = "版本不支持  必须5.0及以上";
                break;
            case 2:
                notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                report = "设备没有蓝牙模块";
                break;
            case 3://3   蓝牙未打开
                if (!this.enableRequested) {
                    // Launches the system enable-Bluetooth prompt with request code 1. Its outcome
                    // goes to the Activity's onActivityResult, not to this class.
                    activity.startActivityForResult(new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                    enableRequested = false;
                }
                report = "蓝牙没有打开";
                break;
            case 4:
                notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                report = "设备不支持低功耗蓝牙";
                break;
            case 5:
                notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                report = "设备不支持低功耗蓝牙从模式";
                break;
            case 6:
                if (CheckUtils.isNotEmpty(stateCallback)) {
                    stateCallback.onStateChange(state);
                }
                report = "NFC必须关闭";
                break;
            default:
                break;
        }

        logCareCall("OnCheckDevice", report);
    }

    @Override
    public void OnBlueToothTaskFail(int errorCode) {
        String type = "" + errorCode;
        // Codes 1 to 4 share one validate-fail label in the log. Other codes are logged as their
        // number, and nothing reaches the callbacks.
        if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
            type = "BLUE_TOOTH_TASK_CMD_33_VALIDATE_FAIL";
        }
        logCareCall("OnBlueToothTaskFail", type);
    }


    /**
     * 启动蓝牙
     * 未绑定服务时绑定 BlueToothService，已绑定时重新检查设备
     *
     * @param rideOptions 乘车参数
     */
    public void startBluetooth(RideOptions rideOptions) {
        // The vibrator is fetched on every call, even one that returns early, and OpenDoorSuccess
        // relies on it being set.
        vibrator = (Vibrator) activity.getSystemService(
                Context.VIBRATOR_SERVICE);
        if (this.started) {
            return;
        }
        // City and user mobile must both be non-empty. For example, options with only a city fail
        // with PARAMETER_ERROR before any permission prompt.
        if (!hasValidParams(rideOptions)) {
            ErrorCode errorCode = ErrorCode.PARAMETER_ERROR;
            notifyResult(errorCode.getCode(), errorCode.getMessage());
            return;
        }

        if (vibrator == null) {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Check if we have write permission
        int writePermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED. If the permission is missing, it is requested
        // with request code 0 and this call returns, so start has to be called again after the
        // user grants it.
        if (writePermission != 0) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
            return;
        }

        started = false;
        setScreenBrightness(true);
        // Devices below API 21 (Android 5.0) stop here with the same message as OnCheckDevice code
        // 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "Android5.0以下版本无法体验乘车功能\n请您升级系统版本后再试。");

            return;
        }

        // isBind is a static flag on the service. On the first start, the options travel as intent
        // extras and BIND_AUTO_CREATE creates the service. Later starts with a binder only rerun
        // the device check, so changed options are not sent again.
        if (!BlueToothService.isBind) {
            Intent intent = new Intent(activity, BlueToothService.class);
            intent.putExtra("isRefreshFromServer",rideOptions.isRefreshFromServer());
            intent.putExtra("city",rideOptions.getCity());
            intent.putExtra("qrcode_path", rideOptions.getQrCodePath());
            intent.putExtra("user_mobile", rideOptions.getUserMobile());
            intent.putExtra("pay_type", rideOptions.getPayType());
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (binder != null) {
            binder.deviceCheck();
        }

    }

    @Override
    public void start(RideOptions rideOptions) {
        // Entry point from MetroQrListener; it behaves exactly like startBluetooth.
        startBluetooth(rideOptions);
    }

    private boolean hasValidParams(RideOptions options) {
        // isNotEmpty rejects null options, and allNotEmpty then needs both city and mobile. The
        // default city "default" passes, but an unset mobile fails.
        return CheckUtils.isNotEmpty(options) && CheckUtils.allNotEmpty(options.getCity(), options.getUserMobile());
    }

    /**
     * 蓝牙广播状态变化
     *
     * @param state 1 --->广播启动成功
     *              2~7 --->广播开启错误
     */
    @Override
    public void OnBlueToothAdvertiseStateChange(final int state) {
        String type = "" + state;
        // Only codes 5 and 7 show the user a dialog. Every code, known or not, is logged with its
        // label or number, and none reaches ResultCallback.
        switch (state) {
            case 1:
                type = "广播启动成功";
                break;
            case 2:
                type = "广播开启错误，数据大于31个字节";
                break;
            case 3:
                type = "广播开启错误,没有广播实例";
                break;
            case 4:
                type = "广播开启错误,启动一个正在广播的广播";
                break;
            case 5:
                new AlertDialog.Builder(activity)
                        .setMessage("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!").show();
                type = "广播开启错误,由于内部错误失败";
                break;
            case 6:
                type = "广播开启错误,在这个平台上不支持此功能";
                break;
            case 7:
                new AlertDialog.Builder(activity)
                        .setMessage("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧").show();
                type = "广播开启错误，特征值相关添加失败，或者服务添加失败";
                break;
            default:
                break;
        }
        logCareCall("OnBlueToothAdvertiseStateChange", type);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void OpenDoorSuccess(String stationName, String cardType,
            int lineCode, String cardNumber, String gateNumber, int inOrOut,
            boolean isBornToStand, Date time) {
        logCareCall("OpenDoorSuccess", "stationName", stationName,
                ", cardType", cardType, ", stationType", "" + lineCode,
                ", stationNo", "" + cardNumber, ", gateNo", "" + gateNumber,
                ", inOrOut", "" + inOrOut, ", isBom", "" + isBornToStand);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Builds the dialog text. For example, station A with isBornToStand true gives "A(BOM补)",
        // followed by the station and gate numbers, the time as yyyy-MM-dd HH:mm:ss and the card
        // type.
        String msg =
                "站点:" + stationName + (isBornToStand ? "(BOM补)" : "") + "\n站点编号:"
                        + cardNumber + " 闸机编号:" + gateNumber + "\n" + simpleDateFormat
                        .format(time) + "\n卡类型:" + cardType;
        // An inOrOut of 1 gives the entry title, and any other value gives the exit title.
        new AlertDialog.Builder(activity)
                .setTitle(inOrOut == 1 ? "成功进站" : "成功出站").setMessage(msg)
                .show();
        // The pattern alternates off and on times in ms: wait 100, vibrate 400, wait 100, vibrate
        // 400. A repeat index of -1 plays it once.
        if (this.vibrator.hasVibrator()) {
            this.vibrator.vibrate(new long[]{100L, 400L, 100L, 400L}, -1);
        }

    }

    /**
     * 获取二维码
     *
     * @param type 二维码类型
     */
    @Override
    public void getQrCode(int type) {
        // The type argument is not used, and QrRequester is asked with a null argument.
        requester.request(null);

    }

    /**
     * 二维码结果回调
     *
     * @param b 二维码图片数据
     * @param type 二维码类型
     */
    @Override
    public void showQrCode(byte[] b, int type) {
        logCareCall("showQrCode", type + "");

        // Decodes the whole byte array. BitmapFactory returns null for data it cannot decode, and
        // that null is still passed to the BitmapCallback.
        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        deliverBitmap(bitmap);
    }

    @Override
    public void setMetroInfo(MetroInfo metroInfo) {
        // A null metroInfo leaves qrCodeInfo null, and that null is still sent to the binder.
        QrCodeInfo qrCodeInfo = null;
        if (CheckUtils.isNotEmpty(metroInfo)) {
            qrCodeInfo = new QrCodeInfo();
            // A "0" is appended to the card number, so cardNo 12345 is sent as 123450.
            qrCodeInfo.setCardNo(metroInfo.cardNo+"0");
            qrCodeInfo.setTripId(metroInfo.tripId);
            qrCodeInfo.setCardType(metroInfo.cardType);
            qrCodeInfo.setStationName(metroInfo.stationName);
            qrCodeInfo.setStationNo(metroInfo.stationNo);
            // lineNo must be a decimal integer string, or parseInt throws NumberFormatException.
            qrCodeInfo.setLineNo(Integer.parseInt(metroInfo.lineNo));
            qrCodeInfo.setGateNo(metroInfo.gateNo);
            // The company code and QR type are fixed here and are not taken from metroInfo.
            qrCodeInfo.setCompanyCode("ffff");
            qrCodeInfo.setQrType((byte) 0);
            qrCodeInfo.setIssueTime(metroInfo.issueTime);
            qrCodeInfo.setExtra(metroInfo.extra);
        }
        // Cleared whether or not metro info was given.
        qrCodePending = false;

            // Without a binder the info is dropped, for example when this arrives before the
            // service connects.
            if (binder != null) {
                binder.setMetroQrCodeInfo(qrCodeInfo);
            }

    }

    @Override
    public void onGetQrCodeLoaingShow() {
        logCall("onGetQrCodeLoaingDismiss", new String[0]);
    }

    @Override
    public void onGetQrCodeLoaingDismiss() {
        logCall("onGetQrCodeLoaingDismiss", new String[0]);
    }

    @Override
    public void OnBlueToothQrCodeShowDefault() {
        logCall("OnBlueToothQrCodeShowDefault", new String[0]);
    }

    @Override
    public void OnBlueToothQrCodeInVisible() {
        logCall("OnBlueToothQrCodeInVisible", new String[0]);
    }

    @Override
    public void OnBlueToothQrCodeVisible() {
        logCall("OnBlueToothQrCodeVisible", new String[0]);
    }

    @Override
    public void OnBlueToothQrGetCodeError(String className) {
        logCareCall("OnBlueToothQrGetCodeError", className);
    }

    @Override
    public void phoneTimeValidateError() {
        logCall("phoneTimeValidateError", new String[0]);
        // The positive button opens the system date settings so the user can correct the clock.
        // Only a dialog is shown, and nothing goes to ResultCallback.
        new AlertDialog.Builder(activity).setMessage("您的手机时间好像不太对哦，请校准手机时间后再试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                activity.startActivity(intent);
            }
        }).show();
    }

    @Override
    public void createQrCodeError() {
        logCall("createQrCodeError", new String[0]);
        // Shows a dialog and also reports CREATE_OFFLINECODE_FAIL through ResultCallback with the
        // same text.
        new AlertDialog.Builder(activity).setMessage("二维码生成失败")
                .show();
        notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "二维码生成失败");
    }

}
