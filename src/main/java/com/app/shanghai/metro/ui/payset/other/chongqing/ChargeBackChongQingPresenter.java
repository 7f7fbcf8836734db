/*
 * Loads the Chongqing pay channels, keeps only those with status "1", and saves a channel order
 * built from the list the screen hands back.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.CQ_GetPayChannelList;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.Iterator;
import java.util.List;

public class ChargeBackChongQingPresenter extends ChargeBackChongQingBasePresenter {

    private DataService dataService;

    ChargeBackChongQingPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Removes every entry whose status is not "1" in place through the iterator, then returns the
     * same list, so the list passed in must support remove. Example: statuses "1","2","1" leave
     * the first and third entries.
     */
    public List<ChannelPayDetail> filterEnabledChannels(List<ChannelPayDetail> payChannels) {
        Iterator<ChannelPayDetail> iterator = payChannels.iterator();

        while (iterator.hasNext()) {
            ChannelPayDetail channel = iterator.next();
            if (!channel.status.equals("1")) {
                iterator.remove();
            }
        }

        return payChannels;
    }

    void loadPayChannels() {
        dataService.getCqPayChannelList(new BaseObserver<CQ_GetPayChannelList>(view) {
            @Override
            protected void onSuccess(CQ_GetPayChannelList data) {
                // The return value is not needed because the list itself was changed before it
                // reaches the view.
                filterEnabledChannels(data.payList);
                view.showPayChannels(data.payList);
            }
        });
    }

    void saveChannelOrder(List<ChannelPayDetail> channels) {
        // Joins the channel codes in list order with a comma after each one: "03","01" gives
        // "03,01,". A null list sends an empty string.
        String order = "";
        if (channels != null) {
            for (ChannelPayDetail channelPayDetail : channels) {
                order += channelPayDetail.payChannel + ",";
            }
        }

        dataService.setCqPayChannelOrder(order, new BaseObserver<BaseResponse2>(view) {
            @Override
            protected void onSuccess(BaseResponse2 data) {
            }
        });
    }
}
