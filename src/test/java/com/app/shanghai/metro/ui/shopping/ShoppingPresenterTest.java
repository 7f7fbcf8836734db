/*
 * Tests ShoppingPresenter with a DataService, a MetroDataRepository on the Robolectric
 * application, a reset MetroServer and a recording view. The discount test waits for showDiscounts
 * and reads the DiscountRes it carried. The claim tests sign in through the server's login
 * operation directly, claim an offer, and read the failure code handed to onPurchaseFailed.
 */
package com.app.shanghai.metro.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.ui.RecordingViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The Discover tab's offers: those near a place, nearest first, and claiming one once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ShoppingPresenterTest {

    /**
     * Server operation name for signing in, used to put a user on the server before claiming.
     */
    private static final String LOGIN = "com.bangdao.metro.travel.user.login.post";

    private RecordingViews<ShoppingView> views;
    private ShoppingPresenter presenter;

    @Before
    public void setUp() {
        // A fresh reset per test keeps one test's claim from making another's fail.
        MetroServer.reset();
        views = RecordingViews.of(ShoppingView.class);
        presenter = new ShoppingPresenter(new DataService(RuntimeEnvironment.getApplication()),
                new MetroDataRepository(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    @Test
    public void theOffersWithinTheDistanceAreListedNearestFirst() {
        // Arguments are place name, longitude, latitude and a distance of 100. Only D001 and D002
        // fall within it, listed in order of distance.
        presenter.fetchDiscounts("人民广场", 121.4737, 31.2304, "100");
        views.waitFor("showDiscounts");
        DiscountRes res = views.arg("showDiscounts", 0);
        assertEquals(2, res.discountList.size());
        assertEquals("D001", res.discountList.get(0).itemId);
        assertEquals("D002", res.discountList.get(1).itemId);
    }

    @Test
    public void aPositionOfZeroAsksNothingAndReportsTheFailedFix() {
        presenter.fetchDiscounts("", 0, 31.2304, "100");
        // The call list is exactly onError without any waiting: a zero longitude is turned down at
        // once and no request goes out.
        assertEquals("[onError]", views.calls.toString());
    }

    @Test
    public void anOfferIsClaimedOnceBySignedInUser() {
        MetroServer.get().handle(LOGIN, "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        presenter.purchase(offer("D001", "S01"));
        views.waitFor("onPurchaseSucceeded");
        // Claiming the same offer a second time must fail, and the code handed over is 3001.
        presenter.purchase(offer("D001", "S01"));
        views.waitFor("onPurchaseFailed");
        assertEquals("3001", views.arg("onPurchaseFailed", 0));
    }

    @Test
    public void withoutASignedInUserNothingIsClaimed() {
        presenter.purchase(offer("D002", "S02"));
        views.waitFor("onPurchaseFailed");
        // Without a login the failure code is 2002, and no success is reported.
        assertEquals("2002", views.arg("onPurchaseFailed", 0));
        assertFalse(views.calls.contains("onPurchaseSucceeded"));
    }

    /**
     * Builds an offer holding just the two ids the claim is tested with.
     */
    private static Discount offer(String itemId, String shopId) {
        Discount discount = new Discount();
        discount.itemId = itemId;
        discount.shopId = shopId;
        return discount;
    }
}
