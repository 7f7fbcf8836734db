/*
 * Abstract presenter base typed to HeFeiPayListView that adds no members of its own.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HeFeiPayListBasePresenter extends BasePresenter<HeFeiPayListView> {
}
