/*
 * Process-wide singleton that keeps the signed-in user's session, profile and ticket-QR
 * preferences, mostly mirrored across an in-memory field, SharePreferenceUtils and an ACache
 * store. Getters fill an empty in-memory value lazily, first from shared preferences and then from
 * ACache, so a value lost from one store can still be recovered from the other. Most ticket
 * settings live inside the cached GetUserInfoRes object, which setters change and then write back
 * through saveUserInfo. The per-user QR index and account token live in a DayTickBean keyed by the
 * user's mobile number. loginOut clears the stored keys, resets the in-memory fields and asks
 * several ticketing SDKs to drop their user state.
 */
package com.app.shanghai.metro.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.output.DayTickBean;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.yisdk.BwtSYXSdk;
import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.mpaas.mas.adapter.api.MPLogger;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.shmetro.library.MetroCore;
import com.obneto.iafc.intercon.Comm;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AppUserInfoUitl {

    /**
     * Held only in memory: saveAccessToken sets it, loginOut resets it to "", and no store is
     * written.
     */
    private String accessToken;
    /**
     * Public in-memory copy of the session token; direct writes here skip both stores, while
     * getAuthToken refills it from storage whenever it is empty.
     */
    public String authToken = "";
    /**
     * Storage keys in this block are used with both SharePreferenceUtils and ACache, so removing a
     * value fully means removing it from both.
     */
    private static final String USERINFO = "USERINFO";
    private static final String DELIVERYTOKEN = "DELIVERYTOKEN";

    private static final String beijingAuth = "beiJingAuth";

    private static final String Achievenment = "Achievenment";
    private static final String Driver = "Driver";

    private static final String AUTHTOKEN = "AUTHTOKEN";
    private static final String REFRESH = "REFRESH";
    private static AppUserInfoUitl Instance;
    /**
     * Chooses where getCurrentQrCodeIndex reads from: the user profile when true, the per-mobile
     * DayTickBean when false.
     */
    public boolean isCurrentFamilyPage;
    /**
     * Loaded lazily from the DELIVERYTOKEN preference by getDeliveryToken.
     */
    private String deliveryToken = "";
    private boolean isPrivacy;
    /**
     * This and the next three fields are memory-only; the two logout streams read them to decide
     * whether an open-auth logout is sent.
     */
    private String alipayAccesToken = "";
    private String alipayUserId = "";
    private String alipayAccesTokenNanJing = "";
    private String alipayUserIdNanJing = "";
    private String hangZhouCardNo = "";
    /**
     * Shared cached profile; null means not yet loaded or cleared by loginOut, and getUserInfo
     * reloads it on demand.
     */
    private GetUserInfoRes getUserInfoRes;
    private onPrivceSureListener onPrivceSureListener;
    /**
     * A true value is trusted from memory, while false makes getIsNeedRefresh consult the REFRESH
     * preference again.
     */
    private boolean isNeedRefresh;
    public boolean isShowPermissionDialog = false;


    /**
     * Double-checked locking creates the instance once; later calls skip the lock because the
     * outer null check fails.
     */
    public static AppUserInfoUitl getInstance() {
        if (Instance == null) {
            synchronized (AppUserInfoUitl.class) {
                if (Instance == null) {
                    Instance = new AppUserInfoUitl();
                }
            }
        }
        return Instance;

    }


    public String guangZhouAppuserId = "";

    /**
     * Does nothing when no id is set; otherwise it sends GzApi.LOGOUT with that id, and any
     * exception from the call is swallowed so loginOut can finish its remaining steps.
     */
    private void logoutGuangZhou() {
        if (!StringUtils.isEmpty(guangZhouAppuserId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("appUserId", guangZhouAppuserId);
            try {
                GzPresenter.with(MyApp.getInstance()).call(GzApi.LOGOUT, params, new GzCallBack() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(APIResult result) {
                        super.onSuccess(result);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });


            } catch (Exception e) {
            }
        }
    }

    /**
     * Both stores are cleared before the in-memory fields, because getAuthToken and getUserInfo
     * fall back to preferences and then ACache; a key left in either store would bring the session
     * back on the next isLogin call.
     */
    public synchronized void loginOut() {
        SharePreferenceUtils.remove(USERINFO);
        SharePreferenceUtils.remove(AUTHTOKEN);
        SharePreferenceUtils.remove("TicketType");
        SharePreferenceUtils.remove("openList");
        SharePreferenceUtils.remove("trainRemindModel");
        SharePreferenceUtils.remove("stationRemind");
        SharePreferenceUtils.remove("loginType");
        ACache.get(MyApp.getInstance()).remove(AUTHTOKEN);
        ACache.get(MyApp.getInstance()).remove(USERINFO);
        accessToken = "";
        // These SDK calls share one try block, so if unInitSDK throws, the two cache clears after
        // it are skipped, but the rest of the logout still runs.
        try {
            Comm.unInitSDK(MyApp.getInstance());
            BwtSYXSdk.getInstance().clearCache();
            RPSDK.getInstance().getService().cleanUserInfo();
        } catch (Exception e) {
        }
        LogUtil.d("authToken", "用户退出清除登录信息" + Build.VERSION.RELEASE + Build.MODEL);
        // Passing null detaches the user id from later MPLogger logs.
        MPLogger.setUserId(null);
        TJMetroSdk.getInstance().cleanUserInfo();
        // Both QR logouts only subscribe here and then return; their work runs later on an io
        // thread and is not awaited.
        loginOutHzQr();
        loginOutNjQr();
        logoutGuangZhou();
        // Resetting the cache and token last makes getUserInfo and getAuthToken reload from the
        // now-empty stores, so isLogin turns false.
        getUserInfoRes = null;
        authToken = "";

    }


    /**
     * Builds the AccountLogoutModel inside subscribe, so the token and user id are read on the io
     * thread when subscription happens, not when this method is called. If both values are
     * non-empty, an open-auth logout is sent with them; otherwise openAuthLogin is false and empty
     * strings are sent. The OperationResult is ignored and errors are only logged.
     */
    public void loginOutHzQr() {
        Observable.create(new ObservableOnSubscribe<AccountLogoutModel>() {
            @Override
            public void subscribe(ObservableEmitter<AccountLogoutModel> e) throws Exception {
                AccountLogoutModel accountLogoutModel = new AccountLogoutModel();
                accountLogoutModel.setAppKey("");
                accountLogoutModel.setThirdPartyApp(true);
                if (!TextUtils.isEmpty(AppUserInfoUitl.this.getAlipayAccesToken()) &&
                        !TextUtils.isEmpty(AppUserInfoUitl.this.getAlipayUserId())) {
                    accountLogoutModel.setOpenAuthLogin(true);
                    accountLogoutModel.setAuthToken(AppUserInfoUitl.this.getAlipayAccesToken());
                    accountLogoutModel.setAlipayUserId(AppUserInfoUitl.this.getAlipayUserId());
                } else {
                    accountLogoutModel.setOpenAuthLogin(false);
                    accountLogoutModel.setAuthToken("");
                    accountLogoutModel.setAlipayUserId("");
                }
                e.onNext(accountLogoutModel);
            }
        }).map(new Function<AccountLogoutModel, OperationResult>() {
            @Override
            public OperationResult apply(AccountLogoutModel accountLogoutModel) throws InsideOperationService.RunInMainThreadException {
                // Runs on the io scheduler chosen below, keeping startAction off the main thread;
                // its signature declares RunInMainThreadException.
                return InsideOperationService.getInstance().startAction(MyApp.getInstance(), accountLogoutModel);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SJBusTicketPresenter", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same logout stream as loginOutHzQr, but driven by the NanJing token and user-id pair, so
     * each pair is logged out separately.
     */
    public void loginOutNjQr() {
        Observable.create(new ObservableOnSubscribe<AccountLogoutModel>() {
            @Override
            public void subscribe(ObservableEmitter<AccountLogoutModel> e) throws Exception {
                AccountLogoutModel accountLogoutModel = new AccountLogoutModel();
                accountLogoutModel.setAppKey("");
                accountLogoutModel.setThirdPartyApp(true);
                if (!TextUtils.isEmpty(AppUserInfoUitl.this.getAlipayAccesTokenNanJing()) &&
                        !TextUtils.isEmpty(AppUserInfoUitl.this.getAlipayUserIdNanJing())) {
                    accountLogoutModel.setOpenAuthLogin(true);
                    accountLogoutModel.setAuthToken(AppUserInfoUitl.this.getAlipayAccesTokenNanJing());
                    accountLogoutModel.setAlipayUserId(AppUserInfoUitl.this.getAlipayUserIdNanJing());
                } else {
                    accountLogoutModel.setOpenAuthLogin(false);
                    accountLogoutModel.setAuthToken("");
                    accountLogoutModel.setAlipayUserId("");
                }
                e.onNext(accountLogoutModel);
            }
        }).map(new Function<AccountLogoutModel, OperationResult>() {
            @Override
            public OperationResult apply(AccountLogoutModel accountLogoutModel) throws InsideOperationService.RunInMainThreadException {
                return InsideOperationService.getInstance().startAction(MyApp.getInstance(), accountLogoutModel);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SJBusTicketPresenter", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Reads preferences only while the cached value is empty; the log records whether a token is
     * present, never the token itself.
     */
    public String getDeliveryToken() {
        if (TextUtils.isEmpty(deliveryToken)) {
            deliveryToken = SharePreferenceUtils.getString(DELIVERYTOKEN);
        }
        LogUtil.i("deliveryToken", (TextUtils.isEmpty(deliveryToken) ? "empty" : "present") + "---");
        return deliveryToken;
    }

    public void saveAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Persists to preferences only, not ACache, so getDeliveryToken has a single fallback.
     */
    public void saveDeliveryToken(String deliveryToken) {
        this.deliveryToken = deliveryToken;
        SharePreferenceUtils.putString(DELIVERYTOKEN, deliveryToken);
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void saveAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public String getAlipayUserIdNanJing() {
        return alipayUserIdNanJing;
    }

    public void saveAlipayUserIdNanJing(String alipayUserIdNanJing) {
        this.alipayUserIdNanJing = alipayUserIdNanJing;
    }

    public String getAlipayAccesToken() {
        return alipayAccesToken;
    }

    public void saveAlipayAccesToken(String alipayAccesToken) {
        this.alipayAccesToken = alipayAccesToken;
    }

    public String getAlipayAccesTokenNanJing() {
        return alipayAccesTokenNanJing;
    }

    public void saveAlipayAccesTokenNanJing(String alipayAccesTokenNanJing) {
        this.alipayAccesTokenNanJing = alipayAccesTokenNanJing;
    }

    /**
     * Synchronized with saveAuthToken so a reader cannot see a half-finished write. Fallback
     * order: memory, then preferences, then ACache. For example, with preferences cleared but
     * ACache holding "abc", the method returns "abc" and caches it in memory. A failing ACache
     * read is ignored, and an empty result is logged before it is returned.
     */
    public synchronized String getAuthToken() {
        if (TextUtils.isEmpty(authToken)) {
            authToken = SharePreferenceUtils.getString(AUTHTOKEN);
        }

        if (TextUtils.isEmpty(authToken)) {
            try {
                authToken = ACache.get(MyApp.getInstance()).getAsString(AUTHTOKEN);
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(authToken)) {
            LogUtil.d("authToken", "登录信息不存在,重新登录" + Build.VERSION.RELEASE + Build.MODEL);
        }
        return authToken;
    }

    /**
     * Writes memory, preferences and ACache so getAuthToken can still recover the token if one
     * store loses it; an ACache failure is ignored after the preference write has succeeded.
     */
    public synchronized void saveAuthToken(String authToken) {
        this.authToken = authToken;
        SharePreferenceUtils.putString(AUTHTOKEN, authToken);
        try {
            ACache.get(MyApp.getInstance()).put(AUTHTOKEN, authToken);
        } catch (Exception e) {

        }

        LogUtil.d("authToken", "用户登录成功记录authToken" + Build.VERSION.RELEASE + Build.MODEL);

    }


    /**
     * Returns false only when the preference int is 0 and ACache has no "isFirst" object; a flag
     * in either store, or any exception, gives true, so a storage failure counts as the tip
     * already shown.
     */
    public boolean checkGuideTips() {
        try {
            int isFirst = SharePreferenceUtils.getInt("isFirst");
            if (isFirst != 0) {
                return true;
            } else {
                Object object = ACache.get(MyApp.getInstance()).getAsObject("isFirst");
                if (object != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            return true;
        }

        return false;

    }

    /**
     * Writes 1 to both stores; if the preference write throws, the ACache write is skipped and the
     * error is swallowed.
     */
    public void saveGuideTips() {
        try {
            SharePreferenceUtils.putInt("isFirst", 1);
            ACache.get(MyApp.getInstance()).put("isFirst", 1);
        } catch (Exception e) {

        }
    }


    /**
     * Same two-store check as checkGuideTips, under the "tickTip" key.
     */
    public boolean checkTicketTips() {
        try {
            int isFirst = SharePreferenceUtils.getInt("tickTip");
            if (isFirst != 0) {
                return true;
            } else {
                Object object = ACache.get(MyApp.getInstance()).getAsObject("tickTip");
                if (object != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            return true;
        }

        return false;

    }

    public void saveTicketTips() {
        try {
            SharePreferenceUtils.putInt("tickTip", 1);
            ACache.get(MyApp.getInstance()).put("tickTip", 1);
        } catch (Exception e) {

        }
    }

    /**
     * String-flag version of the check: a non-empty Driver value in preferences, or else in
     * ACache, gives true, and so does an exception; only empty values in both stores give false.
     */
    public boolean checkDriverTips() {
        boolean isFirst = false;
        try {
            String dirtTips = SharePreferenceUtils.getString(Driver);
            if (!TextUtils.isEmpty(dirtTips)) {
                return true;
            } else {
                dirtTips = ACache.get(MyApp.getInstance()).getAsString(Driver);
                if (!TextUtils.isEmpty(dirtTips)) {
                    isFirst = true;
                }
            }
        } catch (Exception e) {
            isFirst = true;
        }
        return isFirst;
    }

    /**
     * Stores "1" so checkDriverTips sees a non-empty value.
     */
    public void saveDriverTips() {
        try {
            SharePreferenceUtils.putString(Driver, "1");
            ACache.get(MyApp.getInstance()).put(Driver, "1");
        } catch (Exception e) {

        }
    }

    /**
     * Same logic as checkDriverTips, under the Achievenment key.
     */
    public boolean checkAchievenmentTips() {
        boolean isFirst = false;
        try {
            String dirtTips = SharePreferenceUtils.getString(Achievenment);
            if (!TextUtils.isEmpty(dirtTips)) {
                return true;
            } else {
                dirtTips = ACache.get(MyApp.getInstance()).getAsString(Achievenment);
                if (!TextUtils.isEmpty(dirtTips)) {
                    isFirst = true;
                }
            }
        } catch (Exception e) {
            isFirst = true;
        }
        return isFirst;
    }

    public void saveAchievenmentTips() {
        try {
            SharePreferenceUtils.putString(Achievenment, "1");
            ACache.get(MyApp.getInstance()).put(Achievenment, "1");
        } catch (Exception e) {

        }
    }


    /**
     * Loads the profile from preferences and then ACache only while the cache is null, and may
     * still return null when neither store has it. Callers get the shared instance, so field
     * changes show up immediately in memory but are persisted only by a later save.
     */
    public synchronized GetUserInfoRes getUserInfo() {
        if (getUserInfoRes == null) {
            getUserInfoRes = SharePreferenceUtils.getSharePerfenceSecret(USERINFO, GetUserInfoRes.class);
        }
        if (getUserInfoRes == null) {
            try {
                getUserInfoRes = (GetUserInfoRes) ACache.get(MyApp.getInstance()).getAsObject(USERINFO);
            } catch (Exception e) {
            }
        }
        return getUserInfoRes;
    }

    /**
     * Certification is the string "1" in isCertBody; any other value, or no profile, gives false.
     */
    public boolean isCertBody() {
        if (getUserInfo() != null) {
            return StringUtils.equals("1", getUserInfo().isCertBody);
        } else {
            return false;
        }
    }

    /**
     * Expects a loaded profile; it writes straight to preferences rather than through
     * saveUserInfo, so ACache keeps its earlier copy.
     */
    public void saveIsCerity() {
        getUserInfo().isCertBody = "1";
        SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
    }


    public boolean isOpenMetropay() {
        if (getUserInfo() != null) {
            return StringUtils.equals("1", getUserInfo().isOpenMetropay);
        } else {
            return false;
        }
    }

    /**
     * Setting metropayType to "metropay" also makes getSdkPayType return 1 and checkIsUnionPay
     * return false. Only preferences are written.
     */
    public void saveIsOpenAlipay() {
        if (getUserInfo() != null) {
            getUserInfo().isOpenMetropay = "1";
            getUserInfo().metropayType = "metropay";

            SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfo());
        }
    }


    /**
     * Only loads through getAuthToken while the field is empty, so an existing in-memory token is
     * trusted without checking storage.
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(authToken)) {
            authToken = getAuthToken();
        }
        return !TextUtils.isEmpty(authToken);
    }

    public void setOnPrivceSureListener(AppUserInfoUitl.onPrivceSureListener onPrivceSureListener) {
        this.onPrivceSureListener = onPrivceSureListener;

    }

    /**
     * Writes both memory and the REFRESH preference so the flag survives a restart.
     */
    public void setRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
        SharePreferenceUtils.putBoolean(REFRESH, isNeedRefresh);
    }

    /**
     * A true value is returned from memory; a false value re-reads preferences on every call, so a
     * stored true is picked up later.
     */
    public boolean getIsNeedRefresh() {
        if (isNeedRefresh) {
            return isNeedRefresh;
        } else {
            isNeedRefresh = SharePreferenceUtils.getBoolean(REFRESH, false);
            return isNeedRefresh;
        }
    }

    /**
     * The returned mobile is the key for the per-user DayTickBean and day-open status, so it
     * decides which stored ticket data the other methods find; it returns "" when no profile
     * loads.
     */
    public String getMobile() {
        if (getUserInfoRes == null) {
            getUserInfoRes = getUserInfo();
        }
        if (getUserInfoRes == null) {
            return "";
        } else {
            return getUserInfoRes.userMobile;
        }
    }

    public String getUserId() {
        GetUserInfoRes getUserInfoRes = getUserInfo();
        if (getUserInfoRes != null) {
            return getUserInfoRes.userId;
        } else {
            return "";
        }
    }


    /**
     * Indices 99, 98 and 0 go into the DayTickBean stored under the user's mobile in both stores,
     * together with the current metropayType. Any other index goes into the profile through
     * saveUserInfo and expects a loaded profile. For example, 5 sets profile.currentQrCodeIndex to
     * 5, while 98 sets bean.qrCodeIndex to 98. The buried-point event fires in both cases.
     */
    public void saveCurrentQrCodeIndex(int index) {
        if (index != 99 && index != 98 && index != 0) {
            getUserInfo().currentQrCodeIndex = index;
            saveUserInfo(getUserInfo());
        } else {
            // Reuses an existing bean so its accountToken is kept; only preferences are checked
            // here, not ACache.
            DayTickBean dayTickBean = SharePreferenceUtils.getObject(getInstance().getMobile(), DayTickBean.class);
            if (dayTickBean == null) {
                dayTickBean = new DayTickBean();
            }
            dayTickBean.qrCodeIndex = index;
            dayTickBean.metropayType = getMetroPayType();
            SharePreferenceUtils.saveSharePerfence(getInstance().getMobile(), dayTickBean);
            try {
                ACache.get(MyApp.getInstance()).put(getInstance().getMobile(), dayTickBean);
            } catch (Exception e) {
            }
        }
        BuriedPointUtil.getInstance().ticketTypeChange("日票当前记录");
    }

    /**
     * The token is saved first, so when saveCurrentQrCodeIndex then reads the same per-mobile bean
     * from preferences, it keeps that token while adding the index.
     */
    public void saveDayTickQrCode(int index, String accountToken) {
        saveDayTickAccountToekn(accountToken);
        saveCurrentQrCodeIndex(index);
    }


    public void saveCurrentQrCodeMsg(int qrCodeIndex, String nickName) {
        saveCurrentQrCodeIndex(qrCodeIndex);
        saveCardNickName(nickName);
    }

    /**
     * Expects a loaded profile. Unlike clearFamilyIndex, it also deletes the whole per-mobile
     * DayTickBean, including its account token, from both stores.
     */
    public void clearQrCodeIndex() {

        getUserInfo().currentQrCodeIndex = 0;
        SharePreferenceUtils.remove(this.getInstance().getMobile());
        try {
            ACache.get(MyApp.getInstance()).remove(this.getInstance().getMobile());
        } catch (Exception e) {
        }
        saveUserInfo(getUserInfo());
    }


    public int getActiveFamily() {
        GetUserInfoRes getUserInfoRes = getUserInfo();
        if (getUserInfoRes != null) {
            return getUserInfoRes.isActiveFamily;
        } else {
            return 0;
        }
    }


    public String getHangZhouCardNo() {
        return hangZhouCardNo;
    }

    public void setHangZhouCardNo(String hangZhouCardNo) {
        this.hangZhouCardNo = hangZhouCardNo;
    }


    /**
     * Off the family page, the index comes only from the per-mobile DayTickBean, read from
     * preferences and then ACache, with 0 when there is no bean; on the family page it comes from
     * the profile. For example, with the flag false and a bean index of 99, the method returns 99
     * even if the profile holds 3.
     */
    public int getCurrentQrCodeIndex() {
        if (!isCurrentFamilyPage) {
            DayTickBean dayTickBean = SharePreferenceUtils.getObject(getInstance().getMobile(), DayTickBean.class);
            if (dayTickBean == null) {
                try {
                    dayTickBean = (DayTickBean) ACache.get(MyApp.getInstance()).getAsObject(getInstance().getMobile());
                } catch (Exception e) {

                }
            }
            if (dayTickBean != null && dayTickBean.qrCodeIndex != 0) {
                return dayTickBean.qrCodeIndex;
            }
            return 0;
        }
        GetUserInfoRes getUserInfoRes = getUserInfo();
        if (getUserInfoRes != null) {
            return getUserInfoRes.currentQrCodeIndex;
        } else {
            return 0;
        }
    }

    public String getOpenCode() {
        if (getUserInfo() != null) {
            return getUserInfo().metropayType;
        } else {
            return "";
        }

    }

    /**
     * Resets only the profile index and keeps the per-mobile DayTickBean.
     */
    public void clearFamilyIndex() {
        getUserInfo().currentQrCodeIndex = 0;
        saveUserInfo(getUserInfo());
    }

    public void saveActiveFamily(int activeFamily) {
        if (getUserInfo() != null) {
            getUserInfo().isActiveFamily = activeFamily;
        }
        saveUserInfo(getUserInfo());
    }

    private static final String isDayOpen = "isDayOpen";

    public String dayTickOpenCode = "";

    /**
     * The mobile is stored with the status so getDayOpenStatus can tell whose status it is.
     */
    public void saveDayOpenStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("mobile", getInstance().getMobile());
        SharePreferenceUtils.saveSharePerfence(isDayOpen, map);
    }

    /**
     * True only when the stored status is "1" and the stored mobile matches the current user; for
     * example, a status saved under mobile A reads as false after user B logs in.
     */
    public boolean getDayOpenStatus() {
        Map<String, String> map = SharePreferenceUtils.getSharePerfence(isDayOpen, Map.class);
        return map != null && StringUtils.equals(this.getInstance().getMobile(), map.get("mobile")) && StringUtils.equals("1", map.get("status"));
    }

    public void removeDayOpenStatus() {
        SharePreferenceUtils.remove(isDayOpen);
    }

    /**
     * Deletes the per-mobile DayTickBean from both stores but leaves the profile index untouched.
     */
    public void removeOpenBean() {
        SharePreferenceUtils.remove(this.getInstance().getMobile());

        try {
            ACache.get(MyApp.getInstance()).remove(this.getInstance().getMobile());
        } catch (Exception e) {

        }
    }


    /**
     * Loads the bean from preferences, then ACache, then creates a new one, so the existing
     * qrCodeIndex is kept while the token changes. Any exception aborts silently, and the
     * preference write may already have happened when the ACache write fails.
     */
    public void saveDayTickAccountToekn(String token) {
        try {
            DayTickBean bean = SharePreferenceUtils.getObject(getInstance().getMobile(), DayTickBean.class);
            if (bean == null) {
                bean = (DayTickBean) ACache.get(MyApp.getInstance()).getAsObject(getInstance().getMobile());
            }
            if (bean == null) {
                bean = new DayTickBean();
            }
            bean.accountToken = token;

            SharePreferenceUtils.saveSharePerfence(getInstance().getMobile(), bean);
            ACache.get(MyApp.getInstance()).put(getInstance().getMobile(), bean);
        } catch (Exception e) {

        }

    }


    /**
     * Returns "" when no bean exists in either store or a read throws; otherwise it returns the
     * bean's accountToken as stored.
     */
    public String getCurrentQrCodeAccountToken() {
        try {
            DayTickBean dayTickBean = SharePreferenceUtils.getObject(getInstance().getMobile(), DayTickBean.class);
            if (dayTickBean == null) {
                dayTickBean = (DayTickBean) ACache.get(MyApp.getInstance()).getAsObject(getInstance().getMobile());
            }
            if (dayTickBean != null) {
                return dayTickBean.accountToken;
            }
        } catch (Exception e) {

        }

        return "";
    }

    // true when no QR type is set or the current one is Shanghai's
    public boolean isOldWallet() {
        String qrtype = getInstance().getCurrentQrType();
        return TextUtils.isEmpty(qrtype) || StringUtils.equals(qrtype, "" + CityCode.CityCodeSh.getCityCode());
    }

    public String getMetroPayType() {
        GetUserInfoRes getUserInfoRes = getUserInfo();
        if (getUserInfoRes != null) {
            return getUserInfoRes.metropayType;
        }
        return "";
    }

    public void setMetropayType(String metropayType) {
        if (getUserInfo() != null) {
            getUserInfo().metropayType = metropayType;
            saveUserInfo(getUserInfo());
        }
    }

    /**
     * True for any metropayType other than "metropay", including null; false when no profile is
     * loaded.
     */
    public boolean checkIsUnionPay() {
        if (getUserInfo() != null) {
            return !StringUtils.equals("metropay", getUserInfo().metropayType);
        } else {
            return false;
        }
    }

    public int getClickOpenType() {
        if (getUserInfo() != null) {
            return getUserInfo().openClickType;
        }
        return 0;

    }


    /**
     * Changes memory only; the value reaches storage on the next saveUserInfo call, which copies
     * currentPage forward.
     */
    public void saveCurrentQrPage(int page) {
        if (getUserInfo() != null) {
            getUserInfo().currentPage = page;
        }

    }


    public int getCurrentQrPage() {
        if (getUserInfo() != null) {
            return getUserInfo().currentPage;
        }
        return 0;

    }

    public String getCardNickName() {
        GetUserInfoRes getUserInfoRes = getUserInfo();
        if (getUserInfoRes != null) {
            return getUserInfoRes.cardNickName;
        } else {
            return "";
        }
    }

    public void saveCardNickName(String cardNickName) {
        getUserInfo().cardNickName = cardNickName;
        saveUserInfo(getUserInfo());
    }

    /**
     * getCurrentCity never returns null, so the result is the stored merchantId, or the default
     * merchant's id when nothing is stored.
     */
    public String getCurrentQrType() {
        QrMarchant qrMarchant = getCurrentCity();
        if (qrMarchant == null) {
            return CityCode.CityCodeSh.getCityCode();
        } else {
            return qrMarchant.merchantId;
        }
    }

    /**
     * When "TicketType" is missing, a default Shanghai merchant is built and returned but not
     * stored; loginOut removes this key, so every logout brings back the default.
     */
    public QrMarchant getCurrentCity() {
        QrMarchant qrMarchant = SharePreferenceUtils.getObject("TicketType", QrMarchant.class);
        if (qrMarchant == null) {
            qrMarchant = new QrMarchant();
            qrMarchant.cityId = "021";
            qrMarchant.cityName = "上海";
            qrMarchant.merchantId = "100002";
            qrMarchant.state = true;
        }
        return qrMarchant;
    }

    /**
     * Stored in preferences only; getCurrentCity reads from the same key.
     */
    public void saveCurrentCity(QrMarchant qrMarchant) {
        SharePreferenceUtils.saveSharePerfence("TicketType", qrMarchant);
    }

    public int getLvBoStatus() {
        GetUserInfoRes getUserInfoRes = getUserInfo();
        if (getUserInfoRes != null) {
            return getUserInfoRes.isLvBo;
        } else {
            return 0;
        }
    }

    public int getUserCoupon() {
        if (getUserInfo() != null) {
            return getUserInfo().couponCount;
        }
        return 0;
    }

    public void saveUserCoupon(int count) {
        if (getUserInfo() != null) {
            getUserInfo().couponCount = count;
            saveUserInfo(getUserInfo());
        }
    }


    /**
     * saveUserInfo runs even when no profile is loaded.
     */
    public void saveLvBo(int status) {
        if (getUserInfo() != null) {
            getUserInfo().isLvBo = status;
        }
        saveUserInfo(getUserInfo());
    }

    public void saveClickOpenType(int openType) {
        if (getUserInfo() != null) {
            getUserInfo().openClickType = openType;
            saveUserInfo(getUserInfo());
        }
    }


    /**
     * Queries MetroCore for the keys formed by appending "98" and "99" to the mobile; a state of
     * -1 or 0 counts as complete. For example, states -1 and 0 give true, while any state of 2
     * gives false.
     */
    public boolean dayTickAllIsComplete() {
        int hangzhou = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile() + "98");
        int nanjing = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile() + "99");
        if (hangzhou != -1 && hangzhou != 0) {
            return false;
        }
        if (nanjing != -1 && nanjing != 0) {
            return false;
        }
        return true;
    }

    /**
     * Checks six ticket keys: the bare mobile and the mobile followed by "1" through "5". The
     * method returns true only when each state is -1 or 0.
     */
    public boolean tickAllIsComplete() {
        int defauliSh = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile());
        int hangzhou = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile() + "1");
        int nanjing = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile() + "2");
        int beijing = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile() + "3");
        int guangzhou = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile() + "4");
        int xiamen = MetroCore.getTicketState("systemsubw", getSdkPayType(), getInstance().getMobile() + "5");
        if (defauliSh != -1 && defauliSh != 0) {
            return false;
        }
        if (hangzhou != -1 && hangzhou != 0) {
            return false;
        }
        if (nanjing != -1 && nanjing != 0) {
            return false;
        }
        if (beijing != -1 && beijing != 0) {
            return false;
        }
        if (guangzhou != -1 && guangzhou != 0) {
            return false;
        }
        if (xiamen != -1 && xiamen != 0) {
            return false;
        }
        return true;

    }

    /**
     * "metropay" maps to 1, "wechatmetropay" to 2 and "unionmetropay" to 3; any other value,
     * including null, falls back to 1.
     */
    public int getSdkPayType() {
        if (StringUtils.equals(getInstance().getMetroPayType(), "metropay")) {
            return 1;
        } else if (StringUtils.equals(getInstance().getMetroPayType(), "wechatmetropay")) {
            return 2;
        } else if (StringUtils.equals(getInstance().getMetroPayType(), "unionmetropay")) {
            return 3;
        } else {
            return 1;
        }
    }


    /**
     * Accepts only a profile with a non-empty userMobile. Before storing, it copies seven
     * local-only fields from the previously cached profile into the incoming one, so a fresh
     * server profile keeps them. For example, a cached couponCount of 3 replaces an incoming 0.
     * When the cached instance itself is passed in, the copy changes nothing. The result goes to
     * memory, preferences and ACache, and exceptions are swallowed.
     */
    public void saveUserInfo(GetUserInfoRes getUserInfoRes) {
        try {
            if (getUserInfoRes != null&&!TextUtils.isEmpty(getUserInfoRes.userMobile)) {
                if (this.getUserInfoRes != null) {
                    getUserInfoRes.currentQrCodeIndex = this.getUserInfoRes.currentQrCodeIndex;
                    getUserInfoRes.cardNickName = this.getUserInfoRes.cardNickName;
                    getUserInfoRes.isActiveFamily = this.getUserInfoRes.isActiveFamily;
                    getUserInfoRes.isLvBo = this.getUserInfoRes.isLvBo;
                    getUserInfoRes.couponCount = this.getUserInfoRes.couponCount;
                    getUserInfoRes.currentPage = this.getUserInfoRes.currentPage;
                    getUserInfoRes.openClickType = this.getUserInfoRes.openClickType;
                }
                this.getUserInfoRes = getUserInfoRes;
                SharePreferenceUtils.saveSharePerfenceSecret(USERINFO, getUserInfoRes);
                ACache.get(MyApp.getInstance()).put(USERINFO, getUserInfoRes);
            }else {
                Log.e("userinfo 异常",getUserInfoRes.toString());
            }
        } catch (Exception e) {

        }

    }


    /**
     * Beijing auth data is kept only in preferences, with no memory cache and no ACache copy.
     */
    public void removeBeiJingAuth() {
        SharePreferenceUtils.remove(beijingAuth);
    }

    public BeiJIngAuthRsp getBeijingAuth() {
        return SharePreferenceUtils.getObject(beijingAuth, BeiJIngAuthRsp.class);
    }

    public void saveBeiJingAuth(BeiJIngAuthRsp rsp) {
        SharePreferenceUtils.saveSharePerfence(beijingAuth, rsp);
    }

    public interface onPrivceSureListener {
        void onPriviceSure();
    }

}
