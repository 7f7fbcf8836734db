/*
 * Shows an open-payment screen: a list of pay channels with their opened state, and a success
 * panel that replaces the list once opening is confirmed. initData asks the presenter to activate
 * the CityCodeNj code, and the presenter fills the list through showChannels. Tapping an unopened
 * channel records it and navigates to the opening flow. When the fragment's visibility changes, or
 * an activity result with request code 1000 returns OK, the recorded channel drives a result poll
 * or check. A received Alipay sign opens the Alipay app, or offers its website when nothing
 * handles the alipays scheme.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewInjector;
import app.util.DensityUtil2;
import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NanJingPayListOpenFragment extends BaseFragment implements NanJingPayListView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> channelAdapter;

    /**
     * This is always the CityCodeNj code as a string, and every presenter call from this fragment
     * uses it.
     */
    private String cityCode = "" + com.app.shanghai.metro.ui.ticket.thirdcity.CityCode.CityCodeNj.getCityCode();
    /**
     * Set by any row tap, whether the channel is opened or not. Until the first tap it is null,
     * and refreshPayStatus does nothing.
     */
    private String selectedChannel;
    NanJingPayListPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // presenter must already be injected, otherwise this line throws NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void initView(View view) {
        BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChannelPayDetail channelPayDetail) {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.getView(R.id.layCeritBack).getLayoutParams();
                // Each card spans the screen width less 30dp and keeps a 3.89:1 ratio. On a 1080px
                // screen where 30dp is 90px, that gives 990px wide and 990 / 3.89 ≈ 254px tall
                // after the int cast.
                int screenWidth = ScreenUtils.getScreenWidth(this.mContext) - DensityUtil2.dp2px(this.mContext, 30.0f);
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth / 3.89d);
                baseViewHolder.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // A channel matching none of the four codes keeps the background defined in the
                // row layout.
                if (StringUtils.equals(channelPayDetail.ChannelPay, com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType.CityPayCodeWechat.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType.CityPayCodeAlipay.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType.CityPayCodeJd.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // The label shows opened or go-open depending on Status, and it always uses the
                // theme colour.
                baseViewHolder.setText(R.id.tvOpen, channelPayDetail.Status ? NanJingPayListOpenFragment.this.getString(R.string.has_open) : NanJingPayListOpenFragment.this.getString(R.string.Goopen)).setTextColor(R.id.tvOpen, NanJingPayListOpenFragment.this.getResources().getColor(R.color.bg_theme));
                baseViewHolder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                // Open channels hide the arrow with INVISIBLE, not GONE, so the row layout
                // does not shift.
                if (channelPayDetail.Status) {
                    baseViewHolder.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    baseViewHolder.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        this.channelAdapter = baseQuickAdapter;
        this.recyOpenList.setAdapter(baseQuickAdapter);
        this.recyOpenList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        this.channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // The channel is stored before the status check so a later visibility change can
                // poll it. Taps on opened channels only store it and do not navigate.
                ChannelPayDetail channelPayDetail = (ChannelPayDetail) adapter.getData().get(position);
                NanJingPayListOpenFragment.this.selectedChannel = channelPayDetail.ChannelPay;
                if (!channelPayDetail.Status) {
                    MetroNavigator.openThridOpenRiding(NanJingPayListOpenFragment.this.context(), NanJingPayListOpenFragment.this.cityCode);
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initData() {
        // This is the overload that does the loading; the Bundle overload above does nothing.
        presenter.activateCity(cityCode);
    }

    @Override
    public void showChannels(List<ChannelPayDetail> channelPayDetailList) {
        // Replaces the whole list. For merchant-list cities the presenter sends a one-item Alipay
        // list here.
        channelAdapter.setNewData(channelPayDetailList);
    }

    @Override
    public void showOpenSuccess() {
        // The list is hidden with GONE so the success panel takes its space.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }

    @Override
    public void onSignReceived(String signInfo, String payType) {
        // Only an Alipay pay type is acted on, and signs for other types are dropped.
        if (StringUtils.equals(payType, com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            openAlipayWithSign(signInfo);
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Every visibility change, shown or hidden, requests a status refresh, because isVisible
        // is not checked.
        refreshPayStatus();
    }

    public void refreshPayStatus() {
        if (!TextUtils.isEmpty(selectedChannel)) {
            // pollPayResult ignores repeat calls inside its 800 ms window, so quick visibility
            // flips start only one poll.
            presenter.pollPayResult(cityCode, selectedChannel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TimeCountUtil is used through static calls, so its poll is cancelled here to stop
        // further ticks from calling back into this screen's presenter.
        TimeCountUtil.cancel();
    }

    public void openAlipayWithSign(String signData) {
        // The sign is appended as the sign_params query value of an alipays intent.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signData));
            startActivity(intent);
        } else {
            // Without the app, a dialog offers the website instead through openAlipayWebsite.
            new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, this::openAlipayWebsite).show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        // The app counts as installed when at least one activity resolves the alipays scheme; a
        // null or empty result counts as not installed.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return resolveInfos != null && !resolveInfos.isEmpty();
    }

    private void openAlipayWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK triggers a check, and cancelled or other results
        // are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.checkPayResult(selectedChannel, cityCode);
        }
    }
}
