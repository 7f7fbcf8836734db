/*
 * Ties the info-list presenter base to InfoListView as its view type.
 */
package com.app.shanghai.metro.ui.infolist;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class InfoListBasePresenter extends BasePresenter<InfoListView> {
}
