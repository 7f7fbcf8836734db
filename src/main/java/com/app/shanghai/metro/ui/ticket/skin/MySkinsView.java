/*
 * Contract that MySkinsPresenter calls back on, on top of BaseView's loading and message methods:
 * showSkins replaces the grid's data and onSkinChanged marks a new default.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetWechatSkinListModel;

import java.util.List;

/**
 * Callbacks of the ride-code skin screen.
 */
public interface MySkinsView extends BaseView {

    void showSkins(List<GetWechatSkinListModel.SkinListModelBean> skins);

    /**
     * The skin imgId is now the default one.
     */
    void onSkinChanged(String imgId);
}
