/*
 * Shows the pay channels that can be opened for the city code held in cityCode, and drives opening
 * an unopened one. initView builds the list, and initData asks the presenter to load channels,
 * which come back through showChannelList. Tapping an unopened row records its channel and asks
 * the presenter to check its state. The presenter answers with showOpenSuccess or, for an unsigned
 * channel, with showAlipaySign, which launches the external signing flow and sets alipayPending.
 * Later visibility changes let startPolling have the presenter poll the result, and onDestroy
 * cancels that polling timer.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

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

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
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

import app.di.ViewInjector;
import app.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class WenZhouPayListOpenFragment extends BaseFragment implements WenZhouPayListView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    /**
     * Filled by dagger in injectDependencies, and it must be set before createPresenter runs.
     */
    WenZhouPayListPresenter presenter;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * The Wenzhou city code as a decimal string, the form the presenter compares and sends to the
     * service.
     */
    private String cityCode = CityCode.CityCodeWz.getCityCode() + "";
    /**
     * Channel code of the last tapped row, used by polling and by the activity-result recheck; it
     * is null until a row is tapped.
     */
    private String selectedChannel;
    /**
     * Set to true when showAlipaySign launches signing, and startPolling polls only while it is
     * true.
     */
    private boolean alipayPending;

    /**
     * Asks the package manager for activities that handle the alipays scheme; any match counts as
     * installed.
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        return appList != null && appList.size() > 0;
    }

    private void openAlipayWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    /**
     * Runs on every visibility change, so it does nothing until signing has been launched and a
     * channel is selected; the presenter's 800 ms guard drops repeated calls.
     */
    public void startPolling() {
        if (alipayPending && !TextUtils.isEmpty(selectedChannel)) {
            presenter.startPaymentPolling(cityCode, selectedChannel);
        }
    }

    @Override
    public void showChannelList(List<ChannelPayDetail> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Every visibility change, to shown or to hidden, reaches startPolling, whose own checks
        // decide whether polling starts.
        startPolling();
    }

    @Override
    public void showOpenSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with an OK result rechecks the selected channel; any other result
        // is ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.checkPayState(selectedChannel, cityCode);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TimeCountUtil.cancel();//中止检测状态轮询
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showAlipaySign(String signInfo, String channelCode) {
        // Only the Alipay pay code triggers the launch; signing data for any other channel is
        // dropped.
        if (StringUtils.equals(channelCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            this.alipayPending = true;
            launchAlipaySign(signInfo);
        }
    }

    @Override
    public void initData() {
        presenter.loadChannels(cityCode);
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    /**
     * When some app handles the alipays scheme, signInfo is appended as given to the sign_params
     * query of the launch URI. Otherwise a notice dialog offers to open the Alipay mobile site
     * instead.
     */
    public void launchAlipaySign(String signInfo) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String scheme = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signInfo;
            intent.setData(Uri.parse(scheme));
            startActivity(intent);
        } else {
            new MessageDialog(activity
                    , getString(R.string.notice)
                    , getString(R.string.load_alipay_app)
                    , true
                    , () -> openAlipayWebsite()).show();
        }
    }

    @Override
    public void initView(View parent) {
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<ChannelPayDetail>()) {
            @Override
            protected void convert(final BaseViewHolder helper, ChannelPayDetail item) {
                // Each row is sized from the screen: width is the screen width minus 30 dp, and
                // height is width / 3.89, truncated. For a 1080 px screen at density 3, width =
                // 1080 - 90 = 990 and height = (int)(990 / 3.89) = 254.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                int height = (int) (width / 3.89);
                layoutParams.width = width;
                layoutParams.height = height;
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // The background follows the channel code; a code that matches none of the four
                // branches leaves the row background unchanged.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);

                helper.setText(R.id.tvOpen, item.Status ? getString(R.string.has_open) : getString(R.string.Goopen))
                        .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);

                // Opened channels hide the arrow with INVISIBLE, which keeps its layout space, so
                // the row width stays the same as in unopened rows.
                if (item.Status) {
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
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
                // Every tap records the channel, but only an unopened one triggers a state check;
                // tapping an opened row only changes selectedChannel.
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannel = item.ChannelPay;
                if (!item.Status) {
                    presenter.checkPayState(selectedChannel, cityCode);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this view to the injected presenter and hands it to the base class; if
        // injection has not yet run, presenter is null and this throws.
        presenter.attachView(this);
        return presenter;
    }
}
