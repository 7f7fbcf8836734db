/*
 * Shows the payment channels for the Xiamen city code as cards marked opened or not, and starts
 * opening a tapped one. initData asks the presenter to check the city, which ends in showChannels.
 * Tapping an unopened card calls checkPayAndSign, which either reports the channel open through
 * showOpenSuccess or signs and returns through openJdAccount. After a sign, a JD Pay success
 * result or the screen becoming visible again polls the result for the last tapped channel.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.CheckApkExist;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jdpaysdk.author.JDPayAuthor;

import app.util.DensityUtil2;
import app.di.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 厦门类支付列表
 */
public class XiaMenPayListOpenFragment extends BaseFragment implements XiaMenPayListView {

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    /**
     * Created in initView; a showChannels call before initView would hit a null adapter.
     */
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> channelAdapter;

    XiaMenPayListPresenter presenter;
    /**
     * Set only by openJdAccount; until then queryPayResult does nothing, so visibility changes
     * start no poll.
     */
    private boolean signApplied;
    /**
     * Channel code of the last tapped card, used as the channel for every result poll.
     */
    private String selectedChannelPay;
    private String cityCode = CityCode.CityCodeXm.getCityCode() + "";

    public void queryPayResult() {
        if (signApplied && !TextUtils.isEmpty(selectedChannelPay)) {
            presenter.pollPayResult(cityCode, selectedChannelPay);
        }
    }

    @Override
    public void openJdAccount(XmSignApplyRsp openAccountBean) {
        // Set before the installed-app check, so a later visibility change still polls even if the
        // JD client was missing.
        signApplied = true;
        String merchant = openAccountBean.merchant;
        String appId = openAccountBean.appId;
        String bizType = openAccountBean.bizType;
        String data = openAccountBean.data;

        BuriedPointUtil.getInstance().InterconnectionQrcode("success", openAccountBean.toString(), "XiaMenOpen");
        // With the client installed, passes the four sign-response fields to the JD Pay SDK;
        // otherwise only shows an install prompt.
        if (CheckApkExist.checkJingdongExist(activity)) {
            new JDPayAuthor().openAccount(activity, merchant, appId, bizType, data);
        } else {
            showMsg("请先安装京东客户端");
        }
    }

    @Override
    public void showChannels(List<ChannelPayDetail> list) {
        channelAdapter.setNewData(list);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Rechecks the result on every visibility change, e.g. when the user comes back from the
        // JD client.
        queryPayResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (data != null) {
            // Only resultCode 1024 is read: its jdpay_Result extra is parsed as JSON, and
            // payStatus JDP_PAY_SUCCESS starts a poll while any other status is ignored.
            if (1024 == resultCode) {
                String resultData = data.getStringExtra("jdpay_Result");
                JSONObject object = JSON.parseObject(resultData);
                if (StringUtils.equals(object.getString("payStatus"), "JDP_PAY_SUCCESS")) {
                    presenter.pollPayResult(cityCode, selectedChannelPay);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void injectDependencies() {
        // Fills presenter; must run before createPresenter, which uses it directly.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(View rootView) {
        channelAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<ChannelPayDetail>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {


                // Card width is screen width minus 30 dp and height is that width / 3.89,
                // truncated; e.g. 1080 px where 30 dp is 90 px gives 990 x 254.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                params.width = screenWidth - DensityUtil2.dp2px(mContext, 30.0F);
                params.height = (int) ((screenWidth - DensityUtil2.dp2px(mContext, 30.0F)) / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(params);

                // Background follows the channel code; a code matching none of the four leaves the
                // background unchanged.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }

                helper
                        .setText(R.id.tvOpen, item.Status ? getString(R.string.has_open) : getString(R.string.Goopen))
                        .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));

                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                // INVISIBLE, not GONE, keeps the arrow's space on opened rows.
                if (item.Status)
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                else
                    helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);

            }
        };
        recyOpenList.setAdapter(channelAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                // Stored before the Status check, so even a tap on an opened card becomes the
                // polled channel; only unopened ones go on to checkPayAndSign.
                selectedChannelPay = item.ChannelPay;
                if (item.Status) {
                    return;
                }
                presenter.checkPayAndSign(selectedChannelPay, cityCode);

            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches the injected presenter to this view; presenter is null if injection has not
        // run.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void initData() {

        // Starts the load chain for this city.
        presenter.checkCityOpen(cityCode);

    }

    @Override
    public void showOpenSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared poll timer so its ticks do not reach the presenter after this screen is
        // gone.
        TimeCountUtil.cancel();
    }
}
