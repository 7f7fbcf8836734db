/*
 * Ties the shared presenter base class to HangzhouView as its view type.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HangzhouBasePresenter extends BasePresenter<HangzhouView> {
}
