package com.app.shanghai.metro.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.ticket.RecordingView;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/** J65: a nickname typed on the profile screen is saved as the nickname, the gender kept. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoScreenTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theTypedNicknameIsSavedAsTheNickname() {
        MetroServer.reset();
        RecordingView.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openUserInfo(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The nickname row: it shows the nickname and opens the edit dialog (as its binding joins it).
        TextView nickName = screen.findViewById(R.id.tvNickName);
        for (int i = 0; i < 2000 && !"metro".contentEquals(nickName.getText()); i++) {
            RecordingViews.idle(1);
        }

        nickName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNickName)).setText("Rider");
        dialog.findViewById(R.id.tvSure).performClick();
        for (int i = 0; i < 2000 && !"Rider".equals(profile().getString("nickname")); i++) {
            RecordingViews.idle(1);
        }

        assertEquals("Rider", profile().getString("nickname"));
        assertEquals("m", profile().getString("gender"));
        assertTrue(nickName.getText().toString(), "Rider".contentEquals(nickName.getText()));
    }

    /** The signed-in user's profile as the server keeps it. */
    private static JSONObject profile() {
        return JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.user.getUserInfo.get", "[]"));
    }
}
