/*
 * Lists Beijing pay channels and walks the user through opening one. initData asks the presenter
 * to check the city, which goes on to authenticate and fill the adapter through showPayChannels.
 * Tapping a card stores selectedChannel and opens a confirmation screen. A PayAuthEvent then picks
 * sign, open or finish from that channel's status. Later visibility changes make the presenter
 * re-query channels and open those in status "2". The presenter field is injected before
 * createPresenter attaches this fragment, and showSuccessView swaps the list for the success
 * layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing;

import android.os.Bundle;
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
import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.ViewInjector;
import app.util.DensityUtil2;

public class BeiJingOpenFragment extends BaseFragment implements BeiJingOpenView {

    /**
     * Fixed to the Beijing city code; it is what verifyCityCode checks.
     */
    private String cityCode = CityCode.CityCodeBj.getCityCode();

    private BaseQuickAdapter<RPPayChannelBean, BaseViewHolder> adapter;

    BeiJingOpenPresenter presenter;

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;

    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    /**
     * Null until the first card tap; onSureSuccess and onVisibilityChanged both read it.
     */
    private RPPayChannelBean selectedChannel;

    /**
     * The bundle variant does nothing; the flow starts in the no-argument initData.
     */
    @Override
    public void initData(Bundle data) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void showPayChannels(ArrayList<RPPayChannelBean> payChannelsList) {
        // Replaces the whole adapter data with the list from the presenter, which already holds
        // both SDK lists merged.
        adapter.setNewData(payChannelsList);
    }

    /**
     * 选择过通道后，重新查询通道状态。
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Before any tap selectedChannel is null, so showing or hiding the fragment triggers no
        // query.
        if (selectedChannel != null) {
            presenter.openActivePayChannels();
        }
    }

    @Override
    public void showSuccessView() {
        // The list is hidden for good here; nothing in this fragment shows it again.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(PayAuthEvent event) {
        // Relies on a tap having set selectedChannel before the confirmation screen posts the
        // event. Status "0" or "4" signs the channel first, and signing in turn opens the
        // business. Status "2" opens the business directly. Status "1" goes straight to reporting
        // the platform. Any other status does nothing.
        if (StringUtils.equals(selectedChannel.getStatus(), "0") || StringUtils.equals(selectedChannel.getStatus(), "4")) {
            presenter.signChannel(activity, selectedChannel.getPayChannelType());
        } else if (StringUtils.equals(selectedChannel.getStatus(), "2")) {
            presenter.openBusiness("" + selectedChannel.getPayChannelId(), selectedChannel.getPayChannelType());
        } else if (StringUtils.equals(selectedChannel.getStatus(), "1")) {
            presenter.onOpenSuccess(selectedChannel.getPayChannelType());
        }
    }
    @Override
    public void initData() {
           // Starts the chain: city check, then authentication, then the channel list.
           presenter.verifyCityCode(cityCode);
    }

    @Override
    public void injectDependencies() {
        // Sets presenter through the members injector; createPresenter dereferences it, so this
        // must run first.
        ViewInjector component=getComponent(ViewInjector.class);
        component.inject(this);
    }

    @Override
    public void initView(View rootView) {
        tvCityTips.setText(getString(R.string.scan_bj_code_title));
        adapter = new BaseQuickAdapter<RPPayChannelBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, RPPayChannelBean item) {
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is the screen width minus 30dp and height is width / 3.89 truncated,
                // e.g. 1080px minus 90px (30dp at density 3) is 990px wide and 254px high.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
                layoutParams2.width = screenWidth;
                layoutParams2.height = (int) (screenWidth / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams2);
                // The type is turned into a string first, so a null type becomes "null", matches
                // no code and keeps the layout's default background.
                if (StringUtils.equals("" + item.getPayChannelType(), "61")) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals("" + item.getPayChannelType(), "41")) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals("" + item.getPayChannelType(), "31")) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                }
                // Every row gets the same label and arrow whatever its status; status only matters
                // once the event arrives.
                helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));

                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);

            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MetroNavigator.openOpenThirdSure(activity, CityCode.CityCodeBj.getCityCode());
                // The tapped channel is kept for the event and visibility handlers; the navigation
                // above does not depend on it.
                RPPayChannelBean res = (RPPayChannelBean) adapter.getItem(position);
                selectedChannel = res;

            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment to the injected presenter so its mView calls reach this view.
        presenter.attachView(this);
        return presenter;
    }
}
