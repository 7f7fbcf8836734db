/*
 * Shows a one-row list of payment channels for the Suzhou card and walks the user through opening
 * it, then swaps the list for a success layout once binding succeeds. Clicking an unopened row
 * asks SuZhouOpenPresenter for an access URL, which openPayPage loads as a web page, and sets
 * needsRefresh so the next visibility change re-checks bind status. The presenter answers through
 * the SuZhouOpenView callbacks: a notice dialog, the confirm page, markOpened, or showOpenSuccess
 * after binding.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入后显示第三方城市支持的支付渠道，
 * 点击未开通的渠道，开通相应的支付渠道，成功后刷新当前页面
 */

public class SuZhouOpenFragment extends BaseFragment implements SuZhouOpenView {
  @BindView(R.id.recyOpenList)
  RecyclerView                                recyOpenList;
  @BindView(R.id.successLayout)
  LinearLayout                                successLayout;
  @BindView(R.id.tvCityTips)
  TextView                                    tvCityTips;
  SuZhouOpenPresenter                       presenter;
  /**
   * Set once an access-URL request starts; while set, every visibility change runs a bind-status
   * check. openSzCity and a non-OK activity result clear it.
   */
  private boolean                             needsRefresh;
  private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

  @Override public int getLayoutId() {
    return R.layout.fragment_third_cirycommon_open;
  }

  @Override public void initData(Bundle savedInstanceState) {

  }

  @Override public void initView(View container) {

    tvCityTips.setText(getString(R.string.scan_sz_code_title));
    // Only one row exists, for the union pay code; its Status starts false, so it first shows the
    // open prompt and the arrow.
    List<ChannelPayDetail> cityPayDetailList = new ArrayList<>();
    ChannelPayDetail channelPayDetail = new ChannelPayDetail();
    channelPayDetail.ChannelPay = CityPayType.CityPayCodeUnion.getCityPayCode();
    cityPayDetailList.add(channelPayDetail);

    adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, cityPayDetailList) {
      @Override protected void convert(final BaseViewHolder helper, final ChannelPayDetail item) {

        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
        // Row width is the screen width minus 30dp, and height is width divided by 3.89. For
        // example, on a 1080px screen at density 3: 1080 - 90 = 990 wide, and (int)(990 / 3.89) =
        // 254 tall.
        int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
        param.width = screenWidth;
        param.height = (int) ((screenWidth) / 3.89);
        helper.getView(R.id.layCeritBack).setLayoutParams(param);

        if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
          helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
        }

        // Both branches set text and arrow visibility explicitly because a recycled row keeps
        // whatever the previous item set. INVISIBLE keeps the arrow's space, so the text doesn't
        // shift.
        if (item.Status) {
          helper.setText(R.id.tvOpen, getString(R.string.has_open))
              .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
          helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
        } else {
          helper.setText(R.id.tvOpen, getString(R.string.Goopen))
              .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
          helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
          helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
        }
      }
    };
    recyOpenList.setAdapter(adapter);
    recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
    recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChannelPayDetail channelPayDetail = (ChannelPayDetail) adapter.getData().get(position);
        // Clicks on an opened row do nothing. The flag is set as soon as the request starts,
        // before any reply, so coming back from the web page triggers a status check.
        if(!channelPayDetail.Status){
          // 未开通
          presenter.requestAccessUrl();
          needsRefresh = true;
        }

      }
    });

  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
    // The visible argument isn't consulted; the flag alone decides whether status is checked.
    if (needsRefresh) {
      presenter.checkBindStatus();
    }

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RESULT_OK leads to unbindCard, whose success re-runs checkBindStatus; any other result
    // clears the flag and closes the host activity.
    if (resultCode == Activity.RESULT_OK) {
      // 开通成功
      presenter.unbindCard();
    } else {
      needsRefresh = false;
      activity.finish();
    }
  }

  @Override public void onError(String msg) {
    showMsg(msg);
  }

  @Override public void openPayPage(String url) {
    if (!TextUtils.isEmpty(url)) {
      // An empty or null URL is dropped without any message.
      MetroNavigator.openH5WithLoginCheck(activity, "" , url);
    }
  }

  @Override public void openSzCity() {
    // Cleared before leaving for the confirm page, so returning from it doesn't start another
    // status check.
    needsRefresh = false;
    MetroNavigator.openThirdCityCommonOpenSure(activity, CityCode.CityCodeSz.getCityCode() + "");
  }

  @Override
  public void showNoticeDialog(String message) {
    MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.notice), message, false, null);
    messageDialog.showDialog()
        .setSureValue(getString(R.string.know));
  }


  /**
   * Marks the single row opened and redraws it; if the list is empty, get(0) throws and the catch
   * leaves the view unchanged.
   */
  @Override public void markOpened() {
    try {
      adapter.getData().get(0).Status = true;
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
    }
  }

  @Override public void showOpenSuccess() {

    recyOpenList.setVisibility(View.GONE);
    successLayout.setVisibility(View.VISIBLE);
    // The host must be ThirdCityCommonOpenActivity, since the cast throws for any other activity.
    if (activity != null) {
      ThirdCityCommonOpenActivity openActivity = (ThirdCityCommonOpenActivity) this.activity;
      openActivity.showOpenSuccessTitle();
    }
  }



  @Override public void injectDependencies() {
    getComponent(ViewInjector.class).inject(this);
  }

  @Override public BasePresenter createPresenter() {
    // presenter is null until injectDependencies has run, so injection must come first.
    presenter.attachView(this);
    return presenter;
  }

  @Override public void refreshData() {
    // Unlike onVisibilityChanged, this checks status whether or not needsRefresh is set.
    presenter.checkBindStatus();
  }
}
