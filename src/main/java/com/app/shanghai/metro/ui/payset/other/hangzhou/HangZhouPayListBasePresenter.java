/*
 * Presenter base type bound to HangZhouPayListView; declares no members of its own.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HangZhouPayListBasePresenter extends BasePresenter<HangZhouPayListView> {
}
