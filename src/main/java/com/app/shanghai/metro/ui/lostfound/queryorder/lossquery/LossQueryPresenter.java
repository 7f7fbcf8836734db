/*
 * Loads the current user's profile through DataService and hands the telephone and name to the
 * attached LossQueryView. A loading indicator is shown while the request runs and is hidden on
 * either outcome.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.UserInfoResp;

public class LossQueryPresenter extends LossQueryBasePresenter {
    private DataService dataService;

    LossQueryPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    public void loadUserInfo(){
        // Relies on the inherited view having been attached first.
        view.showLoading();
        dataService.getUserInfo(new ResponseCallback<UserInfoResp>(view) {
            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                LossQueryPresenter.this.view.hideLoading();
                LossQueryPresenter.this.view.onError(errorMsg);
            }

            @Override
            protected void onSuccess(UserInfoResp response) {
                // Arguments go phone first, then name, matching the parameter order of
                // showUserInfo.
                LossQueryPresenter.this.view.showUserInfo(response.telephone,response.name);
                LossQueryPresenter.this.view.hideLoading();
            }
        });
    }
}
