/*
 * Drives the open-riding screen with Robolectric against MetroServer, which it also queries
 * directly. Each test resets the server, signs a rider in and starts ThridOpenRidingActivity from
 * a bare host activity through MetroNavigator. It then confirms the agreement on the next screen.
 * The first test checks the new label and the bind status the server now reports. The second
 * checks the Alipay intent and the toast that follows a resume. The @After hook drains the main
 * looper before logging out, so no test leaves a signed-in user behind.
 */
package com.app.shanghai.metro.ui.ticket.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.ticket.RecordingView;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * Opening riding in another city in three steps: with Alipay pay-after-ride signed, confirming
 * the city's agreement opens the card there; a user whose Alipay credit is not signed confirms the
 * agreement and is sent to Alipay with the credit link; a failed credit check on return (no
 * message from the server) shows an empty toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ThridOpenRidingScreenTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out comes after the idle, so the posted click work has run while the user was
        // still signed in.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void confirmingTheCitysAgreementOpensTheCardThere() {
        MetroServer.reset();
        // The seeded rider has signed Alipay pay-after-ride: the first step is done.
        MessageTotalScreenTest.logIn();
        // A plain Activity serves only as the starting context, and Screens.next picks up the
        // activity it was asked to start.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openThridOpenRiding(from, CityCode.CityCodeNb.getCityCode());
        ThridOpenRidingActivity screen = Screens.next(from, ThridOpenRidingActivity.class);
        TextView open = screen.findViewById(R.id.tvOpenRiding);
        // The first label is kept so the end can show that the text really changed, not only that
        // it matches receive_experience.
        CharSequence firstLabel = open.getText();
        IdWords.assertNone(screen.getWindow().getDecorView());
        RecordingViews.idle(200);

        open.performClick();
        OpenThirdSureActivity confirm = Screens.next(screen, OpenThirdSureActivity.class);
        ((CheckBox) confirm.findViewById(R.id.cbContract)).setChecked(true);
        // Runs the work posted by the checkbox change before tvSure is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.tvSure).performClick();

        // Waits until the open label reads receive_experience, which happens only after the
        // confirmation's requests have finished.
        Screens.waitFor(() -> screen.getString(R.string.receive_experience).contentEquals(open.getText()));
        assertTrue(!firstLabel.toString().equals(open.getText().toString()));
        // The card in Ningbo is bound at the server.
        assertTrue(MetroServer.get().handle("com.bangdao.metro.travel.interconnectSZ.getBindStatus",
                "[{\"cityCode\":\"100005\"}]").contains("\"status\":\"-4\""));
    }

    @Test
    public void confirmingOpensTheCreditLinkAndAFailedRecheckShowsAnEmptyToast() {
        MetroServer.reset();
        RecordingView.signIn();
        // The unsign call goes straight to the server, so the rider's credit is unsigned before
        // the screen first asks about it.
        MetroServer.get().handle("com.bangdao.metro.travel.metropay.alipayCreditUnsign.post", "[{}]");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(from.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), new ResolveInfo());
        MetroNavigator.openThridOpenRiding(from, CityCode.CityCodeHz.getCityCode());
        // The ActivityController is kept, not just the activity, because the test later pauses and
        // resumes the screen to stand for the return from Alipay.
        ActivityController<ThridOpenRidingActivity> screen = Robolectric.buildActivity(
                ThridOpenRidingActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        RecordingViews.idle(200);

        // Step 1 is not done, so "open" asks to confirm the Alipay agreement.
        screen.get().findViewById(R.id.tvOpenRiding).performClick();
        Intent sure = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(OpenSureActivity.class.getName(), sure.getComponent().getClassName());
        OpenSureActivity confirm = Robolectric.buildActivity(OpenSureActivity.class, sure).setup().get();
        ((CheckBox) confirm.findViewById(R.id.cbContract)).setChecked(true);
        confirm.findViewById(R.id.tvSure).performClick();
        Intent alipay = null;
        // getNextStartedActivity returns null until something is started, and the Alipay intent
        // comes only after the confirm's requests. The loop therefore idles one step at a time, at
        // most 2000 times.
        for (int i = 0; i < 2000 && alipay == null; i++) {
            RecordingViews.idle(1);
            alipay = shadowOf(screen.get()).getNextStartedActivity();
        }
        // The intent itself is the failure message, so a miss shows what was started, or null.
        assertTrue(String.valueOf(alipay), alipay.getDataString().matches(
                "alipays://platformapi/startapp\\?appId=60000157.*&sign_params=.+"));

        // Back from Alipay with the session gone: the credit recheck fails without a message.
        MetroServer.get().handle("com.bangdao.metro.travel.user.logout.post", "[{}]");
        // The toast count is noted before the resume, so the loop below waits for exactly one new
        // toast.
        int shown = ShadowToast.shownToastCount();
        // The recheck follows this pause and resume.
        screen.pause().resume();
        for (int i = 0; i < 2000 && ShadowToast.shownToastCount() == shown; i++) {
            RecordingViews.idle(1);
        }
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        // The toast text is empty because the failed answer carries no message.
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }
}
