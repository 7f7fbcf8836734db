/*
 * Requests the user's achievement data through DataService and forwards the response's count and
 * list to the attached view.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.UserAchieveInfoRsp;

public class MyAchievenemtPresenter extends MyAchievenemtBasePresenter {

    private DataService dataService;

    public MyAchievenemtPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadAchievements() {
        // The observer is given the view held at request time. On success, the callback passes the
        // response's achieveCount and achieves to showAchievements.
        dataService.getUserAchieveInfo(new BaseObserver<UserAchieveInfoRsp>(this.view){

            @Override
            protected void onSuccess(UserAchieveInfoRsp rsp) {
                MyAchievenemtPresenter.this.view.showAchievements(rsp.achieveCount, rsp.achieves);
            }
        });
    }
}
