/*
 * Runs a transit QR-code session: it logs in for a token, keeps a cached batch of QR codes topped
 * up, and polls for the newest gate passage, reporting results through a QrCodeListener.
 * Construction loads the decoded endpoint config and fills this channel into each path.
 * requestAuth (or authenticate) must run next, since it sets the authenticated flag, the shared
 * station preferences and the token that the QR and record requests send in a header.
 * setOnQRCodeListener starts two alarm-driven receivers that call fetchQrCodes and
 * fetchAcrossRecords repeatedly until unregisterReceivers or a 4206 failure removes them.
 * fetchRecordPage pages the passage history synchronously.
 */
package abc.qrcode2;

import abc.http.HttpRequest;
import abc.listener.QrCodeListener;
import abc.model.AuthResult2;
import abc.model.ChannelConfig;
import abc.model.ErrorEvent;
import abc.model.TransitDirection;
import abc.model.QrCodeItem;
import abc.model.Response2;
import abc.model.StationNames;
import abc.model.TransitRecord;
import com.app.shanghai.metro.acache.ACache;
import abc.util.CacheUtil;
import abc.util.TimeUtil;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码管理
 */

public class QrCodeManager {
    //传给 ConfigStrings.getConfig 的配置序号
    public static int configIndex = 2;

    private Context context;
    /**
     * Static, so each new manager replaces it; holds the login token under a key built from the
     * channel GUID.
     */
    public static ACache cacheStore;
    public static OkHttpClient httpClient = new OkHttpClient();
    private String baseUrl;//基础地址
    private String buildPath;//生成二维码地址
    private String loginPath;//登录
    private String listPath;//进出站记录列表
    private String bindDetailPath;
    /**
     * Cache key under which timeOffset is saved as a decimal string, so a later run can reuse it
     * together with the cached codes.
     */
    private String expireKey;//当前二维码时间偏移量
    private String qrListKey;//二维码列表
    private String guidUserKey;//用户id
    private String channelKey;//渠道ID
    private String tokenDataKey;//服务器返回的token的key
    private String tokenHeader;//向服务器发送token的请求头
    /**
     * Empty means no login yet: fetchAcrossRecords then returns silently and fetchQrCodes reports
     * 4206.
     */
    private String token = "";
    /**
     * Amount added to TimeUtil.now() to estimate server time (server minus local), in the same
     * units; -1 until a cached or fresh value is loaded.
     */
    private Long timeOffset = -1L;
    private JSONArray cachedQrArray;
    private ChannelConfig channelConfig;
    private QrCodeListener qrListener;
    private BroadcastReceiver qrCodeReceiver;
    private BroadcastReceiver acrossReceiver;
    /**
     * True only while the station and login requests run, so a second requestAuth in that window
     * is refused with 8411.
     */
    private boolean authInProgress;
    /**
     * Checked by fetchQrCodes and fetchRecordPage before they do anything.
     */
    private boolean authenticated;
    /**
     * Static, assigned in requestAuth and read by both record parsers, so requestAuth must run
     * before any record is parsed.
     */
    public static SharedPreferences lineStationPrefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * loadConfig must run before the replace calls, because it fills the path templates; each
     * "{channel}" placeholder is then replaced, e.g. "/x/{channel}/y" with channel "7" becomes
     * "/x/7/y".
     */
    public QrCodeManager(ChannelConfig channelConfig, Context context) {
        cachedQrArray = new JSONArray();
        this.authInProgress = false;
        this.authenticated = false;
        this.channelConfig = channelConfig;
        this.context = context;
        loadConfig();
        buildPath = buildPath.replace("{channel}", channelConfig.getChannel());
        loginPath = loginPath.replace("{channel}", channelConfig.getChannel());
        listPath = listPath.replace("{channel}", channelConfig.getChannel());
        bindDetailPath = bindDetailPath.replace("{channel}", channelConfig.getChannel());
        cacheStore = ACache.get(context);
    }

