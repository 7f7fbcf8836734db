/*
 * Exposes a singleton facade over BaseSdk that stores SDK settings, initializes the payment layer,
 * and turns each public call into a signed network request. Each business call, apart from the
 * QR-code ones, first checks that UserInfoManager holds both a user token and a user id. If it
 * does, the call clears PayManager.retried, builds a parameter map, signs it with
 * PayHelper.signParams and sends it through PayManager.repository.api on the io scheduler, and
 * results come back on the main thread to a matching Success/Error subscriber pair. If it does
 * not, the call is queued in UserInfoManager by method name, callback class and arguments. Card
 * signing runs as two startActivityForResult rounds (request codes 1 and 2), with
 * signUnionYSFResult handling both and PayManager.realNameCode carrying the first round's code
 * into the second.
 */
package com.torderix.tjsdk;

import abc.base.BaseSdk;
import abc.common.PayHelper;
import abc.common.PayRepository;
import abc.data.DomainConfig;
import abc.data.UserInfoManager;
import app.payment.AllPayChannelListError;
import app.payment.AllPayChannelListSuccess;
import abc.payment.AuthCodeError;
import abc.payment.AuthCodeSuccess;
import abc.payment.InvoiceUrlError;
import abc.payment.InvoiceUrlSuccess;
import app.payment.OpenQrCodeBusinessError;
import app.payment.OpenQrCodeBusinessSuccess;
import app.payment.PayChannelListError;
import app.payment.PayChannelListSuccess;
import app.payment.PayManager;
import app.payment.QrCodeStatusError;
import abc.payment.QrCodeStatusSuccess;
import app.payment.SetDefaultPayChannelError;
import app.payment.SetDefaultPayChannelSuccess;
import app.payment.SignPayChannelError;
import app.payment.SignPayChannelSuccess;
import abc.payment.TripPayError;
import abc.payment.TripPaySuccess;
import app.payment.TripRecordDetailError;
import app.payment.TripRecordDetailSuccess;
import app.payment.TripRecordListError;
import app.payment.TripRecordListSuccess;
import app.payment.UnSignPayChannelError;
import app.payment.UnSignPayChannelSuccess;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderix.tjsdk.bwtinterface.OnGetAllPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetInvoiceUrlCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetQrCodeCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordRecordCallBack;
import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.bwtinterface.OnSetDefaultPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnTripPayResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnUnSignPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnUpdateUserInfoCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Writes the static BaseSdk flags mRelease, mDebug and mInit and the mContext field, and reads the
 * context back through getContext() on the singleton.
 */
