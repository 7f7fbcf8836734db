/*
 * Robolectric tests of the Nanjing screens, where the ride code comes from Alipay's inside service
 * instead of an installed Alipay. Each test answers InsideOperationService per model class as
 * needed. tearDown clears both answers so none leaks into the next test, then finishes the
 * screens. The tests cover the ride code built from those answers, the single pay channel and how
 * its status is polled, the first billed ride, and a pull-up past the last ride.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * Nanjing, whose ride code is Alipay's: the metro server signs the authorisation Alipay
 * asks the user to agree to and trades Alipay's auth code for the ride code's token; the pay
 * channel page; the rides billed in Nanjing.
 */
@RunWith(RobolectricTestRunner.class)
public class NanJingScreensTest {

    private static final String NANJING = CityCode.CityCodeNj.getCityCode();

    @Before
    public void setUp() {
        // Only a sign-in here. The ride code depends on the answers given to
        // InsideOperationService.
        CityScreens.signIn();
    }

    @After
    public void tearDown() {
        // A null answer removes the canned result for that model class.
        InsideOperationService.getInstance().answer(BusAuthModel.class, null);
        InsideOperationService.getInstance().answer(BusGenModel.class, null);
        CityScreens.finish();
    }

    @Test
    public void theRideCodeFollowsTheAlipayAuthorisation() {
        // in Alipay, the user agrees and Alipay makes the code of the card
        InsideOperationService.getInstance().answer(BusAuthModel.class, new OperationResult<>(BusAuthCode.SUCCESS,
                "{\"resultCode\":9000,\"result\":\"auth_code=RIDE-AUTH-1&state=nanjing\"}"));
        // The generated-code answer carries the code, its timing config and the card number that
        // the wait below looks for.
        InsideOperationService.getInstance().answer(BusGenModel.class, new OperationResult<>(BusGenCode.SUCCESS,
                "{\"cardCode\":\"NJ-RIDE-0001\",\"cardConfig\":{\"QR_AR_SEC\":30,\"QR_MR_SEC\":60},"
                        + "\"cardDetail\":{\"cardModels\":[{\"cardNo\":\"NJ3201000000010001\"}]}}"));

        MainActivity main = CityScreens.openRideTab(NANJING);
        ImageView code = CityScreens.rideFragment(main).getView().findViewById(R.id.imgScanCode);
        // the code's image fades in over the placeholder once decoded
        CityScreens.waitFor(() -> "NJ3201000000010001".equals(AppUserInfoUitl.getInstance().getHangZhouCardNo())
                && code.getDrawable() instanceof TransitionDrawable);
        // This user id appears in neither canned answer, so it has to come through the metro
        // server.
        assertEquals("2088000000000001", AppUserInfoUitl.getInstance().getAlipayUserIdNanJing());
        // The code is drawn at a size a gate can read.
        float dp = code.getResources().getDisplayMetrics().density;
        // The minimum is 150 dp on each side, so at a density of 2 the image must measure at least
        // 300 by 300 pixels.
        assertTrue(code.isShown() && code.getWidth() >= 150 * dp && code.getHeight() >= 150 * dp);
        IdWords.assertNone(CityScreens.rideFragment(main).getView());
    }

    @Test
    public void thePayChannelPageListsTheCitysChannels() {
        MainActivity main = CityScreens.openRideTab(NANJING);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(NANJING));
        PaySetOpenListActivity paySet = CityScreens.follow(main, PaySetOpenListActivity.class);
        RecyclerView channels = paySet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyOpenList);
        // Nanjing offers a single channel, so exactly one row is waited for.
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        assertEquals(channels.getContext().getString(R.string.Goopen), CityScreens.text(channels.getChildAt(0), R.id.tvOpen));
    }

    @Test
    public void thePayChannelPageShowsTheChannelOpenedWhileItPolls() {
        MainActivity main = CityScreens.openRideTab(NANJING);
        MetroNavigator.openPaySetOpenList(main, CityScreens.city(NANJING));
        PaySetOpenListActivity paySet = CityScreens.follow(main, PaySetOpenListActivity.class);
        // The fragment is cast so that the test can call refreshPayStatus on it directly.
        NanJingPayListOpenFragment page = (NanJingPayListOpenFragment) paySet.getSupportFragmentManager().getFragments().get(0);
        RecyclerView channels = page.getView().findViewById(R.id.recyOpenList);
        CityScreens.waitFor(() -> channels.getChildCount() == 1);
        // the user goes to open it and comes back before the server has the opening
        channels.getChildAt(0).performClick();
        // The data list is held by reference. A refresh installs a new list, and the != below
        // detects that, not a change of content.
        List<?> shown = ((BaseQuickAdapter<?, ?>) channels.getAdapter()).getData();
        page.refreshPayStatus();
        CityScreens.waitFor(() -> ((BaseQuickAdapter<?, ?>) channels.getAdapter()).getData() != shown);
        // The server now records the card as opened for Nanjing, after the refresh above has
        // already shown it as not opened.
        MetroServer.get().handle("com.bangdao.metro.travel.interconnect.openCard.post", "[{\"cityCode\":\"" + NANJING + "\"}]");
        // a later poll tick picks the opening up
        CityScreens.waitFor(() -> channels.getContext().getString(R.string.has_open).equals(CityScreens.text(channels.getChildAt(0), R.id.tvOpen)));
    }

    @Test
    public void theBillsListTheRidesBilledInNanjing() {
        MainActivity main = CityScreens.openRideTab(NANJING);
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("南京南站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("2026-01-16 09:00:00", CityScreens.text(rides.getChildAt(0), R.id.txt_date));
    }

    @Test
    public void pullingUpPastTheLastRideKeepsTheRidesShown() {
        MainActivity main = CityScreens.openRideTab(NANJING);
        RecyclerView rides = CityScreens.bills(main, 1);
        // The list's direct parent must be the PullToRefreshLayout, or this cast fails.
        PullToRefreshLayout pull = (PullToRefreshLayout) rides.getParent();
        // the user drags the list up well past the footer and lets go
        float dp = rides.getResources().getDisplayMetrics().density;
        // The gesture presses at the list's centre, makes ten moves each 20 dp higher at 10 ms
        // steps, and lifts 200 dp above the start at 200 ms. At a density of 1 that ends 200
        // pixels up.
        long t = SystemClock.uptimeMillis();
        float x = rides.getWidth() / 2f;
        float y = rides.getHeight() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20 * dp, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 200 * dp, 0));
        // A negative translation shows that the list was pulled up and a load-more is under way.
        assertTrue("no load-more started", rides.getTranslationY() < 0);
        // page 2 is empty; once it is in, the footer goes and page 1's ride stays
        CityScreens.waitFor(() -> rides.getTranslationY() == 0);
        // Only page 1's single ride remains in the adapter.
        assertEquals(1, rides.getAdapter().getItemCount());
    }
}
