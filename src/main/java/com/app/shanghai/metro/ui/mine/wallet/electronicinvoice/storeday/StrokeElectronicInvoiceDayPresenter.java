/*
 * Asks the data service for pages of day-ticket orders that can still be invoiced, hands each page
 * to the view, and keeps the count and sum of the orders the user has ticked. The view owns the
 * order list. The presenter only reads and flips each order's isSelected flag, so
 * summarizeSelected, selectAll and getSelectedOrders all work on whatever list the view passes in.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the day-ticket orders that can still be invoiced and totals the ones picked; a
 * day ticket is priced by its amount.
 */
public class StrokeElectronicInvoiceDayPresenter extends BasePresenter<StrokeElectronicInvoiceDayView> {

    /**
     * Source of the day-ticket order pages requested in loadOrders.
     */
    private final DataService dataService;

    public StrokeElectronicInvoiceDayPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Pass an empty lastFlowId for the first page.
     */
    void loadOrders(String lastFlowId, int pageSize) {
        addSubscription(dataService.getDayTicketOrderList(lastFlowId, pageSize, new ResponseCallbackWithToast<AppOrderModelResp>(view.context()) {
            @Override
            protected void next(AppOrderModelResp res) {
                // view is checked because the answer can arrive after the screen has detached.
                if (view != null) {
                    // Only errCode "9999" leads to the orders being shown; any other code shows
                    // the server's errMsg. A null orderList becomes an empty list, so the view
                    // always gets a non-null page.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showMoreOrders(res.orderList != null ? res.orderList : new ArrayList<AppOrderModel>());
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * Sums with BigDecimalUtils so 20.00 + 18.00 stays 38.0; amount must parse as a number.
     */
    void summarizeSelected(List<AppOrderModel> list) {
        // With nothing ticked, or an empty list, the view gets "0" and 0.0.
        int count = 0;
        double amount = 0;
        for (AppOrderModel item : list) {
            if (item.isSelected) {
                count++;
                amount = BigDecimalUtils.add(amount, Double.valueOf(item.amount));
            }
        }
        if (view != null) {
            view.showSelectSummary(count + "", amount);
        }
    }

    /**
     * Marks every loaded order picked or not, then totals them.
     */
    void selectAll(List<AppOrderModel> list, boolean selected) {
        for (AppOrderModel item : list) {
            item.isSelected = selected;
        }
        // Re-summing right after the flags change keeps the shown total in step: ticking all of
        // three orders of 5 each shows "3" and 15.0.
        summarizeSelected(list);
    }

    /**
     * Keeps the list's order; a null list gives an empty list rather than null.
     */
    static List<AppOrderModel> getSelectedOrders(List<AppOrderModel> list) {
        List<AppOrderModel> selected = new ArrayList<>();
        if (list != null) {
            for (AppOrderModel item : list) {
                if (item.isSelected) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }
}
