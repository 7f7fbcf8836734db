/*
 * Base presenter type bound to InterfaceDisplayView.
 */
package com.app.shanghai.metro.ui.mine.page;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class InterfaceDisplayBasePresenter extends BasePresenter<InterfaceDisplayView> {
}
