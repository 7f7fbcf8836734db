package com.app.shanghai.metro.ui.mine.modify;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * Base presenter for the modify-password screen.
 */
public abstract class BaseModifyPwdPresenter extends BasePresenter<ModifyPwdView> {

}
