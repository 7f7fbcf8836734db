/*
 * Presenter for the Qingdao ticket screen; it inherits QrCodePresenter's behaviour and passes the
 * shared DataService up.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;

public class QingDaoTicketPresenter extends QrCodePresenter {
    private QingDaoTicketView view;

    public QingDaoTicketPresenter(DataService dataService) {
        super(dataService);

    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void attachView(ThirdCityOpenView view) {
        super.attachView(view);
        // Keeps a typed reference; the cast throws ClassCastException unless the view is a
        // QingDaoTicketView.
        this.view = (QingDaoTicketView) view;
    }


}
