/*
 * Exercises RightsInterestsPresenter through a RecordingViews proxy against a freshly reset
 * server. Coupon pages (onCouponsLoaded) and lottery lists (onLotteriesLoaded) are checked by
 * status, a promotion code is redeemed once and then refused, and without a login the lists fail.
 * codes() turns a recorded list into code:state strings so that a whole list compares in one
 * assertion.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.ui.RecordingViews;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Coupons and lotteries: the rights presenter against the metro server stand-in (seeded user
 * 13800000001 with one coupon to use, one used, one expired, one lottery prize, and the promotion
 * code METRO2026).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class RightsInterestsPresenterTest {

    private RecordingViews<RightsInterestsView> views;
    private RightsInterestsPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        views = RecordingViews.of(RightsInterestsView.class);
        presenter = new RightsInterestsPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    /**
     * Logs in on the server directly, so the presenter's later requests run as that user without a
     * view call being recorded.
     */
    private static void signIn() {
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }

    /**
     * Reads the first argument of the named call and yields one "code:state" entry per coupon in
     * list order, for example "CPN-001:GRANTED".
     */
    private List<String> codes(String method) {
        List<UserCoupon> coupons = views.arg(method, 0);
        List<String> codes = new ArrayList<>();
        for (UserCoupon coupon : coupons) {
            codes.add(coupon.couponCode + ":" + coupon.defrayState);
        }
        return codes;
    }

    @Test
    public void couponsAreListedByStateAndAPassedExpiryCountsAsExpired() {
        signIn();
        // Page 1 with ten per page for GRANTED; the callback's second argument is expected to be
        // 1.
        presenter.loadCouponPageByStatus(1, 10, CouponStatus.GRANTED.getCopunCode());
        views.waitFor("onCouponsLoaded");
        assertEquals("[CPN-001:GRANTED]", codes("onCouponsLoaded").toString());
        assertEquals(1, (int) views.<Integer>arg("onCouponsLoaded", 1));

        // Cleared so the next waitFor and arg see only the following call.
        views.calls.clear();
        presenter.loadUsedCouponPage(1, 10);
        views.waitFor("onCouponsLoaded");
        assertEquals("[CPN-002:USED]", codes("onCouponsLoaded").toString());

        views.calls.clear();
        // The EXPIRE query must return CPN-003, whose expiry date lies in the past, with its state
        // shown as EXPIRE.
        presenter.loadCouponPageByStatus(1, 10, CouponStatus.EXPIRE.getCopunCode());
        views.waitFor("onCouponsLoaded");
        assertEquals("[CPN-003:EXPIRE]", codes("onCouponsLoaded").toString());
    }

    @Test
    public void lotteriesComeFromTheirOwnList() {
        signIn();
        // loadCouponsByStatus, unlike loadCouponPageByStatus, answers through onLotteriesLoaded,
        // so only the lottery LOT-001 appears.
        presenter.loadCouponsByStatus(1, 10, CouponStatus.GRANTED.getCopunCode());
        views.waitFor("onLotteriesLoaded");
        assertEquals("[LOT-001:GRANTED]", codes("onLotteriesLoaded").toString());

        views.calls.clear();
        presenter.loadUsedCoupons(1, 10);
        views.waitFor("onLotteriesLoaded");
        // No used lottery exists, so an empty list must still arrive instead of an error.
        assertEquals("[]", codes("onLotteriesLoaded").toString());
    }

    @Test
    public void aCodeIsRedeemedOnceAndItsCouponShowsAmongThoseToUse() {
        signIn();
        // A successful redemption is expected to call onSessionExpired as well as showMsg; the
        // repeat below must not call onSessionExpired.
        presenter.submitCouponCode("METRO2026");
        views.waitFor("showMsg");
        assertTrue(views.calls.toString(), views.calls.contains("onSessionExpired"));
        assertEquals("兑换成功", views.arg("showMsg", 0));

        views.calls.clear();
        presenter.loadCouponPageByStatus(1, 10, CouponStatus.GRANTED.getCopunCode());
        views.waitFor("onCouponsLoaded");
        // The redeemed coupon is listed ahead of CPN-001.
        assertEquals("[METRO2026:GRANTED, CPN-001:GRANTED]", codes("onCouponsLoaded").toString());

        views.calls.clear();
        presenter.submitCouponCode("METRO2026");
        views.waitFor("showMsg");
        assertFalse(views.calls.contains("onSessionExpired"));
        assertEquals("this code is not valid or has been used", views.arg("showMsg", 0));
    }

    @Test
    public void theListsNeedALogin() {
        // Without a login the lottery list fails through onError, while the coupon page below
        // fails through showMsg with a message.
        presenter.loadCouponsByStatus(1, 10, CouponStatus.GRANTED.getCopunCode());
        views.waitFor("onError");
        assertFalse(views.calls.contains("onLotteriesLoaded"));

        views.calls.clear();
        presenter.loadCouponPageByStatus(1, 10, CouponStatus.GRANTED.getCopunCode());
        views.waitFor("showMsg");
        assertEquals("please log in first", views.arg("showMsg", 0));
    }

    @Test
    public void seeingTheCouponsIsConfirmed() {
        signIn();
        // With a signed-in user, confirmAction must end in onActionSucceeded; waitFor fails the
        // test after its timeout otherwise.
        presenter.confirmAction();
        views.waitFor("onActionSucceeded");
    }
}
