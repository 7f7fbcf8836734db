package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.WZBillInquireRsp;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class WenZhouBillPresenterImpl extends WenZhouBillPresenter {

    private DataService dataService;

    public WenZhouBillPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Package-private, and called by WenZhouBillFragment with its current page number and page
     * size.
     */
    void loadBills(int currentPage, int pageSize) {
        dataService.wzBillInquire(currentPage, pageSize, new ResponseCallback<WZBillInquireRsp>(mView) {
            // Only errCode "9999" delivers items. Any other code shows its message and passes an
            // empty list to the view.
            @Override
            protected void onSuccess(WZBillInquireRsp response) {
                // items are only delivered when the response code is "9999"
                if (StringUtils.equals("9999", response.errCode)) {
                    mView.onBillsLoaded(response.Items);
                } else {
                    mView.showMsg(response.errMsg);
                    mView.onBillsLoaded(new ArrayList<>());
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                // After the message is shown, an empty list is passed so the view ends refresh and
                // load-more through onBillsLoaded.
                mView.showMsg(msg);
                mView.onBillsLoaded(new ArrayList<>());
            }
        });
    }
}
