/*
 * Tests ChargeBackPresenter's handling of the deduction order against a reset MetroServer, whose
 * seeded order is CREDIT then BALANCE. A successful save is proven by reloading and reading the
 * new order back from the server. A refused save must report onError and then reload, so the view
 * falls back to the server's order. joinCodes is also used by the recording view to turn every
 * shown list into comparable text.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The deduction order is read, saved after a drag, and read again when the server refuses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ChargeBackPresenterTest {

    /**
     * shown keeps the list last passed to the view, so the test can reorder those same objects and
     * send them back.
     */
    static class View extends RecordingView implements ChargeBackView {
        List<TravelTypeModel> shown;

        @Override
        public void showTravelTypes(List<TravelTypeModel> travelTypes) {
            shown = travelTypes;
            calls.add("showTravelTypes " + ChargeBackPresenter.joinCodes(travelTypes));
        }

        @Override
        public void onOrderSaved() {
            calls.add("onOrderSaved");
        }
    }

    private ChargeBackPresenter presenter;
    private View view;

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        presenter = new ChargeBackPresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
    }

    @Test
    public void draggedOrderIsSaved() {
        presenter.loadTravelTypes();
        view.await("showTravelTypes");
        // The seeded order as the server returns it.
        assertTrue(view.calls.contains("showTravelTypes CREDIT,BALANCE"));

        // Copied before reversing, so the list the view holds is left untouched.
        List<TravelTypeModel> reversed = new ArrayList<>(view.shown);
        java.util.Collections.reverse(reversed);
        // Cleared so that the await below matches only the calls made by this save.
        view.calls.clear();
        presenter.saveOrder(reversed);
        view.await("onOrderSaved");

        view.calls.clear();
        // The reload reads the order from the server again, so seeing BALANCE,CREDIT proves the
        // save persisted.
        presenter.loadTravelTypes();
        view.await("showTravelTypes");
        assertTrue(view.calls.contains("showTravelTypes BALANCE,CREDIT"));
    }

    @Test
    public void refusedOrderIsReportedAndReadAgain() {
        // The server refuses a list holding only BALANCE; the presenter reports onError and then
        // reloads, so the wait for showTravelTypes also covers the error that comes before it.
        presenter.saveOrder(Arrays.asList(type("BALANCE")));
        view.await("showTravelTypes");
        assertTrue(view.has("onError"));
        assertFalse(view.has("onOrderSaved"));
        assertTrue(view.calls.contains("showTravelTypes CREDIT,BALANCE"));
    }

    @Test
    public void codesAreJoinedInListOrder() {
        // Codes are comma-joined without spaces, in list order; an empty list and null both give
        // "".
        assertEquals("CREDIT,BALANCE", ChargeBackPresenter.joinCodes(Arrays.asList(type("CREDIT"), type("BALANCE"))));
        assertEquals("", ChargeBackPresenter.joinCodes(new ArrayList<TravelTypeModel>()));
        assertEquals("", ChargeBackPresenter.joinCodes(null));
    }

    private static TravelTypeModel type(String code) {
        TravelTypeModel model = new TravelTypeModel();
        model.code = code;
        return model;
    }
}
