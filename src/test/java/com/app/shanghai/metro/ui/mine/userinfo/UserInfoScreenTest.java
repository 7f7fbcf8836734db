/*
 * Drives the profile screen through Robolectric and checks the outcome in the profile that
 * MetroServer keeps, not only on screen. Each test resets the server and signs in. It then opens
 * the screen through MetroNavigator from a blank activity and builds the started intent into a
 * UserInfoActivity. Before acting, it polls until the seeded nickname "metro" is shown. The photo
 * test also runs an OssServer and answers the camera and crop requests with writePhoto. profile()
 * asks the server afresh on every call, so the polls see each change as it lands.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.ticket.RecordingView;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;
import standin.metroserver.OssServer;

/** A nickname typed on the profile screen is saved as the nickname, the gender kept; a photo becomes the avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoScreenTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        // AppUserInfoUitl is reached through getInstance, so the signed-in user would outlive this
        // test; signing out after the looper is drained keeps the next test's sign-in its own.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theTypedNicknameIsSavedAsTheNickname() {
        // The reset restores the seeded profile, nickname "metro" and gender "m", which the wait
        // and the gender assertion below compare against.
        MetroServer.reset();
        RecordingView.signIn();
        // The plain activity only serves as the caller; its shadow records the intent that
        // openUserInfo starts, and that intent is built into the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openUserInfo(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The nickname row: it shows the nickname and opens the edit dialog (as its binding joins it).
        TextView nickName = screen.findViewById(R.id.tvNickName);
        // Polls for up to 2000 single idle steps until the loaded profile reaches the view; if it
        // never does, the loop just ends and the later assertions fail.
        for (int i = 0; i < 2000 && !"metro".contentEquals(nickName.getText()); i++) {
            RecordingViews.idle(1);
        }

        // The click only posts the dialog, so the main looper is idled before getLatestDialog is
        // asked for it.
        nickName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNickName)).setText("Rider");
        dialog.findViewById(R.id.tvSure).performClick();
        // Polls the server rather than the view, so the loop ends only once the save has reached
        // MetroServer.
        for (int i = 0; i < 2000 && !"Rider".equals(profile().getString("nickname")); i++) {
            RecordingViews.idle(1);
        }

        assertEquals("Rider", profile().getString("nickname"));
        // The gender must still be "m", so the save may change the nickname without overwriting
        // the profile's other fields.
        assertEquals("m", profile().getString("gender"));
        // The current text is passed as the failure message, so a stale nickname shows in the
        // report.
        assertTrue(nickName.getText().toString(), "Rider".contentEquals(nickName.getText()));
    }

    /** A photo taken and cropped becomes the avatar, stored with the server's temporary credentials. */
    @Test
    public void aTakenPhotoBecomesTheAvatar() throws Exception {
        MetroServer.reset();
        OssServer store = new OssServer().start(0); // the host's part, as the start command does
        try {
            RecordingView.signIn();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            MetroNavigator.openUserInfo(from);
            UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            // Waits as the first test does, so the head row is clicked only once the profile has
            // loaded.
            Screens.waitFor(() -> "metro".contentEquals(((TextView) screen.findViewById(R.id.tvNickName)).getText()));

            // The camera permission is granted before the click because the camera option is the
            // one taken below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            screen.findViewById(R.id.layUserHead).performClick();
            ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
            // The first list item is expected to start the camera request that
            // getNextStartedActivityForResult returns next.
            options.performItemClick(options.getChildAt(0), 0, 0);
            ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
            // The request names the output Uri; writing a JPEG there before delivering RESULT_OK
            // plays the camera app.
            writePhoto(camera.intent);
            shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
            // The camera result makes the screen start the crop request, which is answered the
            // same way.
            ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
            writePhoto(crop.intent);
            shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);

            // The wait ends only when exactly one object is stored and its name ends with the
            // avatar the profile now holds, so both the upload and the profile update have
            // happened.
            Screens.waitFor(() -> store.objectNames().size() == 1 && store.objectNames().get(0)
                    .endsWith(profile().getString("avatar")));
            // The nickname stays "metro": the avatar change leaves the other fields as they were.
            assertEquals("metro", profile().getString("nickname"));
        } finally {
            // Stopped in finally, so the store is shut even when the wait or an assertion throws.
            store.stop();
        }
    }

    /** What the camera or crop app does: writes a JPEG to the file behind the Uri it was given. */
    private static void writePhoto(Intent request) throws Exception {
        // The Uri comes from MediaStore.EXTRA_OUTPUT, the extra a capture or crop request uses to
        // name where its image goes.
        Uri uri = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external", uri.getPathSegments().get(0)); // the provider's external-storage root
        // The part after "/external/" is taken relative to external storage; for example,
        // "/external/Pictures/a.jpg" maps to Pictures/a.jpg under that directory.
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 300x300 bitmap at JPEG quality 90 makes a decodable image;
            // try-with-resources closes the stream, so the file is complete before the result is
            // delivered.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The signed-in user's profile as the server keeps it. */
    private static JSONObject profile() {
        // Makes the same getUserInfo call the app makes, with an empty argument array, and parses
        // the JSON reply.
        return JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.user.getUserInfo.get", "[]"));
    }
}
