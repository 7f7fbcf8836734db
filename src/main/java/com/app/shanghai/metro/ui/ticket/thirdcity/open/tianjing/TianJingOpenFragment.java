/*
 * Fragment that lists the pay channels reported by TJMetroSdk and lets the user sign one up.
 * initView builds the adapter and asks the presenter for open data. The presenter answers through
 * showPayChannels, showOpenSuccess or onError. A row click stores the chosen channel and opens the
 * confirm screen. An OK result with request code 1000 either signs that channel or submits the
 * open result, then sets needRefresh. While needRefresh holds, each visibility change reloads
 * channels, until a reload shows the chosen channel with signState 1.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.entity.PayChannelEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class TianJingOpenFragment extends BaseFragment implements TianJingOpenView {

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    /**
     * Holds one row per PayChannelEntity; showPayChannels replaces its whole data set with
     * setNewData.
     */
    private BaseQuickAdapter<PayChannelEntity, BaseViewHolder> adapter;
    /**
     * Set on row click and read by onActivityResult and showPayChannels; it is cleared only when a
     * reload finds it signed.
     */
    private PayChannelEntity selectedChannel;
    /**
     * Becomes true after any OK result for request code 1000 and stays true until a reload finds
     * the chosen channel signed.
     */
    private boolean needRefresh = false;

    /**
     * Filled by TianJingOpenFragment_MembersInjector; it must be set before createPresenter, which
     * calls setView on it.
     */
    TianJingOpenPresenter presenter;

    @Override
    public void injectDependencies() {
        ViewInjector viewInjector = getComponent(ViewInjector.class);
        viewInjector.inject(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView(View mainView) {
        tvCityTips.setText(getString(R.string.scan_tj_code_title));

        // The adapter must exist before fetchOpenData starts, because the presenter's answer ends
        // in adapter.setNewData.
        setupList();
        presenter.fetchOpenData();
    }

    @Override
    public BasePresenter createPresenter() {
        // setView both attaches this fragment in the base presenter and keeps it as the
        // presenter's own view reference.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    private void setupList() {
        adapter = new BaseQuickAdapter<PayChannelEntity, BaseViewHolder>(R.layout.item_debit_mode_third_view) {
            @Override
            protected void convert(BaseViewHolder helper, PayChannelEntity item) {
                RecyclerView.LayoutParams lpBackView = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is the screen width minus 30dp and height is width / 3.89; on a
                // 1080px-wide 3x screen that is 1080 - 90 = 990 by (int) 254.5 = 254.
                int backW = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                lpBackView.width = backW;
                lpBackView.height = (int) (backW / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(lpBackView);
                // 102: 支付宝, 103: 微信, 其他: 银联
                if (StringUtils.equals(item.payWay, "102")) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.payWay, "103")) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                }
                // Every row shows the same label and arrow, whatever its signState.
                helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        // The lambda's adapter parameter shadows the field; the click is handed to onChannelClick.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onChannelClick(adapter, view, position);
        });
    }

    private void onChannelClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's current data so the position matches the list on
        // screen.
        selectedChannel = (PayChannelEntity)adapter.getData().get(position);
        // The city code enum value is turned into a string by concatenating it with an empty
        // string.
        MetroNavigator.openThirdCityCommonOpenSure(activity,""+ CityCode.CityCodeTj.getCityCode());
    }

    @Override
    public void showPayChannels(List<PayChannelEntity> payChannels) {
        // Matching runs only after a code-1000 result (needRefresh), with a chosen channel and a
        // non-null list; channels are matched by payWay, and signState 1 counts as signed.
        if (selectedChannel != null && payChannels != null && needRefresh) {
            for (PayChannelEntity entity : payChannels) {
                if (selectedChannel.payWay.equals(entity.payWay)) {
                    if (entity.signState == 1) {
                        presenter.submitOpenResult(selectedChannel.payWay, presenter.getOpenId());
                        // Both flags are cleared so the result is submitted once and later
                        // visibility changes stop reloading.
                        selectedChannel = null;
                        needRefresh = false;
                        break;
                    }
                }
            }
        }
        // The list is shown whether or not a match was found, including when the list passed in is
        // null.
        adapter.setNewData(payChannels);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The reloaded list comes back through showPayChannels, which does the signed check.
        if (needRefresh) {
            presenter.loadPayChannels();
        }
    }

    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(R.string.open_success));
        // The list is swapped for the success layout and the title changes.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // state stays -1 when pwState equals 0, so nothing is signed or submitted. A null
                // or non-zero pwState gives 1 when signState is 1 and 0 otherwise. For example,
                // pwState 2 with signState 0 gives 0, which starts signing.
                int state = -1;
                PayChannelEntity entry = selectedChannel;
                Integer staus = entry.pwState;
                int hasPayPwd = entry.signState;//1表示 签约成功
                if (!Objects.equals(staus, 0)) {
                    if (hasPayPwd == 1) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                }
                if (state == 0) {
                    // This fixed scheme string is handed to signPayChannel4 as its url argument,
                    // which it passes on to signPayChannel for codes 102 and 103.
                    String scheme = "tjc2hhbmdoywk://";
                    presenter.signPayChannel4(selectedChannel.payWay, scheme);
                } else if (state == 1) {
                    presenter.submitOpenResult(selectedChannel.payWay, presenter.getOpenId());
                }
                // Set for every OK result, including state -1, so the next visibility change
                // reloads channels.
                needRefresh = true;
            }
        } else {
            // Every other request code goes to the SDK, which pairs with the signUnionYSF call in
            // the presenter.
            TJMetroSdk.getInstance().signUnionYSFResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onError(String error) {
        // Error text from presenter and SDK callbacks is shown through showMsg.
        showMsg(error);
    }
}
