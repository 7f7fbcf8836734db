/*
 * View contract for password change: BaseView plus a success callback.
 */
package com.app.shanghai.metro.ui.mine.modify;

import com.app.shanghai.metro.base.BaseView;

public interface ModifyPwdView extends BaseView {

    void onModifySuccess();
}
