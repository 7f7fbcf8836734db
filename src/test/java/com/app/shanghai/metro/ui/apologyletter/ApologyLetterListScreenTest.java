/*
 * Every test begins in openTheList. It resets MetroServer, signs the seeded user in, opens the
 * notice screen through the navigator's apology entry, and follows its confirm button to the list.
 * One test reads the first row, opens that letter and saves it. The other opens the subscription
 * chooser, subscribes an address, and checks the result by asking MetroServer directly through
 * subscribed. logOut clears the token afterwards so other tests start signed out.
 */
package com.app.shanghai.metro.ui.apologyletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.apologyletter.detail.ApologyLetterDetailActivity;
import com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * Past the first-time notice, the apology letter list of a signed-in user shows each letter
 * with its day, and a letter opens to be saved as a picture; the list's subscription action
 * subscribes an e-mail address to the letters.
 */
@RunWith(RobolectricTestRunner.class)
public class ApologyLetterListScreenTest {

    /**
     * The list screen reached in openTheList, used by both tests.
     */
    private ApologyLetterListActivity screen;

    @Before
    public void openTheList() {
        MetroServer.reset();
        Screens.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openApologyLetterOrList(from);
        // The navigator is expected to start the notice screen first; Screens.next fails if it
        // started anything else.
        ApologyLetterActivity notice = Screens.next(from, ApologyLetterActivity.class);
        TextView onward = notice.findViewById(R.id.tvSure);
        // The button text is checked so the test fails if the notice offers a different action.
        assertEquals(notice.getString(R.string.apology_see_letters), onward.getText().toString());
        onward.performClick();
        screen = Screens.next(notice, ApologyLetterListActivity.class);
    }

    @After
    public void logOut() {
        // Runs the work that the last clicks posted before the token is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void eachLetterShowsItsTitleAndDayAndIsSavedAsAPicture() {
        RecyclerView list = screen.findViewById(R.id.recyApoloyLetter);
        // Rows arrive from an asynchronous load, so the adapter is polled until it holds at least
        // one.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        android.view.View row = Screens.row(list, 0);
        assertEquals("1号线延误致歉信", ((TextView) row.findViewById(R.id.tvLine)).getText().toString());
        // The day shows month and day only, in the pattern MM月dd日, for example 02月03日.
        assertEquals("02月03日", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());

        row.performClick();
        ApologyLetterDetailActivity letter = Screens.next(screen, ApologyLetterDetailActivity.class);
        letter.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The success toast is the only sign checked that the picture was saved.
        assertEquals(letter.getString(R.string.Savethesuccesspleasegotothealbumtocheck), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressIsSubscribedToTheLetters() {
        screen.findViewById(R.id.tvMoreSub).performClick();
        // The dialog lists the kinds of subscription; its first item is expected to lead to the
        // e-mail subscription screen.
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        EmailSubscriptionActivity subscription = Screens.next(screen, EmailSubscriptionActivity.class);
        // Runs the work the new screen posted on start before the address is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) subscription.findViewById(R.id.etEmial)).setText("rider@example.com");
        subscription.findViewById(R.id.tvSub).performClick();

        // Polls the server's record until the subscription is on, because the save completes
        // asynchronously.
        Screens.waitFor(() -> "on".equals(subscribed().getString("isSubscription")));
        assertEquals("rider@example.com", subscribed().getString("email"));
        // After subscribing, the same button offers to close the subscription.
        assertTrue(subscription.getString(R.string.closeEmailSubscriptions)
                .contentEquals(((TextView) subscription.findViewById(R.id.tvSub)).getText()));
    }

    /** The signed-in user's subscription as the server keeps it. */
    private static JSONObject subscribed() {
        // Calls the server's queryEmailSubscription handler directly with an empty parameter
        // array; its userBindEmail object is the stored subscription.
        JSONObject bound = JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.metroApology.queryEmailSubscription", "[]")).getJSONObject("userBindEmail");
        // A missing object becomes an empty one, so getString returns null and the wait keeps
        // polling instead of throwing.
        return bound == null ? new JSONObject() : bound;
    }
}
