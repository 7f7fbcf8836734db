/*
 * Contract that LossQueryActivity implements to receive the user's phone and name.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.base.BaseView;

public interface LossQueryView extends BaseView{
    void showUserInfo(String Phone,String name);
}
