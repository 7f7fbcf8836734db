/*
 * Shows the payment channels a user can open for the CityCodeHz city and drives the open flow
 * through HangZhouPayListPresenter. initData asks the presenter to load channels for the fixed
 * city code, and the presenter answers through showChannels, onSignInfo, showOpenSuccess and
 * onError. Tapping an unopened channel records its code in selectedChannelPay and calls
 * MetroNavigator.openThridOpenRiding. Each later visibility change then asks the presenter to poll
 * the result for that code. An activity result with request code 1000 and RESULT_OK triggers a
 * one-off result check, and onDestroy cancels the shared TimeCountUtil timer so polling stops with
 * the fragment.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方支付开通
 */
public class HangZhouPayListOpenFragment extends BaseFragment implements HangZhouPayListView {

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;


    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> channelAdapter;

    /**
     * City code as a string, built from the CityCodeHz enum value; it is passed to every presenter
     * call and to the navigator.
     */
    private String cityCode = "" + CityCode.CityCodeHz.getCityCode();


    /**
     * Set by injection in injectDependencies; createPresenter dereferences it, so injection must
     * run before the presenter is created.
     */
    HangZhouPayListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    /**
     * Code of the last tapped channel; it stays null until a tap, which keeps queryPayResult from
     * polling.
     */
    private String selectedChannelPay;

    @Override
    public void injectDependencies() {
        ViewInjector appCompentInject = getComponent(ViewInjector.class);
        appCompentInject.inject(this);
    }

    @Override
    public void initView(View view) {
        channelAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, ChannelPayDetail item) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is the screen width less 30dp, and the height keeps a 3.89:1 ratio;
                // e.g. a 1080px screen where 30dp is 90px gives 990 wide by (int)(990/3.89) = 254
                // high.
                int adapterViewWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                params.width = adapterViewWidth;
                params.height = (int) (adapterViewWidth / 3.89);
                holder.getView(R.id.layCeritBack).setLayoutParams(params);
                // Each of the four known channel codes picks its own card background drawable.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Opened channels show the has-open text and hide the arrow with INVISIBLE, which
                // keeps its space in the row; unopened ones show the go-open text and the arrow.
                holder.setText(R.id.tvOpen, item.Status ? getString(R.string.has_open) : getString(R.string.Goopen))
                        .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                holder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                if (item.Status) {
                    holder.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(channelAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                // The code is stored even for an opened channel, so a later visibility change
                // polls whichever channel was tapped last; only unopened channels navigate.
                selectedChannelPay = item.ChannelPay;
                if (!item.Status) {
                    MetroNavigator.openThridOpenRiding(context(), cityCode);
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs for both true and false, so a poll starts on any visibility change once a channel
        // has been tapped.
        queryPayResult();
    }

    public void queryPayResult() {
        if (!TextUtils.isEmpty(selectedChannelPay))
            presenter.pollPayResult(cityCode, selectedChannelPay);
    }

    @Override
    public void initData() {
        // Starts the load; the presenter stores this city code for later reloads and result
        // checks.
        presenter.loadCityChannels(cityCode);
    }

    @Override
    public void onSignInfo(String signInfo, String payCode) {
        // Only Alipay sign info is acted on; sign info for any other pay code is ignored.
        if (StringUtils.equals(payCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {

            launchAlipaySign(signInfo);
        }
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    public void launchAlipaySign(String sign) {

        // With an app that handles the Alipay scheme, the sign string is appended as is to the
        // launch link; otherwise a dialog offers to open the Alipay mobile site.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + sign));
            startActivity(intent);
        } else {
            String cancel = getString(R.string.notice);
            String confirm = getString(R.string.load_alipay_app);
            new MessageDialog(activity, cancel, confirm, true, () -> openAlipayWebsite()).show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return activities != null && activities.size() > 0;
    }


    private void openAlipayWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city code goes in as checkPayResult's second argument, which the presenter forwards
        // as the trade number if it has to request a new sign.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.checkPayResult(selectedChannelPay, cityCode);
        }
    }

    @Override
    public void showOpenSuccess() {
        // Swaps the channel list for the success layout and retitles the activity without
        // finishing it.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }


    @Override
    public void showChannels(List<ChannelPayDetail> channles) {
        channelAdapter.setNewData(channles);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches before returning so the presenter's callbacks reach this fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any result poll started by the presenter on the shared timer.
        TimeCountUtil.cancel();
    }
}
