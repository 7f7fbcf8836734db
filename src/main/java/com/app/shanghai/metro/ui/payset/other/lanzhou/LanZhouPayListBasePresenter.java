/*
 * Abstract presenter base typed to LanZhouPayListView; it declares no members.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LanZhouPayListBasePresenter extends BasePresenter<LanZhouPayListView> {
}
