/*
 * Shares either a link card or a local image to QQ through the Tencent SDK, and reports the result
 * through CallBackUtils. share first checks that QQ is installed. It then creates a Tencent
 * instance and a QQShare bound to the caller's context, fills a Bundle according to the content
 * type, and passes it to doShare. doShare finds an Activity to launch from, records a behaviour
 * event and registers a listener; every listener path reports the outcome and then releases the
 * QQShare. The context and qqShare fields are set in share and read later by doShare and the
 * listener, so share must run first.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.impl.ShareConstant;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第三方分享(QQ)
 *
 */
public class QQShareApi {

    /**
     * Public and static, so other code can assign it before share reads it to create the Tencent
     * instance.
     */
    public static String appId = "YOUR_QQ_APP_ID";
    private final int urlRequestType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    private final int imageRequestType = QQShare.SHARE_TO_QQ_TYPE_IMAGE;
    /**
     * Passed unchanged as SHARE_TO_QQ_EXT_INT on every share.
     */
    private final int defaultFlag = 0;
    private QQShare qqShare = null;
    private Context context = null;

    /**
     * Replaced on every share call, so it always holds the instance created by the most recent
     * call.
     */
    public static Tencent tencent = null;

    /**
     * 分享
     */
    public final void share(Context context, ShareContent shareContent) {
        // Only shareContent is checked here; a null context would fail inside isQqInstalled.
        if (shareContent == null) {
            LoggerFactory.getTraceLogger().debug("share", "context == null || shareContent == null");
            return;
        }

        boolean isQq = isQqInstalled(context);
        if (!isQq) {
            // When QQ is missing, error code 40501 is reported and the method returns before any
            // SDK object is created.
            CallBackUtils.onShareError(512, 40501);
            return;
        }

        try {
            String fileProviderPath = shareContent.getFileProviderAuthority();
            // Stored so that doShare can look for an Activity wrapped by this context.
            this.context = context;
            tencent = Tencent.createInstance(QQShareApi.appId, context, fileProviderPath);
            qqShare = new QQShare(QQShareApi.this.context, tencent.getQQToken());
            final Bundle params = new Bundle();
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, ShareConstant.appName);
            // A null content type returns with only a trace log and no CallBackUtils call.
            if (shareContent.getContentType() == null) {
                LoggerFactory.getTraceLogger().debug("share", "ContentType == null");
                return;
            }

            // Only "url" and "image" set a request type; any other value still reaches doShare,
            // with only the app name and the ext flag in the Bundle.
            if (shareContent.getContentType().equals("url")) {
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, urlRequestType);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent.getContent());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareContent.getUrl());
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareContent.getImgUrl());
                LoggerFactory.getTraceLogger().debug("share", "share url");
            } else if (shareContent.getContentType().equals("image")) {
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, imageRequestType);
                // saveImageToCache returns null for empty bytes or on an I/O failure, and that
                // null is stored as the local image path.
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, saveImageToCache(context, shareContent.getImage()));
                LoggerFactory.getTraceLogger().debug("share", "share image");
            }
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, defaultFlag);

            doShare(params, shareContent.getContentType());
        } catch (final Throwable e) {
            LoggerFactory.getTraceLogger().debug("share", e.toString());
        }
    }

    /**
     * Runs from each listener callback. Nulling the field makes a second call do nothing.
     */
    private void releaseShare() {
        if (qqShare != null) {
            qqShare.releaseResource();
            qqShare = null;
        }
    }

    private void doShare(final Bundle params, final String contentType) {
        Activity topContent = null;
        // Prefers the Activity wrapped by the caller's context, for example a theme wrapper around
        // an Activity. Otherwise it falls back to the framework's current top Activity.
        if (context != null && context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                topContent = (Activity) baseContext;
            }
        }
        if (topContent == null) {
            topContent = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
        }
        // Without an Activity nothing is shared and no callback fires.
        if (topContent == null) {
            LoggerFactory.getTraceLogger().debug("share", "topContent == null");
            return;
        }

        // A new event is built for each share. The callbacks fill extParam after it has been
        // attached, so the error code and message are added before the event is logged.
        final Behavor behavor = new Behavor();
        behavor.setParam1("qq");
        behavor.setParam2(contentType);
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        final Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);

        try {
            // The SDK calls this listener later. Each path logs the event, reports with code 512,
            // and releases the QQShare.
            qqShare.shareToQQ(topContent, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    //分享埋点
                    behavor.setSeedID("Share_Success");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                    CallBackUtils.onShareSuccess(512);
                    releaseShare();
                }

                @Override
                public void onError(UiError uiError) {
                    //错误、异常信息埋点
                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1003");
                    extParam.put("errorMsg", "未知错误");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                    // Every UiError maps to 1003, the code logged as an unknown error; the UiError
                    // contents are not read.
                    CallBackUtils.onShareError(512, 1003);
                    releaseShare();
                }

                @Override
                public void onCancel() {
                    //分享取消埋点
                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1001");
                    extParam.put("errorMsg", "用户取消分享");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                    CallBackUtils.onShareError(512, 1001);
                    releaseShare();
                }
            });
        } catch (final Throwable e) {
            //错误、异常信息埋点
            behavor.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg", "未知错误");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

            LoggerFactory.getTraceLogger().debug("share", e.toString());
        }
    }

    /**
     * Writes the image bytes to a new .jpg file in a cache directory and returns its absolute
     * path. It returns null for null or empty bytes, or when any step throws.
     */
    private static String saveImageToCache(final Context context, final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            LoggerFactory.getTraceLogger().debug("share", "bytes == null || bytes.length == 0");
            return null;
        }

        try {
            File file;
            // Uses the external cache directory when external storage is mounted. On API levels
            // below FROYO the same location is built by hand from the package name. Otherwise it
            // uses the internal cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    file = context.getExternalCacheDir();
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getApplicationInfo().packageName + "/cache/");
                }
            } else {
                file = context.getCacheDir();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is the current time in milliseconds, for example 1234567890123.jpg. Two
            // calls within the same millisecond reuse the name, and the output stream then
            // overwrites the file.
            final File temp = new File(file, System.currentTimeMillis() + ".jpg");
            temp.createNewFile();

            final OutputStream out = new FileOutputStream(temp);
            // The finally block closes the stream even if the write fails; the exception then
            // reaches the outer catch, which returns null.
            try {
                out.write(bytes);
            } finally {
                out.close();
            }

            String absolutePath = temp.getAbsolutePath();
            // Records this file as the current temp file and deletes the one saved before it.
            replaceTempFile(context, absolutePath);
            return absolutePath;
        } catch (final Exception e) {
            LoggerFactory.getTraceLogger().debug("share", e.toString());
        }

        return null;
    }

    /**
     * Keeps at most one cached share image. It reads the previous path from the "share_temp_file"
     * preferences, deletes that file if it still exists, and stores the new path with a
     * synchronous commit.
     */
    private static void replaceTempFile(final Context context, final String path) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("share_temp_file", Context.MODE_PRIVATE);

        final String old = sharedPreferences.getString("path", null);
        if (old != null) {
            final File file = new File(old);
            if (file.exists()) {
                file.delete();
            }
        }

        sharedPreferences.edit().putString("path", path).commit();
    }

    /**
     * Scans every installed package for the exact name com.tencent.mobileqq. A null list counts as
     * not installed.
     */
    private static boolean isQqInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

}
