/*
 * Base presenter type bound to PushSettingView.
 */
package com.app.shanghai.metro.ui.mine.push;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class PushSettingBasePresenter extends BasePresenter<PushSettingView> {
}
