/*
 * Drives a payment QR code shown in a partner activity through one shared instance. Callers obtain
 * it with with(activity), register a listener with setOnQrCodeListener before build(), and then
 * build() or the refresh methods call getQrCode. getQrCode either uploads stored offline trip data
 * first or posts a code request to a URL held in CacheUtils. A Handler loop regenerates the code
 * from cached data on a background task every interval seconds and polls ticket status after a
 * randomized delay. stopQRCode and destroyQRCode cancel both loops.
 */
package com.melrerex.gzmetrolite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.melrerex.gzmetrolite.bean.NPSCodeData;
import com.melrerex.gzmetrolite.bean.OfflineData;
import com.melrerex.gzmetrolite.bean.QrCode;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.http.ApiClient;
import com.melrerex.gzmetrolite.module.station.StationCache;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.DialogUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.OfflineDataUtils;
import com.melrerex.gzmetrolite.utils.QrCodeUtils;
import com.melrerex.gzmetrolite.utils.time.ServerClock;
import com.melrerex.gzmetrolite.utils.time.ServerTimeTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GZQRCode {

    //广州地铁二维码接口获取时间间隔
    private int gzQrCodeInterval = -1;

    static long ticketUpdateTime;

    /**
     * Static field, set by QrCodeTask from the card data or forced to "04" for an offline user,
     * then passed to onShowQrCode.
     */
    static String qrCodeStatus;

    /**
     * Message codes for qrcHandler: SHOW_CODE starts a QrCodeTask, GET_QRCODE_STATUS polls ticket
     * status, and ENABLE_MANUAL_CODE clears isGettingCode.
     */
    private static final int SHOW_CODE = 111;

    private static final int GET_QRCODE_STATUS = 112;

    private static final int ENABLE_MANUAL_CODE = 113;

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile GZQRCode instance = null;

    /**
     * Replaced on every with() call, so the singleton always works against the most recent
     * activity.
     */
    Activity partnerActivity;

    OnQrCodeListener gzQrCodeListener;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it; showCode replaces
     * this instance.
     */
    Handler qrcHandler = new QrCodeHandler();

    /**
     * Blocks overlapping code requests; it is set just before posting in getQrCode.
     */
    private boolean isGettingCode = false;

    /**
     * In seconds; build() replaces it with a positive cached value.
     */
    private int ticketRefreshInterval = 60;//// 车票状态刷新间隔

    public static final int FINISH_TRIP_SUCCESS = 1001;

    public static final int MAKEUP_TRIP_SUCCESS = 1002;

    /**
     * A negative value sets -1, which leaves brightness to the system; 0 sets full brightness 1; a
     * positive value is scaled by 255, so 200 gives about 0.78.
     */
    private void changeAppBrightness(int brightness) {
        if (partnerActivity == null) {
            return;
        }
        Window window = partnerActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness < 0) {
            lp.screenBrightness = -1;
        } else if (brightness <= 0) {
            lp.screenBrightness = 1;
        } else {
            lp.screenBrightness = brightness / (float) 255;
        }
        window.setAttributes(lp);
    }

    private int getGzQrCodeInterval() {
        // -1 means not yet loaded; after the first successful read the value is kept for later
        // calls.
        if (gzQrCodeInterval == -1) {
            String qrCodeData = CacheUtils.with(partnerActivity).get("key_user_qrcode_data");
            if (!MiscUtils.isEmpty(qrCodeData)) {
                NPSCodeData codeData = GsonUtils.toBean(qrCodeData, NPSCodeData.class);
                if (codeData != null) {
                    gzQrCodeInterval = codeData.getInterval();
                }
            }
        }
        // Falls back to 1 second when there is no cached data or no interval in it.
        if (gzQrCodeInterval == -1) {
            gzQrCodeInterval = 1;
        }
        return gzQrCodeInterval;
    }

    public static GZQRCode getInstance() {
        if (instance == null) {
            synchronized (GZQRCode.class) {
                if (instance == null) {
                    instance = new GZQRCode();
                }
            }
        }
        return instance;
    }

    /**
     * 手动刷新最小间隔时间（毫秒）
     */
    final int getManualRefreshMinSec() {
        // The cached value is in seconds; an unset 0 becomes 5, which gives 5000 ms.
        int sec = CacheUtils.with(partnerActivity).getInt(APIConfig.SDK_PROP_MANUAL_REFRESH_MIN_SEC);
        if (sec == 0) {
            sec = 5;
        }
        return sec * 1000;
    }

    /**
     * @param force 请求参数force的值（"Y"/"N"）
     * @param showManualRefreshError 正在获取二维码时再次调用，是否回调错误信息
     */
    final void getQrCode(String force, final boolean showManualRefreshError) {
        // Stored offline trip data must be uploaded first; meanwhile the code is shown from cached
        // data.
        if (!OfflineDataUtils.isOfflineUploaded(partnerActivity)) {
            uploadOfflineData();//先上传离线数据
            showCode();
        } else {
            // Any pending status poll is cancelled, so that polls do not pile up across requests.
            qrcHandler.removeMessages(GET_QRCODE_STATUS);
            // While a request is outstanding, later calls return early; only callers passing
            // showManualRefreshError get error 20003.
            if (isGettingCode) {
                if (showManualRefreshError) {
                    MLog.i("GZQRCode", "Repeatedly calling to obtain QR code interface");
                    gzQrCodeListener.onQrCodeError(20003, "", "请勿频繁刷新");
                }
                return;
            }
            String url = CacheUtils.with(partnerActivity).get(APIConfig.SDK_API_GET_CODE);
            // A missing endpoint is only logged; the listener is not told.
            if (MiscUtils.isEmpty(url)) {
                MLog.exception(new Exception("Please init GZQRLib first!"));
                return;
            }
            if (!GZQRLib.isInit()) {
                MLog.exception(new Exception("Please init GZQRLib first!"));
                gzQrCodeListener.onQrCodeError(20002, "", "未初始化SDK");
                return;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", GZQRLib.getAppUserId(partnerActivity));
            params.put("partnerid", GZQRLib.getPartnerid());
            params.put("appid", GZQRLib.getAppid());
            params.put("force", force);
            // Set before posting, so a second call during the request is rejected above.
            isGettingCode = true;
            ApiClient.post3(partnerActivity, url, params, new QrCodeCallback(this));
        }
    }

    //获取车票状态
    private void getQrCodeStatus() {
        MLog.i("GZQRCODE_LIN", "获取票卡状态");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", GZQRLib.getAppUserId(partnerActivity));
        params.put("partnerid", GZQRLib.getPartnerid());
        params.put("appid", GZQRLib.getAppid());
        params.put("force", "Y");
        // Same identity parameters as getQrCode, but force is always "Y" and the request goes to
        // the ticket-status URL.
        String url = CacheUtils.with(partnerActivity).get(APIConfig.SDK_API_GET_TICKET_STAT);
        ApiClient.post3(partnerActivity, url, params, new TicketStatusCallback(this));
    }

    final int getTicketRefreshInterval() {
        // Example with 60 s: 60000 ms plus MiscUtils.randomInt(0, 30000). The random part varies
        // the gap between polls.
        int minInterval = ticketRefreshInterval * 1000;
        int randomInterval = minInterval + MiscUtils.randomInt(0, ticketRefreshInterval *
                500);
        MLog.i("GZQRCODE_LIN", "刷新间隔:" + randomInterval);
        return randomInterval;
    }

    final boolean isStatus(String s) {
        // True for exactly the five codes "00" through "04".
        return "00".equals(s) || "01".equals(s) || "02".equals(s) || "03".equals(s) || "04".equals
                (s);
    }

    final void showCode() {
        // Uses a fresh handler. SHOW_CODE runs at once, and the first status poll follows after
        // getTicketRefreshInterval.
        qrcHandler = new QrCodeHandler();
        qrcHandler.sendEmptyMessage(SHOW_CODE);
        qrcHandler.sendEmptyMessageDelayed(GET_QRCODE_STATUS, getTicketRefreshInterval());
    }

    final void uploadOfflineData() {//在没有离线数据的时候直接获取二维码
        // The dialog is not cancelable; each branch here dismisses it or hands it to
        // OfflineUploadCallback.
        AlertDialog alertDialog = DialogUtils.showLoadingDialog(partnerActivity, "正在上传数据，请稍后", false);
        if (TextUtils.isEmpty(GZQRLib.getAppUserId(partnerActivity))) {
            alertDialog.dismiss();
            return;
        }
        final OfflineData offlineData = OfflineDataUtils.getOfflineData(partnerActivity);
        // With no stored offline trip, a new code is requested directly instead of uploading.
        if (offlineData == null || offlineData.getUserid() == null) {
            getQrCode("Y", false);
            alertDialog.dismiss();
        } else {
            // The offline record becomes a map by way of JSON, and isUpload is dropped from the
            // request body.
            Map<String, Object> params = GsonUtils.toMap(GsonUtils.toString(offlineData));
            params.remove("isUpload");
            String url = CacheUtils.with(partnerActivity).get(APIConfig.SDK_API_FINISH_TRIP);
            ApiClient.post3(partnerActivity, url, params, new OfflineUploadCallback(this, alertDialog));
        }
    }

    public static GZQRCode with(Activity activity) {
        GZQRCode qrCode = getInstance();
        qrCode.partnerActivity = activity;
        // Time sync starts in the background when the clock is not yet synced; with() does not
        // wait for it.
        if (!ServerClock.isSynced()) {
            new ServerTimeTask(activity).execute();
        }
        return qrCode;
    }

    /**
     * 显示二维码
     */
    public GZQRCode build() {
        // Without a listener no request is sent; only an exception is logged.
        if (gzQrCodeListener == null) {
            MLog.exception(new Exception("Please setOnQrCodeListener"));
        } else {
            getQrCode("Y", true);
        }
        // Read after the request is sent, in seconds; a value that is not positive keeps the
        // current interval.
        int interval = CacheUtils.with(partnerActivity)
                .getInt(APIConfig.SDK_TICKETSTAT_REFRESH_INTERVAL);
        if (interval > 0) {
            ticketRefreshInterval = interval;
        }
        return this;
    }

    /**
     * Same as stopQRCode, except that the window brightness is left as it is.
     */
    public void destroyQRCode() {
        qrcHandler.removeMessages(SHOW_CODE);
        qrcHandler.removeMessages(GET_QRCODE_STATUS);
        isGettingCode = false;
    }

    /**
     * 二维码Logo
     *
     * @return logo bitmap base64
     */
    public String getLogoBase64() {
        Resources res = partnerActivity.getResources();
        Drawable drawable = res.getDrawable(R.drawable.icon_qrcode);
        return MiscUtils.drawableToBase64(drawable);
    }

    /**
     * 刷新二维码
     */
    public void refreshQRCode() {
        // 刷新二维码
        getQrCode("Y", true);
    }

    /**
     * 需要放在build()之前
     */
    public GZQRCode setOnQrCodeListener(OnQrCodeListener listener) {
        this.gzQrCodeListener = listener;
        return this;
    }

    /**
     * 设置二维码刷新频率，已不再生效
     *
     * @param codeInterval 不再使用
     * @deprecated 无需指定二维码刷新频率
     */
    @Deprecated
    public GZQRCode setQrCodeInterval(int codeInterval) {
        return this;
    }

    public void startQRCode() {
        MLog.i("lintest", "刷新,调用startQRCode");//刷新二维码
        // Sends force "N", unlike build and refreshQRCode, which send "Y".
        getQrCode("N", false);
    }

    public void stopQRCode() {
        // -1 removes the app's brightness override that was set while the code was shown.
        changeAppBrightness(-1);
        qrcHandler.removeMessages(SHOW_CODE);
        qrcHandler.removeMessages(GET_QRCODE_STATUS);
        isGettingCode = false;
    }

    /**
     * QR code generation background thread processing
     */
    private class QrCodeTask extends AsyncTask<String, Void, String> {

        /**
         * Parsed from cached JSON in the constructor, on the calling thread; when it is null,
         * doInBackground returns an empty string.
         */
        private NPSCodeData codeData;

        public QrCodeTask(String qrcodeData) {
            super();
            codeData = GsonUtils.toBean(qrcodeData, NPSCodeData.class);
        }

        @Override
        protected String doInBackground(String... params) {
            MLog.i("gzNet", "组装二维码数据");
            if (codeData == null) {
                return "";
            }
            String qrcode = null;
            try {
                // A NullPointerException leaves qrcode null, which onPostExecute treats like an
                // empty result.
                qrcode = QrCodeUtils.generateQrCode(partnerActivity, codeData.getCardData(),
                        codeData.getCurrchannel(), codeData.getUserperkey(),
                        codeData.getBuffer());
            } catch (NullPointerException ignore) {
            }
            return qrcode;
        }

        @Override
        protected void onPostExecute(String qrCode) {
            super.onPostExecute(qrCode);
            String stationName = null;
            if (!MiscUtils.isEmpty(qrCode)) {//界面显示二维码
                JSONObject extra = null;
                // Without an offline user, status and station come from the server data, with
                // lookup key "s" plus the code. With an offline user, status is fixed at "04" and
                // the key is "b" plus the offline station code.
                if (!OfflineDataUtils.hasOfflineUser(partnerActivity)) {
                    QrCode code = new QrCode();
                    qrCodeStatus = codeData.getCardStatus();
                    // Industry data is cardData from index 12 on, set before getStationCode is
                    // read.
                    code.setIndustryData(codeData.getCardData().substring(12));
                    stationName = StationCache.getStationName(partnerActivity, "s" + code.getStationCode());
                } else {
                    qrCodeStatus = "04";
                    OfflineData offlineData = OfflineDataUtils.getOfflineData(partnerActivity);
                    stationName = StationCache.getStationName(partnerActivity, "b" + offlineData.getStationCode());
                }
                // The listener always receives a non-null station name.
                if (MiscUtils.isEmpty(stationName)) {
                    stationName = "";
                }
                MLog.i("gzNet", "回传onShowQrCode()");
                gzQrCodeListener.onShowQrCode(qrCode, qrCodeStatus, stationName, extra);
                // Raises brightness to 200 of 255 while the code is on screen.
                changeAppBrightness(200);
            } else {//生码失败，尝试重新获取后台生码
                // 刷新二维码
                refreshQRCode();
            }
            qrcHandler.removeMessages(SHOW_CODE);
            // Rescheduled on both success and failure. With an interval of 1, SHOW_CODE returns
            // after 1000 ms, which keeps the code regenerating until it is stopped.
            qrcHandler.sendEmptyMessageDelayed(SHOW_CODE, getGzQrCodeInterval() * 1000);
        }
    }

    private class QrCodeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_CODE:
                    MLog.i("gzNet", "开始刷新二维码");
                    // Each SHOW_CODE reads the latest cached code data, so the newest stored
                    // response is what gets rendered.
                    String qrcodeData = CacheUtils.with(partnerActivity).get("key_user_qrcode_data");
                    QrCodeTask task = new QrCodeTask(qrcodeData);
                    task.execute();
                    break;
                case GET_QRCODE_STATUS:
                    getQrCodeStatus();
                    break;
                // Re-enables getQrCode after an outstanding request, letting the next call pass
                // the isGettingCode check.
                case ENABLE_MANUAL_CODE:
                    isGettingCode = false;
                    break;
            }
        }
    }

    public interface OnQrCodeListener {

        /**
         * 在响应SDK服务器请求中发生错误时调用
         *
         * @param subcode error code
         * @param cardData Response card information
         * @param message error message
         */
        void onQrCodeError(int subcode, String cardData, String message);

        /**
         * 在票卡状态发生变化时调用
         *
         * @param cardStatus Ticket card status
         * @param message Status description information
         * @param stationName Origin station name
         */
        void onQrCodeStatusChange(String cardStatus, String message, String stationName);

        /**
         * 当需要显示二维码时调用
         *
         * @param qrCode QR code data
         * @param cardStatus Ticket card status
         * @param stationName Origin station name
         * @param cardData 票卡信息
         */
        void onShowQrCode(String qrCode, String cardStatus, String stationName, JSONObject cardData);
    }
}
