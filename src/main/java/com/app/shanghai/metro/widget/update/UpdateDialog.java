/*
 * Shows an upgrade prompt built from a ClientUpgradeRes and, on confirmation, downloads the new
 * package through the system DownloadManager into the app's external Downloads directory. onCreate
 * inflates the layout, binds views through ButterKnife, then init sizes the dialog and wires the
 * buttons. Confirming runs download, which removes any earlier copy, enqueues the request and
 * registers a DownloadBroadcast on the constructor's context so it outlives the dialog. That
 * receiver stays registered until the owner calls unregisterReceiver.
 */
package com.app.shanghai.metro.widget.update;

import abc.util.ResourceUtil;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.ScreenUtils;

import java.io.File;

public class UpdateDialog extends Dialog {
    static final String TAG = "UpdateDialog";
    /**
     * Stays null until download runs; unregisterReceiver checks it so it can be called when no
     * download was started.
     */
    DownloadBroadcast mDownloadBroadcast;
    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.spaceLine)
    View mSpaceLine;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    @BindView(R.id.tvMsg)
    TextView tv_content;
    private Context mContext;
    private ClientUpgradeRes clientUpgradeRes;

    public UpdateDialog(Context context, ClientUpgradeRes clientUpgradeRes) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.clientUpgradeRes = clientUpgradeRes;
    }

    private void onSureClick(View view) {
        // Download is started before dismissing because the receiver is registered on mContext
        // rather than on the dialog, so it still fires after the dialog is gone.
        download(clientUpgradeRes.downloadURL);
        this.dismiss();
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    public void download(String URL) {
        // The file name is the app_name string plus ".apk". The same name goes to both the request
        // destination and the File given to the receiver, so both point at the same path.
        String downloadName = mContext.getString(ResourceUtil.getIdentifier(mContext, "string", "app_name")) + ".apk";
        DownloadManager mgr = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(URL);
        DownloadManager.Request request
                = new DownloadManager.Request(uri)
                .setTitle(downloadName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, downloadName);
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadName);
        // Removing an earlier copy keeps the new download at exactly this path, which is the one
        // the receiver later opens.
        if (file.exists()) {
            file.delete();
        }
        final long downloadId = mgr.enqueue(request);
        LogUtil.d(TAG, "downloadId:" + downloadId);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        mDownloadBroadcast = new DownloadBroadcast(file, mContext);
        mContext.registerReceiver(mDownloadBroadcast, filter);
    }

    public void init() {
        Window dialogWindow = getWindow();
        // The layout width is 85% of the screen, for example 1080 px wide gives (int)(1080 * 0.85)
        // = 918 px; the height wraps its content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);

        // Only statuses 202, 203, 204 and 206 set the message and button listeners. For any other
        // status, or a null response, the buttons do nothing.
        boolean showPop = (clientUpgradeRes != null && (clientUpgradeRes.resultStatus == 202
                || clientUpgradeRes.resultStatus == 204
                || clientUpgradeRes.resultStatus == 203
                || clientUpgradeRes.resultStatus == 206));

        if (showPop) {
            tv_content.setText(clientUpgradeRes.guideMemo);
            mTvSure.setOnClickListener((v) -> onSureClick(v));
            mTvCancel.setOnClickListener((v) -> onCancelClick(v));
            // For 203 and 206 the cancel button and divider are hidden and back or outside taps
            // cannot close the dialog, so only confirm dismisses it.
            if (clientUpgradeRes.resultStatus == 203 || clientUpgradeRes.resultStatus == 206) {
                mTvCancel.setVisibility(View.GONE);
                mSpaceLine.setVisibility(View.GONE);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding, and init must run after binding because it uses
        // the bound views.
        setContentView(R.layout.dialog_sys_update);
        ButterKnife.bind(this);
        init();
    }

    public void unregisterReceiver() {
        if (mDownloadBroadcast != null) mContext.unregisterReceiver(mDownloadBroadcast);
    }

}
