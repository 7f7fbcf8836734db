/*
 * Abstract presenter base bound to GoOutSearchView, which GoOutSearchPresenter extends.
 */
package com.app.shanghai.metro.ui.goout;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class GoOutBasePresenter extends BasePresenter<GoOutSearchView> {
}
