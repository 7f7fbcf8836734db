/*
 * Two Robolectric flows around updating the app. The first feeds MainActivity's update dialog,
 * accepts it, writes a small file where the finished download is looked for and sends the
 * download-complete broadcast. It then checks that the install intent carries a content URI from
 * the app's provider, and that querying that URI returns the file's name and size. The second
 * opens Settings through MetroNavigator, taps the version item, waits for the offer dialog and
 * checks that accepting it queues one DownloadManager request for the release's URL.
 */
package com.app.shanghai.metro.widget.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The downloaded update reaches the installer through the provider the manifest declares; from
 * Settings, checking for an update offers the newer release and accepting it downloads the package.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDownloadTest {

    @Test
    public void theFinishedDownloadIsHandedToTheInstallerThroughTheProvider() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClientUpgradeRes res = new ClientUpgradeRes();
        res.resultStatus = 202;
        res.guideMemo = "1.0.1";
        res.downloadURL = "http://127.0.0.1/metro-1.0.1.apk";
        // showUpdateDialog receives an upgrade answer that carries the version memo and the
        // package URL the download is started from.
        main.showUpdateDialog(res);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping tvSure in the dialog accepts the update and starts the download.
        dialog.findViewById(R.id.tvSure).performClick();

        // The file is written under the external files Downloads directory, named after app_name
        // plus ".apk", so the completion handler finds a file at that path.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                main.getString(R.string.app_name) + ".apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("apk".getBytes(StandardCharsets.UTF_8));
        }
        // Clearing the activities started earlier makes the next getNextStartedActivity return the
        // installer intent and not one left over from setup.
        shadowOf(main).clearNextStartedActivities();
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling the main looper runs the broadcast receiver before the intent is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(main).getNextStartedActivity();
        assertNotNull("the installer was not started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI's authority must be the provider's, com.app.shanghai.metro.provider, so that the
        // installer reads the file through the provider.
        assertEquals("com.app.shanghai.metro.provider", install.getData().getAuthority());
        // Reading the URI back through the resolver shows that the provider maps it to the same
        // file, with the same display name and byte count.
        try (Cursor file = main.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(apk.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void settingsOfferTheNewerReleaseAndDownloadIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSetting(from);
        SettingActivity settings = Screens.next(from, SettingActivity.class);
        settings.findViewById(R.id.tvUpdateVersion).performClick();
        // The version check answers asynchronously, so the test polls until a visible AlertDialog
        // has appeared.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer shows CheckNewVersionBiz.latestGuideMemo as its message.
        assertEquals(CheckNewVersionBiz.latestGuideMemo, shadowOf(offer).getMessage().toString());

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting the offer must queue exactly one request, and it must be for
        // latestDownloadURL.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(CheckNewVersionBiz.latestDownloadURL), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }
}
