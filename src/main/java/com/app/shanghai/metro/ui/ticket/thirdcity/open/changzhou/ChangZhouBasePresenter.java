/*
 * Binds the BasePresenter view type to ChangZhouOpenView for this presenter family.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ChangZhouBasePresenter extends BasePresenter<ChangZhouOpenView> {
}
