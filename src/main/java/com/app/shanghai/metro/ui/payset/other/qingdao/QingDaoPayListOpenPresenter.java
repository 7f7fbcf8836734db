package com.app.shanghai.metro.ui.payset.other.qingdao;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * 第三方城市支付宝开通首页逻辑
 */
public abstract class QingDaoPayListOpenPresenter extends BasePresenter<QingDaoPayListOpenView> {

}
