/*
 * Loads one page of lost-and-found records and routes the result to LostFindMainView, choosing
 * between showing records, stopping the refresh indicators and reporting errors.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.categoryResp;
import com.app.shanghai.metro.utils.StringUtils;

public class LostFindMainPresenter extends LostFindMainBasePresenter {

    public DataService dataService;

    public LostFindMainPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    public void loadRecords(String page, String pageSize, boolean isRefresh) {

        // Page and size arrive as decimal strings and are parsed here; the call takes pageSize
        // before page.
        dataService.getLostFoundRecords(Integer.parseInt(pageSize), Integer.parseInt(page), new ResponseCallback<categoryResp>(view) {
            @Override
            protected void onFailure(String retcode, String data) {
                view.onError(data);
            }

            @Override
            protected void onSuccess(categoryResp data) {

                if (StringUtils.equals(data.errCode, "9999")) {
                    // When pageCount is present, a page beyond it shows nothing and only stops
                    // refreshing: page "4" with pageCount "3" leaves the list unchanged. pageCount
                    // must be a decimal integer string.
                    if (data.pageCount != null && !data.pageCount.isEmpty()) {

                        if (Integer.parseInt(page) > Integer.parseInt(data.pageCount)) {
                            view.stopRefreshing();
                        } else {

                            view.showCommonItems(data.recordList);
                        }

                    } else {
                        // Without a pageCount, the records are still shown after an error message,
                        // and the indicators are stopped.
                        view.onError("pageCount 为空");
                        view.showCommonItems(data.recordList);
                        view.stopRefreshing();

                    }

                } else {
                    // Any errCode other than "9999" shows errMsg without calling stopRefreshing.
                    view.showMsg(data.errMsg);
                }

            }
        });

    }

}
