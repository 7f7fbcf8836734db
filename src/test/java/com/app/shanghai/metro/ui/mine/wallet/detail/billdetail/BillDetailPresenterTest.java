/*
 * Tests BillDetailPresenter against a reset MetroServer with a signed-in user. A known flow id
 * loads a detail that names its order and stations, while an unknown id reaches the view as
 * onError. assetsFlowId is called directly: it reads the id from either kind of bill row model and
 * returns null for anything else.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowDetailResp;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * A bill row of either list leads to the detail of its flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class BillDetailPresenterTest {

    /**
     * Records the order number and the in-out stations, so one line identifies the ride.
     */
    static class View extends RecordingView implements BillDetailView {
        @Override
        public void showFlowDetail(UserAssetsFlowDetailResp detail) {
            calls.add("showFlowDetail " + detail.orderNo + " " + detail.inStationName + "-" + detail.outStationName);
        }
    }

    private BillDetailPresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        presenter = new BillDetailPresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void rideDetailHasItsStations() {
        // F000002 is a seeded flow whose detail is order M000001 from 人民广场 to 南京东路.
        presenter.loadDetail("F000002");
        view.await("showFlowDetail");
        assertTrue(view.calls.toString(), view.calls.contains("showFlowDetail M000001 人民广场-南京东路"));
    }

    @Test
    public void unknownFlowIsAnError() {
        // F999999 is not seeded, so the view gets onError and no detail.
        presenter.loadDetail("F999999");
        view.await("onError");
        assertFalse(view.has("showFlowDetail"));
    }

    @Test
    public void flowIdComesFromEitherBillRow() {
        UserAssetsFlowModel user = new UserAssetsFlowModel();
        user.assetsFlowId = "F1";
        FamilyUserAssetsFlowModel family = new FamilyUserAssetsFlowModel();
        family.assetsFlowId = "F2";
        // Either model type yields its own assetsFlowId; any other object, even a String, and null
        // give null.
        assertEquals("F1", BillDetailPresenter.assetsFlowId(user));
        assertEquals("F2", BillDetailPresenter.assetsFlowId(family));
        assertNull(BillDetailPresenter.assetsFlowId("F3"));
        assertNull(BillDetailPresenter.assetsFlowId(null));
    }
}
