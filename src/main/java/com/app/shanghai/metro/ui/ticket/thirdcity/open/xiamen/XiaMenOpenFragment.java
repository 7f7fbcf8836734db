/*
 * Lists the Xiamen payment channels a user can open and drives opening one through
 * XiaMenOpenPresenter. initData asks the presenter to check the city, and the channel list comes
 * back through showChannelList. Tapping a card either opens the confirm screen or queries that
 * channel's status. An unopened channel leads the presenter to call openJdPayAccount, which hands
 * signing data to the JD Pay SDK. Results return through onActivityResult or through polling once
 * the fragment is visible again, and showSuccess swaps the list for the success layout;
 * selectedChannel and applied carry state between these callbacks.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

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

import com.alibaba.fastjson.JSON;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.CheckApkExist;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jdpaysdk.author.JDPayAuthor;

import java.util.ArrayList;
import java.util.List;

import app.di.ViewInjector;
import app.util.DensityUtil2;

public class XiaMenOpenFragment extends BaseFragment implements XiaMenOpenView {


    /**
     * Assigned only by the members injector, so injectDependencies must run before createPresenter
     * or initData touch it.
     */
    XiaMenOpenPresenter presenter;

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;

    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    /**
     * City code as a string, passed to navigation and to the presenter's queries.
     */
    private String cityCode = CityCode.CityCodeXm.getCityCode() + "";

    private BaseQuickAdapter<ChannelPayDetail,BaseViewHolder> adapter;

    /**
     * Channel code of the last tapped card; later status queries and polls reuse it, so it stays
     * null until the first tap.
     */
    private String selectedChannel;

    /**
     * Set once signing data has arrived, so visibility changes poll only after the user was
     * actually sent to JD Pay.
     */
    private boolean applied;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void injectDependencies() {
        ViewInjector viewInjector=getComponent(ViewInjector.class);
        viewInjector.inject(this);
    }
    @Override
    public void initView(View rootView) {
        tvCityTips.setText(getString(R.string.scan_xm_code_title));
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder holder, ChannelPayDetail item) {
                // card keeps a 3.89:1 width-to-height ratio
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is screen width minus 30dp; for example, a 1080px screen at density 3
                // gives 1080 − 90 = 990px wide and 990 / 3.89 ≈ 254px tall after the int cast.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                params.width = width;
                params.height = (int) (width / 3.89);
                holder.getView(R.id.layCeritBack).setLayoutParams(params);

                // Background is chosen by comparing the channel code with each CityPayType code; a
                // code matching none leaves the background unset here.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }

                holder.setText(R.id.tvOpen, getString(R.string.Goopen))
                        .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                holder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                holder.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail detail = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannel = detail.ChannelPay;
                // Status true sends the user to the confirm screen; otherwise the presenter checks
                // the channel and may start signing.
                if (detail.Status) {
                    MetroNavigator.openThirdCityCommonOpenSure(activity, cityCode);
                } else {
                    presenter.queryPayResult(selectedChannel, cityCode);
                }
            }
        });
    }


    @Override
    public BasePresenter createPresenter() {
        // Attaches before returning, so the presenter's view is set before any later query
        // callback uses it.
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void openJdPayAccount(XmSignApplyRsp response) {
        // Recorded before the install check, so a later visibility change polls even if the JD app
        // was missing.
        applied = true;
        String merchant = response.merchant;
        String appId = response.appId;
        String bizType = response.bizType;
        String data = response.data;

        BuriedPointUtil.getInstance().InterconnectionQrcode("success", response.toString(), "XiaMenOpen");
        // The JD Pay account flow starts only when the JD client is installed; otherwise a message
        // is shown and nothing else happens.
        if (CheckApkExist.checkJingdongExist(activity)) {
            JDPayAuthor mAccount = new JDPayAuthor();
            mAccount.openAccount(activity, merchant, appId, bizType, data);
        } else {
            showMsg("请先安装京东客户端");
        }
    }

    @Override
    public void showChannelList(List<ChannelPayDetail> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Returning to this fragment after the JD app closes re-checks the result, but only if a
        // channel was tapped and signing data was received.
        if (!TextUtils.isEmpty(selectedChannel)&&applied) {
            presenter.pollPayResult(cityCode, selectedChannel);
        }
    }

    @Override
    public void showSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        ((ThirdCityCommonOpenActivity) activity).showOpenSuccessTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK re-runs the status query for the selected channel, which may
        // again lead to signing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.queryPayResult(selectedChannel, cityCode);
        }

        // The JD result below is read from the intent, so a null intent ends handling here.
        if (data == null) {
            return;
        }
        // result code 1024 is returned by the JD Pay SDK
        if (data != null && 1024 == resultCode) {
            String payResult = data.getStringExtra("jdpay_Result");
            BuriedPointUtil.getInstance().InterconnectionQrcode("success", payResult, "XiaMenOpen");
            // Polling starts only when the JSON's payStatus equals JDP_PAY_SUCCESS; any other
            // status is just logged.
            if (StringUtils.equals(JSON.parseObject(payResult).getString("payStatus"),"JDP_PAY_SUCCESS")) {
                presenter.pollPayResult(cityCode, selectedChannel);
            }
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void initData() {
        // Starts the chain: city check, then channel list, then showChannelList.
        presenter.checkCityStatus();
    }
}
