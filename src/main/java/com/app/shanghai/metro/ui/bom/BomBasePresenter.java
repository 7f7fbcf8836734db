/*
 * Fixes the view type of the base presenter to BomView, so BomActivity can declare its presenter
 * by this abstract type while BomPresenter supplies the behaviour.
 */
package com.app.shanghai.metro.ui.bom;

import com.app.shanghai.metro.base.BasePresenter;

abstract public class BomBasePresenter extends BasePresenter<BomView> {
}
