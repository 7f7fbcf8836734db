/*
 * Presenter with no logic of its own; the constructor ignores its DataService.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import com.app.shanghai.metro.data.DataService;

public class InputPhoneQueryPresenter extends InputPhoneQueryPresenterBase {
    InputPhoneQueryPresenter(DataService dataService) {
    }
}
