/*
 * Abstract presenter base that fixes the view type to HeFeiBillView and adds no members.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HeFeiBillBasePresenter extends BasePresenter<HeFeiBillView> {

}
