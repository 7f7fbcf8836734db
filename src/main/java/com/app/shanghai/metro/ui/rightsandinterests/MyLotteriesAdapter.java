/*
 * Adapter for the user's lottery prizes. The constructor stores the context and registers one item
 * click listener that opens the detail screen with the UserCoupon at the tapped position; convert
 * fills each row from its UserCoupon and loads the picture through ImageLoader2.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.UserCoupon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.DateUtils;
import app.util.ImageLoader2;

/**
 * Rows of lottery prizes: picture, prize name, sponsor and the last day of use. Tapping a row opens
 * the prize's details with the row's entry.
 */
public class MyLotteriesAdapter extends BaseQuickAdapter<UserCoupon, BaseViewHolder> {

    private final Context context;

    public MyLotteriesAdapter(List<UserCoupon> data, Context context) {
        super(R.layout.item_my_lotteries, data);
        this.context = context;
        setOnItemClickListener((adapter, view, position) ->
                MetroNavigator.openMyLotteriesDetailsWithData(this.context, getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCoupon item) {
        // The description falls back to prizeDesc when sponsors is null or empty.
        helper.setText(R.id.tvLotteryName, item.prizeName)
                .setText(R.id.tvLotteryDesc, TextUtils.isEmpty(item.sponsors) ? item.prizeDesc : item.sponsors)
                .setText(R.id.tvLotteryTime, item.expiryTime == 0 ? ""
                        : context.getString(R.string.coupon_valid_until, DateUtils.formatDate(item.expiryTime, "yyyy-MM-dd")));
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageLoader2.load(context, (ImageView) helper.getView(R.id.ivLottery), item.imgUrl);
        }
    }
}
