/*
 * Fragment screen that shows the single pay channel returned by the presenter and takes the user
 * through opening it. On setup it fills the tip text, builds the card list and starts the
 * presenter's chain: SDK info fetch, then SDK init, then a channel query that ends in
 * showChannelInfo. Tapping the card remembers it and opens a confirm screen, and the result comes
 * back through onActivityResult, which acts on the card's ISBINDING state. selectedChannel and
 * waitingForBind carry that state across the round trip. While a bind is pending, each visibility
 * change re-queries channels until a bound channel arrives and confirmOpen runs, whose success
 * swaps the list for the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote;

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
import com.app.shanghai.metro.bean.huhehaote.PayChannelInfoModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.ViewInjector;
import app.util.DensityUtil2;

public class HuHeHaoTeOpenFragment extends BaseFragment<HuHeHaoTeOpenPresenter>
        implements HuHeHaoTeOpenView {

    /**
     * Holds at most the one channel set by showChannelInfo, since each call replaces the data with
     * a single-item list.
     */
    private BaseQuickAdapter<PayChannelInfoModel, BaseViewHolder> adapter;
    /**
     * Channel tapped last; onActivityResult reads its ISBINDING, and showChannelInfo clears it
     * once a pending bind is confirmed.
     */
    private PayChannelInfoModel selectedChannel;
    /**
     * Set by a confirmed result whose state was not "1" and cleared when showChannelInfo sees the
     * channel bound; while it is true, visibility changes re-query channels.
     */
    private boolean waitingForBind = false;

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    @Inject
    HuHeHaoTeOpenPresenter presenter;

    /**
     * Builds the adapter that sizes every card from the screen width and sends taps to
     * onChannelClicked.
     */
    private void initRecyclerView() {
        adapter = new BaseQuickAdapter<PayChannelInfoModel, BaseViewHolder>(
                R.layout.item_debit_mode_third_view) {
            @Override
            protected void convert(BaseViewHolder holder, PayChannelInfoModel item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is the screen width less 15dp of margin on each side, for example
                // 1080 - 90 = 990px on a 1080px screen at density 3, which gives 990 / 3.89 ≈
                // 254px high after the int cast.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 15 * 2);
                layoutParams.height = (int) (layoutParams.width / 3.89);//按卡片宽高比计算高度
                holder.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                holder.setText(R.id.tvOpen, getString(R.string.Goopen))
                        .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                holder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                holder.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);

            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener((adapter, view, position) -> onChannelClicked(adapter, view, position));
    }

    private void onChannelClicked(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's data by position, so it is the channel last passed to
        // showChannelInfo.
        PayChannelInfoModel item = (PayChannelInfoModel) adapter.getData().get(position);
        this.selectedChannel = item;

        // Opens the confirm screen with this city's code as text; what the user chooses there
        // arrives in onActivityResult.
        MetroNavigator.openThirdCityCommonOpenSure(activity, "" + CityCode.CityCodeHHHT.getCityCode());
    }

    @Override
    public HuHeHaoTeOpenPresenter createPresenter() {
        // Attaches this fragment before returning the presenter, so that the presenter's mView
        // callbacks land here.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void injectDependencies() {
        // Field injection through the ViewInjector component fills presenter, which
        // createPresenter then uses.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_hhht_code_title));
        initRecyclerView();
        // Starts the async chain fetchQcSdkInfo, then initFounderSdk, then queryPayChannels, which
        // ends in showChannelInfo.
        presenter.fetchQcSdkInfo();
    }

    @Override
    public void showChannelInfo(PayChannelInfoModel item) {
        // A pending bind is checked only when a card was tapped, a result came back and the
        // channel is non-null. A channel now in state "1" triggers confirmOpen and clears both
        // fields, so the open runs once.
        if (this.selectedChannel != null
                && item != null
                && this.waitingForBind) {
            if (TextUtils.equals(item.ISBINDING, "1")) {
                presenter.confirmOpen();
                this.selectedChannel = null;
                this.waitingForBind = false;
            }
        }
        // The list is rebuilt on every call, so the card always shows the newest channel state.
        List<PayChannelInfoModel> dataList = new ArrayList<>();
        dataList.add(item);
        adapter.setNewData(dataList);
    }

    @Override
    public void onUnbindSuccess() {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs on any visibility change, shown or hidden, while a bind is pending; the re-query
        // feeds showChannelInfo, which completes the open once ISBINDING reads "1".
        if (this.waitingForBind) {
            presenter.queryPayChannels();
        }
    }

    @Override
    public void showOpenSuccess() {
        // Reached from confirmOpen's success; the success layout takes the place of the card list.
        activity.setActivityTitle(getString(R.string.open_success));
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result that is not RESULT_OK, leave all state unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String state = selectedChannel.ISBINDING;
            // "0" starts signing, "1" confirms at once, "2" shows an unbinding message; any state
            // other than "1" marks a bind as awaited.
            if (TextUtils.equals(state, "0")) {
                presenter.requestAliPaySign();
            } else if (TextUtils.equals(state, "1")) {
                presenter.confirmOpen();
                return;
            } else if (TextUtils.equals(state, "2")) {
                onError("正在解绑中");
            }
            // Reached for "0", "2" and any unknown state, so the next visibility change re-queries
            // the channel.
            this.waitingForBind = true;
        }
    }

    @Override
    public void onError(String errMsg) {
        // Presenter errors and the unbinding case all surface as a message through showMsg.
        showMsg(errMsg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }
}
