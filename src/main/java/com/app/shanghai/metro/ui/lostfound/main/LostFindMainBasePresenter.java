/*
 * Fixes BasePresenter's view type to LostFindMainView for the presenters of the lost-and-found
 * home screen.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LostFindMainBasePresenter extends BasePresenter<LostFindMainView> {
}
