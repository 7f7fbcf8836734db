/*
 * View contract for the wallet bill screen. A presenter pushes family bill rows, user bill rows
 * and top-position banner ads through it. Bill lists arrive as pinned-header rows, with each
 * header followed by its bills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;

import java.util.List;

public interface FuKaBillView extends BaseView {
    void showFamilyBillList(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> list);

    void showUserBillList(List<PinnedHeaderEntity<UserAssetsFlowModel>> list);

    void showBanner(List<BannerAd> banners);
}
