/*
 * Checks how the day-ticket e-invoice presenter picks orders and totals them. A recording view is
 * attached to a presenter built on a DataService over the Robolectric application. Each test hands
 * it a list of orders with an amount string and a selected flag, then reads the view's recorded
 * calls and the static getSelectedOrders helper. Each summary arrives as one "showSelectSummary
 * <count> <amount>" entry, so its count and double total can be compared as plain text.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Picking day-ticket orders for one e-invoice and totalling them by their amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class StrokeElectronicInvoiceDayPresenterTest {

    /**
     * Turns each view callback into one string in calls, in the order it was made, so a test can
     * compare the whole sequence of callbacks with one list.
     */
    static class View extends RecordingView implements StrokeElectronicInvoiceDayView {
        @Override
        public void showMoreOrders(List<AppOrderModel> list) {
            calls.add("showMoreOrders " + list.size());
        }

        @Override
        public void showSelectSummary(String count, double amount) {
            calls.add("showSelectSummary " + count + " " + amount);
        }
    }

    private StrokeElectronicInvoiceDayPresenter presenter;
    private View view;

    @Before
    public void setUp() {
        presenter = new StrokeElectronicInvoiceDayPresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        // The view is attached before any test runs, because summarizeSelected and selectAll
        // report through it.
        presenter.attachView(view);
    }

    @Test
    public void onlyPickedOrdersAreTotalled() {
        // Only the first and third orders are picked, so the summary is count 2 and 18.00 + 45.00
        // = 63.0; the unpicked 20.10 must not be added.
        List<AppOrderModel> orders = Arrays.asList(order("18.00", true), order("20.10", false), order("45.00", true));
        presenter.summarizeSelected(orders);
        // Exactly one callback is expected, so summarizing must not also call showMoreOrders.
        assertEquals(Arrays.asList("showSelectSummary 2 63.0"), view.calls);
        assertEquals(2, StrokeElectronicInvoiceDayPresenter.getSelectedOrders(orders).size());
    }

    @Test
    public void selectAllPicksAndClearsEveryOrder() {
        List<AppOrderModel> orders = Arrays.asList(order("18.00", false), order("20.10", true));
        // Selecting all sets every flag, including the one already false, and reports 18.00 +
        // 20.10 = 38.1 over the two orders.
        presenter.selectAll(orders, true);
        assertTrue(orders.get(0).isSelected && orders.get(1).isSelected);
        assertEquals("showSelectSummary 2 38.1", view.calls.get(0));

        // Clearing all resets every flag and reports count 0 with amount 0.0.
        presenter.selectAll(orders, false);
        assertEquals("showSelectSummary 0 0.0", view.calls.get(1));
        assertTrue(StrokeElectronicInvoiceDayPresenter.getSelectedOrders(orders).isEmpty());
        // A null list gives an empty result rather than throwing.
        assertTrue(StrokeElectronicInvoiceDayPresenter.getSelectedOrders(null).isEmpty());
    }

    /**
     * Builds an order that carries only the amount string and the selected flag the presenter
     * reads.
     */
    private static AppOrderModel order(String amount, boolean selected) {
        AppOrderModel model = new AppOrderModel();
        model.amount = amount;
        model.isSelected = selected;
        return model;
    }
}