public class TJMetroSdk extends BaseSdk {

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE only when getInstance() first
     * touches SingletonHolder, and class initialization is thread-safe, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final TJMetroSdk INSTANCE=new TJMetroSdk();
    }

    /**
     * Every call returns the same instance, which is also how initRideSdk reads back the context
     * it just stored.
     */
    public static TJMetroSdk getInstance() {
        return SingletonHolder.INSTANCE;
    }


    @Override
    public void registerUpdateUserInfoCallBack(OnUpdateUserInfoCallBack onUpdateUserInfoCallBack) {
        // The callback is kept in a single field on the UserInfoManager singleton, so a second
        // registration replaces the first; a null argument throws before that field changes.
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (onUpdateUserInfoCallBack == null) {
            throw new IllegalArgumentException("OnUpdateUserInfoCallBack is null...");
        }
        userInfoManager.updateUserInfoCallBack = onUpdateUserInfoCallBack;
    }

    @Override
    public void setDebugDomain(String debugDomain) {
        // Static field on DomainConfig, so the value is shared process-wide; nothing here
        // validates it, and null or empty is stored as given.
        DomainConfig.debugDomain = debugDomain;
    }

    @Override
    public void setReleaseDomain(String releaseDomain) {
        DomainConfig.releaseDomain = releaseDomain;
    }


    @Override
    public void setRelease(boolean isRelease) {
        // Only the flag is stored; nothing here reconciles it with setDebug, so both can be true
        // at the same time.
        BaseSdk.mRelease = isRelease;
    }

    @Override
    public void setDebug(boolean isDebug) {
        // Both statics are set together so BaseSdk and PayHelper see the same debug setting;
        // setting just one would leave them disagreeing.
        BaseSdk.mDebug = isDebug;
        PayHelper.isDebug = isDebug;
    }



    /**
     * Checks context, then appKey, then appSecrept, and logs only the first failure. On success it
     * saves both strings in the "tjsdk_sdk" store under "APPID" and "APPPUBLICKEY", then calls
     * PayManager.init(). The result is also written to BaseSdk.mInit, so a failed call clears an
     * earlier success. Example: a valid context with an empty appKey logs one error, skips saving
     * and init, and returns false.
     */
    @Override
    public boolean initRideSdk(Application context, String appKey, String appSecrept) {
        // Logged on every call, before any validation.
        PayHelper.logError("bwt-tjmetro-sdk-version-1.0.1.18");
        boolean isInitSuccess = false;
        // Assigned before the null check, so a call with a null context still overwrites a
        // previously stored one.
        mContext = context;
        if (context == null) {
            PayHelper.logError("initRideSdk-->\u521d\u59cb\u5316\u5931\u8d25:context\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(appKey)) {
            PayHelper.logError("initRideSdk-->\u521d\u59cb\u5316\u5931\u8d25:appId\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(appSecrept)) {
            PayHelper.logError("initRideSdk-->\u521d\u59cb\u5316\u5931\u8d25:platPublicKey\u4e3a\u7a7a");
        } else {
            isInitSuccess = true;
            // TextUtils.isEmpty has already ruled out null for both strings on this branch, so
            // only the context check can skip the save.
            if (appKey != null && TJMetroSdk.getInstance().getContext() != null) {
                PayHelper.saveString(TJMetroSdk.getInstance().getContext(), "tjsdk_sdk", "APPID", appKey);
            }
            if (appSecrept != null && TJMetroSdk.getInstance().getContext() != null) {
                PayHelper.saveString(TJMetroSdk.getInstance().getContext(), "tjsdk_sdk", "APPPUBLICKEY", appSecrept);
            }
            // Runs only on the success path and only after both saves have been issued.
            PayManager.getInstance().init();
        }
        // Written on every call, success or failure.
        BaseSdk.mInit = isInitSuccess;
        return isInitSuccess;
    }


    /**
     * Hands off to requestQrCode with a null icon; this method does no login check or queueing
     * itself.
     */
    @Override
    public void getQrCode(OnGetQrCodeCallBack onGetQrCodeCallBack) {
        PayHelper.logMethod("getQrCode()");
        PayManager.getInstance().requestQrCode(null, onGetQrCodeCallBack);
    }

    /**
     * Same path as getQrCode, but passes the bitmap through to requestQrCode.
     */
    @Override
    public void getQrCodeWithIcon(Bitmap iconBitmap, OnGetQrCodeCallBack onGetQrCodeCallBack) {
        PayHelper.logMethod("getQrCodeWithIcon()");
        PayManager.getInstance().requestQrCode(iconBitmap, onGetQrCodeCallBack);
    }


    /**
     * The login gate needs both token and id to be non-empty; a missing one queues the call
     * instead of sending it. retried is cleared before each new request so the flag starts false
     * for it. The error subscriber is built with travelId as well as the callback, so it holds the
     * request's input.
     */
    @Override
    public void getTripRecordDetail(String travelId, OnGetTripRecordRecordCallBack onGetTripRecordRecordCallBack) {
        PayHelper.logMethod("getTripRecordDetail()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            params.put("travelId", travelId);
            // The signature is computed from the map and passed alongside it. subscribeOn puts the
            // request on the io scheduler, and observeOn delivers both subscribers on Android's
            // main thread, so callbacks may touch UI.
            repository.api.getTripRecordDetail(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TripRecordDetailSuccess(payManager, onGetTripRecordRecordCallBack),
                            new TripRecordDetailError(payManager, travelId, onGetTripRecordRecordCallBack));
        } else {
            // Not logged in yet: replay the call once user info is available
            userInfoManager.enqueuePendingCall("getTripRecordDetail", OnGetTripRecordRecordCallBack.class, travelId, onGetTripRecordRecordCallBack);
        }
    }

    /**
     * page and rows are unboxed at the next two lines, so a null for either throws
     * NullPointerException before the login check. rows is sent under the key "limit". Example:
     * page 1, rows 20 gives the map {page=1, limit=20}.
     */
    @Override
    public void getTripRecordList(Integer page, Integer rows, OnGetTripRecordListCallBack onGetTripRecordListCallBack) {
        PayHelper.logMethod("getTripRecordList()");
        PayManager payManager = PayManager.getInstance();
        int pageValue = page;
        int rowsValue = rows;
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", pageValue);
            params.put("limit", rowsValue);
            repository.api.getTripRecordList(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TripRecordListSuccess(payManager, onGetTripRecordListCallBack),
                            new TripRecordListError(payManager, pageValue, rowsValue, onGetTripRecordListCallBack));
        } else {
            // The unboxed int values are queued rather than the Integer arguments.
            userInfoManager.enqueuePendingCall("getTripRecordList", OnGetTripRecordListCallBack.class, pageValue, rowsValue, onGetTripRecordListCallBack);
        }
    }

    /**
     * The parameter map is empty but still goes through signParams and is sent, as in every other
     * request here.
     */
    @Override
    public void getPayChannelList(OnGetPayChannelListCallBack onGetPayChannelListCallBack) {
        PayHelper.logMethod("getPayChannelList()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            repository.api.getPayChannelList(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayChannelListSuccess(payManager, onGetPayChannelListCallBack),
                            new PayChannelListError(payManager, onGetPayChannelListCallBack));
        } else {
            userInfoManager.enqueuePendingCall("getPayChannelList", OnGetPayChannelListCallBack.class, onGetPayChannelListCallBack);
        }
    }


    /**
     * Same shape as getPayChannelList, with its own endpoint and subscriber pair and an empty
     * parameter map.
     */
    @Override
    public void getAllPayChannelList(OnGetAllPayChannelListCallBack onGetAllPayChannelListCallBack) {
        PayHelper.logMethod("getAllPayChannelList()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            repository.api.getAllPayChannelList(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AllPayChannelListSuccess(payManager, onGetAllPayChannelListCallBack),
                            new AllPayChannelListError(payManager, onGetAllPayChannelListCallBack));
        } else {
            userInfoManager.enqueuePendingCall("getAllPayChannelList", OnGetAllPayChannelListCallBack.class, onGetAllPayChannelListCallBack);
        }
    }

    /**
     * Empty parameter map; only the callback is carried to the subscribers or the queue.
     */
    @Override
    public void getInvoiceUrl(OnGetInvoiceUrlCallBack onGetInvoiceUrlCallBack) {
        PayHelper.logMethod("getInvoiceUrl()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            repository.api.getInvoiceUrl(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InvoiceUrlSuccess(payManager, onGetInvoiceUrlCallBack),
                            new InvoiceUrlError(payManager, onGetInvoiceUrlCallBack));
        } else {
            userInfoManager.enqueuePendingCall("getInvoiceUrl", OnGetInvoiceUrlCallBack.class, onGetInvoiceUrlCallBack);
        }
    }


    /**
     * payChannelId is sent under "pwId", the same key unSignPayChannel uses for its channel id.
     */
    @Override
    public void setDefaultPayChannel(String payChannelId, OnSetDefaultPayChannelResultCallBack onSetDefaultPayChannelResultCallBack) {
        PayHelper.logMethod("setDefaultPayChannel()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            params.put("pwId", payChannelId);
            repository.api.setDefaultPayChannel(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SetDefaultPayChannelSuccess(payManager, onSetDefaultPayChannelResultCallBack),
                            new SetDefaultPayChannelError(payManager, payChannelId, onSetDefaultPayChannelResultCallBack));
        } else {
            userInfoManager.enqueuePendingCall("setDefaultPayChannel", OnSetDefaultPayChannelResultCallBack.class, payChannelId, onSetDefaultPayChannelResultCallBack);
        }
    }


    /**
     * An unsupported channel is rejected before the login check, so it is never queued. The
     * rejection calls the callback synchronously with code "30001", so the callback must be
     * non-null. On success the subscriber also receives payChannel.
     */
    @Override
    public void signPayChannel(String payChannel, String returnUrl, OnSignPayChannelResultCallBack onSignPayChannelResultCallBack) {
        PayHelper.logMethod("signPayChannel()");
        PayManager payManager = PayManager.getInstance();
        // Only pay ways "102" and "103" can be signed here
        if (!"102".equals(payChannel) && !"103".equals(payChannel)) {
            // Reached for any value other than "102" or "103", including null.
            onSignPayChannelResultCallBack.error("30001", "\u5f53\u524d\u652f\u4ed8\u65b9\u5f0f\u4e0d\u652f\u6301\uff0c\u8bf7\u66f4\u65b0APP");
        } else {
            UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
            if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
                payManager.retried = false;
                PayRepository repository = payManager.repository;
                HashMap<String, Object> params = new HashMap<>();
                params.put("payWay", payChannel);
                // returnUrl goes into the HashMap as given, including null.
                params.put("returnUrl", returnUrl);
                repository.api.signPayChannel(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SignPayChannelSuccess(payManager, onSignPayChannelResultCallBack, payChannel),
                                new SignPayChannelError(payManager, payChannel, returnUrl, onSignPayChannelResultCallBack));
            } else {
                userInfoManager.enqueuePendingCall("signPayChannel", OnSignPayChannelResultCallBack.class, payChannel, returnUrl, onSignPayChannelResultCallBack);
            }
        }
    }

    /**
     * Sends both the pay way ("payWay") and the channel id ("pwId"); the error subscriber gets
     * both values.
     */
    @Override
    public void unSignPayChannel(String payChannel, String payChannelId, OnUnSignPayChannelResultCallBack onUnSignPayChannelResultCallBack) {
        PayHelper.logMethod("unSignPayChannel()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            params.put("payWay", payChannel);
            params.put("pwId", payChannelId);
            repository.api.unSignPayChannel(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UnSignPayChannelSuccess(payManager, onUnSignPayChannelResultCallBack),
                            new UnSignPayChannelError(payManager, payChannel, payChannelId, onUnSignPayChannelResultCallBack));
        } else {
            userInfoManager.enqueuePendingCall("unSignPayChannel", OnUnSignPayChannelResultCallBack.class, payChannel, payChannelId, onUnSignPayChannelResultCallBack);
        }
    }

    /**
     * Starts step 1 of card signing. The user callback is stored on
     * PayManager.signPayChannelCallBack rather than given to a subscriber, and
     * weChatPaySignSuccess reads the same field. The host Activity must pass its onActivityResult
     * data to signUnionYSFResult for the flow to go on.
     */
    @Override
    public void signUnionYSF(Context context, OnSignPayChannelResultCallBack onSignPayChannelResultCallBack) {
        PayHelper.logMethod("signUnionYSF()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            // Stored before the Activity check, so a non-Activity context throws after the
            // callback is already set.
            payManager.signPayChannelCallBack = onSignPayChannelResultCallBack;
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("context must be Activity...");
            }
            Activity activity = (Activity) context;
            // Step 1: ask the UnionPay app for real-name authorization
            Intent intent = new Intent();
            // Request code 1 is both the extra and the startActivityForResult code, and
            // signUnionYSFResult uses it to pick the step-1 branch.
            intent.putExtra("requestCode", 1);
            Bundle bundle = new Bundle();
            bundle.putString("appId", "YOUR_UNIONPAY_APP_ID");
            bundle.putString("scope", "upapi_auth");
            intent.putExtras(bundle);
            // If the com.unionpay package is missing, only a toast is shown; the callback is not
            // called.
            if (PayHelper.isAppInstalled(context, "com.unionpay")) {
                intent.setClassName("com.unionpay", "com.unionpay.uppay.UPActivityAuthIn");
                activity.startActivityForResult(intent, 1);
            } else {
                Toast.makeText(context, "\u8bf7\u5148\u5b89\u88c5\u4e91\u95ea\u4ed8\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The context is queued along with the callback, so it is held until the call is
            // replayed.
            userInfoManager.enqueuePendingCall("signUnionYSF", OnSignPayChannelResultCallBack.class, context, onSignPayChannelResultCallBack);
        }
    }

    /**
     * Handles both signing steps. Only request code 1 or 2 with RESULT_OK and non-null data is
     * processed; every other combination returns silently. The status is read from the
     * "up_answerContent" map's "status_code". "00" moves on, "01" falls through to the cancel
     * toast at the end, "02" and any other value show a toast and return.
     */
    @Override
    public void signUnionYSFResult(Context context,int requestCode, int resultCode, Intent data) {
        PayHelper.logMethod("signUnionYSFResult()");
        PayManager payManager = PayManager.getInstance();
        HashMap answerContent = null;
        String message;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                try {
                    // If the extra is not a HashMap, answerContent stays null, the status becomes
                    // "" and the default branch runs.
                    answerContent = (HashMap) extras.getSerializable("up_answerContent");
                } catch (ClassCastException ignored) {
                    // treated as a missing answer
                }
            }
            String statusCode = answerContent != null ? (String) answerContent.get("status_code") : null;
            // Switching on a null String throws NullPointerException, so a missing status is
            // turned into "" to land in the default branch.
            if (statusCode == null) {
                statusCode = "";
            }
            switch (statusCode) {
                case "00": {
                    // Step 2: authorized, now ask the UnionPay app to sign the contract
                    payManager.realNameCode = (String) answerContent.get("authcode");
                    // Checked again because this call's context can differ from the one given to
                    // signUnionYSF.
                    if (!(context instanceof Activity)) {
                        throw new IllegalArgumentException("context must be Activity...");
                    }
                    Activity activity = (Activity) context;
                    Intent contractIntent = new Intent();
                    contractIntent.putExtra("requestCode", 2);
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", "YOUR_UNIONPAY_APP_ID");
                    bundle.putString("scope", "upapi_contract");
                    bundle.putString("planId", "YOUR_UNIONPAY_PLAN_ID");
                    contractIntent.putExtras(bundle);
                    if (PayHelper.isAppInstalled(context, "com.unionpay")) {
                        contractIntent.setClassName("com.unionpay", "com.unionpay.uppay.UPActivityAuthIn");
                        activity.startActivityForResult(contractIntent, 2);
                        // Returning here skips the cancel toast after the if/else.
                        return;
                    }
                    Toast.makeText(context, "\u8bf7\u5148\u5b89\u88c5\u4e91\u95ea\u4ed8\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Breaks out of the switch, skips the else branch, and reaches the cancel toast at
                // the end of the method.
                case "01":
                    break;
                case "02": {
                    String errorMsg = (String) answerContent.get("errormsg");
                    String errorCode = (String) answerContent.get("errorcode");
                    message = "\u7b7e\u7ea6\u5931\u8d25";
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                default:
                    message = "\u672a\u77e5\u9519\u8bef";
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    return;
            }
        } else {
            // Every case not handled above ends up here. Example: requestCode 1 with
            // RESULT_CANCELED returns here with no toast, because only requestCode 2 with
            // RESULT_OK and data goes further.
            if (requestCode != 2 || resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                try {
                    answerContent = (HashMap) extras.getSerializable("up_answerContent");
                } catch (ClassCastException ignored) {
                    // treated as a missing answer
                }
            }
            String statusCode = answerContent != null ? (String) answerContent.get("status_code") : null;
            if (statusCode == null) {
                statusCode = "";
            }
            switch (statusCode) {
                case "00": {
                    // Contract signed: bind UnionPay (pay way "106") with both codes
                    String realNameCode = payManager.realNameCode;
                    String authCode = (String) answerContent.get("authcode");
                    PayRepository repository = payManager.repository;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("realNameCode", realNameCode);
                    params.put("authCode", authCode);
                    params.put("payWay", "106");
                    // Reuses the signPayChannel endpoint with payWay "106". The subscribers are
                    // built with the two codes instead of a user callback. This branch does not
                    // check login or reset retried.
                    repository.api.signPayChannel(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AuthCodeSuccess(payManager), new AuthCodeError(payManager, realNameCode, authCode));
                    // The params map already holds the value, so clearing it does not change the
                    // request. A new signing must pass step 1 again to get a fresh code.
                    payManager.realNameCode = "";
                    return;
                }
                // Breaks to the cancel toast at the end of the method.
                case "01":
                    break;
                case "02": {
                    String errorMsg = (String) answerContent.get("errormsg");
                    String errorCode = (String) answerContent.get("errorcode");
                    message = "\u7b7e\u7ea6\u5931\u8d25";
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                default:
                    message = "\u672a\u77e5\u9519\u8bef";
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    return;
            }
        }
        // status "01": the user cancelled
        Toast.makeText(context, "\u7528\u6237\u53d6\u6d88", Toast.LENGTH_SHORT).show();
    }

    /**
     * Calls success() on the stored sign callback when one is set. The field is not cleared, so
     * each later call calls success() again.
     */
    @Override
    public void weChatPaySignSuccess() {
        PayHelper.logMethod("weChatPaySignSuccess()");
        if (PayManager.getInstance().signPayChannelCallBack != null) {
            PayManager.Holder.INSTANCE.signPayChannelCallBack.success();
        }
    }

    /**
     * Empty-param request behind the same login gate and queue as the other business calls.
     */
    @Override
    public void queryQrCodeStatus(OnQrCodeStatusCallBack callBack) {
        PayHelper.logMethod("queryQrCodeStatus()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            repository.api.queryQrCodeStatus(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QrCodeStatusSuccess(payManager, callBack), new QrCodeStatusError(payManager, callBack));
        } else {
            userInfoManager.enqueuePendingCall("queryQrCodeStatus", OnQrCodeStatusCallBack.class, callBack);
        }
    }

    /**
     * Same pattern as queryQrCodeStatus, with its own endpoint and subscribers.
     */
    @Override
    public void openQrCodeBusiness(OnOpenQrCodeBusinessCallBack callBack) {
        PayHelper.logMethod("openQrCodeBusiness()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            repository.api.openQrCodeBusiness(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OpenQrCodeBusinessSuccess(payManager, callBack), new OpenQrCodeBusinessError(payManager, callBack));
        } else {
            userInfoManager.enqueuePendingCall("openQrCodeBusiness", OnOpenQrCodeBusinessCallBack.class, callBack);
        }
    }


    /**
     * travelId is the only parameter and is also given to the error subscriber.
     */
    @Override
    public void tripPay(String travelId, OnTripPayResultCallBack onTripPayResultCallBack) {
        PayHelper.logMethod("tripPay()");
        PayManager payManager = PayManager.getInstance();
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (!TextUtils.isEmpty(userInfoManager.getUserToken()) && !TextUtils.isEmpty(userInfoManager.getUserId())) {
            payManager.retried = false;
            PayRepository repository = payManager.repository;
            HashMap<String, Object> params = new HashMap<>();
            params.put("travelId", travelId);
            repository.api.tripPay(PayHelper.signParams(params), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TripPaySuccess(payManager, onTripPayResultCallBack),
                            new TripPayError(payManager, travelId, onTripPayResultCallBack));
        } else {
            userInfoManager.enqueuePendingCall("tripPay", OnTripPayResultCallBack.class, travelId, onTripPayResultCallBack);
        }
    }

    /**
     * Only calls UserInfoManager.clear(). Settings, saved credentials and PayManager fields such
     * as realNameCode and signPayChannelCallBack are left as they are.
     */
    @Override
    public void cleanUserInfo() {
        PayHelper.logMethod("cleanUserInfo()");
        UserInfoManager.Holder.INSTANCE.clear();
    }
}
