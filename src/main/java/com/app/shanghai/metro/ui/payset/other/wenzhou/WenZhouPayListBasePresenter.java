/*
 * Abstract presenter base that fixes the view type to WenZhouPayListView and adds no behaviour.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WenZhouPayListBasePresenter extends BasePresenter<WenZhouPayListView> {

}
