package com.app.shanghai.metro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.home.HomeFragmentNew;
import com.app.shanghai.metro.ui.mine.MineFragmentNew;
import com.app.shanghai.metro.ui.shopping.ShoppingFragment;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketFragment;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.PopBannerDialog;
import com.app.shanghai.metro.widget.update.UpdateDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void theLauncherOpensTheMainScreenAndEachTabShowsItsFragment() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        String[] tags = app.getResources().getStringArray(R.array.main_tabs);
        Class<?>[] fragments = {HomeFragmentNew.class, TripFragmentNewSDK.class, TicketFragmentNew.class,
                ShoppingFragment.class, MineFragmentNew.class};
        for (int tab = fragments.length - 1; tab >= 0; tab--) {
            main.selectTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[tab]);
            assertEquals(fragments[tab], shown.getClass());
            assertTrue(shown.isAdded() && !shown.isHidden());
            if (tab < 2) {
                IdWords.assertNone(shown.getView());
            }
        }
        // Signed out, the Mine tab's coupon dot stays hidden.
        assertEquals(View.GONE, main.tv_mine_count.getVisibility());
    }

    @Test
    public void theRideTabShowsTheFragmentOfTheSavedCity() {
        QrMarchant beijing = new QrMarchant();
        beijing.merchantId = CityCode.CityCodeBj.getCityCode();
        AppUserInfoUitl.getInstance().saveCurrentCity(beijing);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.selectTab(2);
            shadowOf(Looper.getMainLooper()).idle();
            String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
            assertEquals(BeiJingTicketFragment.class,
                    main.getSupportFragmentManager().findFragmentByTag(tag).getClass());
        } finally {
            // The preference store is a static kept across tests: forget the city again.
            SharePreferenceUtils.remove("TicketType");
        }
    }

    @Test
    public void leavingRightAfterTheRideTabGetsANoticeDoesNotCrash() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        ((TicketFragmentNew) controller.get().getSupportFragmentManager().findFragmentByTag(tag)).showNotice("notice");
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * At the first start the guide shows its two pages and then stays closed, the
     * seeded pop-up banner shows, and the newer release is offered.
     */
    @Test
    public void theStartShowsThePopUpBannerAndOffersTheNewerVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> shown(UpdateDialog.class) != null && shown(PopBannerDialog.class) != null);
        TextView memo = shown(UpdateDialog.class).findViewById(R.id.tvMsg);
        assertEquals(CheckNewVersionBiz.latestGuideMemo, memo.getText().toString());

        assertEquals(View.VISIBLE, main.guide1.getVisibility());
        assertEquals(View.GONE, main.guide2.getVisibility());
        main.guide1.performClick();
        assertEquals(View.VISIBLE, main.guide2.getVisibility());
        main.guide2.performClick();
        assertEquals(View.GONE, main.guide2.getVisibility());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.guide1.getVisibility());
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
