/*
 * Loads day-ticket records and invoice flows from DataService and hands each list to the attached
 * InvoicingView. It also answers selection questions over the records' isSelected flags for the
 * fragment. The load methods need attachView to have run, so that mView is set when an observer
 * succeeds.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.DayTicketActivesListModel;
import com.app.shanghai.metro.output.DayTicketActivesModel;
import com.app.shanghai.metro.output.DayTicketInvoiceFlowsList;

import java.util.List;

public class ApplicationForInvoicingPresenter extends BaseInvoicingPresenter {
    private DataService dataService;

    public ApplicationForInvoicingPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    public boolean isAllSelected(List<DayTicketActivesModel> list) {
        if (list != null) {
            int size = list.size();
            int count = 0;
            for (DayTicketActivesModel model : list) {
                if (model.isSelected) {
                    count++;
                }
            }
            // The count of selected models is compared with the size, so an empty list counts as
            // all selected while null gives false.
            if (size == count) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean hasSelected(List<DayTicketActivesModel> list) {
        if (list != null) {
            // Stops at the first selected model; an empty or null list gives false.
            for (DayTicketActivesModel model : list) {
                if (model.isSelected) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * 全选，或者取消全选
     */
    public void setAllSelected(boolean allSelected, List<DayTicketActivesModel> list) {
        if (list != null) {
            for (DayTicketActivesModel model : list) {
                // Writes the same flag into every model in place, so the adapter sees the change
                // on its next refresh.
                model.isSelected = allSelected;
            }
        }

    }

    public void loadActives() {
        dataService.getDayTicketActives(new BaseObserver<DayTicketActivesListModel>(mView) {
            @Override
            protected void onSuccess(DayTicketActivesListModel data) {
                // Only onSuccess is overridden, and the inner data list is passed on as it is.
                mView.showActives(data.data);
            }
        });
    }

    public void loadInvoiceFlows() {
        dataService.getDayTicketInvoiceFlows(new BaseObserver<DayTicketInvoiceFlowsList>(mView) {
            @Override
            protected void onSuccess(DayTicketInvoiceFlowsList data) {
                mView.showInvoiceFlows(data.data);

            }
        });
    }
}
