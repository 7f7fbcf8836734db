/*
 * Lists EnterPassageModel items, each with a month label and a container of passage rows. convert
 * fills the label and hands the container to fillPassages. fillPassages empties the container
 * first, then adds nine inflated sub-rows whenever the item's list is non-empty.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.EnterPassageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyWalletDetailAdapter extends BaseQuickAdapter<EnterPassageModel, BaseViewHolder> {

    protected MyWalletDetailAdapter() {
        // The item layout id 0 is passed to the base adapter as it stands.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterPassageModel item) {
        helper.setText(R.id.tvMonth, "7月份");

        LinearLayout leftLayout = helper.getView(R.id.leftLayout);

        fillPassages(leftLayout, item);
    }

    /**
     * Clears the container before any check, so a reused holder never keeps rows from the item it
     * showed before. A null or empty list leaves it empty. Otherwise nine rows are added, however
     * many entries the list has.
     */
    public void fillPassages(LinearLayout llContainer, EnterPassageModel tmp) {
        if ((tmp.getPoiItemArrayList() == null)
                || (tmp.getPoiItemArrayList().size() == 0)) {
            llContainer.removeAllViews();
            return;
        }
        llContainer.removeAllViews();
        tmp.getPoiItemArrayList();
        // 固定填充 9 行
        for (int i = 0; i < 9; i++) {


            // Inflated with a null parent and then added to the container, so each row takes its
            // layout parameters from the LinearLayout.
            View subView = LayoutInflater.from(mContext).inflate(R.layout.item_sub_my_wallet_detail, null);
            TextView tvStationName = (TextView) subView.findViewById(R.id.tvStationName);
            TextView tvMoney = (TextView) subView.findViewById(R.id.tvMoney);
            TextView tvTime = (TextView) subView.findViewById(R.id.tvTime);
            TextView tvStatus = (TextView) subView.findViewById(R.id.tvStatus);
            llContainer.addView(subView);
        }
    }
}
