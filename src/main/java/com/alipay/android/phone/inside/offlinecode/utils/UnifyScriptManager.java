/*
 * Supplies script text for a bizKey. It prefers an encrypted copy cached under the app's files
 * directory and falls back to an RPC download. In get, loadFromFile reads and decrypts the cache,
 * and verifySign checks an HmacMD5 of the text against scriptMac, keyed by scriptCode. A cache
 * copy that fails the check is deleted, and a download that passes is encrypted and written back
 * by saveToFile. All callers share one instance through getInstance.
 */
package com.alipay.android.phone.inside.offlinecode.utils;

import android.text.TextUtils;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.offlinecode.rpc.ScardCenterRpcProvider;
import com.alipay.android.phone.inside.offlinecode.rpc.model.ScardCenterRes;
import com.alipay.android.phone.inside.storage.file.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class UnifyScriptManager {

    public static final String CLIENT_SDK_VERSION = "0.0.5";

    private static final String TAG = "UnifyScriptManager";

    /**
     * Returns the scriptCode field of the RPC result only when its code is SUCCESS. Any other
     * code, or any exception from the call or the JSON read, gives null after logging.
     */
    private String downloadScript(String bizCode, String clientVersion,
                                  String bizKey, String scriptKey) {
        String scriptContent = null;
        try {
            ScardCenterRpcProvider rpcProvider = new ScardCenterRpcProvider();
            ScardCenterRes res = rpcProvider.unifyQueryScript(LauncherApplication.a(), bizCode, clientVersion, bizKey, scriptKey);
            if (TextUtils.equals(res.code, "SUCCESS")) {
                scriptContent = res.getJSONResult().getString("scriptCode");
            }

            LoggerFactory.d().a(TAG, BehaviorType.EVENT, "UnifyTrafficScriptDownload").a(bizKey).b(scriptKey).c(res.code);
        } catch (Exception e) {
            LoggerFactory.e().a(TAG, "UnifyTrafficScriptDownloadEx", e);
        }
        return scriptContent;
    }

    public static UnifyScriptManager getInstance() {
        return Holder.instance;
    }

    private static String getScriptCachePath() {
        // Each cache entry is a file named by bizKey inside this one directory.
        return LauncherApplication.a().getFilesDir().getAbsolutePath() + File.separator + "buscode_scripts";
    }

    private String loadFromFile(String bizKey) throws FileNotFoundException {
        String content;
        String cachePath = getScriptCachePath();
        File cacheFile = new File(cachePath, bizKey);
        // A missing file is signalled by an exception, not null, so the catch block in get sends
        // control straight to the download path.
        if (!cacheFile.exists()) {
            LoggerFactory.d().a(TAG, BehaviorType.EVENT, "UnifyTrafficScriptLocalStatus").a("false").c("cache");
            throw new FileNotFoundException(bizKey);
        }
        LoggerFactory.d().a(TAG, BehaviorType.EVENT, "UnifyTrafficScriptLocalStatus").a("true").c("cache");
        content = Encryption.getInstance().decrypt(FileUtils.a(cacheFile));
        return content;
    }

    private void saveToFile(String bizKey, String content) {
        // Any failure here, including from encryption or the write, is only logged, so get still
        // returns the downloaded text when nothing was cached.
        try {
            String cachePath = getScriptCachePath();
            File cacheDir = new File(cachePath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File cacheFile = new File(cacheDir, bizKey);
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            String encryptedContent = Encryption.getInstance().encrypt(content);
            FileUtils.a(cacheFile.getAbsolutePath(), encryptedContent);
        } catch (Exception e) {
            LoggerFactory.e().a(TAG, "UnifyTrafficScriptSaveFileEx", e);
        }
    }

    /**
     * Hex-encodes the HmacMD5 of text's default-charset bytes and compares it with sign using
     * exact String.equals, so letter case must match. Any exception from the Mac setup gives
     * false.
     */
    public static boolean verifySign(String text, String sign, String key) {
        byte[] message = text.getBytes();
        SecretKey s_key = new SecretKeySpec(key.getBytes(), "HmacMD5");
        try {
            Mac mac = Mac.getInstance(s_key.getAlgorithm());
            mac.init(s_key);
            byte[] rawHmac = mac.doFinal(message);
            return sign.equals(HexUtils.toHexString(rawHmac));
        } catch (Exception e) {

        }
        return false;
    }

    public void delete(String bizKey) {
        try {
            String cachePath = getScriptCachePath();
            File cacheFile = new File(cachePath, bizKey);
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
        } catch (Exception e) {
            LoggerFactory.e().a(TAG, "UnifyTrafficScriptDeleteFileEx", e);
        }
    }

    /**
     * Any cache failure is swallowed so control falls through to a download: a missing file, a
     * decrypt error, or a signature mismatch, which also deletes the file. A download is cached
     * and returned only if it passes the same check; otherwise a RuntimeException is thrown.
     */
    public String get(String bizCode, String clientVersion, String bizKey,
                      String scriptKey, String scriptCode, String scriptMac) {
        try {
            String cache = loadFromFile(bizKey);
            if (verifySign(cache, scriptMac, scriptCode)) {
                return cache;
            }

            LoggerFactory.d().a(TAG, BehaviorType.EVENT, "UnifyTrafficScriptSignNotMatch").a(scriptKey).b(scriptCode).c("cache");
            delete(bizKey);
            // Thrown only to leave the try block and reach the download below.
            throw new Exception("scriptMac not match");
        } catch (Exception e) {
            // ignore
        }
        String remoteData = downloadScript(bizCode, clientVersion, scriptKey, scriptCode);
        if (verifySign(remoteData, scriptMac, scriptCode)) {
            saveToFile(bizKey, remoteData);
            return remoteData;
        }
        LoggerFactory.d().a(TAG, BehaviorType.EVENT, "UnifyTrafficScriptSignNotMatch").a(scriptKey).b(scriptCode).c("download");
        throw new RuntimeException();
    }

    private UnifyScriptManager() {
        Encryption.getInstance();
    }

    /**
     * The JVM initialises Holder, and so builds the single instance, on the first getInstance
     * call.
     */
    private static class Holder {
        static UnifyScriptManager instance = new UnifyScriptManager();
    }
}
