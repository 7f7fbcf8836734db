/*
 * Binds BasePresenter to ChooseCountryView, so the inherited view that ChooseCountryPresenter
 * calls has that type.
 */
package com.app.shanghai.metro.ui.user.country;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ChooseCountryPresenterBase extends BasePresenter<ChooseCountryView> {

}
