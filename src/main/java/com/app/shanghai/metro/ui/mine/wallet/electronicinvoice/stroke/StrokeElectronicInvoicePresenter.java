/*
 * Backs the invoice order list: loadOrders and selectAll call DataService and forward results to
 * the attached StrokeElectronicInvoiceView, while summarizeSelected, hasSelected and
 * getSelectedOrders work only on the order list the activity passes in, reading each item's
 * isSelected flag. Totals therefore come from two places: counted locally after single taps, or
 * taken from the server after select-all.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.SelectTicketResultResp;
import com.app.shanghai.metro.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class StrokeElectronicInvoicePresenter extends StrokeElectronicInvoicePresenterBase {

    private DataService dataService;

    public StrokeElectronicInvoicePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadOrders(String lastFlowId, int pageSize) {
        dataService.getAppOrderList(lastFlowId, pageSize, new BaseObserver<AppOrderModelResp>(mView) {
            @Override
            protected void onSuccess(AppOrderModelResp response) {
                // Orders with no start or end station name get a fixed placeholder label so the
                // route title never shows an empty side; the list, even when null, is then handed
                // on to be appended.
                if (response.orderList != null) {
                    for (AppOrderModel item : response.orderList) {
                        if (TextUtils.isEmpty(item.startStationName)) {
                            item.startStationName = "未知站点";
                        }
                        if (TextUtils.isEmpty(item.endStationName)) {
                            item.endStationName = "未知站点";
                        }
                    }
                }
                StrokeElectronicInvoicePresenter.this.mView.showMoreOrders(response.orderList);
            }
        });

    }

    void summarizeSelected(List<AppOrderModel> list) {
        int count = 0;
        double amount = 0;
        for (AppOrderModel item : list) {
            if (item.isSelected) {
                count++;
                // tickAmt is parsed with Double.valueOf, so each selected order needs a numeric
                // amount string; null or non-numeric text throws.
                amount = BigDecimalUtils.add(amount, Double.valueOf(item.tickAmt));
            }
        }
        if (mView != null)
            mView.showSelectSummary(count + "", amount);
    }

    void selectAll(final boolean selected) {
        dataService.selectAllTickets(selected, new BaseObserver<SelectTicketResultResp>(mView) {
            @Override
            protected void onSuccess(SelectTicketResultResp response) {
                StrokeElectronicInvoicePresenter.this.mView.showOrders(response.orderList);
                // On select the server's transaction sum and total amount are shown as given; on
                // clear the totals are zeroed without a server figure.
                if (selected) {
                    StrokeElectronicInvoicePresenter.this.mView.showSelectSummary(response.tranSum, response.totalAmount);
                } else {
                    StrokeElectronicInvoicePresenter.this.mView.showSelectSummary("0", 0);
                }
            }
        });
    }

    boolean hasSelected(List<AppOrderModel> list) {
        if (list != null) {
            int selectedCount = 0;
            for (AppOrderModel item : list) {
                if (item.isSelected) {
                    selectedCount++;
                }
                // Returns at the first selected item; a null or empty list gives false.
                if (selectedCount > 0) return true;
            }
        }
        return false;
    }

    List<AppOrderModel> getSelectedOrders(List<AppOrderModel> list) {
        // Keeps adapter order and adds the same objects, so the result shares them with the
        // adapter's list; a null list yields an empty list.
        List<AppOrderModel> orderList = new ArrayList<>();
        if (list != null) {
            for (AppOrderModel item : list) {
                if (item.isSelected) {
                    orderList.add(item);
                }
            }
        }
        return orderList;
    }
}
