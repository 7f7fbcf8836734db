/*
 * Abstract presenter base bound to plain BaseView, adding no members.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public abstract class ThirdCityBasePresenter extends BasePresenter<BaseView>{

}
