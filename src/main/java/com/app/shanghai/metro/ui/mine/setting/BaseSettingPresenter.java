/*
 * Abstract base shared by presenters that drive a SettingView screen.
 */
package com.app.shanghai.metro.ui.mine.setting;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseSettingPresenter extends BasePresenter<SettingView> {

}
