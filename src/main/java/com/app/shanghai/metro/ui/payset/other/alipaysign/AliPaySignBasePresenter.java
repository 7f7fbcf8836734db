/*
 * Abstract presenter base that binds the sign-up presenters to AliPaySignPayListView.
 */
package com.app.shanghai.metro.ui.payset.other.alipaysign;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class AliPaySignBasePresenter extends BasePresenter<AliPaySignPayListView> {
}
