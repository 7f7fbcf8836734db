/*
 * Fixes ChoiceStationView as the view type of BasePresenter.
 */
package com.app.shanghai.metro.ui.choicestation;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ChoiceStationBasePresenter extends BasePresenter<ChoiceStationView> {
}
