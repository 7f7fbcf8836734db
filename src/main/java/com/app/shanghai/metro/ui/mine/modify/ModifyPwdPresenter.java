/*
 * Sends the old and new passwords through DataService.modifyPassword with the fixed arguments
 * "text" and "login" and routes the reply to the attached view. The subscription is handed to
 * addSubscription.
 */
package com.app.shanghai.metro.ui.mine.modify;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.commonRes;

public class ModifyPwdPresenter extends BaseModifyPwdPresenter {

    private DataService dataService;

    public ModifyPwdPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void modifyPwd(String oldPwd, String newPwd) {
        // view.context() is read when the call is made, so modifyPwd needs an attached view.
        addSubscription(dataService.modifyPassword(oldPwd, newPwd, "text", "login", new ResponseCallbackWithToast<commonRes>(view.context()) {

            @Override protected void next(commonRes commonRes) {
                // The reply can arrive after the view detaches; each callback does nothing in that
                // case.
                if (view != null) {
                    // Only errCode "9999" counts as success; any other code shows errMsg through
                    // showMsg rather than onError.
                    if (TextUtils.equals("9999", commonRes.errCode)) {
                        view.onModifySuccess();
                    } else {
                        view.showMsg(commonRes.errMsg);
                    }
                }
            }

            @Override protected void onError(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }
        }));
    }
}
