// Stand-in for the mPaaS upgrade service implementation (not served), the class the app's meta-info
// (AptMetaInfoConfig) names for UpdateServices: the host container makes it when the settings
// screens look the service up. A plain service: its alert is an AlertDialog with the given texts
// and buttons, and update hands the package's url to the phone's DownloadManager.
package com.alipay.mobile.android.security.upgrade.service.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.alipay.mobile.android.security.upgrade.service.UpdateServices;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public class UpdateServicesImpl implements UpdateServices {

    private AlertDialog dialog;
    private ClientUpgradeRes retryInfo;
    private ClientUpgradeRes silentInfo;
    private boolean updating;

    @Override
    public void alert(Activity activity, Drawable icon, String title, String memo, String positiveText,
                      DialogInterface.OnClickListener positiveListener, String negativeText,
                      DialogInterface.OnClickListener negativeListener, DialogInterface.OnKeyListener keyListener,
                      boolean cancelable, Bundle params) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(memo)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setOnKeyListener(keyListener)
                .setCancelable(cancelable)
                .create();
        dialog.show();
    }

    @Override
    public void update(String url, String md5, boolean silent, Bundle params) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN
                        : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        updating = true;
    }

    @Override
    public void updateCacheJustForRetry(ClientUpgradeRes res) {
        retryInfo = res;
    }

    @Override
    public void updateUpgradeInfoCacheForSilent(ClientUpgradeRes res) {
        silentInfo = res;
    }

    @Override
    public boolean isUpdating() {
        return updating;
    }

    @Override
    public void reInitUpdateDialog() {
        dialog = null;
    }
}
