/*
 * Static helpers shared by the SDK. keyPairFactory turns rule secrets into a KeyPair, using
 * HexUtils to bring SM2 keys to hex. saveQrCodeRules parses a sync answer with JsonUtil and stores
 * it through AppStorage under an AuthStore.rulesKey key.
 */
package com.torderix.sdk.core.util;

import abc.crypto.KeyPair;
import app.auth.RefreshInfo;
import app.qrcode.AuthStore;
import app.storage.AppStorage;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared helpers of the ride-code SDK: date text, key pairs for the signers, the SDK log and the
 * store of synced QR-code rules.
 */
public final class CommonUtils {

    /**
     * Used with matches(), so the whole secret must consist of hex digits of either case.
     */
    private static final Pattern HEX = Pattern.compile("[0-9a-fA-F]+");

    /**
     * Turns the secrets of a rule into the keys the signer takes. SM2 keys are hex (private key d,
     * public key 04||x||y); secrets given in Base64 are converted to hex. Keys of other algorithms
     * are passed on as given (Base64 PKCS#8 private, X.509 public).
     */
    public static final KeyPairFactory keyPairFactory = new KeyPairFactory() {
        @Override
        public KeyPair apply(String signMethod, String publicSecret, String privateSecret) {
            // The name is compared case-sensitively; a null or different name takes the
            // pass-through branch, keeping KeyPair's public-then-private order.
            if ("SM2".equals(signMethod)) {
                return new KeyPair(toHexKey(publicSecret), toHexKey(privateSecret));
            }
            return new KeyPair(publicSecret, privateSecret);
        }
    };

    public interface KeyPairFactory {
        KeyPair apply(String signMethod, String publicSecret, String privateSecret);
    }

    private CommonUtils() {
    }

    private static String toHexKey(String secret) {
        // A secret made only of hex digits is taken as hex even if it would also decode as Base64;
        // a Base64 secret such as "AQI=" decodes to bytes 01 02 and becomes "0102".
        if (secret == null || secret.isEmpty() || HEX.matcher(secret).matches()) {
            return secret;
        }
        return HexUtils.bytesToHex(Base64.decode(secret, Base64.NO_WRAP));
    }

    /**
     * Null for a null date.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static void log(String msg) {
        LogUtils.debug(msg);
    }

    /**
     * Keeps the rules of a sync answer (auth_refresh_time, rule_refresh_time, cert_list) for the
     * user and city; they are read back by RideCodeCore.getCertRule. Content that is not a rule set
     * is not kept.
     */
    public static boolean saveQrCodeRules(String userId, String cityId, String content) {
        RefreshInfo rules = JsonUtil.fromJson(content, RefreshInfo.class);
        // An empty but present cert list is still saved; only a failed parse or a missing list is
        // refused.
        if (rules == null || rules.getCertList() == null) {
            log("-->saveQrCodeRules: no rules in content");
            return false;
        }
        AppStorage.saveHeader(AuthStore.rulesKey(userId, cityId), rules);
        return true;
    }
}
