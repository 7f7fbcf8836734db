/*
 * Covers two Settings areas on a reset server: push preferences, checked against the push config
 * the server saves, and the language and start-page choices, checked by building fresh activities
 * afterwards. openSettings logs in only when nobody is logged in yet, so a test that opens
 * Settings twice keeps one session and its server state. tearDown drains the looper, logs out and
 * restores the default Locale.
 */
package com.app.shanghai.metro.ui.mine.setting;

import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.language.LanguageActivity;
import com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivity;
import com.app.shanghai.metro.ui.mine.push.PushSettingActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharedPrefUtils;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * From Settings: quiet hours and push switched at the server, the language chosen for the
 * screens opened next, and the start page chosen for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * JUnit makes a new instance for each test, so this captures the default locale as it stood
     * before that test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
        Locale.setDefault(locale); // the language switch sets the JVM's default
    }

    @Test
    public void pushAndQuietHoursAreSavedAtTheServer() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tvPushSetting).performClick();
        PushSettingActivity push = next(settings, PushSettingActivity.class);
        // The switches save from the moment the server's settings are shown (and kept).
        waitFor(() -> SharedPrefUtils.getSpInstance().getProp(push).get("push_allowed") != null);

        // Turning quiet hours on makes the server store noDisturb "1", with the start time set to
        // 22:00.
        push.findViewById(R.id.tgDisturb).performClick();
        waitFor(() -> "1".equals(pushConfig().getString("noDisturb")));
        assertEquals("22:00", pushConfig().getString("startTime"));
        // Turning push off also clears quiet hours at the server: allowed becomes "0" and
        // noDisturb drops back to "0".
        push.findViewById(R.id.tgIsPush).performClick();
        waitFor(() -> "0".equals(pushConfig().getString("allowed")));
        assertEquals("0", pushConfig().getString("noDisturb"));
    }

    @Test
    public void theChosenLanguageAndStartPageApplyToWhatOpensNext() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tvLanguage).performClick();
        LanguageActivity language = next(settings, LanguageActivity.class);
        // Choosing Chinese changes the default locale, so screens created from here on resolve
        // Chinese strings.
        language.findViewById(R.id.layZh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.tvInterfacedisplay).performClick();
        InterfaceDisplayActivity display = next(settings, InterfaceDisplayActivity.class);
        // A newly opened Settings shows the row in Chinese; the screens already open are not
        // recreated.
        assertEquals("推送设置", ((TextView) openSettings().findViewById(R.id.tvPushSetting)).getText().toString());
        // Before any start page is chosen, a fresh MainActivity opens on tab 2.
        assertEquals(2, Robolectric.buildActivity(MainActivity.class).setup().get().currentTab);

        shadowOf(Looper.getMainLooper()).idle();
        display.findViewById(R.id.layDisplay).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // Picks the home page in the choice dialog the row opened.
        choice.findViewById(R.id.rbIndex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("首页", ((TextView) display.findViewById(R.id.tvPage)).getText().toString());
        // Once the home page is chosen, a fresh MainActivity opens on tab 0.
        assertEquals(0, Robolectric.buildActivity(MainActivity.class).setup().get().currentTab);
    }

    private static SettingActivity openSettings() {
        // Logs in only when needed, so a second call within a test keeps the current session and
        // server data.
        if (!AppUserInfoUitl.getInstance().isLogin()) {
            MetroServer.reset();
            MessageTotalScreenTest.logIn();
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSetting(from);
        return next(from, SettingActivity.class);
    }

    /** The signed-in user's push settings as the server keeps them. */
    private static JSONObject pushConfig() {
        // The method is called with an empty argument array, and the reply is parsed as a single
        // JSON object.
        return JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.push.getPushConfig.get", "[]"));
    }
}
