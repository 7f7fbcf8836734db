/*
 * Shows the payment channels that can open Wenzhou transit service and drives opening one through
 * WenZhouOpenPresenter. initData asks the presenter to open the city service, which then fills the
 * list through showChannelPayList. Tapping a channel goes to the confirm screen if the channel is
 * already active. Otherwise it starts queryPayResult, and when payment is still needed the
 * presenter requests signing info that comes back through onSignInfoReceived to launch Alipay.
 * selectedPayChannel and awaitingAlipayResult carry that choice across the app switch so
 * onVisibilityChanged can poll, and showPaySuccess swaps the list for the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WenZhouOpenFragment extends BaseFragment implements WenZhouOpenView {

    /**
     * Set by the dagger members injector; it must be filled before createPresenter runs.
     */
    WenZhouOpenPresenter presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> channelAdapter;
    /**
     * Pay channel code of the last tapped item, reused by the status query, polling and the
     * activity-result check.
     */
    private String selectedPayChannel;
    /**
     * Set once Alipay has been launched with sign info; nothing in this class sets it back to
     * false, so later visibility changes keep polling while a channel is selected.
     */
    private boolean awaitingAlipayResult;
    /**
     * Wenzhou city code as a string, passed to the presenter as the city or trade-number argument.
     */
    private String cityCode = "" + CityCode.CityCodeWz.getCityCode();

    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent alipay_intent = new Intent(Intent.ACTION_VIEW);
        alipay_intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(alipay_intent, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * Fallback when Alipay is missing: hands the Alipay mobile site to whatever handles the https
     * link.
     */
    private void openAlipayWebsite() {
        Intent alipay_site = new Intent(Intent.ACTION_VIEW);
        alipay_site.setData(Uri.parse("https://m.alipay.com"));
        startActivity(alipay_site);
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        // Layout shared with the other third-city open screens.
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void initView(View contentView) {
        tvCityTips.setText(getString(R.string.scan_wz_code_title));
        channelAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is the screen width minus 30 dp, and the height keeps a 3.89 ratio.
                // For example, a 1080 px screen at density 3 gives 1080 − 90 = 990 px wide and
                // (int)(990 / 3.89) = 254 px high.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
                layoutParams.height = (int) (layoutParams.width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // The background is chosen by channel code; a code matching none of the four sets
                // no background, so the row keeps whatever it already had.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {  //银联
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) { //微信
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {  //支付宝
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {  //京东
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(channelAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The channel's Status picks the path: active channels go to the confirm screen,
                // and the rest ask the presenter whether payment has already been made.
                ChannelPayDetail detail = (ChannelPayDetail) adapter.getData().get(position);
                selectedPayChannel = detail.ChannelPay;
                if (detail.Status) {
                    MetroNavigator.openThirdCityCommonOpenSure(activity, cityCode);
                } else {
                    presenter.queryPayResult(selectedPayChannel, cityCode);
                }
            }
        });
    }

    @Override
    public void showChannelPayList(List<ChannelPayDetail> items) {
        channelAdapter.setNewData(items);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs on any visibility change, shown or hidden, but only after an Alipay launch for a
        // chosen channel.
        if (!TextUtils.isEmpty(selectedPayChannel) && awaitingAlipayResult) {
            presenter.pollPayResult(cityCode, selectedPayChannel);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view before returning it; this relies on
        // injectDependencies having set presenter.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showPaySuccess() {
        // The cast below requires the host activity to be a ThirdCityCommonOpenActivity.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        ((ThirdCityCommonOpenActivity) activity).showOpenSuccessTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful return for request code 1000, re-checks the selected channel, which may
        // request signing again.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.queryPayResult(selectedPayChannel, cityCode);
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void onSignInfoReceived(String singInfor, String tradeNo) {
        // The second argument carries the pay channel passed by the presenter's requestSignInfo;
        // only the Alipay channel launches an app, and other channels do nothing here.
        if (StringUtils.equals(tradeNo, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            awaitingAlipayResult = true;
            launchAlipay(singInfor);
        }
    }

    @Override
    public void initData() {
        // Starts the chain: open the city service, then load the channel list.
        presenter.openCityService();
    }

    public void launchAlipay(String signString) {
        if (isAlipayInstalled()) {
            Intent alipay_intent = new Intent(Intent.ACTION_VIEW);
            // The sign string is appended as the sign_params query value of the Alipay startapp
            // deep link.
            alipay_intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signString));
            startActivity(alipay_intent);
        } else {
            // Without Alipay, a dialog offers to open the Alipay website once the user confirms.
            new MessageDialog(activity, getString(R.string.notice),
                    getString(R.string.load_alipay_app), true, () ->
                    openAlipayWebsite()).show();
        }
    }

}
