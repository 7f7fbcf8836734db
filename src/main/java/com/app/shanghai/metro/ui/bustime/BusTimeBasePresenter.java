/*
 * Fixes the presenter's view type to BusTimeView for subclasses.
 */
package com.app.shanghai.metro.ui.bustime;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BusTimeBasePresenter extends BasePresenter<BusTimeView> {

}
