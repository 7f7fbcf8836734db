/*
 * Abstract presenter base that ties BasePresenter to ChangZhouPayView.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ChangZhouPayPresenter extends BasePresenter<ChangZhouPayView> {

}
