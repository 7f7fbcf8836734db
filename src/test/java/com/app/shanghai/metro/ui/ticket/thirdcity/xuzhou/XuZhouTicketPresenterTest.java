/*
 * Tests XuZhouTicketPresenter against a hand-written DataService whose two calls answer on the
 * calling thread: the organisation lookup either fails or yields an empty OrgBean, and the code
 * request must only follow a successful lookup. The code request hands the SDK listener either an
 * error or a bitmap with a config string, and then always emits an empty QRCode through the
 * observer, so what the view shows has to come from the listener. The view is a RecordingViews
 * proxy, and the assertions read its recorded calls and arguments.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.ui.RecordingViews;
import com.obneto.iafc.intercon.QRCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Xuzhou interconnection ride code: organisation info first, then the code; the code shown is
 * the one the SDK listener handed over, scaled, with its card config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class XuZhouTicketPresenterTest {

    /**
     * The fields set before a call choose its answer; requestedOrg and qrRequests record what the
     * presenter asked for.
     */
    static final class FakeDataService extends DataService {
        Throwable orgFailure;
        String listenerError;
        Bitmap bitmap;
        String requestedOrg;
        int qrRequests;

        FakeDataService() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public Disposable getOrgInfo(Context context, String orgId, Observer<OrgBean> callback) {
            requestedOrg = orgId;
            // Answers at once on the calling thread and returns no Disposable.
            if (orgFailure != null) {
                callback.onError(orgFailure);
            } else {
                callback.onNext(new OrgBean());
            }
            return null;
        }

        @Override
        public Disposable getQrCode(Context context, String orgId, String backUrl, QRCode.GetQrCodeListener listener, Observer<QRCode> callback) {
            qrRequests++;
            if (listenerError != null) {
                listener.onError("E1", listenerError);
            } else {
                // The presenter must pass this config string to showQrCode unchanged.
                listener.onBimap(bitmap, "{\"QR_MR_SEC\":5,\"QR_AR_SEC\":30}");
            }
            // Emitted in both branches, so a listener error is still followed by an observer
            // result.
            callback.onNext(new QRCode());
            return null;
        }
    }

    @Test
    public void aFailedOrganisationLookupAsksForNoCode() {
        FakeDataService data = new FakeDataService();
        data.orgFailure = new RuntimeException("org unknown");
        RecordingViews<XuZhouTicketView> views = RecordingViews.of(XuZhouTicketView.class);
        XuZhouTicketPresenter presenter = new XuZhouTicketPresenter(data);
        presenter.attachXuZhouView(views.view);

        presenter.requestQrCode("ORG1");

        // The lookup was tried with the given id, yet its failure stopped the code request, and
        // its message reached onError.
        assertEquals("ORG1", data.requestedOrg);
        assertEquals(0, data.qrRequests);
        assertEquals("org unknown", views.arg("onError", 0));
    }

    @Test
    public void theCodeFromTheListenerIsShownScaledWithItsConfig() {
        FakeDataService data = new FakeDataService();
        // A 20 by 20 bitmap makes the scaling visible as a shown width above 20.
        data.bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        RecordingViews<XuZhouTicketView> views = RecordingViews.of(XuZhouTicketView.class);
        XuZhouTicketPresenter presenter = new XuZhouTicketPresenter(data);
        presenter.attachXuZhouView(views.view);

        presenter.requestQrCode("ORG1");
        // The code reaches the view asynchronously, so the test waits for showQrCode before
        // reading its arguments.
        views.waitFor("showQrCode");

        Bitmap shown = views.arg("showQrCode", 0);
        assertTrue(shown.getWidth() > 20);
        assertEquals("{\"QR_MR_SEC\":5,\"QR_AR_SEC\":30}", views.arg("showQrCode", 1));
        assertTrue(views.calls.contains("hideLoading"));
    }

    @Test
    public void aListenerErrorShowsTheErrorAndNoOldCode() {
        FakeDataService data = new FakeDataService();
        data.listenerError = "no channel";
        RecordingViews<XuZhouTicketView> views = RecordingViews.of(XuZhouTicketView.class);
        XuZhouTicketPresenter presenter = new XuZhouTicketPresenter(data);
        presenter.attachXuZhouView(views.view);

        presenter.requestQrCode("ORG1");
        views.waitFor("onError");
        // After onError the main looper is idled further, so a late showQrCode would still be
        // recorded.
        RecordingViews.idle(20);

        assertFalse(views.calls.contains("showQrCode"));
    }

    @Test
    public void nothingIsRequestedWithoutAView() {
        FakeDataService data = new FakeDataService();
        XuZhouTicketPresenter presenter = new XuZhouTicketPresenter(data);

        // With no view attached, requestQrCode does not even start the organisation lookup.
        presenter.requestQrCode("ORG1");

        assertNull(data.requestedOrg);
    }
}
