/*
 * Holds a single TransactionBean as Gson JSON under one SharedPreferences key. Saving overwrites
 * it, clearing removes it, and reading falls back to a freshly built initial bean, so readers
 * never get null. Writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.quavevo.xmbrtlib.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.util.RfuUtils;

/**
 * 最近一笔交易（决定下一张二维码是进站码还是出站码）。没有保存过时为初始状态：
 * 交易标识"81"（已出站，下一次进站），其余字段按各自宽度填0。
 */
public class TransactionStore {

    private static final String PREFS = "xmbrtlib_transaction";
    private static final String KEY = "lastTransaction";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public TransactionStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public TransactionBean getTransaction() {
        String json = prefs.getString(KEY, null);
        if (json != null) {
            // Gson yields null for a stored JSON null, and that case also falls back to the
            // initial bean. Text that Gson cannot parse throws JsonSyntaxException out of this
            // method.
            TransactionBean stored = gson.fromJson(json, TransactionBean.class);
            if (stored != null) {
                return stored;
            }
        }
        return initialTransaction();
    }

    public void saveTransaction(TransactionBean transaction) {
        prefs.edit().putString(KEY, gson.toJson(transaction)).apply();
    }

    public void clear() {
        prefs.edit().remove(KEY).apply();
    }

    /**
     * Each field is zero hex sized to its BleProtocol width: 1 byte as "00", 2 bytes as "0000", 4
     * bytes as eight zeros, and the 8-byte reserved field as DEFAULT_RFU. A new bean is built on
     * every call, so callers may change it.
     */
    static TransactionBean initialTransaction() {
        TransactionBean bean = new TransactionBean();
        bean.setStrTransType("00");
        bean.setStrCurSite("00000000");
        bean.setStrAgmNum("00000000");
        bean.setStrTransTime("00000000");
        bean.setStrTransFlag("81");
        bean.setStrEntSite("00000000");
        bean.setStrEntTime("00000000");
        bean.setStrExtSite("00000000");
        bean.setStrExtTime("00000000");
        bean.setStrTransMoney("0000");
        bean.setStrThisSum("00000000");
        bean.setStrThisCount("0000");
        bean.setStrMac("00000000");
        bean.setStrCardCnt("0000");
        bean.setStrRfu(RfuUtils.DEFAULT_RFU);
        bean.setStrAppMAC("00000000");
        return bean;
    }
}
