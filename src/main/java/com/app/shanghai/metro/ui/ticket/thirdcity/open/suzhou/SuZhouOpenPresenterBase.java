/*
 * Ties the presenter base to SuZhouOpenView and adds no members.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class SuZhouOpenPresenterBase extends BasePresenter<SuZhouOpenView> {

}
