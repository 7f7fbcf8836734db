/*
 * Abstract base that ties the Qingdao bill presenters to the QingDaoBillView interface.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseQingDaoPresenter extends BasePresenter<QingDaoBillView> {

    public BaseQingDaoPresenter() {

    }

}
