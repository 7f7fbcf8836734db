/*
 * Presenter with no logic; the constructor ignores its DataService.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import com.app.shanghai.metro.data.DataService;

public class LossDetailPresenter extends LossDetailPresenterBase {
    LossDetailPresenter(DataService dataService) {
    }
}
