/*
 * Checks in the background that the cached user private key can produce an SM2 signature. It
 * returns quietly when there is no context, no cached code data or no key. Otherwise it signs a
 * single zero byte and logs whether the signature is 64 bytes long.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.bean.NPSCodeData;
import com.melrerex.gzmetrolite.crypto.Sm2Signer;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;

/**
 * 检查缓存的乘车码用户私钥能否完成SM2签名（预热SM2），结果记入日志
 */
class VerifyKeyTask implements Runnable {

    @Override
    public void run() {
        if (GZQRLib.getContext() == null) {
            return;
        }
        String qrcodeData = CacheUtils.with(GZQRLib.getContext()).get("key_user_qrcode_data");
        if (MiscUtils.isEmpty(qrcodeData)) {
            return;
        }
        NPSCodeData codeData = GsonUtils.toBean(qrcodeData, NPSCodeData.class);
        if (codeData == null || MiscUtils.isEmpty(codeData.getUserperkey())) {
            return;
        }
        try {
            byte[] sign = Sm2Signer.sign(new byte[]{0}, codeData.getUserperkey());
            MLog.i("GZQRLib", "SM2 key ok: " + (sign.length == 64));
        } catch (RuntimeException e) {
            MLog.exception(e);
        }
    }
}
