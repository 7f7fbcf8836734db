/*
 * Abstract presenter base that binds its subclasses to HangZhouOpenView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HangZhouOpenBasePresenter extends BasePresenter<HangZhouOpenView> {

}