    /**
     * Sets a wakeup alarm that fires at once, plus a receiver that re-arms it 5000 ms later on
     * each firing and fetches the latest passage, giving a 5-second poll. Exact alarms fire only
     * once, hence the re-arm; below KitKat a repeating 5000 ms alarm is used and the receiver does
     * not re-arm. The null check keeps a second call from registering a duplicate receiver.
     */
    private void registerAcrossAlarm() {
        if (acrossReceiver == null) {
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 53233 and this action keep the PendingIntent distinct from the QR
            // alarm's, so scheduling one does not replace the other.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 53233, new Intent().setAction("android.com.ucitymetro.action.alarm.across"), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 5000, pendingIntent);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.com.ucitymetro.action.alarm.across");
            acrossReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, pendingIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000, pendingIntent);
                    }
                    // This action is the only one in the receiver's filter, so this branch is the
                    // one taken.
                    if (TextUtils.equals(intent.getAction(), "android.com.ucitymetro.action.alarm.across")) {
                        fetchAcrossRecords();
                    } else {
                        fetchQrCodes();
                    }
                }
            };
            // unregisterReceivers undoes this and clears the field, which lets this method
            // register again later.
            context.registerReceiver(acrossReceiver, filter);
        }
    }

    private void registerAlarms() {
        registerQrAlarm();
        registerAcrossAlarm();
    }

    /**
     * Same scheme as registerAcrossAlarm, with request code 53234 and a 30000 ms re-arm, so
     * fetchQrCodes runs about every 30 seconds; below KitKat the repeating alarm still uses 5000
     * ms.
     */
    private void registerQrAlarm() {
        if (qrCodeReceiver == null) {
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 53234, new Intent().setAction("android.com.ucitymetro.action.alarm.qrcode"), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 5000, pendingIntent);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.com.ucitymetro.action.alarm.qrcode");
            qrCodeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30000, pendingIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30000, pendingIntent);
                    }
                    if (TextUtils.equals(intent.getAction(), "android.com.ucitymetro.action.alarm.across")) {
                        fetchAcrossRecords();
                    } else {
                        fetchQrCodes();
                    }
                }
            };
            context.registerReceiver(qrCodeReceiver, filter);
        }
    }

    /**
     * A device without an NFC adapter counts as disabled.
     */
    private boolean isNfcEnabled() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    /**
     * Current time is taken in epoch seconds, so the parsed passage time is compared as seconds: a
     * passage 300 s ago is recent, one 700 s ago is not.
     */
    private boolean isRecent(String time) throws ParseException {
        return new Date().getTime() / 1000 - TimeUtil.parseTime(time) < 600;
    }

    /**
     * A record counts as seen once a "GateRecord" plus GuidAcross cache entry exists; both record
     * parsers write that entry.
     */
    private boolean isRecorded(JSONObject record) throws JSONException {
        String key = "GateRecord" + record.getString("GuidAcross");
        return CacheUtil.getString(key) != null;
    }

    /**
     * Parses in the device's default time zone.
     */
    private Date parseAcrossTime(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    }

    /**
     * Maps the two-character line code to a label; any other code gives an empty name.
     */
    private String lineName(String code) {
        switch (code) {
            case "01":
                return "1号线";
            case "02":
                return "2号线";
        }
        return "";
    }

    /**
     * getString throws on a missing key, so the first absent key aborts every later read and
     * leaves those fields null; the reads whose results are discarded still require their keys to
     * exist.
     */
    private void loadConfig() {
        String configString = ConfigStrings.getConfig(configIndex);
        String decoded = new String(Base64.decode(configString, Base64.NO_WRAP));
        try {
            JSONObject jsonConfig = new JSONObject(decoded);
            baseUrl = jsonConfig.getString("a");
            buildPath = jsonConfig.getString("b");
            loginPath = jsonConfig.getString("c");
            listPath = jsonConfig.getString("d");
            jsonConfig.getString("e");
            expireKey = jsonConfig.getString("f");
            // Appending the channel GUID keeps one cached QR batch per user.
            qrListKey = jsonConfig.getString("g") + channelConfig.getGuid();
            guidUserKey = jsonConfig.getString("h");
            channelKey = jsonConfig.getString("i");
            jsonConfig.getString("j");
            jsonConfig.getString("k");
            tokenDataKey = jsonConfig.getString("l");
            jsonConfig.getString("m");
            tokenHeader = jsonConfig.getString("n");

            jsonConfig.getString("o");
            jsonConfig.getString("p");
            jsonConfig.getString("q");
            bindDetailPath = jsonConfig.getString("r");
            jsonConfig.getString("s");
            jsonConfig.getString("t");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for page 1 with one item, i.e. only the newest passage, and reports it through onRecord
     * at most once. Without a token it returns before any request.
     */
    private void fetchAcrossRecords() {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HttpRequest httpRequest = new HttpRequest(this, context);
        httpRequest.setUrl(baseUrl + listPath);
        httpRequest.addHeader(tokenHeader, token);

        httpRequest.addParam("Index", 1);
        httpRequest.addParam("Count", 1);
        httpRequest.addParam("ChannelOrder", channelConfig.getChannel());

        httpRequest.enqueue(new HttpRequest.RequestCallback() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = (JSONObject) data;
                    JSONArray items = jsonObject.getJSONArray("Items");
                    if (items.length() > 0) {
                        JSONObject first = items.getJSONObject(0);
                        if (isRecorded(first)) {
                            //遇到已记录的，直接丢弃
                            return;
                        }
                        if (!isRecent(first.getString("TimeAcross"))) {
                            //时间过久的直接丢弃
                            return;
                        }
                        TransitDirection type = TransitDirection.fromInt(first.getInt("Type"));
                        String station = first.getString("Station");
                        // The first two characters of the station code are its line code, e.g.
                        // "01…" maps to "1号线" in lineName.
                        String lineCode = station.substring(0, 2);
                        // A station list saved by requestAuth replaces the in-memory one before
                        // lookupName resolves the code against it.
                        if (!TextUtils.isEmpty(lineStationPrefs.getString("responseStaion", ""))) {
                            StationNames.responseStation = lineStationPrefs.getString("responseStaion", "");
                        }
                        String name = StationNames.lookupName(StationNames.responseStation, station);
                        // Written before onRecord, so later polls that return the same newest
                        // passage stop at the isRecorded check.
                        CacheUtil.putString("GateRecord" + first.getString("GuidAcross"), "1");
                        TransitRecord transitRecord = new TransitRecord();
                        transitRecord.setDirection(type);
                        transitRecord.setStation(station);
                        transitRecord.setStationName(name);
                        transitRecord.setCity("宁波");
                        transitRecord.setCityCode("ningbo");
                        transitRecord.setLineCode(lineCode);
                        transitRecord.setLineName(lineName(lineCode));
                        transitRecord.setTime(parseAcrossTime(first.getString("TimeAcross")));
                        transitRecord.setGuid(first.getString("GuidAcross"));
                        if (qrListener != null) {
                            qrListener.onRecord(transitRecord);
                        }
                    }
                } catch (JSONException e) {
                    notifyError(8402, e.getMessage());
                    e.printStackTrace();
                } catch (ParseException e) {
                    notifyError(8402, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // 4206 stops both pollers; a -1 code is reported as 8402 and other codes pass
                // through.
                if (code == 4206) {
                    unregisterReceivers();
                }
                notifyError(code == -1 ? 8402 : code, message);
            }
        });
        httpRequest.send();
    }

    private void notifyError(int code, String message) {
        if (qrListener != null) {
            qrListener.onError(new ErrorEvent(code, message));
        }
    }

    /**
     * Serves a still-valid code from the cache first, then downloads a new batch unless at least
     * five cached codes remain after the one examined last.
     */
    private void fetchQrCodes() {
        if (!authenticated) {
            notifyError(8418, "尚未 auth");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            qrListener.onError(new ErrorEvent(4206, "Token is null"));
            return;
        }
        Boolean stopLoop = false;
        if (isNfcEnabled()) {
            // Only a warning; the method carries on.
            notifyError(8800, "请关闭NFC,以便正常使用二维码乘车");
        }
        JSONArray _cachedArray = CacheUtil.getArray(qrListKey);
        String _cachedExpire = CacheUtil.getString(expireKey);
        // The cache is used only when both the batch and its offset were saved; onSuccess below
        // writes the two together.
        if (_cachedExpire != null && _cachedArray != null) {
            cachedQrArray = _cachedArray;
            try {
                timeOffset = Long.parseLong(_cachedExpire);
            } catch (java.lang.NumberFormatException e) {
                // An unparsable saved offset falls back to 0, i.e. the local clock, and is written
                // back.
                timeOffset = 0L;
                CacheUtil.putString(expireKey, String.valueOf(timeOffset));
            }
            // Counts the codes after the one examined last. With 10 cached codes and the first
            // valid one at index 2, three iterations leave 7, so no request is made; a valid one
            // at index 6 leaves 3 and a new batch is fetched; with none valid it reaches 0.
            int unrecorded = cachedQrArray.length();
            for (int i = 0; i < cachedQrArray.length(); i++) {
                unrecorded--;
                try {
                    JSONObject item = (JSONObject) cachedQrArray.get(i);
                    String content = item.getString("Content");
                    Long timeInvalid;
                    try {
                        timeInvalid = TimeUtil.parseTime(item.getString("TimeInvalid"));
                    } catch (ParseException e) {
                        // An unparsable expiry gets 300 beyond the estimated server time, which
                        // always passes the check below, so the code is still shown.
                        timeInvalid = TimeUtil.now() + timeOffset + 300;
                        notifyError(8401, "格式化二维码过期时间失败," + e.getMessage());
                    }
                    // Compares with local time plus timeOffset, the estimated server time; the
                    // first unexpired code is shown and the scan stops.
                    if (timeInvalid > TimeUtil.now() + timeOffset) {
                        //onNext
                        if (qrListener != null) {
                            qrListener.onQrCode(new QrCodeItem(content, timeInvalid));
                        }
                        stopLoop = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    notifyError(8401, "格式化二维码过期时间失败," + e.getMessage());
                    e.printStackTrace();
                }
            }
            //缓存中剩余的二维码不少于5个时不再请求
            if (unrecorded >= 5) {
                return;
            }
        }

        HttpRequest httpRequest = new HttpRequest(this, context);
        httpRequest.setUrl(baseUrl + buildPath);
        httpRequest.addHeader(tokenHeader, token);
        httpRequest.addParam("ChannelOrder", channelConfig.getChannel());
        // stopLoop is reassigned above, so the callback needs this copy that is not; true means a
        // cached code was already shown this round.
        Boolean qrCodeShown = stopLoop;
        httpRequest.enqueueWithRetry(new HttpRequest.RequestCallback() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = (JSONObject) data;
                    try {
                        // Server build time minus local now: a server clock 120 ahead gives 120,
                        // which later checks add to local time.
                        timeOffset = TimeUtil.parseTime(jsonObject.getString("TimeBeginBuild")) - TimeUtil.now();
                    } catch (ParseException e) {
                        //使用本地时间
                        notifyError(0, "格式化二维码过期时间失败," + e.getMessage());
                        timeOffset = 0L;
                    }
                    // Offset and batch are cached before the early return, so the next run can
                    // serve from them even when nothing is shown now.
                    CacheUtil.putString(expireKey, String.valueOf(timeOffset));
                    JSONArray array = jsonObject.getJSONArray("ListQRCodeDetail");
                    CacheUtil.putArray(qrListKey, array);
                    // A cached code was already delivered this round, so the new batch is only
                    // stored.
                    if (qrCodeShown) {
                        return;
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = (JSONObject) array.get(i);
                        Long timeInvalid;
                        try {
                            timeInvalid = TimeUtil.parseTime(item.getString("TimeInvalid"));
                        } catch (ParseException e) {
                            notifyError(8401, "格式化二维码过期时间失败," + e.getMessage());
                            timeInvalid = TimeUtil.now() + timeOffset + 300;
                        }
                        if (timeInvalid > TimeUtil.now() + timeOffset) {
                            if (qrListener != null) {
                                qrListener.onQrCode(new QrCodeItem(item.getString("Content"), timeInvalid));
                            }
                            break;
                        }
                    }
                } catch (JSONException | ParseException e) {
                    notifyError(8401, "格式化二维码过期时间失败," + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (code == 4206) {
                    unregisterReceivers();
                }
                // A -1 code is reported as 8401; the message gets a prefix in every case.
                notifyError(code == -1 ? 8401 : code, "获取二维码失败，" + message);
            }
        });
    }

    public AuthResult2 authenticate() {
        // Same call as requestAuth, with the same result.
        return requestAuth();
    }

    /**
     * 解绑
     */
    public void unregisterReceivers() {
        // Clearing each field lets registerAlarms create fresh receivers on a later
        // setOnQRCodeListener.
        if (qrCodeReceiver != null) {
            context.unregisterReceiver(qrCodeReceiver);
            qrCodeReceiver = null;
        }
        if (acrossReceiver != null) {
            context.unregisterReceiver(acrossReceiver);
            acrossReceiver = null;
        }
    }

    public void clearToken() {
        // With the cached token removed too, the next requestAuth performs a full login.
        token = "";
        cacheStore.remove("nbitpstoken" + channelConfig.getGuid());
        clearCache();
    }

    public void clearCache() {
        // Removes only this fixed key from cacheStore.
        cacheStore.remove("Amache_QR_JSON");
    }

    /**
     * 设置监听。
     * <p>
     * QrCodeListener 包含以下事件：
     * - onQrCode 获取到二维码事件，可以取出二维码内容展示给用户。
     * - onRecord 拉取到进出站记录事件
     * - onError 调用失败时触发，包含错误码和具体消息
     *
     * @param listener 监听器
     */
    public void setOnQRCodeListener(QrCodeListener listener) {
        // Both register methods skip work when their receiver exists, so repeated calls only
        // replace the listener.
        registerAlarms();
        this.qrListener = listener;
    }

    /**
     * Blocking fetch of one history page. Unlike the poller it returns every item without age or
     * seen filtering, but it marks each as seen, so the poller will not report them afterwards.
     * Errors: 8418 before auth, 8431 for bad JSON, 8432 for a bad passage time, otherwise the HTTP
     * code and message.
     */
    public Response2<List<TransitRecord>> fetchRecordPage(int index, int count) {
        if (!authenticated) {
            return new Response2<>(8418, "尚未 auth");
        }
        Response2<List<TransitRecord>> response2 = new Response2<>();
        HttpRequest httpRequest = new HttpRequest(this, context);
        httpRequest.setUrl(baseUrl + listPath);
        httpRequest.addHeader(tokenHeader, token);

        httpRequest.addParam("Index", index);
        httpRequest.addParam("Count", count);
        httpRequest.addParam("ChannelOrder", channelConfig.getChannel());
        HttpRequest.HttpResponse httpResponse = httpRequest.execute();
        if (httpResponse.getCode() == 200) {
            try {
                JSONObject jsonObject = (JSONObject) httpResponse.getBody();
                JSONArray items = jsonObject.getJSONArray("Items");
                List<TransitRecord> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject first = items.getJSONObject(i);
                    TransitDirection type = TransitDirection.fromInt(first.getInt("Type"));
                    String station = first.getString("Station");

                    String lineCode = station.substring(0, 2);
                    if (!TextUtils.isEmpty(lineStationPrefs.getString("responseStaion", ""))) {
                        StationNames.responseStation = lineStationPrefs.getString("responseStaion", "");
                    }
                    String name = StationNames.lookupName(StationNames.responseStation, station);

                    CacheUtil.putString("GateRecord" + first.getString("GuidAcross"), "1");
                    TransitRecord transitRecord = new TransitRecord();
                    transitRecord.setDirection(type);
                    transitRecord.setStation(station);
                    transitRecord.setStationName(name);
                    transitRecord.setCity("宁波");
                    transitRecord.setCityCode("ningbo");
                    transitRecord.setLineCode(lineCode);
                    transitRecord.setLineName(lineName(lineCode));
                    transitRecord.setTime(parseAcrossTime(first.getString("TimeAcross")));
                    transitRecord.setGuid(first.getString("GuidAcross"));
                    list.add(transitRecord);
                }
                response2.setData(list);
                return response2;
            } catch (JSONException e) {
                e.printStackTrace();
                return new Response2<List<TransitRecord>>(8431, e.getMessage());
            } catch (ParseException e) {
                e.printStackTrace();
                return new Response2<List<TransitRecord>>(8432, e.getMessage());
            }
        } else {
            return new Response2<List<TransitRecord>>(httpResponse.getCode(), httpResponse.getMessage());
        }
    }

    /**
     * Returns an empty AuthResult2 on success, whether from the cached token or a fresh login, and
     * a coded one otherwise.
     */
    public AuthResult2 requestAuth() {
        // Set before anything else, so it stays true whichever result is returned.
        authenticated = true;
        // Must happen here, before the record parsers read the saved station list.
        lineStationPrefs = context.getSharedPreferences("lineStaion", Context.MODE_PRIVATE);
        prefsEditor = lineStationPrefs.edit();
        if (authInProgress) {
            return new AuthResult2(8411, "auth 过于频繁");
        }
        AuthResult2 authResult2 = new AuthResult2();

        // A non-empty cached token skips the network entirely; an empty one is removed and a login
        // follows.
        String _token = cacheStore.getAsString("nbitpstoken" + channelConfig.getGuid());

        if (!TextUtils.isEmpty(_token)) {
            token = _token;
            return authResult2;
        } else {
            token = "";
            cacheStore.remove("nbitpstoken" + channelConfig.getGuid());
        }
        authInProgress = true;


        HttpRequest stationRequest = new HttpRequest(this, context);
        stationRequest.setUrl(baseUrl + "/itps/api/app/line/0/list");
        HttpRequest.HttpResponse stationResponse = stationRequest.executeGet();
        // Only a 200 body is saved; otherwise any previously saved station list stays in the
        // preferences.
        if (stationResponse.getCode() == 200) {
            String responseStaion = stationResponse.getBody().toString();
            prefsEditor.putString("responseStaion", responseStaion).apply();
        }

        HttpRequest httpRequest = new HttpRequest(this, context);
        httpRequest.setUrl(baseUrl + loginPath);
        httpRequest.addParam(guidUserKey, channelConfig.getGuid());
        httpRequest.addParam(channelKey, channelConfig.getChannel());
        HttpRequest.HttpResponse httpResponse = httpRequest.execute();
        // Cleared as soon as the login response arrives, before its body is parsed.
        authInProgress = false;
        int code = httpResponse.getCode();
        if (code == 200) {
            try {
                JSONObject jsonObject = (JSONObject) httpResponse.getBody();
                token = jsonObject.getString(tokenDataKey);
                // Kept for 7 * 24 * 60 * 60 = 604800 seconds, one week, under the GUID-specific
                // key.
                cacheStore.put("nbitpstoken" + channelConfig.getGuid(), token, 7 * 24 * 60 * 60);
            } catch (JSONException e) {
                e.printStackTrace();
                return new AuthResult2(8412, e.getMessage());
            }
        } else {
            return new AuthResult2(code, httpResponse.getMessage());
        }
        return authResult2;
    }
}
