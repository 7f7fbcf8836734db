/*
 * Checks whether a newer app build exists, handles the outcome and shows the upgrade prompt. The
 * upgrade response is fetched once through CheckNewVersionBiz and cached in mClientUpgradeRes.
 * checkHasNewVersion, checkNewVersion and getClientUpgradeRes all reuse that cached response, so
 * only the first of them makes the RPC. checkNewVersion works on a background executor: it opens a
 * progress dialog, classifies the response and then reaches one of the deal* methods, each of
 * which dismisses that dialog. showNormalDialog and showSilentDialog present the prompt through
 * UpdateServices: the normal prompt starts an update, and the silent prompt installs a package
 * that is already stored.
 */
package com.app.shanghai.metro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.service.UpdateServices;
import com.alipay.mobile.android.security.upgrade.util.SharePreferenceUtil;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.R;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionUtils {

    /**
     * Used here only to resolve the toast and progress-dialog strings.
     */
    private final Context mContext;

    /**
     * Cached upgrade response. It stays null until a fetch returns one and is never reset here, so
     * later checks reuse the first answer instead of asking again.
     */
    private ClientUpgradeRes mClientUpgradeRes;

    public CheckVersionUtils(final Context context) {
        mContext = context;
    }

    /**
     * Closes the progress dialog for responses that fail validation or carry no usable status.
     */
    private void dealDataInValid() {
        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .dismissProgressDialog();
    }

    /**
     * checkUpgradePackageState runs on the calling thread, but the version write is posted to the
     * main looper. That write may therefore land after the dismiss below. The runnable reads the
     * field again when it runs, which is why it has its own null check.
     */
    private void dealHasNewVersion() {
        UpdateUtils.checkUpgradePackageState(mClientUpgradeRes);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (null != mClientUpgradeRes) {
                    SharePreferenceUtil.setUpgradeVersion(mClientUpgradeRes.upgradeVersion);
                }
            }
        });

        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .dismissProgressDialog();
    }

    private void dealHasNoNewVersion() {
        // Both branches only dismiss the progress dialog. Status 201 is handled inline, and every
        // other case, including a null response, goes through dealDataInValid.
        if ((null != mClientUpgradeRes)
                && mClientUpgradeRes.resultStatus.intValue() == 201) {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .dismissProgressDialog();
        } else {
            dealDataInValid();
        }
    }

    /**
     * Only resultStatus values 202, 203, 204 and 206 count as a new version. A null response or
     * any other status, for example 201, gives false.
     */
    private boolean hasNewVersion(
            ClientUpgradeRes upgradeRes) {
        if ((null != upgradeRes)
                && (upgradeRes.resultStatus.intValue() == 202
                || upgradeRes.resultStatus.intValue() == 203
                || upgradeRes.resultStatus.intValue() == 204
                || upgradeRes.resultStatus.intValue() == 206)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the version the user chose to install, passing 11 unchanged to SharePreferenceUtil. A
     * null or empty version is not stored.
     */
    private void reportClickInstall(String targetVersion) {
        Map<String, String> behaviourPro = new HashMap<String, String>();
        behaviourPro.put("newversion", targetVersion);
        if (!TextUtils.isEmpty(targetVersion)) {
            SharePreferenceUtil.setClickUpgradeTargetVersion(targetVersion, 11);
        }
    }

    /**
     * 强制/普通场景的对话框
     */
    private void updateNormalAlertDialog(Activity activity, final ClientUpgradeRes result,
                                         String alert, String update, String positiveBtn,
                                         String cancelBtn,
                                         Drawable icon) {
        // Any failure is swallowed, including a missing UpdateServices that surfaces as an
        // exception, so no dialog appears and the caller gets no signal.
        try {
            final UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent
                    .getInstance()
                    .getMicroApplicationContext()
                    .getExtServiceByInterface(UpdateServices.class.getName());
            // 弹出界面后屏蔽物理返回
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming every key, back included, means the dialog can be left only
                    // through its two buttons.
                    return true;
                }
            };
            Bundle bundle = new Bundle();
            // Tags the alert with where it came from; the silent dialog sends the same tag.
            bundle.putString("upgrade_dialog_from_where",
                    "upgrade_from_about_check");
            updateServices.alert(activity, icon, alert, update, positiveBtn, // 立即更新
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes downloadURL, fullMd5 and the target version in a fresh bundle
                            // to start the update, caches the response for a retry, then resets
                            // the dialog state.
                            Bundle newBundle = new Bundle();
                            newBundle.putString("update_version", result.upgradeVersion);
                            updateServices.update(result.downloadURL, result.fullMd5, false, newBundle);
                            updateServices.updateCacheJustForRetry(result);
                            updateServices.reInitUpdateDialog();
                        }
                    }, cancelBtn,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The cancel button closes the dialog and resets UpdateServices'
                            // dialog state, as the positive path also does.
                            dialog.dismiss();
                            updateServices.reInitUpdateDialog();
                        }
                    }, keyListener, false, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * 静默场景的对话框
     */
    private void updateSilentAlertDialog(Activity activity, final ClientUpgradeRes result,
                                         String alert, String update, String positiveBtn,
                                         String cancelBtn,
                                         Drawable icon) {
        try {
            final UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent
                    .getInstance()
                    .getMicroApplicationContext()
                    .getExtServiceByInterface(UpdateServices.class.getName());
            // 弹出界面后屏蔽物理返回
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            };
            Bundle bundle = new Bundle();
            bundle.putString("upgrade_dialog_from_where",
                    "upgrade_from_about_check");
            updateServices.alert(activity, icon, alert, update, positiveBtn, // 立即更新
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // This path downloads nothing: it records the click, then installs the
                            // package already stored for upgradeVersion.
                            reportClickInstall(result.upgradeVersion);
                            UpdateUtils.installApk(UpdatePackageManager.getInstance()
                                    .getUpgradeApkFilePath(result.upgradeVersion));
                            updateServices.reInitUpdateDialog();
                        }
                    }, cancelBtn,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateServices.reInitUpdateDialog();
                        }
                    }, keyListener, false, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the silent-upgrade cache only when both the service and a cached response exist;
     * otherwise it does nothing.
     */
    private void updateSilentUpgradeInfo() {
        UpdateServices mUpdateServices = (UpdateServices) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext()
                .getExtServiceByInterface(UpdateServices.class.getName());
        if (mUpdateServices != null && mClientUpgradeRes != null) {
            mUpdateServices.updateUpgradeInfoCacheForSilent(mClientUpgradeRes);
        }
    }

    /**
     * Synchronous counterpart of checkNewVersion, so it blocks on the RPC when nothing is cached.
     * HAS_NEW_VERSION needs a qualifying status, an accepted netType and valid data. A qualifying
     * status with invalid data gives HAS_SOME_ERROR, and anything else stays HAS_NO_NEW_VERSION.
     */
    public int checkHasNewVersion() {
        int hasNewVersion = UpgradeConstants.HAS_NO_NEW_VERSION;
        try {
            if (mClientUpgradeRes == null) {
                CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
                mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
            }

            if (hasNewVersion(mClientUpgradeRes)
                    && UpdateUtils.checkNetWorkCondition(mClientUpgradeRes.netType)) {
                if (UpdateUtils.checkRPCDataIsValid(mClientUpgradeRes)) {
                    hasNewVersion = UpgradeConstants.HAS_NEW_VERSION;
                    updateSilentUpgradeInfo();
                } else {
                    hasNewVersion = UpgradeConstants.HAS_SOME_ERROR;
                }
            }
        } catch (RpcException e) {
            // RPC failures map to HAS_SOME_ERROR.
            hasNewVersion = UpgradeConstants.HAS_SOME_ERROR;
        } catch (Exception e) {
            // Any other exception is reported as HAS_NEW_VERSION.
            hasNewVersion = UpgradeConstants.HAS_NEW_VERSION;
        }
        return hasNewVersion;
    }

    /**
     * Returns at once, because the work runs on the NORMAL executor from TaskScheduleService. If
     * an update is already running, only a toast is shown and no check is made. If UpdateServices
     * is missing, nothing happens.
     */
    public void checkNewVersion() {
        TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL).execute(new Runnable() {
            public void run() {
                UpdateServices mUpdateServices = (UpdateServices) LauncherApplicationAgent
                        .getInstance().getMicroApplicationContext()
                        .getExtServiceByInterface(UpdateServices.class.getName());
                if (mUpdateServices != null) {
                    if (mUpdateServices.isUpdating()) {
                        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                .Toast(mContext.getString(R.string.downloading_new_app),
                                        Toast.LENGTH_LONG);
                    } else {
                        // Whichever deal* method the check reaches closes the progress dialog
                        // opened here.
                        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                .showProgressDialog(mContext.getString(R.string.check_version));
                        if (mClientUpgradeRes == null) {
                            // A failed fetch leaves the field null. hasNewVersion rejects that, so
                            // control falls through to dealHasNoNewVersion and its dismiss.
                            try {
                                CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
                                mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
                            } catch (Exception e) {

                            }
                        }
                        if (hasNewVersion(mClientUpgradeRes)
                                && UpdateUtils.checkNetWorkCondition(mClientUpgradeRes.netType)) {
                            if (UpdateUtils.checkRPCDataIsValid(mClientUpgradeRes)) {
                                // The silent cache is refreshed before dealHasNewVersion records
                                // the version.
                                updateSilentUpgradeInfo();
                                dealHasNewVersion();
                            } else {
                                dealDataInValid();
                            }
                        } else {
                            dealHasNoNewVersion();
                        }

                    }
                }
            }
        });
    }

    /**
     * Fetches and caches the response on first use, blocking on the RPC that time. It returns null
     * if the fetch throws or yields nothing.
     */
    public ClientUpgradeRes getClientUpgradeRes() {
        if (mClientUpgradeRes == null) {
            try {
                CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
                mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
            } catch (Exception e) {
            }
        }

        return mClientUpgradeRes;
    }

    protected void showNormalDialog(final ClientUpgradeRes res, Activity activity, Drawable drawable) {
        // The regex "\\\\n" matches a literal backslash followed by n and turns it into a real
        // line break: typed text a\nb becomes two lines. A null or empty memo becomes an empty
        // message. The title and button labels are fixed strings.
        String guideMemo = res.guideMemo;
        updateNormalAlertDialog(activity, res, "发现新版本", TextUtils.isEmpty(guideMemo) ? "" : guideMemo.replaceAll("\\\\n", "\n"), "立即更新", "暂不更新", drawable);
    }

    protected void showSilentDialog(final ClientUpgradeRes res, Activity activity, Drawable drawable) {
        // Same text preparation as showNormalDialog, but the positive button installs the stored
        // package instead of updating.
        String guideMemo = res.guideMemo;
        updateSilentAlertDialog(activity, res, "发现新版本", TextUtils.isEmpty(guideMemo) ? "" : guideMemo.replaceAll("\\\\n", "\n"), "立即更新", "暂不更新", drawable);
    }

}
