/*
 * Loads data for both card-package screens and reads the local ticket state. Fetches go through
 * DataService with a BaseObserver built on the attached view, and each success goes to the
 * matching CardPackageView method, so attachView has to come first. isNotEntered maps the stored
 * pay type to an index and asks MetroCore for the state.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.DayTicketListRsp;
import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.shmetro.library.MetroCore;

public class CardPackageDataPresenter extends CardPackagePresenter {
    private DataService dataService;

    public CardPackageDataPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void fetchDayTicketList() {
        dataService.getDayTicketList(new BaseObserver<DayTicketListRsp>(view) {
            @Override
            protected void onSuccess(DayTicketListRsp result) {
                view.showDayTickets(result.list);
            }
        });
    }

    /**
     * Maps the stored pay type: "metropay" gives 1, "wechatmetropay" gives 2 and "unionmetropay"
     * gives 3. Any other value keeps the default of 1.
     */
    public int getPayTypeIndex() {
        int srcPayType = 1;
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay"))
            srcPayType = 1;
        else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay"))
            srcPayType = 2;
        else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay"))
            srcPayType = 3;
        return srcPayType;
    }

    void fetchSpecialInfo(boolean show) {
        dataService.getSpecialInfo(show, new BaseObserver<SpecialInfoRsp>(view) {
            @Override
            protected void onSuccess(SpecialInfoRsp t) {
                view.showSpecialInfo(t);
            }
        });
    }

    public boolean isNotEntered() {
        int status = MetroCore.getTicketState("systemsubw",
                getPayTypeIndex()
                , AppUserInfoUitl.getInstance().getMobile());
        // Example: a state of 0 gives true and a state of 1 gives false.
        return (status == -1 || status == 0);
    }
}
