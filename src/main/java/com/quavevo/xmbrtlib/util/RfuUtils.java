/*
 * Saves and reads the reserved field in the shared Preferences store, falling back to DEFAULT_RFU
 * whenever there is no usable value.
 */
package com.quavevo.xmbrtlib.util;

import com.quavevo.xmbrtlib.b.Preferences;
import com.quavevo.xmbrtlib.common.Constants;

/**
 * 预留域（8字节，16位十六进制）：取码时随乘车码数据保存，未保存时为全0
 */
public final class RfuUtils {

    public static final RfuUtils instance = new RfuUtils();

    public static final String DEFAULT_RFU = "0000000000000000";

    private RfuUtils() {
    }

    public String getRfu() {
        return Preferences.store.getString(Constants.XM_RFU, DEFAULT_RFU);
    }

    public void saveRfu(String rfu) {
        // Null or empty becomes DEFAULT_RFU; any other value is stored unchanged, with no length
        // check.
        Preferences.store.putString(Constants.XM_RFU, rfu == null || rfu.isEmpty() ? DEFAULT_RFU : rfu);
    }
}
