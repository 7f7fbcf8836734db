/*
 * Abstract presenter base that fixes the view type to GuangZhouOpenView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class GuangZhouBasePresenter extends BasePresenter<GuangZhouOpenView> {

}
