/*
 * Records telemetry events about metro QR-code entry and exit, BLE, gates, rewrites, tokens,
 * banners and similar flows, and hands each one to MPLogger. Callers reach the shared object
 * through getInstance and call a public method. That method queues a task on a two-thread pool and
 * returns at once. The task runs a private sendX method, which does nothing unless a user is
 * logged in; otherwise it builds a BuriedPointInfoModel from device, app and user fields plus
 * event-specific values and passes it to sendBehavor, which flattens the model into a map logged
 * under the model's type. Several senders read static state from MetroQrCodeOperator, MainActivity
 * and AppUserInfoUitl at the moment the task runs, not when the caller queued it.
 */
package com.app.shanghai.metro.utils;

import app.util.DateUtils;

import android.content.Context;
import android.os.Build;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.ui.bluetooth.MetroQrCodeOperator;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.mpaas.mas.adapter.api.MPLogger;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the shared pool used by every public method. No public method reports whether an event was
 * actually built or logged; each only schedules work and returns.
 */
public class BuriedPointUtil {

    /**
     * 调用实例
     * BuriedPointUtil.getInstance().ticketTypeChange(FAIL);
     */

    public static BuriedPointUtil Instance;
    /**
     * Each of these constants is used twice: sendBehavor passes it to MPLogger.event as the event
     * id and also stores it under the "type" key of the map. Changing a value changes the id under
     * which every later event of that kind is logged.
     */
    public static final String AdvertisingBanner = "AdvertisingBanner";
    public static final String BLETIMEOUT = "BLETIMEOUT";
    public static final String BLUETOOTHSERVICEERROR = "BLUETOOTHSERVICEERROR";
    public static final String BOMINSTATION = "BOMINSTATION";
    public static final String BOMOUTSTATION = "BOMOUTSTATION";
    public static final String BomData = "Bomdata";
    public static final String CREATEQRCODEINTEVAL = "CREATEQRCODEINTEVAL";
    // 埋点云BOM进站
    public static final String CloudBomInStation = "CloudBomIn";
    // 埋点云BOM出站
    public static final String CloudBomeOutStation = "CloudBomeOut";
    // 应急码
    public static final String EmergencyQrCode = "EmergencyQrCode";
    /**
     * FAIL and SUCCESS are the values the public methods' javadoc describes for successOrFail.
     * Nothing here checks the argument, so any string a caller passes is logged as given.
     */
    public static final String FAIL = "fail";
    public static final String GATESERROR = "GATESERROR";
    public static final String HESHEN = "HESHEN";
    public static final String INSTATION = "INSTATION";
    /**
     * Holds the same string as INSTATION. sendInStationConsuming and sendInStation therefore log
     * under one event id and differ only in which map entries are filled; for example, the
     * interval event leaves successOrFail null.
     */
    public static final String INSTATIONINTEVAL = "INSTATION";
    // 互联互通闸机编号
    public static final String InterconnectionInOutStation = "InterconnectionInOutStation";
    // 互联互通进出站耗时
    public static final String InterconnectionInterval = "InterconnectionInterval";
    // 互联互通登录接口数据
    public static final String InterconnectionLogin = "InterconnectionLogin";
    // 互联互通生码
    public static final String InterconnectionQrcode = "InterconnectionQrcode";
    public static final String NETREQUESTINTEVAL = "NETREQUESTINTEVAL";
    public static final String OPENRIDE = "OPENRIDE";
    public static final String OUTSTATION = "OUTSTATION";
    /**
     * Holds the same string as OUTSTATION, so sendOutStationConsuming and sendOutStation share one
     * event id in the same way as the in-station pair.
     */
    public static final String OUTSTATIONINTEVAL = "OUTSTATION";
    // 一键反馈异常记录
    public static final String OneKeyError = "OneKeyError";
    public static final String QRCODE = "QRCODE";
    // 更改文件夹名称 重命名失败
    public static final String QrCodeDirectoryReName = "QrCodeDirectoryReName";
    public static final String RECEIVEREWRITEDATAINTEVAL = "RECEIVEREWRITEDATAINTEVAL";
    public static final String REWRITEINTEVAL = "REWRITEINTEVAL";
    public static final String SENDERRORRESPONSEINTEVAL = "SENDERRORRESPONSEINTEVAL";
    public static final String SENDSUCCESSRESPONSEINTEVAL = "SENDSUCCESSRESPONSEINTEVAL";
    public static final String STARTBLEINTEVAL = "STARTBLEINTEVAL";
    public static final String SUCCESS = "success";
    public static final String TTBACKITEINTEVAL = "TTBACKITEINTEVAL";
    public static final String cityNotice = "cityNotice";
    public static final String ticketTypeChange = "ticketTypeChange";
    /**
     * Event id used by sendAppToken. The field is named token while the logged value is
     * "appToken", so search by the value when matching logs to code.
     */
    public static final String token = "appToken";
    public static final String travelRecord = "travelRecord";
    /**
     * Two worker threads shared by every public method. Two tasks submitted back to back can run
     * at the same time, so events can reach MPLogger in a different order from the calls. Because
     * each instance creates its own pool, getInstance keeps a single instance so there is a single
     * pair of threads.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    /**
     * Runs on a pool thread. Like every sender here, it first checks getUserInfo and drops the
     * event when that returns null, so events raised before login are lost rather than held back.
     * It then fills the common fields (mobile, OS release, device model, timestamp, app version),
     * adds the caller's result and reason, and tags the event BomData.
     */
    private void sendBomData(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            // The timestamp uses the pattern yyyy-MM-dd HH:mm:ss and is taken when this task runs
            // on the pool, not when the caller queued it. A backlog on the two threads therefore
            // shifts the logged time later than the real event.
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setType(BomData);
            // sendBehavor does the mapping and logging on this same pool thread, so the whole
            // event is produced off the caller's thread.
            sendBehavor(builder);
        }
    }

    /**
     * Station id and name come from the static fields MetroQrCodeOperator.gatesIdHex and
     * lastStationName. They are read when the task executes, so if those fields were updated after
     * the call was queued, the event carries the newer gate and station.
     */
    private void sendCloudBomIn(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName).setType(CloudBomInStation);
            // Logged as CloudBomInStation, whose value is "CloudBomIn".
            sendBehavor(builder);
        }
    }

    /**
     * Unlike most station events, the station id here comes from the caller and not from
     * MetroQrCodeOperator. It goes into the model's stationId, and sendBehavor writes that under
     * the "gateId" map key.
     */
    private void sendGatesError(String successOrFail, String failReason, String stationId) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(stationId).setType(GATESERROR);
            sendBehavor(builder);
        }
    }

    /**
     * Always marks the event as FAIL. The integer code becomes the failure reason through string
     * concatenation, so a code of 5 is logged as "5" and -1 as "-1".
     */
    private void sendHeShen(int code) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(FAIL).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setFailReason(code + "")
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setType(HESHEN);
            sendBehavor(builder);
        }
    }

    /**
     * Adds the caller's duration string to consuming as it is, with no unit conversion or parsing.
     * Station id and name are read from MetroQrCodeOperator at run time.
     */
    private void sendBomInStation(String successOrFail, String failReason, String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setConsuming(timeConsuming).setType(BOMINSTATION);
            sendBehavor(builder);
        }
    }

    /**
     * Sets neither successOrFail nor failReason, so those map entries are null. It records only
     * the duration and the current gate id, under INSTATIONINTEVAL, which equals "INSTATION".
     */
    private void sendInStationConsuming(String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                    .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setConsuming(timeConsuming)
                    .setStationId(MetroQrCodeOperator.gatesIdHex).setType(INSTATIONINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Beyond the common fields, it adds station id and name plus
     * MetroQrCodeOperator.getCardType(). All three are evaluated on the pool thread when the task
     * runs.
     */
    private void sendInStation(String successOrFail, String failReason, String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setCardType(MetroQrCodeOperator.getCardType())
                    .setConsuming(timeConsuming).setType(INSTATION);
            sendBehavor(builder);
        }
    }

    /**
     * Plain result and reason event tagged EmergencyQrCode, with no station or duration data.
     */
    private void sendEmergencyQrCode(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setType(EmergencyQrCode);
            sendBehavor(builder);
        }
    }

    /**
     * Result and reason event tagged QRCODE with no remark, so the logged remark holds only the
     * index suffix that sendBehavor appends.
     */
    private void sendQrCode(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setType(QRCODE);
            sendBehavor(builder);
        }

    }

    /**
     * Shares the QRCODE id with sendQrCode but puts the caller's qrStatus into remark, not into
     * the model's qrStatus field. sendBehavor then appends the QR index, so a qrStatus of "ok"
     * with index 1 is logged as "ok,index:1", while the map's "qrStatus" entry stays null.
     */
    private void sendQrCodeWithRemark(String successOrFail, String failReason, String qrStatus) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setRemark(qrStatus).setType(QRCODE);
            sendBehavor(builder);
        }
    }

    /**
     * Result and reason event tagged OPENRIDE.
     */
    private void sendOpenRide(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setType(OPENRIDE);
            sendBehavor(builder);
        }
    }

    /**
     * Exit counterpart of sendBomInStation. It uses the same station fields from
     * MetroQrCodeOperator and the caller's duration string, and is tagged BOMOUTSTATION.
     */
    private void sendBomOutStation(String successOrFail, String failReason, String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setConsuming(timeConsuming).setType(BOMOUTSTATION);
            sendBehavor(builder);
        }

    }

    /**
     * Exit counterpart of sendInStationConsuming. It carries only the duration and gate id, leaves
     * successOrFail and failReason null, and uses OUTSTATIONINTEVAL, which equals "OUTSTATION".
     */
    private void sendOutStationConsuming(String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                    .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setConsuming(timeConsuming)
                    .setStationId(MetroQrCodeOperator.gatesIdHex).setType(OUTSTATIONINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Exit counterpart of sendCloudBomIn, tagged CloudBomeOutStation, whose value is
     * "CloudBomeOut".
     */
    private void sendCloudBomOut(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName).setType(CloudBomeOutStation);
            sendBehavor(builder);
        }
    }

    /**
     * Exit counterpart of sendInStation, including card type from MetroQrCodeOperator. It is
     * tagged OUTSTATION, the same id sendOutStationConsuming uses.
     */
    private void sendOutStation(String successOrFail, String failReason, String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setCardType(MetroQrCodeOperator.getCardType())
                    .setConsuming(timeConsuming).setType(OUTSTATION);
            sendBehavor(builder);
        }
    }

    /**
     * Station id and name still come from MetroQrCodeOperator. The caller's stationName goes to
     * inStation and gateId to the model's gateId field, which is separate from the stationId that
     * sendBehavor writes under the "gateId" map key. It shares the InterconnectionInOutStation id
     * with the out-station variant; only the inStation and outStation entries tell them apart.
     */
    private void sendInterconnectionInStation(String successOrFail, String failReason, String cityName, String gateId, String stationName) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setCityName(cityName)
                    .setInStation(stationName)
                    .setGateId(gateId)
                    .setType(InterconnectionInOutStation);
            sendBehavor(builder);
        }
    }

    /**
     * The rewrite count goes into remark, so a count of "2" with QR index 0 is logged as remark
     * "2,index:0". No success flag is set.
     */
    private void sendReWriteConsuming(String timeConsuming, String re_write_count) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                    .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setConsuming(timeConsuming)
                    .setRemark(re_write_count).setType(REWRITEINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * The caller's time goes to consuming and consumeType to its own field. Station data again
     * comes from MetroQrCodeOperator rather than from arguments.
     */
    private void sendInterconnectionInterval(String successOrFail, String failReason, String cityName, String consumeType, String time) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setCityName(cityName)
                    .setConsuming(time)
                    .setConsumeType(consumeType)
                    .setType(InterconnectionInterval);
            sendBehavor(builder);
        }
    }

    /**
     * Sets remark to empty, so the logged remark carries only the appended index.
     */
    private void sendReceiveRewriteData(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setRemark("")
                    .setType(RECEIVEREWRITEDATAINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Mirror of sendInterconnectionInStation. The caller's stationName goes to outStation instead
     * of inStation, under the same event id.
     */
    private void sendInterconnectionOutStation(String successOrFail, String failReason, String cityName, String gateId, String stationName) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setCityName(cityName)
                    .setOutStation(stationName)
                    .setGateId(gateId)
                    .setType(InterconnectionInOutStation);
            sendBehavor(builder);
        }
    }

    /**
     * Duration-only event tagged NETREQUESTINTEVAL, with no success flag or reason.
     */
    private void sendRequestConsuming(String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                    .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setConsuming(timeConsuming)
                    .setType(NETREQUESTINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Creates the single instance on first use. The outer null check avoids taking the class lock
     * on later calls. The inner check stops a second thread that passed the outer check while the
     * first was creating the object from building another instance, and with it another thread
     * pool.
     */
    public static BuriedPointUtil getInstance() {
        if (Instance == null) {
            synchronized (BuriedPointUtil.class) {
                if (Instance == null) {
                    Instance = new BuriedPointUtil();
                    // Returns right after creation. Every other path, including a thread that
                    // found the instance already set inside the lock, falls through to the final
                    // return.
                    return Instance;
                }
            }
        }
        return Instance;
    }

    /**
     * Carries the caller's city name alongside station id and name from MetroQrCodeOperator,
     * tagged InterconnectionQrcode.
     */
    private void sendInterconnectionQrcode(String successOrFail, String failReason, String cityName) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setCityName(cityName)
                    .setType(InterconnectionQrcode);
            sendBehavor(builder);
        }
    }

    /**
     * Remark is set empty, so only the index suffix appears. Result and reason are whatever the
     * caller passed as failCode and remark.
     */
    private void sendErrorResponseRecord(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setRemark("")
                    .setType(SENDERRORRESPONSEINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Same field set as sendInterconnectionQrcode, but tagged InterconnectionLogin.
     */
    private void sendInterconnectionLogin(String successOrFail, String failReason, String cityName) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setStationId(MetroQrCodeOperator.gatesIdHex)
                    .setStationName(MetroQrCodeOperator.lastStationName)
                    .setCityName(cityName)
                    .setType(InterconnectionLogin);
            sendBehavor(builder);
        }
    }

    /**
     * Same shape as sendErrorResponseRecord, tagged SENDSUCCESSRESPONSEINTEVAL.
     */
    private void sendSuccessResponseRecord(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setRemark("")
                    .setType(SENDSUCCESSRESPONSEINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Always FAIL. The caller's remark goes into failReason, not into remark, so the map's remark
     * holds only the index suffix.
     */
    private void sendOneKeyError(String remark) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(FAIL).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(remark).setType(OneKeyError);
            sendBehavor(builder);
        }
    }

    /**
     * The city name is stored in failReason, because the model has a cityName field but this
     * sender does not use it. No success flag is set.
     */
    private void sendCityNotice(String cityName) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                    .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(cityName)
                    .setType(cityNotice);
            sendBehavor(builder);
        }
    }

    /**
     * The reason is the code of ErrorCode.Error30021, read from the enum each time the task runs,
     * so a call to setErrorCode on that constant changes what is logged from then on.
     */
    private void sendQrCodeDirectoryReNameError() {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(FAIL).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(ErrorCode.Error30021.getErrorCode())
                    .setType(QrCodeDirectoryReName);
            sendBehavor(builder);
        }
    }

    /**
     * The body runs inside try, so any exception from the base-info getters, from AppUserInfoUitl
     * or from sendBehavor, including one caused by a null baseInfoUtil, is caught and ignored, and
     * no event is logged. The failure reason goes into title, not failReason.
     */
    private void sendTicketTypeChange(String failReason, AppBaseInfoUtil baseInfoUtil) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            try {
                BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                        .setTitle(failReason)
                        .setMac(baseInfoUtil.getPhone_mac()).setImei(baseInfoUtil.getPhone_imei())
                        .setMetropayType(AppUserInfoUitl.getInstance().getMetroPayType())
                        .setUserId(AppUserInfoUitl.getInstance().getUserId())
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                        .setViceCardNo("" + AppUserInfoUitl.getInstance().getCurrentQrCodeIndex())
                        .setDayTicketToken(AppUserInfoUitl.getInstance().getCurrentQrCodeAccountToken())
                        .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                        .setType(ticketTypeChange);
                sendBehavor(builder);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Not wrapped in try. An exception here, for example from a null baseInfoUtil, ends this pool
     * task and the event is lost, while the pool keeps serving later tasks. failReason goes to
     * title and the caller's title goes to typeName.
     */
    private void sendAdvertisingBanner(String failReason, String title, AppBaseInfoUtil baseInfoUtil) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setTitle(failReason).setTypeName(title)
                    .setMac(baseInfoUtil.getPhone_mac()).setImei(baseInfoUtil.getPhone_imei())
                    .setMetropayType(AppUserInfoUitl.getInstance().getMetroPayType())
                    .setUserId(AppUserInfoUitl.getInstance().getUserId())
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setType(AdvertisingBanner);
            sendBehavor(builder);
        }
    }

    /**
     * The QR module name goes into remark, so the logged remark reads module plus ",index:" plus
     * the current index.
     */
    private void sendCreateQrCodeConsuming(String timeConsuming, String qrcode_module) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                    .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setConsuming(timeConsuming)
                    .setRemark(qrcode_module).setType(CREATEQRCODEINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Result and reason event logged as "appToken".
     */
    private void sendAppToken(String successOrFail, String failReason) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setType(token);
            sendBehavor(builder);
        }
    }

    /**
     * Guarded the same way as sendTicketTypeChange, so failures are swallowed. The same failReason
     * string is written to both title and failReason.
     */
    private void sendTravelRecord(String failReason, AppBaseInfoUtil baseInfoUtil) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            try {
                BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                        .setTitle(failReason)
                        .setMac(baseInfoUtil.getPhone_mac()).setImei(baseInfoUtil.getPhone_imei())
                        .setMetropayType(AppUserInfoUitl.getInstance().getMetroPayType())
                        .setUserId(AppUserInfoUitl.getInstance().getUserId())
                        .setMobile(AppUserInfoUitl.getInstance().getMobile())
                        .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                        .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .setFailReason(failReason)
                        .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                        .setType(travelRecord);
                sendBehavor(builder);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The caller's source goes into bleFailCode, which sendBehavor writes under its own key.
     */
    private void sendBleTimeout(String successOrFail, String failReason, String source) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setBleFailCode(source).setType(BLETIMEOUT);
            sendBehavor(builder);
        }
    }

    /**
     * The operator type goes into remark and gets the index suffix like every remark.
     */
    private void sendTtBack(String successOrFail, String failReason, String operatorType) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(successOrFail).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason(failReason).setRemark(operatorType)
                    .setType(TTBACKITEINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Duration-only event tagged STARTBLEINTEVAL.
     */
    private void sendBleConsuming(String timeConsuming) {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSystem(Build.VERSION.RELEASE).setPhoneType(Build.MODEL)
                    .setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setConsuming(timeConsuming).setType(STARTBLEINTEVAL);
            sendBehavor(builder);
        }
    }

    /**
     * Takes no input. It always logs FAIL with an empty reason, so every occurrence looks the same
     * apart from the common device and user fields.
     */
    private void sendBlueToothServiceError() {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            BuriedPointInfoModel builder = BuriedPointInfoModel.builder()
                    .setMobile(AppUserInfoUitl.getInstance().getMobile())
                    .setSuccessOrFail(FAIL).setSystem(Build.VERSION.RELEASE)
                    .setPhoneType(Build.MODEL).setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                    .setVersion(AppInfoUtils.getVersionName(MyApp.getInstance()))
                    .setFailReason("")
                    .setType(BLUETOOTHSERVICEERROR);
            sendBehavor(builder);
        }
    }

    /**
     * Queues sendCloudBomOut on the pool and returns at once. The parameters are final so the
     * anonymous Runnable can capture them; every public method below follows the same pattern.
     */
    public void CloudBomeOutStation(final String successOrFail, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendCloudBomOut(successOrFail, failReason);
            }
        });
    }

    /**
     * Arguments are forwarded by position: isCode becomes successOrFail, the second argument
     * failReason, cityName the city, the fourth the gate id and the fifth the in-station name,
     * whatever the parameter names here suggest.
     */
    public void InterconnectionInStation(final String isCode, final String stationName, final String cityName, final String gateNum, final String timeConsuming) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendInterconnectionInStation(isCode, stationName, cityName, gateNum, timeConsuming);
            }
        });
    }

    /**
     * Forwarded by position: the second argument becomes failReason, the fourth consumeType and
     * the fifth the consuming duration.
     */
    public void InterconnectionInterval(final String isCode, final String stationName, final String cityName, final String gateNum, final String timeConsuming) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendInterconnectionInterval(isCode, stationName, cityName, gateNum, timeConsuming);
            }
        });
    }

    /**
     * Same positional mapping as InterconnectionInStation, except that the fifth argument lands in
     * outStation.
     */
    public void InterconnectionOutStation(final String isCode, final String stationName, final String cityName, final String gateNum, final String timeConsuming) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendInterconnectionOutStation(isCode, stationName, cityName, gateNum, timeConsuming);
            }
        });
    }

    /**
     * The second argument becomes failReason. Station id and name come from MetroQrCodeOperator,
     * not from this call.
     */
    public void InterconnectionQrcode(final String isCode, final String stationName, final String cityName) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendInterconnectionQrcode(isCode, stationName, cityName);
            }
        });
    }

    /**
     * Routes to the InterconnectionLogin event. failCode is logged as successOrFail and failReason
     * as failReason.
     */
    public void NingboLogin(final String failCode, final String failReason, final String cityName) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendInterconnectionLogin(failCode, failReason, cityName);
            }
        });
    }

    /**
     * The remark ends up in failReason, with the result fixed to FAIL by the sender.
     */
    public void OnekeyFeedbackError(final String remark) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendOneKeyError(remark);
            }
        });
    }

    /**
     * Takes no input. The reason logged is Error30021's code.
     */
    public void QrCodeDirectoryReNameError() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendQrCodeDirectoryReNameError();
            }
        });
    }

    /**
     * Resolves device info on the caller's thread before queuing. It prefers the object held by
     * MainActivity.instance and otherwise builds a new AppBaseInfoUtil from the given context, so
     * the context is used only on that fallback path.
     */
    public void advertisingBanner(final String failReason, final String type, Context context) {
        AppBaseInfoUtil baseInfoUtil = null;
        if (MainActivity.instance != null) {
            baseInfoUtil = MainActivity.instance.getBaseInfoUtil();
        } else {
            baseInfoUtil = new AppBaseInfoUtil(context);
        }
        // Copied into a final local so the anonymous Runnable can capture it; the variable above
        // is reassigned and could not be captured.
        AppBaseInfoUtil finalBaseInfoUtil = baseInfoUtil;
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendAdvertisingBanner(failReason, type, finalBaseInfoUtil);
            }
        });
    }

    /**
     * Queues the "appToken" event with the caller's result and reason.
     */
    public void appToken(final String successOrFail, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendAppToken(successOrFail, failReason);
            }
        });
    }

    /**
     * The third argument is logged as bleFailCode.
     */
    public void ble(final String successOrFail, final String failReason, final String source) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendBleTimeout(successOrFail, failReason, source);
            }
        });
    }

    /**
     * Queues a BLE start duration event; the string is logged as given.
     */
    public void bleConsuming(final String timeConsuming) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendBleConsuming(timeConsuming);
            }
        });
    }

    /**
     * Queues the fixed BLUETOOTHSERVICEERROR event.
     */
    public void blueToothServiceError() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendBlueToothServiceError();
            }
        });
    }

    /**
     * Queues a BomData event with the caller's flag and reason.
     */
    public void bomData(final String isSuccess, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendBomData(isSuccess, failReason);
            }
        });
    }

    /**
     * Station data is read from MetroQrCodeOperator when the task runs, not at this call.
     */
    public void cloudBomInStation(final String successOrFail, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendCloudBomIn(successOrFail, failReason);
            }
        });
    }

    /**
     * gateId becomes the model's stationId and appears under the "gateId" key in the log.
     */
    public void gateserror(final String isSuccess, final String errorContent, final String gateId) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendGatesError(isSuccess, errorContent, gateId);
            }
        });
    }

    /**
     * The int is converted to text only inside the task.
     */
    public void heShen(final int byteRet) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendHeShen(byteRet);
            }
        });
    }

    /**
     * Station data and card type are not passed in; the sender reads them when the task runs.
     */
    public void inBomStation(final String isSuccess, final String errorContent, final String time) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendBomInStation(isSuccess, errorContent, time);
            }
        });
    }

    /**
     * Logged under the same id as inStation.
     */
    public void inConsuming(final String time) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendInStationConsuming(time);
            }
        });
    }

    /**
     * fail代表失败，fail，success代表成功
     *
     * @param isSuccess         是否成功
     * @param errorContent      出错信息
     * @param time              时间
     */
    public void inStation(final String isSuccess, final String errorContent, final String time) {
        // The time string ends up in consuming as passed. Gate, station and card type are read
        // from MetroQrCodeOperator when the task runs.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendInStation(isSuccess, errorContent, time);
            }
        });
    }

    /**
     * Queues the EmergencyQrCode event.
     */
    public void initEmergencyQrCode(final String successOrFail, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendEmergencyQrCode(successOrFail, failReason);
            }
        });
    }

    /**
     * Two-argument form: a QRCODE event whose remark holds only the index suffix.
     */
    public void initQrCode(final String successOrFail, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendQrCode(successOrFail, failReason);
            }
        });
    }

    /**
     * Three-argument form of the same QRCODE event; qrStatus is stored in remark, not in the
     * qrStatus entry.
     */
    public void initQrCode(final String successOrFail, final String failReason, final String qrStatus) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendQrCodeWithRemark(successOrFail, failReason, qrStatus);
            }
        });
    }

    /**
     * Queues the OPENRIDE event.
     */
    public void openride(final String successOrFail, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendOpenRide(successOrFail, failReason);
            }
        });
    }

    /**
     * Station data is read when the task runs.
     */
    public void outBomStation(final String isSuccess, final String errorContent, final String time) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendBomOutStation(isSuccess, errorContent, time);
            }
        });
    }

    /**
     * Logged under the same id as outStation.
     */
    public void outCounsuming(final String time) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendOutStationConsuming(time);
            }
        });
    }

    /**
     * fail代表失败，fail，success代表成功
     *
     * @param isSuccess         是否成功
     * @param errorContent      出错信息
     * @param time              时间
     */
    public void outStation(final String isSuccess, final String errorContent, final String time) {
        // The time string goes to consuming. Gate, station and card type are read when the task
        // runs, so a quick following station change can show up in this event.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendOutStation(isSuccess, errorContent, time);
            }
        });
    }

    /**
     * 改写耗时
     *
     * @param time          改写durai时间
     * @param re_write_count 重写次数
     */
    public void reWriteConsuming(final String time, final String re_write_count) {
        // The count goes into remark, before the index suffix.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendReWriteConsuming(time, re_write_count);
            }
        });
    }

    /**
     * Queues the rewrite-data event with an empty remark apart from the index suffix.
     */
    public void receiveRewriteData(final String successOrFail, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendReceiveRewriteData(successOrFail, failReason);
            }
        });
    }

    /**
     * Queues a network request duration event.
     */
    public void requestConsuming(final String timeConsuming) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendRequestConsuming(timeConsuming);
            }
        });
    }

    /**
     * 发送日志
     *
     * @param buriedPointInfo
     */
    public void sendBehavor(BuriedPointInfoModel buriedPointInfo) {
        // This method is public and performs no login check, so a caller that invokes it directly
        // bypasses the getUserInfo gate the private senders apply. A raw HashMap is used, and any
        // field the sender did not set is stored as null.
        HashMap hashMap = new HashMap();
        hashMap.put("phoneType", buriedPointInfo.getPhoneType());
        hashMap.put("mobile", buriedPointInfo.getMobile());
        hashMap.put("appVersion", buriedPointInfo.getAppVersion());
        hashMap.put("system", buriedPointInfo.getSystem());
        hashMap.put("current_time", buriedPointInfo.getTime());
        hashMap.put("type", buriedPointInfo.getType());
        hashMap.put("successOrFail", buriedPointInfo.getSuccessOrFail());
        // The "gateId" key is filled from stationId, which holds MetroQrCodeOperator.gatesIdHex
        // or, for gateserror, the caller's gate id.
        hashMap.put("gateId", buriedPointInfo.getStationId());
        hashMap.put("failReason", buriedPointInfo.getFailReason());
        hashMap.put("consuming", buriedPointInfo.getConsuming());
        hashMap.put("qrStatus", buriedPointInfo.getQrStatus());
        hashMap.put("stationName", buriedPointInfo.getStationName());
        hashMap.put("bleFailCode", buriedPointInfo.getBleFailCode());
        // The QR index is read at send time on this thread and appended to every remark. A null
        // remark becomes the text "null" through concatenation, so index 2 with no remark is
        // logged as "null,index:2", and "x" with index 2 as "x,index:2".
        hashMap.put("remark", buriedPointInfo.getRemark() + ",index:" + AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
        hashMap.put("cityName", buriedPointInfo.getCityName());
        hashMap.put("inStation", buriedPointInfo.getInStation());
        hashMap.put("outStation", buriedPointInfo.getOutStation());
        hashMap.put("consumeType", buriedPointInfo.getConsumeType());
        // Build.DISPLAY is read here directly rather than carried in the model, so it is the only
        // map value not taken from buriedPointInfo or AppUserInfoUitl.
        hashMap.put("display", Build.DISPLAY);
        hashMap.put("cardType", buriedPointInfo.getCardType());
        hashMap.put("title", buriedPointInfo.getTitle());
        hashMap.put("typeName", buriedPointInfo.getTypeName());
        hashMap.put("mac", buriedPointInfo.getMac());
        hashMap.put("imei", buriedPointInfo.getImei());
        hashMap.put("metropayType", buriedPointInfo.getMetropayType());
        hashMap.put("userId", buriedPointInfo.getUserId());
        hashMap.put("viceCardNo", buriedPointInfo.getViceCardNo());
        hashMap.put("dayTicketToken", buriedPointInfo.getDayTicketToken());
        // The event id is the model's type, the same value stored under "type". A model built
        // without setType is logged with a null id.
        MPLogger.event(buriedPointInfo.getType(), "", hashMap);
        // uploadAll is called after every single event, so each call asks MPLogger to upload
        // everything recorded so far instead of batching uploads.
        MPLogger.uploadAll();
    }

    /**
     * failCode is logged as successOrFail and remark as failReason.
     */
    public void sendErrorResponse(final String failCode, final String remark) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendErrorResponseRecord(failCode, remark);
            }
        });
    }

    /**
     * The response argument is logged in the successOrFail field.
     */
    public void sendSuccessResponse(final String response, final String failReason) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendSuccessResponseRecord(response, failReason);
            }
        });
    }

    /**
     * Despite the setter-like name, it only queues a cityNotice event and changes no state.
     */
    public void setCityNotice(final String cityName) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendCityNotice(cityName);
            }
        });
    }

    /**
     * Resolves device info on the caller's thread, falling back to an AppBaseInfoUtil built from
     * the application object rather than from a caller context. Any exception while resolving it
     * or submitting the task is caught and ignored, so a failure here produces no event and no
     * error for the caller.
     */
    public void ticketTypeChange(final String failReason) {
        try {
            AppBaseInfoUtil baseInfoUtil = null;
            if (MainActivity.instance != null) {
                baseInfoUtil = MainActivity.instance.getBaseInfoUtil();
            } else {
                baseInfoUtil = new AppBaseInfoUtil(MyApp.getInstance());
            }
            AppBaseInfoUtil finalBaseInfoUtil = baseInfoUtil;
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    sendTicketTypeChange(failReason, finalBaseInfoUtil);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Queues the QR creation duration event; qrcode_module is stored in remark.
     */
    public void timeConsuming(final String timeConsuming, final String qrcode_module) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendCreateQrCodeConsuming(timeConsuming, qrcode_module);
            }
        });
    }

    /**
     * Same resolve-then-queue steps and the same exception handling as ticketTypeChange, leading
     * to sendTravelRecord.
     */
    public void travelRecord(final String failReason) {
        try {
            AppBaseInfoUtil baseInfoUtil = null;
            if (MainActivity.instance != null) {
                baseInfoUtil = MainActivity.instance.getBaseInfoUtil();
            } else {
                baseInfoUtil = new AppBaseInfoUtil(MyApp.getInstance());
            }
            AppBaseInfoUtil finalBaseInfoUtil = baseInfoUtil;
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    sendTravelRecord(failReason, finalBaseInfoUtil);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * operatorType is stored in remark.
     */
    public void ttBack(final String isSuccess, final String errorContent, final String operatorType) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendTtBack(isSuccess, errorContent, operatorType);
            }
        });
    }

    /**
     * Pairs a numeric code string with a readable reason. Within this code only Error30021 is
     * read, through getErrorCode. Constant names and code strings do not always match, for example
     * Error20030 carries "30030", so look constants up by code string rather than by name.
     */
    public enum ErrorCode {
        Error10000("10000", "手机蓝牙地址格式错误"), Error10001("10001", "账户token格式错误"), Error10002("10002", "账户认证码格式错误"),
        Error10003("10003", "发卡方mac格式错误"), Error10004("10004", "车站格式错误"), Error10005("10005", "卡类型错误"),
        Error10006("10006", "分散因子格式错误"), Error10007("10007", "分散因子过期"), Error10008("10008", "二维码刷新次数超出限制"),
        Error10009("10009", "二维码数据格式错误"), Error10010("10010", "网络获取二维码数据解析校验失败"), Error10011("10011", "系统时间小于申请时间"),
        Error10012("10012", "获取生码接口数据无返回"), Error10013("10013", "进站失败"), Error10014("10014", "出站失败"),
        Error10015("10015", "应急码失败"), Error20000("20000", "数据包长度异常"), Error20001("20001", "数据包mac串校验异常"),
        Error20002("20002", "闸机回写二维码次数错误"), Error20003("20003", "该设备不支持BLE"), Error20004("20004", "该设备不支持BLE广播"),
        Error20005("20005", "该设备系统低于5.0"), Error20006("20006", "蓝牙打开失败"), Error20007("20007", "ble广播失败"),
        Error20011("20011", "本地二维码数据保存失败"), Error20012("20012", "本地二维码数据读取失败"), Error30000("30000", "开通银联"),
        Error30001("30001", "开通支付宝"), Error30002("30002", "开通先享后付"), Error30003("30003", "充值余额"),
        Error30019("30019", "云Bom进失败"), Error30020("30020", "云Bom出失败"), Error30021("30021", "更改文件夹名 重命名失败"),
        Error20030("30030", "删除文件失败"), Error20021("20021", "进站失败"), Error20022("20022", "出站失败"),
        Error20023("20023", "蓝牙打开异常"), Error20024("20024", "无法生码"), Error20025("20025", "宁波生码异常");

        /**
         * Not final: the setters below can replace the values held by a constant.
         */
        private String errorCode;
        private String errorReason;

        ErrorCode(String errorCode, String errorReason) {
            this.errorCode = errorCode;
            this.errorReason = errorReason;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorReason() {
            return errorReason;
        }

        /**
         * Changes the code held by this constant for the rest of the process, since enum constants
         * are single shared objects; every later reader, such as sendQrCodeDirectoryReNameError,
         * sees the new value.
         */
        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorReason(String errorReason) {
            this.errorReason = errorReason;
        }
    }

    /**
     * Mutable holder for one event. Each sender creates a fresh instance, fills it by chaining and
     * passes it to sendBehavor on the same pool thread, so no instance is shared between threads
     * by this code. Every field starts null and stays null unless its setter is called.
     */
    public static class BuriedPointInfoModel {

        private String mobile;
        private String appVersion;
        private String system;
        private String type;
        private String time;
        private String qrStatus;
        private String phoneType;
        private String bleFailCode;
        private String successOrFail;
        private String failReason;
        private String consuming;
        private String stationId;
        private String stationName;
        private String remark;
        private String cardType;
        private String cityName;
        private String outStation;
        private String inStation;
        private String gateId;
        private String consumeType;
        private String title;
        private String mac;
        private String imei;
        private String metropayType;
        private String userId;
        private String typeName;
        private String ticketType;
        private String viceCardNo;
        private String dayTicketToken;

        /**
         * Returns a new empty model rather than a separate builder type; the setters return this
         * so calls can be chained, and the model itself is what sendBehavor reads.
         */
        public static BuriedPointInfoModel builder() {
            return new BuriedPointInfoModel();
        }

        /**
         * Writes the same appVersion field as setVersion; whichever of the two is called last
         * wins.
         */
        public BuriedPointInfoModel setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public BuriedPointInfoModel setBleFailCode(String bleFailCode) {
            this.bleFailCode = bleFailCode;
            return this;
        }

        public BuriedPointInfoModel setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public BuriedPointInfoModel setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public BuriedPointInfoModel setConsumeType(String consumeType) {
            this.consumeType = consumeType;
            return this;
        }

        public BuriedPointInfoModel setConsuming(String consuming) {
            this.consuming = consuming;
            return this;
        }

        public BuriedPointInfoModel setFailReason(String failReason) {
            this.failReason = failReason;
            return this;
        }

        public BuriedPointInfoModel setGateId(String gateId) {
            this.gateId = gateId;
            return this;
        }

        public BuriedPointInfoModel setInStation(String inStation) {
            this.inStation = inStation;
            return this;
        }

        public BuriedPointInfoModel setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public BuriedPointInfoModel setOutStation(String outStation) {
            this.outStation = outStation;
            return this;
        }

        public BuriedPointInfoModel setPhoneType(String phoneType) {
            this.phoneType = phoneType;
            return this;
        }

        public BuriedPointInfoModel setQrStatus(String qrStatus) {
            this.qrStatus = qrStatus;
            return this;
        }

        public BuriedPointInfoModel setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public BuriedPointInfoModel setStationId(String stationId) {
            this.stationId = stationId;
            return this;
        }

        public BuriedPointInfoModel setStationName(String stationName) {
            this.stationName = stationName;
            return this;
        }

        public BuriedPointInfoModel setSuccessOrFail(String successOrFail) {
            this.successOrFail = successOrFail;
            return this;
        }

        public BuriedPointInfoModel setSystem(String system) {
            this.system = system;
            return this;
        }

        public BuriedPointInfoModel setTime(String time) {
            this.time = time;
            return this;
        }

        public BuriedPointInfoModel setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Alias for setAppVersion, which the senders here use for the app version.
         */
        public BuriedPointInfoModel setVersion(String version) {
            this.appVersion = version;
            return this;
        }

        public BuriedPointInfoModel setTitle(String title) {
            this.title = title;
            return this;
        }

        public BuriedPointInfoModel setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public BuriedPointInfoModel setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public BuriedPointInfoModel setMetropayType(String metropayType) {
            this.metropayType = metropayType;
            return this;
        }

        public BuriedPointInfoModel setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuriedPointInfoModel setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        public BuriedPointInfoModel setTicketType(String ticketType) {
            this.ticketType = ticketType;
            return this;
        }

        public BuriedPointInfoModel setViceCardNo(String viceCardNo) {
            this.viceCardNo = viceCardNo;
            return this;
        }

        public BuriedPointInfoModel setDayTicketToken(String dayTicketToken) {
            this.dayTicketToken = dayTicketToken;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAppVersion() {
            return appVersion;
        }

        /**
         * Returns the same field as getAppVersion; sendBehavor reads it through getAppVersion.
         */
        public String getVersion() {
            return appVersion;
        }

        public String getSystem() {
            return system;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getQrStatus() {
            return qrStatus;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public String getBleFailCode() {
            return bleFailCode;
        }

        public String getSuccessOrFail() {
            return successOrFail;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getConsuming() {
            return consuming;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getRemark() {
            return remark;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCityName() {
            return cityName;
        }

        public String getOutStation() {
            return outStation;
        }

        public String getInStation() {
            return inStation;
        }

        public String getGateId() {
            return gateId;
        }

        public String getConsumeType() {
            return consumeType;
        }

        public String getTitle() {
            return title;
        }

        public String getMac() {
            return mac;
        }

        public String getImei() {
            return imei;
        }

        public String getMetropayType() {
            return metropayType;
        }

        public String getUserId() {
            return userId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTicketType() {
            return ticketType;
        }

        public String getViceCardNo() {
            return viceCardNo;
        }

        public String getDayTicketToken() {
            return dayTicketToken;
        }
    }

}
