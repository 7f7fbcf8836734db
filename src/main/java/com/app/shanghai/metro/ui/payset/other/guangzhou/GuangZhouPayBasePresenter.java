/*
 * Abstract presenter base that fixes BasePresenter's view type to GuangZhouPayView.
 */
package com.app.shanghai.metro.ui.payset.other.guangzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class GuangZhouPayBasePresenter extends BasePresenter<GuangZhouPayView>{
}
