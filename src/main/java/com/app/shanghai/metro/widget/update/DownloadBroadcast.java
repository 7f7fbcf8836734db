/*
 * Waits for download broadcasts and, on a completion, starts a system view activity for the file
 * it was given, typed as an Android package archive. From Nougat (API 24) on, the file is wrapped
 * in a FileProvider content URI and the receiving app is granted read access. Older releases get a
 * plain file URI. UpdateDialog creates and registers this receiver right after enqueuing the
 * download, and the same File object it hands in is what gets opened.
 */
package com.app.shanghai.metro.widget.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.app.shanghai.metro.utils.LogUtil;

import java.io.File;

class DownloadBroadcast extends BroadcastReceiver {
    private final File mFile;
    private Context mContext;

    public DownloadBroadcast(File file, Context context) {
        mFile = file;
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d("action:" + action);

        // Only completion acts here; the notification-click and view-downloads actions that
        // UpdateDialog also registers for are logged and then ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The literal has no "launcher." substring, so the authority stays as written.
                    // FileProvider needs it to match a provider declared for the app, or
                    // getUriForFile throws.
                    String authority = "com.app.shanghai.metro.provider".replace("launcher.", "");
                    Uri contentUri =
                            FileProvider.getUriForFile(context, authority, mFile);
                    i.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } catch (Exception e) {
                    Log.e("DownloadBroadcast", e.toString());
                }
            } else {
                i.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
            }
            LogUtil.d("mFile:" + mFile);
            try {
                // The stored constructor context starts the activity rather than the receiver's
                // context. FLAG_ACTIVITY_NEW_TASK lets this work even when that context is not an
                // activity.
                mContext.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
