/*
 * Binds each UserCoupon to one coupon row. convert fills the texts and then looks up the coupon's
 * defrayState among the CouponStatus values to pick the state label.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.UserCoupon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.DateUtils;

/**
 * Rows of ride coupons: amount, name, description and the last day of use. A coupon whose
 * defrayState is one of the CouponStatus codes other than GRANTED shows that state's text.
 */
public class MyRightsInterestsAdapter extends BaseQuickAdapter<UserCoupon, BaseViewHolder> {

    public MyRightsInterestsAdapter(List<UserCoupon> data) {
        super(R.layout.item_myrights_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCoupon item) {
        // A null or empty amount shows as empty text; an expiryTime of 0 leaves the time empty,
        // and any other value is formatted as yyyy-MM-dd.
        helper.setText(R.id.tvCouponAmount, TextUtils.isEmpty(item.prizeAmount) ? "" : item.prizeAmount)
                .setText(R.id.tvCouponName, item.prizeName)
                .setText(R.id.tvCouponDesc, item.prizeDesc)
                .setText(R.id.tvCouponTime, item.expiryTime == 0 ? ""
                        : helper.itemView.getContext().getString(R.string.coupon_valid_until,
                        DateUtils.formatDate(item.expiryTime, "yyyy-MM-dd")));
        // Stays empty when no status other than GRANTED has a matching code.
        String state = "";
        for (CouponStatus status : CouponStatus.values()) {
            // Every value is checked, so if two statuses shared a code, the later one in
            // declaration order would win. An empty state hides the label.
            if (status != CouponStatus.GRANTED && TextUtils.equals(status.getCopunCode(), item.defrayState)) {
                state = status.getCopunDesc();
            }
        }
        helper.setText(R.id.tvCouponState, state)
                .setVisible(R.id.tvCouponState, !TextUtils.isEmpty(state));
    }
}
