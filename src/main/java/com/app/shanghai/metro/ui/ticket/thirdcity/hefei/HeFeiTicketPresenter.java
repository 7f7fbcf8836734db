/*
 * Presenter for a QR ticket screen that polls for a new code. refreshQrCode shows loading and
 * cancels any running TimeCountUtil schedule before starting a new interval. On each tick it asks
 * the DataService for an HFQrCode and routes the result to the view: the code string goes to
 * showQrCode, any other result goes to a message. stopRefresh cancels the same static schedule, so
 * callers pair it with refreshQrCode around the screen's visible period.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.HFQrCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class HeFeiTicketPresenter extends QrCodePresenter {
    /**
     * Holds the same object as the base view, cast to HeFeiTicketView, so that showQrCode can be
     * called without a cast at each tick.
     */
    private HeFeiTicketView ticketView;
    private DataService dataService4;

    HeFeiTicketPresenter(DataService dataService) {
        super(dataService);
        this.dataService4 = dataService;
    }

    public void attachView(ThirdCityOpenView mvpView) {
        super.attachView(mvpView);
        // The cast requires the attached view to implement HeFeiTicketView; any other
        // ThirdCityOpenView fails here with a ClassCastException.
        this.ticketView = (HeFeiTicketView) mvpView;
    }

    public void refreshQrCode() {
        // With no attached view, nothing is loaded and no schedule is started.
        if (null != view) {
            view.showLoading();
            // The old schedule is cancelled before the new interval is set up, so a second
            // refreshQrCode call restarts polling in place of adding a second loop.
            TimeCountUtil.cancel();
            TimeCountUtil.interval(10, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {

                    dataService4.getHeFeiQrCode(new DataCallback<HFQrCode>() {
                        @Override
                        protected void next(HFQrCode qrCode) {
                            // The reply can arrive after detach, so each callback checks the view
                            // again before touching it.
                            if (null != view) {
                                view.hideLoading();
                                // Only an errCode equal to this exact string counts as success;
                                // any other value, including null, shows errMsg instead.
                                if (StringUtils.equals(qrCode.errCode, "9999")) {
                                    ticketView.showQrCode(qrCode.qrCode);
                                } else {
                                    view.showMsg(qrCode.errMsg);
                                }
                            }
                        }

                        @Override
                        protected void onError(String code, String msg) {
                            if (null != view) {
                                view.hideLoading();
                                view.showMsg(msg);
                            }
                        }
                    });
                }
            });
        }
    }

    public void stopRefresh() {
        TimeCountUtil.cancel();
    }
}
