/*
 * Presenter that asks DataService for the travel config and tells the view whether to show the
 * skin entry.
 */
package com.app.shanghai.metro.ui.mine.page;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.TravelConfigResp;

public class InterfaceDisplayPresenter extends InterfaceDisplayBasePresenter {
    private DataService dataService;

    public InterfaceDisplayPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadSkinConfig() {
        dataService.getTravelConfig(new ApiCallback<TravelConfigResp>(view) {
            @Override
            protected void onSuccess(TravelConfigResp output) {
                // A null response hides the entry; otherwise the visibility follows
                // WechatSkinUserSwitch. Failures do not reach onSuccess, so this handler changes
                // nothing for them.
                if(output!=null){
                    view.setChangeSkinVisible(output.WechatSkinUserSwitch);
                }else{
                    view.setChangeSkinVisible(false);
                }
            }
        });
    }
}
