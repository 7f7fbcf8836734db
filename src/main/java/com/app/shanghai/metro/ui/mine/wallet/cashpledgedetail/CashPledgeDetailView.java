/*
 * Adds one callback to BaseView; CashPledgeDetailPresenter calls it only on success and never with
 * a null list.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserAssetsFlowModel;

import java.util.List;

/**
 * What the pledge bill screen shows: the pledge payments and refunds of the account.
 */
public interface CashPledgeDetailView extends BaseView {
    void showPledgeFlows(List<UserAssetsFlowModel> flows);
}
