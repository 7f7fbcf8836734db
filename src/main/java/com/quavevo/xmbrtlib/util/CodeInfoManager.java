/*
 * Stores the ride-code parameters field by field in the shared Preferences store and rebuilds a
 * CodeInfoBean from them; the reserved field goes through RfuUtils instead. The save timestamp,
 * written at the end of saveCodeInfo, and the stored refreshInterval drive the status check, so
 * each new save restarts the validity window. Reading is static, while saving and the status check
 * go through the singleton instance; both use the same store.
 */
package com.quavevo.xmbrtlib.util;

import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeExceptionType;

import com.quavevo.xmbrtlib.b.Preferences;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.common.Constants;

/**
 * 乘车码数据（生码因子、token、商户等）的本地保存与有效状态。
 * refreshInterval为保存后有效的秒数：不到一半为TIME_VALID（1001），超过一半为TIME_FINITE（1002，
 * 仍可用但需取新token），到期或没有数据为TIME_INVALID（1003）。
 */
public final class CodeInfoManager {

    public static final CodeInfoManager instance = new CodeInfoManager();

    private static final String KEY_SAVE_TIME = "xmCodeInfoSaveTime";
    private static final String KEY_REFRESH_INTERVAL = "xmRefreshInterval";
    private static final String KEY_REMARK = "xmRemark";

    private CodeInfoManager() {
    }

    /**
     * Every field is overwritten, so a value missing in info replaces the older one rather than
     * being merged. The save time, in seconds, is written last.
     */
    public void saveCodeInfo(CodeInfoBean info) {
        Preferences store = Preferences.store;
        store.putString(Constants.XM_CITY_CODE, info.getCityCode());
        store.putString(Constants.XM_BUSINESS_CODE, info.getBusinessCode());
        store.putString(Constants.XM_MERCHANT_NO, info.getMerchantNo());
        store.putString(Constants.XM_MERCHANT_ACC, info.getMerchantAcc());
        store.putString(Constants.XM_CON_PRO_KEY, info.getConProKey());
        store.putString(Constants.XM_FACTOR, info.getFactor());
        store.putString(Constants.XM_TOKEN, info.getToken());
        store.putString(Constants.XM_USER_AUTH, info.getUserAuth());
        store.putString(Constants.XM_BANK_MAC, info.getBankMac());
        store.putString(Constants.XM_CARD_TYPE, info.getCardType());
        store.putInt(Constants.XM_CARD_CNT, info.getCardCnt());
        store.putString(Constants.XM_DATA_MAC, info.getDataMac());
        // Kept as a string. statusAt parses it, and text that is not a whole number counts as 0,
        // which makes the status invalid.
        store.putString(KEY_REFRESH_INTERVAL, info.getRefreshInterval());
        store.putString(KEY_REMARK, info.getRemark());
        RfuUtils.instance.saveRfu(info.getRfu());
        store.putLong(KEY_SAVE_TIME, System.currentTimeMillis() / 1000);
    }

    /**
     * 没有保存过乘车码数据时抛出XMBRTQRCodeException（生码失败），由生码方按失败处理。
     */
    public static CodeInfoBean getCodeInfo() {
        Preferences store = Preferences.store;
        // Presence is judged by factor alone; other fields may be missing and then come back as ""
        // or 0.
        if (store.getString(Constants.XM_FACTOR, "").isEmpty()) {
            throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR, "no code info");
        }
        // A new bean is built on each call from the stored values.
        CodeInfoBean info = new CodeInfoBean();
        info.setCityCode(store.getString(Constants.XM_CITY_CODE, ""));
        info.setBusinessCode(store.getString(Constants.XM_BUSINESS_CODE, ""));
        info.setMerchantNo(store.getString(Constants.XM_MERCHANT_NO, ""));
        info.setMerchantAcc(store.getString(Constants.XM_MERCHANT_ACC, ""));
        info.setConProKey(store.getString(Constants.XM_CON_PRO_KEY, ""));
        info.setFactor(store.getString(Constants.XM_FACTOR, ""));
        info.setToken(store.getString(Constants.XM_TOKEN, ""));
        info.setUserAuth(store.getString(Constants.XM_USER_AUTH, ""));
        info.setBankMac(store.getString(Constants.XM_BANK_MAC, ""));
        info.setCardType(store.getString(Constants.XM_CARD_TYPE, ""));
        info.setCardCnt(store.getInt(Constants.XM_CARD_CNT, 0));
        info.setDataMac(store.getString(Constants.XM_DATA_MAC, ""));
        info.setRefreshInterval(store.getString(KEY_REFRESH_INTERVAL, ""));
        info.setRemark(store.getString(KEY_REMARK, ""));
        // Comes from RfuUtils, which gives sixteen zeros when nothing usable was saved.
        info.setRfu(RfuUtils.instance.getRfu());
        return info;
    }

    /**
     * Uses wall-clock seconds, so changing the device clock shifts the result.
     */
    public int getStatus() {
        return statusAt(System.currentTimeMillis() / 1000);
    }

    /**
     * Takes the current time as a parameter; getStatus passes the wall clock.
     */
    int statusAt(long nowSeconds) {
        Preferences store = Preferences.store;
        String token = store.getString(Constants.XM_TOKEN, "");
        long saved = store.getLong(KEY_SAVE_TIME, 0);
        long interval;
        try {
            interval = Long.parseLong(store.getString(KEY_REFRESH_INTERVAL, "0"));
        } catch (NumberFormatException e) {
            interval = 0;
        }
        // Validity needs a token, a recorded save time and a positive interval. Unlike
        // getCodeInfo, the factor is not checked here.
        if (token.isEmpty() || saved == 0 || interval <= 0) {
            return Constants.TIME_INVALID;
        }
        long elapsed = nowSeconds - saved;
        // A negative elapsed time, such as a clock set back to before the save, also counts as
        // invalid.
        if (elapsed < 0 || elapsed >= interval) {
            return Constants.TIME_INVALID;
        }
        // Example with interval 600 and save time 1000: at 1200, elapsed 200 gives 400 < 600,
        // valid; at 1300, elapsed 300 gives 600, not < 600, finite; at 1600, elapsed 600 ≥ 600,
        // invalid. Doubling elapsed keeps the exact half of an odd interval, where interval / 2
        // would round down.
        return elapsed * 2 < interval ? Constants.TIME_VALID : Constants.TIME_FINITE;
    }
}
