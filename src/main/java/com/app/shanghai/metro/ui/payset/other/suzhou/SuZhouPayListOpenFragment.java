/*
 * Shows a one-item list for the union pay channel and walks the user through opening it, leaving
 * all server work to AliPaySignOpenPresenterImpl. Tapping an unopened item asks the presenter for
 * a page URL, which opens in H5, and sets waitingForOpen so the bind status is queried again on
 * later visibility changes. An activity result of RESULT_OK triggers requestOpenCode; any other
 * result clears the flag and finishes the host activity. The presenter answers through the
 * AliPaySignOpenView methods, which swap between the list and a success layout or mark the item
 * opened.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.di.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class SuZhouPayListOpenFragment extends BaseFragment implements AliPaySignOpenView {

    AliPaySignOpenPresenterImpl presenter;

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    private String cityCode = CityCode.CityCodeSz.getCityCode();
    /**
     * True from an item tap until the confirm screen is opened or an activity result other than
     * RESULT_OK arrives; while true, every setUserVisibleHint call re-runs queryBindStatus.
     */
    private boolean waitingForOpen;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    /**
     * Returns false only after undoing the layout swap made by showOpenSuccess, so that back press
     * leaves the list on screen; true means nothing was changed here.
     */
    public boolean handleBack() {
        if (successLayout.getVisibility() == View.VISIBLE) {
            successLayout.setVisibility(View.GONE);
            recyOpenList.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_sz_code_title));
        // The list holds exactly one entry, the union channel, which showOpenSuccess and
        // setOpenStatus update through index 0.
        List<ChannelPayDetail> channelPayDetails = new ArrayList<>();
        ChannelPayDetail channelPayDetail = new ChannelPayDetail();
        channelPayDetail.ChannelPay = CityPayType.CityPayCodeUnion.getCityPayCode();
        channelPayDetails.add(channelPayDetail);
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, channelPayDetails) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is screen width minus a margin of 30 dp converted by DensityUtil2.dp2px; height
                // keeps a 3.89:1 ratio, e.g. 389 px wide gives 100 px high.
                int wight = ScreenUtils.getScreenWidth(mContext) - app.util.DensityUtil2.dp2px(mContext, 30.0F);
                layoutParams.width = wight;
                layoutParams.height = (int) (wight / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // Only the union channel gets the union background; other channels keep the
                // layout's own.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                }
                // Opened items show has_open and hide the arrow with INVISIBLE, which keeps its
                // space; unopened ones show Goopen with a blue arrow.
                if (item.Status) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                    helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                // Taps on an opened item do nothing; for an unopened one the flag makes later
                // visibility changes re-check the bind status.
                if (!item.Status) { //未开通
                    presenter.requestAccessUrl();
                    waitingForOpen = true;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        // presenter must already be set by injectDependencies; attaching here gives it the mView
        // that all its callbacks use.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on every hint change, whether the fragment becomes visible or hidden, as long as
        // an open is pending.
        if (waitingForOpen) {
            presenter.queryBindStatus();
        }
    }

    @Override
    public void showOpenSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // Assumes the host is a PaySetOpenListActivity; its reset runs before the item is marked
        // opened.
        if (null != activity) {
            ((PaySetOpenListActivity) activity).reset();
        }
        adapter.getData().get(0).Status = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK leads to requestOpenCode, which on "9999" chains into queryBindStatus; any
        // other result ends the pending open and closes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            /**
             * 重新查询开通结果
             */
            presenter.requestOpenCode();
        } else {
            waitingForOpen = false;
            activity.finish();
        }
    }

    @Override
    public void showThirdCityCommonOpenSure() {
        // Clearing the flag first stops later visibility changes from querying again while the
        // confirm screen is shown.
        waitingForOpen = false;
        MetroNavigator.openThirdCityCommonOpenSure(activity, cityCode);

    }

    @Override
    public void refreshData() {
        // Refreshing re-reads the bind status whether or not an open is pending.
        presenter.queryBindStatus();
    }

    @Override
    public void showMessageDialog(String message) {
        // Notice dialog whose confirm label is set to the know string after it is shown.
        new MessageDialog(activity, getString(R.string.notice),
                message, false, null).showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void openUnionPage(final String unionPageUrl) {
        // A null or empty URL is ignored, so nothing opens if the reply had no unionPageUrl.
        if (!TextUtils.isEmpty(unionPageUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, "", unionPageUrl);
        }

    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    /**
     * 设置开通状态
     */
    @Override
    public void setOpenStatus() {
        // Same update as the end of showOpenSuccess but without the layout swap; any exception,
        // such as one from an adapter not yet built, is swallowed.
        try {
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

}
