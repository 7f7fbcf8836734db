/*
 * Walks from a plain activity to the rights entry page, taps the button labelled with the
 * Myrightsandinterests string, and checks the coupon list on the MyRightsInterestsActivity that
 * tap starts. After a server reset and login, the list must show only the one usable coupon;
 * entering METRO2026 and tapping exchange must grow it to two, one of them 新春乘车券. Each hop is
 * built by hand from the next started intent, since Robolectric records started activities instead
 * of launching them, and @After idles the looper before logging out.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import static com.app.shanghai.metro.ui.Screens.logIn;
import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * From the rights entry page, a signed-in user's rights page lists their valid coupons as the
 * server holds them, and a coupon code redeemed there adds its coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRightsInterestsScreenTest {

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theUsersUnusedCouponsAreListedAndARedeemedCodeAddsOne() {
        MetroServer.reset();
        logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyRightsTotal(from);
        // The intent MetroNavigator started is replayed into Robolectric to build the entry page.
        MyRightsInterestsTotalActivity total = Robolectric.buildActivity(MyRightsInterestsTotalActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The entry reads what it opens.
        button(total.getWindow().getDecorView(), total.getString(R.string.Myrightsandinterests)).performClick();
        // The tap only records an intent; building the activity from it is what brings up the
        // coupon screen.
        Intent intent = shadowOf(total).getNextStartedActivity();
        MyRightsInterestsActivity screen = Robolectric.buildActivity(MyRightsInterestsActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyCoupons);
        // Cast to BaseQuickAdapter so its UserCoupon data list can be read directly instead of
        // through bound row views.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<UserCoupon, ?> adapter = (BaseQuickAdapter<UserCoupon, ?>) list.getAdapter();
        // Coupons arrive asynchronously, so the test waits until at least one row is present.
        waitFor(() -> adapter.getData().size() > 0);
        // CPN-002 is used, CPN-003 has expired and LOT-001 is a lottery ticket (the other tab).
        List<UserCoupon> rows = adapter.getData();
        assertEquals(1, rows.size());
        assertEquals("CPN-001", rows.get(0).couponCode);
        assertEquals("乘车立减券", rows.get(0).prizeName);

        ((EditText) screen.findViewById(R.id.editCouponCode)).setText("METRO2026");
        // tvExchange submits the code typed into editCouponCode; the list then has to reload with
        // the new coupon.
        screen.findViewById(R.id.tvExchange).performClick();
        waitFor(() -> adapter.getData().size() == 2);
        // The position of the new coupon among the two is not fixed, so either slot is accepted,
        // and the failure message shows both names.
        assertTrue(adapter.getData().get(0).prizeName + adapter.getData().get(1).prizeName,
                "新春乘车券".equals(adapter.getData().get(0).prizeName) || "新春乘车券".equals(adapter.getData().get(1).prizeName));
    }

    /** The button that shows the text. */
    private static View button(View view, String text) {
        // contentEquals compares the string with the CharSequence the button holds, so styled
        // button text still matches plain text.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        // Searches depth first, returning the first match in child order; a view that is not a
        // ViewGroup ends the loop at once, and null means no button in this subtree matched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
