/*
 * Abstract presenter base whose view is ThirdCityOpenView, adding no members.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ThirdCityOpenBasePresenter extends BasePresenter<ThirdCityOpenView> {

}
